/*
 * Acts on decrypted authorization notifications from the third-party platform. invoke reads the
 * XML into a map and picks the event type from its InfoType. A verify ticket is stored on the
 * platform handler. For a new or updated authorization, it fetches and saves the authorization and
 * account details. A cancellation is saved as an unauthorized account, and an unknown event is
 * logged. One shared instance holds the platform handler and the WechatMpService, and only the
 * arguments of the first getInstance call are kept.
 */
package com.lanlania.wechat.open.authorization.handler.event;

import com.mzlion.core.lang.Assert;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.VerifyTicket;
import com.lanlania.wechat.service.WechatMpService;
import com.lanlania.wechat.util.XmlUtil;

import java.util.Map;

import me.hao0.wechat.model.base.WechatMp;

import org.dom4j.DocumentException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthorizationEventHandler {

    private static final Logger log = LoggerFactory.getLogger(AuthorizationEventHandler.class);

    private Wechat3rdPlatformHandler wechat3rdPlatformHandler;

    /**
     * Volatile for the double-checked creation in getInstance. Fields are set on a local before it
     * is published.
     */
    private static volatile AuthorizationEventHandler authorizationEventHandler;

    private WechatMpService wechatMpService;

    private AuthorizationEventHandler() {

    }

    public static AuthorizationEventHandler getInstance(Wechat3rdPlatformHandler wechat3rdPlatformHandler,
                                                        WechatMpService wechatMpService) {
        if (authorizationEventHandler == null) {
            synchronized (AuthorizationEventHandler.class) {
                if (authorizationEventHandler == null) {
                    AuthorizationEventHandler authorizationEventHandlerTmp = new AuthorizationEventHandler();
                    authorizationEventHandlerTmp.wechatMpService = wechatMpService;
                    authorizationEventHandlerTmp.wechat3rdPlatformHandler = wechat3rdPlatformHandler;
                    authorizationEventHandler = authorizationEventHandlerTmp;
                }
            }
        }

        return authorizationEventHandler;
    }

    public void invoke(String decryptResult) throws DocumentException, LoaderNotFoundException {
        // The map supplies the flat fields read below; verify ticket events are parsed again into
        // a whole object.
        Map<String, String> decodeMap = XmlUtil.readStringXmlOut(decryptResult);
        String infoType = decodeMap.get("InfoType");

        // A missing or unrecognised InfoType yields UNKNOW rather than null, so the switch never
        // receives null.
        AuthorizationEventType eventType = AuthorizationEventType.from(infoType);

        switch (eventType) {

            /**
             * 通知消息中的令牌
             */
            case COMPONENT_VERIFY_TICKET:
                VerifyTicket verifyTicket = XmlUtil.fromXMLAlias(decryptResult, VerifyTicket.class);
                // Hands the parsed ticket to the platform handler that the authorization branch
                // below also uses.
                wechat3rdPlatformHandler.setVerifyTicket(verifyTicket);
                break;
            /**
             * 用户授权之后
             */
            case AUTHORIZED:
                /**
                 * 更新权限信息
                 */
            case UPDATE_AUTHORIZED:

                // AUTHORIZED has no break, so it falls through and both events run this branch.
                AuthorizationInfo authorizationInfo = null;
                // The authorization code is exchanged for authorization info, whose authorizer
                // appid is then used to fetch the account details.
                String authCode = decodeMap.get("AuthorizationCode");
                /**
                 * 根据授权码获取授权信息
                 */
                authorizationInfo = wechat3rdPlatformHandler.getAuthorizationInfo(authCode);
                // A null result throws here, before anything is fetched or saved.
                Assert.notNull(authorizationInfo, "get authorization info error ");
                /**
                 * 获取授权方的公众号基本信息详情
                 */
                AuthorizerAccountBasicInfo authorizerAccountBasicInfo = wechat3rdPlatformHandler
                        .getAuthorizerInfo(authorizationInfo.getAuthorizerAppid());

                /**
                 * 保存授权专属相关信息到DB
                 */
                wechatMpService.save(authorizationInfo);
                /**
                 * 保存授权方基本信息到DB
                 */
                wechatMpService.save(authorizerAccountBasicInfo);

                break;
            /**
             * 授权用户取消授权之后的回调消息
             */
            case UN_AUTHORIZED:

                // A cancellation is saved as a WechatMp carrying only the component appid, the
                // authorizer appid and a false authorized flag.
                WechatMp wechat = new WechatMp();
                wechat.setComponentAppid(decodeMap.get("AppId"));
                wechat.setAppid(decodeMap.get("AuthorizerAppid"));
                wechat.setIsAuthorized(false);
                wechatMpService.save(wechat);

                break;

            case UNKNOW:
                log.error("this is unknow auth event ,info => {}", decryptResult);
                break;
            // Reached by no current constant, since all five have cases above.
            default:
                break;
        }
    }


}
