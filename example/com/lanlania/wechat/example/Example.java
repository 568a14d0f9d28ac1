/*
 * Runs the third-party platform end to end against a local WechatApiServer that is started with
 * the same component appid, secret, token and AES key as the platform. The example builds the
 * platform, a set of loaders and a service that only prints what it is given. It then pushes a
 * verify ticket and then an authorization through the authorization invocation, asks a handler
 * built from the same platform and loaders for a pre-auth code, and passes a text message through
 * the message invocation. Last, it sets and reads a mini program's request domains and stops the
 * server. The ticket push comes first because WeChat issues the component access token only
 * against a stored verify ticket, and the later calls need that token.
 */
package com.lanlania.wechat.example;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.authorization.StandardAuthorizationEventInvocation;
import com.lanlania.wechat.open.core.Wechat3rdPlatformBuilder;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.core.miniprogram.Domain;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;
import com.lanlania.wechat.open.loader.ComponentVerifyTicketLoader;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.loader.WechatJsApiTicketLoader;
import com.lanlania.wechat.open.message.StandardMsgEventInvocation;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.MiniProgramDomainSettings;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;
import com.lanlania.wechat.service.WechatMpService;
import com.lanlania.wechat.stub.WechatApiServer;

import java.util.Collections;

import me.hao0.wechat.model.base.WechatMp;

/**
 * The host's part, against the WeChat API stand-in: the platform, its loaders and a service that
 * prints what it is given; then the pushes a callback receives, a pre-auth code and a mini program's
 * domains.
 */
public class Example {

    /**
     * The server and the platform get the same appid, and it also fills the AppId element of every
     * authorization push below.
     */
    private static final String COMPONENT_APPID = "wxexamplecomponent";

    private static final String COMPONENT_SECRET = "example-secret";

    private static final String TOKEN = "example-token";

    /**
     * The server and the platform must be given the same key, because pushes are encrypted on one
     * side and decrypted on the other with it.
     */
    private static final String AES_KEY = "7I4fVQ1uYYecOiK83arA2axCfnEg7dgsR/rNxZ1Z4ZV";

    private static final String MINI_PROGRAM_APPID = "wxexampleminiapp";

    public static void main(String[] args) throws Exception {
        // The server is started before anything else, so every later call has an endpoint to
        // reach.
        WechatApiServer api = WechatApiServer.start(COMPONENT_APPID, COMPONENT_SECRET, TOKEN, AES_KEY);

        Wechat3rdPlatform platform = new Wechat3rdPlatform(COMPONENT_APPID);
        platform.setComponentSecret(COMPONENT_SECRET);
        platform.setToken(TOKEN);
        platform.setEncodingAesKey(AES_KEY);
        platform.setRemote(new Wechat3rdPlatform.Remote());
        // Each loader is an empty anonymous subclass, so it keeps its base class's behaviour. The
        // same array goes to both the authorization invocation and the builder.
        Loader[] loaders = {new ComponentVerifyTicketLoader() {
        }, new ComponentAccessTokenLoader() {
        }, new AuthorizerRefreshTokenLoader() {
        }, new WechatAuthorizerAccessTokenLoader() {
        }, new WechatJsApiTicketLoader() {
        }};
        // Both save overloads only print and return null. The tests show that an authorized push
        // reaches them in order: first the authorization info, then the authorizer's basic info.
        WechatMpService service = new WechatMpService() {
            @Override
            public WechatMp save(AuthorizationInfo authorizationInfo) {
                System.out.println("save authorization of " + authorizationInfo.getAuthorizerAppid());
                return null;
            }

            @Override
            public WechatMp save(AuthorizerAccountBasicInfo authorizerAccountBasicInfo) {
                System.out.println("save authorizer " + authorizerAccountBasicInfo.getAuthorizerInfo().getNickName());
                return null;
            }
        };

        // getInstance keeps the platform, service and loaders of its first call, so later callers
        // share this invocation.
        StandardAuthorizationEventInvocation authorization = StandardAuthorizationEventInvocation.getInstance(platform, service, loaders);
        // The opening shared by both authorization pushes. CreateTime is a fixed value in seconds.
        String head = "<xml><AppId>" + COMPONENT_APPID + "</AppId><CreateTime>1413192605</CreateTime>";
        // push builds a signed, encrypted request for the XML. A null appid marks it as a
        // component-level push rather than a push for one authorizer.
        System.out.println("verify ticket push: " + authorization.invoke(api.push(null, head
                + "<InfoType>component_verify_ticket</InfoType><ComponentVerifyTicket>ticket@example</ComponentVerifyTicket></xml>")));
        // The server records the authorization and returns the code that the authorized push
        // carries. The invocation then exchanges that code for the authorization info.
        String code = api.authorize(MINI_PROGRAM_APPID, "Example Shop");
        System.out.println("authorized push: " + authorization.invoke(api.push(null, head + "<InfoType>authorized</InfoType><AuthorizerAppid>"
                + MINI_PROGRAM_APPID + "</AuthorizerAppid><AuthorizationCode>" + code + "</AuthorizationCode></xml>")));

        Wechat3rdPlatformHandler handler = Wechat3rdPlatformBuilder.newBuilder(platform, loaders).build();
        // Needs the component access token, which in turn needs the ticket stored by the first
        // push.
        System.out.println("pre-auth code: " + handler.getPreAuthCode());

        // This push names the mini program's appid, so it is handled as a message to that
        // authorizer, not as a component event.
        System.out.println("text push: " + StandardMsgEventInvocation.getInstance(platform).invoke(api.push(MINI_PROGRAM_APPID,
                "<xml><ToUserName>gh_example</ToUserName><FromUserName>openid-example</FromUserName><CreateTime>1413192605</CreateTime>"
                        + "<MsgType>text</MsgType><Content>hello</Content><MsgId>1</MsgId></xml>")));

        Domain domain = handler.miniprogram(MINI_PROGRAM_APPID).domain;
        // "set" replaces the request domains with a single one. "get" below takes no settings and
        // returns what is stored, printed as JSON.
        domain.miniProgramDomain("set", MiniProgramDomainSettings.builder()
                .requestdomain(Collections.singletonList("https://api.example.com")).build());
        System.out.println("domains: " + JSONObject.toJSONString(domain.miniProgramDomain("get", null)));

        // Stops the server so the program can exit.
        api.stop();
    }
}
