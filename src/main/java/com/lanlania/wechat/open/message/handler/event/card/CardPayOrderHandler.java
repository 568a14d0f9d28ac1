/*
 * Takes a card pay-order event for the given appid and returns "success" from execute, doing no
 * work with the event's fields.
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvCardPayOrderEvent;

public class CardPayOrderHandler extends AbstractMsgEventHandler {


    /**
     * The same argument the base receives, kept here under its concrete event type so its specific
     * getters are reachable without a cast.
     */
    private RecvCardPayOrderEvent recvCardPayOrderEvent;

    protected CardPayOrderHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvCardPayOrderEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvCardPayOrderEvent = recvEntity;
    }

    @Override
    public String execute() {
        return "success";
    }
}
