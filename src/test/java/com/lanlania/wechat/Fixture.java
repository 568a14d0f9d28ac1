/*
 * Static setup shared by every test. When the class loads, it configures the platform, starts the
 * API server with the same credentials, builds the handler and the authorization invocation, and
 * feeds one verify-ticket push so that component tokens can be requested before any test runs. The
 * service records each argument it receives in SAVED, in call order, and tests clear the list
 * themselves. authorizationXml and messageXml build the plain XML of the two kinds of push.
 * authorized drives one authorizer through the whole authorization.
 */
package com.lanlania.wechat;

import com.lanlania.wechat.open.authorization.StandardAuthorizationEventInvocation;
import com.lanlania.wechat.open.core.Wechat3rdPlatformBuilder;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;
import com.lanlania.wechat.open.loader.ComponentVerifyTicketLoader;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.loader.WechatJsApiTicketLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;
import com.lanlania.wechat.service.WechatMpService;
import com.lanlania.wechat.stub.WechatApiServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.hao0.wechat.model.base.WechatMp;

/**
 * The host's part, shared by all tests: the invocations keep the platform, service and loaders
 * of their first call, so every test uses these.
 */
public final class Fixture {

    /**
     * The appid, secret, token and key below go unchanged to both the server and the platform, so
     * their signatures and encryption agree.
     */
    public static final String COMPONENT_APPID = "wxc0mp0nent0test";

    public static final String COMPONENT_SECRET = "componentsecret";

    public static final String TOKEN = "pushtoken";

    public static final String AES_KEY = "7I4fVQ1uYYecOiK83arA2axCfnEg7dgsR/rNxZ1Z4ZV";

    /**
     * Only the appid is set here; the static block sets the rest before the handler and invocation
     * are built.
     */
    public static final Wechat3rdPlatform PLATFORM = new Wechat3rdPlatform(COMPONENT_APPID);

    /**
     * Empty anonymous subclasses with their base behaviour. The same array goes to the builder and
     * the invocation, as the invocation keeps the loaders of its first call.
     */
    public static final Loader[] LOADERS = {new ComponentVerifyTicketLoader() {
    }, new ComponentAccessTokenLoader() {
    }, new AuthorizerRefreshTokenLoader() {
    }, new WechatAuthorizerAccessTokenLoader() {
    }, new WechatJsApiTicketLoader() {
    }};

    /**
     * What the service was handed, in order.
     */
    public static final List<Object> SAVED = new CopyOnWriteArrayList<>();

    /**
     * The WechatMp overload returns its argument, while the other two return null. An unauthorized
     * push arrives through the WechatMp overload, which is why tests cast the first saved entry to
     * WechatMp.
     */
    public static final WechatMpService SERVICE = new WechatMpService() {
        @Override
        public WechatMp save(WechatMp wechatMp) {
            SAVED.add(wechatMp);
            return wechatMp;
        }

        @Override
        public WechatMp save(AuthorizationInfo authorizationInfo) {
            SAVED.add(authorizationInfo);
            return null;
        }

        @Override
        public WechatMp save(AuthorizerAccountBasicInfo authorizerAccountBasicInfo) {
            SAVED.add(authorizerAccountBasicInfo);
            return null;
        }
    };

    public static final WechatApiServer API;

    public static final Wechat3rdPlatformHandler HANDLER;

    public static final StandardAuthorizationEventInvocation AUTHORIZATION;

    static {
        // The platform must be fully set before the builder and the invocation read it.
        PLATFORM.setComponentSecret(COMPONENT_SECRET);
        PLATFORM.setToken(TOKEN);
        PLATFORM.setEncodingAesKey(AES_KEY);
        PLATFORM.setRemote(new Wechat3rdPlatform.Remote());
        try {
            API = WechatApiServer.start(COMPONENT_APPID, COMPONENT_SECRET, TOKEN, AES_KEY);
            HANDLER = Wechat3rdPlatformBuilder.newBuilder(PLATFORM, LOADERS).build();
            AUTHORIZATION = StandardAuthorizationEventInvocation.getInstance(PLATFORM, SERVICE, LOADERS);
            // Stores a first ticket, so that component tokens are available before any test pushes
            // its own ticket.
            AUTHORIZATION.invoke(API.push(null, authorizationXml("component_verify_ticket",
                    "<ComponentVerifyTicket>ticket@0</ComponentVerifyTicket>")));
        } catch (Exception e) {
            // Any failure here makes the class unusable. Later uses of Fixture then throw
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Fixture() {
    }

    /**
     * Both arguments are inserted as they are, without escaping, and elements may be empty. For
     * example, ("unauthorized", "<AuthorizerAppid>wx1</AuthorizerAppid>") puts that element right
     * after the InfoType.
     */
    public static String authorizationXml(String infoType, String elements) {
        return "<xml><AppId>" + COMPONENT_APPID + "</AppId><CreateTime>1413192605</CreateTime><InfoType>"
                + infoType + "</InfoType>" + elements + "</xml>";
    }

    /**
     * The user names and msgType go inside CDATA sections, while elements is inserted raw, so
     * callers wrap their own text in CDATA.
     */
    public static String messageXml(String msgType, String elements) {
        return "<xml><ToUserName><![CDATA[gh_account]]></ToUserName><FromUserName><![CDATA[openid-sender]]></FromUserName>"
                + "<CreateTime>1413192605</CreateTime><MsgType><![CDATA[" + msgType + "]]></MsgType>" + elements + "</xml>";
    }

    /**
     * The admin of the appid authorizes the component, and the component takes the authorization.
     */
    public static String authorized(String appid) throws Exception {
        // The server issues a code for the appid with the nickname "name of " plus the appid, and
        // the handler exchanges it. The appid is returned so callers can use it directly.
        HANDLER.getAuthorizationInfo(API.authorize(appid, "name of " + appid));
        return appid;
    }
}
