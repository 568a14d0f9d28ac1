/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive.event.card;

import me.hao0.wechat.model.message.receive.event.RecvEvent;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RecvCardPassCheckEvent extends RecvEvent {

    private String cardId;

    private String refuseReason;
}
