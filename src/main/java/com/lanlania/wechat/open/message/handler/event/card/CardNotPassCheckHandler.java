/*
 * Handles a received card-not-pass-check event by passing it to the shared message-event handler
 * base and answering "success" without inspecting its contents.
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvCardNotPassCheckEvent;

public class CardNotPassCheckHandler extends AbstractMsgEventHandler {


    private RecvCardNotPassCheckEvent recvCardNotPassCheckEvent;

    /**
     * Argument order differs: callers pass appid before the event, but the base constructor takes
     * the event first, then appid.
     */
    protected CardNotPassCheckHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvCardNotPassCheckEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvCardNotPassCheckEvent = recvEntity;
    }

    @Override
    public String execute() {


        return "success";
    }
}
