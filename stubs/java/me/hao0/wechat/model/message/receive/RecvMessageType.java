/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive;

import me.hao0.wechat.model.message.receive.event.RecvEvent;
import me.hao0.wechat.model.message.receive.msg.RecvImageMessage;
import me.hao0.wechat.model.message.receive.msg.RecvLinkMessage;
import me.hao0.wechat.model.message.receive.msg.RecvLocationMessage;
import me.hao0.wechat.model.message.receive.msg.RecvMsg;
import me.hao0.wechat.model.message.receive.msg.RecvShortVideoMessage;
import me.hao0.wechat.model.message.receive.msg.RecvTextMessage;
import me.hao0.wechat.model.message.receive.msg.RecvVideoMessage;
import me.hao0.wechat.model.message.receive.msg.RecvVoiceMessage;

/**
 * Message types by the MsgType element of the push, each with the class it is read into.
 */
public enum RecvMessageType {

    UNKNOW("unknown", RecvMsg.class),
    TEXT("text", RecvTextMessage.class),
    IMAGE("image", RecvImageMessage.class),
    VOICE("voice", RecvVoiceMessage.class),
    VIDEO("video", RecvVideoMessage.class),
    SHORT_VIDEO("shortvideo", RecvShortVideoMessage.class),
    LOCATION("location", RecvLocationMessage.class),
    LINK("link", RecvLinkMessage.class),
    EVENT("event", RecvEvent.class);

    private final String value;

    private final Class<? extends RecvMessage> type;

    RecvMessageType(String value, Class<? extends RecvMessage> type) {
        this.value = value;
        this.type = type;
    }

    public Class<? extends RecvMessage> type() {
        return type;
    }

    /**
     * Any MsgType value not listed gives UNKNOW.
     */
    public static RecvMessageType from(String value) {
        for (RecvMessageType t : values()) {
            if (t.value.equals(value)) {
                return t;
            }
        }
        return UNKNOW;
    }
}
