/*
 * Handles a user payment made from the pay cell: the constructor passes platform, event and appid
 * up to the handler base, and execute returns "success".
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvUserPayFromPayCellEvent;

public class UserPayFromPayCellHandler extends AbstractMsgEventHandler {


    /**
     * Holds the constructor argument under its concrete type, alongside the reference given to
     * super.
     */
    private RecvUserPayFromPayCellEvent recvUserPayFromPayCellEvent;

    protected UserPayFromPayCellHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvUserPayFromPayCellEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvUserPayFromPayCellEvent = recvEntity;
    }

    @Override
    public String execute() {


        return "success";
    }
}
