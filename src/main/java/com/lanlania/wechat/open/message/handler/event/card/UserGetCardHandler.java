/*
 * Handles a user get-card event for one appid; it declares a logger and two card type labels, and
 * execute returns the fixed "success" reply.
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvUserGetCardEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserGetCardHandler extends AbstractMsgEventHandler {

    /**
     * One logger for the class, shared by every handler instance.
     */
    private static final Logger log= LoggerFactory.getLogger(UserGetCardHandler.class);

    private static final String CARD_TYPE_USER = "vip";

    private static final String CARD_TYPE_COUPON = "card";

    private RecvUserGetCardEvent recvUserGetCardEvent;

    /**
     * Arguments are reordered for super, which takes the event before the appid.
     */
    protected UserGetCardHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvUserGetCardEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvUserGetCardEvent = recvEntity;
    }

    @Override
    public String execute() {


        return "success";
    }
}
