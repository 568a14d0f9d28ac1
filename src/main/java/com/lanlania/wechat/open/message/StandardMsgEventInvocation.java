/*
 * Entry point for pushed messages and events. It decrypts the request body with the component's
 * token and AES key, parses it into a RecvMessage, and builds a handler with a factory chosen by
 * whether remote handling is on. The handler then runs through MsgEventInvoker, and its reply
 * string is returned to the caller. One instance is shared process-wide.
 */
package com.lanlania.wechat.open.message;

import com.qq.weixin.mp.aes.AesException;
import com.qq.weixin.mp.aes.WechatCryptor;
import com.lanlania.wechat.open.core.AuthorizationMsgEventInvocation;
import com.lanlania.wechat.open.exception.MsgEventHandlerNotFoundException;
import com.lanlania.wechat.open.message.factory.DefaultMsgEventHandlerFactory;
import com.lanlania.wechat.open.message.factory.MsgEventHandlerCglibFactory;
import com.lanlania.wechat.open.message.factory.MsgEventHandlerFactory;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;
import com.lanlania.wechat.open.model.WechatMsgEventRequest;

import java.io.IOException;

import me.hao0.wechat.core.Wechat;
import me.hao0.wechat.core.WechatBuilder;
import me.hao0.wechat.model.message.receive.RecvMessage;

/**
 * 标准消息事件监听实现
 *
 */
public class StandardMsgEventInvocation implements AuthorizationMsgEventInvocation {


    /**
     * 单例模式实现
     */
    private static volatile StandardMsgEventInvocation standardMsgEventInvocation;


    /**
     * 平台配置
     */
    private Wechat3rdPlatform wechat3rdPlatform;


    /**
     * 获取单例
     *
     * @param wechat3rdPlatform 配置
     * @return 实例
     */
    public static StandardMsgEventInvocation getInstance(Wechat3rdPlatform wechat3rdPlatform) {
        // Double-checked locking on a volatile field. The platform passed on the first call is
        // kept, and arguments on later calls are ignored.
        if (standardMsgEventInvocation == null) {
            synchronized (StandardMsgEventInvocation.class) {
                if (standardMsgEventInvocation == null) {
                    // The instance is fully set up in a local before it is published, so no thread
                    // sees it with a null platform.
                    StandardMsgEventInvocation standardMsgEventInvocationTmp = new StandardMsgEventInvocation();
                    standardMsgEventInvocationTmp.wechat3rdPlatform = wechat3rdPlatform;
                    standardMsgEventInvocation = standardMsgEventInvocationTmp;
                }
            }
        }
        return standardMsgEventInvocation;
    }


    @Override
    public String invoke(WechatMsgEventRequest wechatMsgEventRequest) throws AesException, IOException, MsgEventHandlerNotFoundException {
        //构建解密类
        WechatCryptor wechatCryptor = WechatCryptor.buildIfNotExists(wechat3rdPlatform.getComponentAppid(), wechat3rdPlatform.getToken(), wechat3rdPlatform.getEncodingAesKey());
        //先解密，获得解密后的数据
        String decryptResult = wechatCryptor.decode(wechatMsgEventRequest.getInputStream(), wechatMsgEventRequest.getMsgSignature(), wechatMsgEventRequest.getTimestamp(), wechatMsgEventRequest.getNonce());
        //构建 Wechat 客户端
        Wechat wechat = WechatBuilder.newBuilder(wechatMsgEventRequest.getAppid()).build();
        // The decrypted XML is parsed into a message or event object whose msg type later steers
        // the proxy's lookup.
        RecvMessage recvMessage = wechat.msg().receive(decryptResult);
        MsgEventHandlerFactory msgEventHandlerFactory;
        // With remote handling on, the cglib-based factory is used; otherwise the default factory
        // builds local handlers.
        if (wechat3rdPlatform.getRemote().isEnabled()) {
            msgEventHandlerFactory = MsgEventHandlerCglibFactory.getInstance();
        } else {
            msgEventHandlerFactory = DefaultMsgEventHandlerFactory.getInstance();
        }
        // The handler gets the component config, the authorizer appid from the request and the
        // parsed message.
        MsgEventInvoker msgEventInvoker = new MsgEventInvoker(msgEventHandlerFactory.build(wechat3rdPlatform, wechatMsgEventRequest.getAppid(), recvMessage));
        return msgEventInvoker.invoke();
    }
}
