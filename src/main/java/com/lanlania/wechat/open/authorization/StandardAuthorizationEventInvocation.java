/*
 * Entry point for the third-party platform's authorization event callbacks. It decrypts the
 * request body with the platform's credentials and passes the plain XML to the shared
 * AuthorizationEventHandler, which acts on it. One process-wide instance holds the service and the
 * platform handler. getInstance must be called before invoke, and only the arguments of its first
 * call take effect.
 */
package com.lanlania.wechat.open.authorization;

import com.qq.weixin.mp.aes.AesException;
import com.qq.weixin.mp.aes.WechatCryptor;
import com.lanlania.wechat.open.authorization.handler.event.AuthorizationEventHandler;
import com.lanlania.wechat.open.core.AuthorizationMsgEventInvocation;
import com.lanlania.wechat.open.core.Wechat3rdPlatformBuilder;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;
import com.lanlania.wechat.open.model.WechatMsgEventRequest;
import com.lanlania.wechat.service.WechatMpService;

import java.io.IOException;

import org.dom4j.DocumentException;

public class StandardAuthorizationEventInvocation implements AuthorizationMsgEventInvocation {

    private WechatMpService wechatMpService;

    private Wechat3rdPlatformHandler platformHandler;

    /**
     * Volatile so that other threads see the instance only after its fields have been set inside
     * the double-checked lock in getInstance.
     */
    private static volatile StandardAuthorizationEventInvocation standardAuthorizationEventInvocation;

    private StandardAuthorizationEventInvocation() {

    }

    public static StandardAuthorizationEventInvocation getInstance(Wechat3rdPlatform wechat3rdPlatform,
                                                                   WechatMpService wechatMpService, Loader... loaders) {
        if (standardAuthorizationEventInvocation == null) {
            synchronized (StandardAuthorizationEventInvocation.class) {
                if (standardAuthorizationEventInvocation == null) {
                    StandardAuthorizationEventInvocation standardAuthorizationEventInvocationTmp = new StandardAuthorizationEventInvocation();
                    standardAuthorizationEventInvocationTmp.wechatMpService = wechatMpService;
                    // The platform handler is built once from the given platform and loaders, and
                    // every later invoke reuses it.
                    standardAuthorizationEventInvocationTmp.platformHandler = Wechat3rdPlatformBuilder.newBuilder(wechat3rdPlatform, loaders).build();
                    // Fields are filled on a local first and only then published, so a thread
                    // passing the unlocked null check never gets a half-built instance.
                    standardAuthorizationEventInvocation = standardAuthorizationEventInvocationTmp;
                }
            }
        }

        return standardAuthorizationEventInvocation;
    }


    @Override
    public String invoke(WechatMsgEventRequest wechatMsgEventRequest) throws AesException, IOException, LoaderNotFoundException, DocumentException {

        /**
         * 解密消息体
         */
        WechatCryptor wechatCryptor = WechatCryptor.buildIfNotExists(platformHandler.getWechat3rdPlatform().getComponentAppid(),
                platformHandler.getWechat3rdPlatform().getToken(), platformHandler.getWechat3rdPlatform().getEncodingAesKey());
        // Decoding uses the request's signature, timestamp and nonce. Its errors reach the caller
        // as the declared AesException or IOException.
        String decodeResult = wechatCryptor.decode(wechatMsgEventRequest.getInputStream(),
                wechatMsgEventRequest.getMsgSignature(),
                wechatMsgEventRequest.getTimestamp(),
                wechatMsgEventRequest.getNonce());

        /**
         *针对解密后的消息事件进行对应的处理
         */
        AuthorizationEventHandler authorizationEventHandler = AuthorizationEventHandler.getInstance(platformHandler, wechatMpService);
        // The handler singleton takes this instance's platform handler and service only if it has
        // not been created yet; otherwise the existing one is used.
        authorizationEventHandler.invoke(decodeResult);

        // The literal success is returned once handling finishes, whatever kind of event was
        // processed.
        return "success";
    }
}
