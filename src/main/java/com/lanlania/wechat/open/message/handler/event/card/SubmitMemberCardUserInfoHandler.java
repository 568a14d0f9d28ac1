/*
 * Handles the event raised when a member card user submits their info; the handler base receives
 * platform and appid, and execute answers "success" for every such event.
 */
package com.lanlania.wechat.open.message.handler.event.card;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.card.RecvSubmitMemberCardUserInfoEvent;

public class SubmitMemberCardUserInfoHandler extends AbstractMsgEventHandler {


    private RecvSubmitMemberCardUserInfoEvent recvSubmitMemberCardUserInfoEvent;

    protected SubmitMemberCardUserInfoHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvSubmitMemberCardUserInfoEvent recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
        this.recvSubmitMemberCardUserInfoEvent = recvEntity;
    }

    /**
     * The reply does not depend on the event: any submitted values give the same "success".
     */
    @Override
    public String execute() {


        return "success";
    }
}
