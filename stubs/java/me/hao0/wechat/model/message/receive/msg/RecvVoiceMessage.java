/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive.msg;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RecvVoiceMessage extends RecvMsg {

    private String mediaId;

    private String format;

    private String recognition;
}
