/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive.event;

import me.hao0.wechat.model.message.receive.RecvMessage;

import lombok.Getter;
import lombok.Setter;

/**
 * An event push; eventType is the Event element as sent.
 */
@Getter
@Setter
public class RecvEvent extends RecvMessage {

    private String eventType;
}
