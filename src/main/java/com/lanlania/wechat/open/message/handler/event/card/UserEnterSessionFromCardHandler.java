/*
 * Handles the event of a user entering a chat session from a card; construction forwards platform,
 * event and appid to the handler base, and execute replies "success" regardless of the event's
 * content.
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvUserEnterSessionFromCardEvent;

public class UserEnterSessionFromCardHandler extends AbstractMsgEventHandler {


    private RecvUserEnterSessionFromCardEvent recvUserEnterSessionFromCardEvent;

    /**
     * The protected constructor limits creation to this package and subclasses.
     */
    protected UserEnterSessionFromCardHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvUserEnterSessionFromCardEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvUserEnterSessionFromCardEvent = recvEntity;
    }

    @Override
    public String execute() {

        return "success";
    }
}
