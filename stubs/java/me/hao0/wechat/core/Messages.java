/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.core;

import me.hao0.wechat.model.message.receive.RecvMessage;
import me.hao0.wechat.model.message.receive.RecvMessageType;
import me.hao0.wechat.model.message.receive.event.RecvEvent;
import me.hao0.wechat.model.message.receive.event.RecvEventType;
import me.hao0.wechat.model.message.receive.msg.RecvTextMessage;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Reads decrypted pushes and writes passive replies.
 */
public class Messages {

    /**
     * Parses a decrypted push into the message or event class of its MsgType and Event.
     */
    public RecvMessage receive(String xml) {
        Element root;
        try {
            root = DocumentHelper.parseText(xml).getRootElement();
        } catch (DocumentException e) {
            throw new IllegalArgumentException("invalid message xml", e);
        }
        String msgType = root.elementTextTrim("MsgType");
        RecvMessageType messageType = RecvMessageType.from(msgType);
        String event = root.elementTextTrim("Event");
        RecvMessage message = newInstance(messageType == RecvMessageType.EVENT
                ? RecvEventType.from(event).type() : messageType.type());
        message.setToUserName(root.elementTextTrim("ToUserName"));
        message.setFromUserName(root.elementTextTrim("FromUserName"));
        String createTime = root.elementTextTrim("CreateTime");
        message.setCreateTime(createTime == null ? null : Long.valueOf(createTime));
        message.setMsgType(msgType);
        if (message instanceof RecvEvent) {
            ((RecvEvent) message).setEventType(event);
        }
        if (message instanceof RecvTextMessage) {
            ((RecvTextMessage) message).setContent(root.elementText("Content"));
        }
        return message;
    }

    /**
     * Passive text reply to the message's sender.
     */
    public String respText(RecvMessage message, String content) {
        Element xml = DocumentHelper.createElement("xml");
        xml.addElement("ToUserName").addCDATA(message.getFromUserName());
        xml.addElement("FromUserName").addCDATA(message.getToUserName());
        xml.addElement("CreateTime").addText(String.valueOf(System.currentTimeMillis() / 1000));
        xml.addElement("MsgType").addCDATA("text");
        xml.addElement("Content").addCDATA(content);
        return xml.asXML();
    }

    private static RecvMessage newInstance(Class<? extends RecvMessage> type) {
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
