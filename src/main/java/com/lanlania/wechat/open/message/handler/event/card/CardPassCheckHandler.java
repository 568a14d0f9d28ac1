/*
 * Processes a card-passed-check event for one app: the constructor hands the platform, event and
 * appid to the shared handler base, and execute replies with the fixed string "success".
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvCardPassCheckEvent;

public class CardPassCheckHandler extends AbstractMsgEventHandler {


    private RecvCardPassCheckEvent recvCardPassCheckEvent;

    /**
     * Protected, so only this package or subclasses can build it; appid and event swap places when
     * forwarded to super.
     */
    protected CardPassCheckHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvCardPassCheckEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvCardPassCheckEvent = recvEntity;
    }

    @Override
    public String execute() {

        return "success";
    }
}
