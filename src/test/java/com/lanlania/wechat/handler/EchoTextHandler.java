/*
 * A test handler, found when a platform's Local names this package. Its constructor takes
 * (platform, appid, RecvTextMessage) in the order the factory looks for, and passes them to super
 * reordered.
 */
package com.lanlania.wechat.handler;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvTextMessage;

/**
 * A host's own text handler, found through Local.basePackageHandlerName.
 */
public class EchoTextHandler extends AbstractMsgEventHandler {

    protected EchoTextHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvTextMessage recvEntity) {
        super(wechat3rdPlatform, recvEntity, appid);
    }

    @Override
    public String execute() {
        // For content "hi" and appid "wx1" this returns "echo hi for wx1".
        return "echo " + ((RecvTextMessage) getRecvEntity()).getContent() + " for " + getAppid();
    }
}
