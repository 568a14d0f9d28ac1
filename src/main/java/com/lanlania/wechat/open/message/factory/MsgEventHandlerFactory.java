package com.lanlania.wechat.open.message.factory;

import com.lanlania.wechat.open.exception.MsgEventHandlerNotFoundException;
import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.RecvMessage;

/**
 * 消息事件处理器工厂
 */
public interface MsgEventHandlerFactory {

    /**
     * 构建处理该消息的处理器
     *
     * @param wechat3rdPlatform 平台配置
     * @param appid             授权方 appid
     * @param recvMessage       消息
     * @return 处理器
     * @throws MsgEventHandlerNotFoundException 没有处理该消息类型的处理器
     */
    AbstractMsgEventHandler build(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvMessage recvMessage) throws MsgEventHandlerNotFoundException;
}
