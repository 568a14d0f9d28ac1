/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive.msg;

import me.hao0.wechat.model.message.receive.RecvMessage;

import lombok.Getter;
import lombok.Setter;

/**
 * A user's message, as opposed to an event.
 */
@Getter
@Setter
public class RecvMsg extends RecvMessage {

    private Long msgId;
}
