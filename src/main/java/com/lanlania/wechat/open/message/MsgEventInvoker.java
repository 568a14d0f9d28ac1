/*
 * Runs one handler: it logs the component appid, the authorizer appid and the handler class, then
 * returns whatever the handler's execute yields. For a cglib-proxied handler, that result comes
 * from the remote services.
 */
package com.lanlania.wechat.open.message;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息处理事件调用器
 *
 */
public class MsgEventInvoker {

    private static final Logger log = LoggerFactory.getLogger(MsgEventInvoker.class);

    /**
     * 消息事件处理接口实现类
     */
    private AbstractMsgEventHandler msgEventHandler;

    public MsgEventInvoker(AbstractMsgEventHandler msgEventHandler) {
        this.msgEventHandler = msgEventHandler;
    }

    public String invoke() {

        String appid = msgEventHandler.getAppid();
        log.info("component appid is {} , appid is {} , process handler is {} ", msgEventHandler.getWechat3rdPlatform().getComponentAppid(), appid, msgEventHandler.getClass().getSimpleName());

        return msgEventHandler.execute();
    }
}
