/*
 * Concrete component for platform-level operations: creating pre-auth codes, exchanging an
 * authorization code for tokens, reading authorizer info and options, setting options, getting a
 * user's OAuth token and JS-SDK tickets, and making a Miniprogram helper. Most calls first obtain
 * the component access token through the inherited getComponentAccessToken, post a JSON body
 * carrying the platform appid, and parse the reply. getAuthorizationInfo stores the refresh and
 * access tokens it receives in their loaders, where getAuthorizerAccessToken later finds them.
 * getJssdkTicket reads and writes its own ticket loader, falling back to the authorizer access
 * token.
 */
package com.lanlania.wechat.open.core;

import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.lang.Assert;
import com.mzlion.core.lang.StringUtils;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.wechat.open.core.miniprogram.Miniprogram;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.loader.WechatJsApiTicketLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.AuthorizerOptionSettingInfo;
import com.lanlania.wechat.open.model.PreAuthCode;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.base.AccessToken;
import me.hao0.wechat.model.base.AuthAccessToken;
import me.hao0.wechat.model.js.Ticket;
import me.hao0.wechat.model.js.TicketType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>处理器</p>
 */
public class Wechat3rdPlatformHandler extends Component {
    /**
     * log
     */
    private static final Logger log = LoggerFactory.getLogger(Wechat3rdPlatformHandler.class);

    /**
     * Each URL ending in component_access_token= has the token appended by string concatenation.
     */
    private static final String POST_PRE_AUTH_CODE = "https://api.weixin.qq.com/cgi-bin/component/api_create_preauthcode?component_access_token=";

    private static final String POST_QUERY_AUTH = "https://api.weixin.qq.com/cgi-bin/component/api_query_auth?component_access_token=";

    private static final String POST_AUTHORIZER_INFO = "https://api.weixin.qq.com/cgi-bin/component/api_get_authorizer_info?component_access_token=";

    private static final String POST_AUTHORIZER_OPTION = "https://api.weixin.qq.com/cgi-bin/component/api_get_authorizer_option?component_access_token=";

    private static final String POST_SET_AUTHORIZER_OPTION = "https://api.weixin.qq.com/cgi-bin/component/api_set_authorizer_option?component_access_token=";

    /**
     * The four placeholders are filled in order with the authorizer appid, the OAuth code, the
     * platform appid and the component access token in getUserAccessToken.
     */
    private static final String GET_USER_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/component/access_token?appid=%s&code=%s&grant_type=authorization_code&component_appid=%s&component_access_token=%s";
    /**
     * jsAPI票证
     */
    private static final String GET_JS_API_TICKET = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=%s&type=%s";
    /**
     * Miniprogram
     */
    private volatile Miniprogram miniprogram;


    /**
     * Wechat3rdHandler
     */
    protected Wechat3rdPlatformHandler() {
    }

    /**
     * 设置小程序实例
     *
     * @param appid appId
     * @return
     */
    public Miniprogram miniprogram(String appid) {
        // Double-checked creation on a volatile field: each handler makes its own Miniprogram,
        // bound to its platform settings and loaders, on first use.
        if (miniprogram == null) {
            // Locking on the class object serializes first creation across all handler instances,
            // not only this one.
            synchronized (this.getClass()) {
                if (miniprogram == null) {
                    miniprogram = new Miniprogram(this);
                }
            }
        }
        // One Miniprogram is reused for every appid; the appid is set again on each call before
        // the instance is returned.
        miniprogram.setAppid(appid);
        return miniprogram;
    }

    /**
     * 创建新实例
     *
     * @return
     */
    public static Wechat3rdPlatformHandler newInstance(Wechat3rdPlatform wechat3rdPlatform, Loader... loaders) {
        // The protected constructor leaves this factory (or the builder that calls it) as the
        // route for code outside the package and subclasses, so loaders and platform settings are
        // in place before any token call.
        Wechat3rdPlatformHandler wechat3rdPlatformHandler = new Wechat3rdPlatformHandler();
        log.debug("initialize default loader to wechat 3rd platform handler ...");
        wechat3rdPlatformHandler.addLoader(loaders);
        wechat3rdPlatformHandler.wechat3rdPlatform = wechat3rdPlatform;
        return wechat3rdPlatformHandler;
    }

    /**
     * 获取预授权码
     *
     * @return
     */
    public String getPreAuthCode() throws LoaderNotFoundException {
        String componentAccessToken = getComponentAccessToken();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(COMPONENT_APPID, wechat3rdPlatform.getComponentAppid());
        String result = HttpClient.textBody(POST_PRE_AUTH_CODE + componentAccessToken).json(paramsJson.toJSONString()).asString();
        PreAuthCode preAuthCode = JSONObject.parseObject(result, PreAuthCode.class);
        // Both assertions fail on an error reply, and their message includes the raw reply.
        Assert.notNull(preAuthCode, String.format("get preAuthCode error ,reason is %s", result));
        Assert.notNull(preAuthCode.getPreAuthCode(), String.format("get preAuthCode error ,reason is %s", result));
        log.debug("pre auth code : {}", preAuthCode.getPreAuthCode());
        return preAuthCode.getPreAuthCode();
    }

    /**
     * 使用授权码获取授权信息
     *
     * @param code 授权码
     * @return
     */
    public AuthorizationInfo getAuthorizationInfo(String code) throws LoaderNotFoundException {
        String componentAccessToken = getComponentAccessToken();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(COMPONENT_APPID, wechat3rdPlatform.getComponentAppid());
        paramsJson.put("authorization_code", code);
        // The tokens are nested under authorization_info, so only that part of the reply is
        // mapped.
        JSONObject jsonResult = HttpClient.textBody(POST_QUERY_AUTH + componentAccessToken).json(paramsJson.toJSONString()).asBean(JSONObject.class);
        AuthorizationInfo authorizationInfo = jsonResult.getObject("authorization_info", AuthorizationInfo.class);
        Assert.notNull(authorizationInfo, "get authorizationInfo error");
        // The platform appid is set before either loader receives the info, so both loaders get
        // it.
        authorizationInfo.setComponentAppid(wechat3rdPlatform.getComponentAppid());
        AuthorizerRefreshTokenLoader authorizerRefreshTokenLoader = findLoader(AuthorizerRefreshTokenLoader.class);
        Assert.notNull(authorizationInfo.getAuthorizerRefreshToken(), "AuthorizerRefreshToken is null");
        // Stored first, so the refresh token is kept even when the following access token
        // assertion fails.
        authorizerRefreshTokenLoader.set(authorizationInfo);
        WechatAuthorizerAccessTokenLoader wechatAuthorizerAccessTokenLoader = findLoader(WechatAuthorizerAccessTokenLoader.class);
        Assert.notNull(authorizationInfo.getAuthorizerAccessToken(), "AuthorizerAccessToken is null");
        // Caches the access token, so a later getAuthorizerAccessToken for this authorizer can
        // skip the refresh request.
        wechatAuthorizerAccessTokenLoader.set(authorizationInfo);
        return authorizationInfo;
    }

    /**
     * 获取授权方基本信息
     *
     * @param appid
     * @return 基本信息
     */
    public AuthorizerAccountBasicInfo getAuthorizerInfo(String appid) throws LoaderNotFoundException {
        String componentAccessToken = getComponentAccessToken();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(COMPONENT_APPID, wechat3rdPlatform.getComponentAppid());
        paramsJson.put(AUTHORIZER_APPID, appid);
        String result = HttpClient.textBody(POST_AUTHORIZER_INFO + componentAccessToken).json(paramsJson.toJSONString()).asString();
        // Logs the full raw reply at info level.
        log.info("authorizer basic info => {}", result);
        // The whole reply is mapped, not a nested part of it.
        AuthorizerAccountBasicInfo authorizerAccountBasicInfo = JSONObject.parseObject(result, AuthorizerAccountBasicInfo.class);
        authorizerAccountBasicInfo.setComponentAppid(wechat3rdPlatform.getComponentAppid());
        return authorizerAccountBasicInfo;
    }

    /**
     * 获取选项信息
     *
     * @param appid      appid
     * @param optionName optionName
     * @return
     * @throws LoaderNotFoundException
     */
    public AuthorizerOptionSettingInfo getAuthorizerOptionSetting(String appid, String optionName) throws LoaderNotFoundException {
        String componentAccessToken = getComponentAccessToken();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(COMPONENT_APPID, wechat3rdPlatform.getComponentAppid());
        paramsJson.put(AUTHORIZER_APPID, appid);
        paramsJson.put("option_name", optionName);
        String result = HttpClient.textBody(POST_AUTHORIZER_OPTION + componentAccessToken).json(paramsJson.toJSONString()).asString();
        // No errcode check is made here; an error reply is returned as an object whose option
        // fields stay unset.
        return JSONObject.parseObject(result, AuthorizerOptionSettingInfo.class);
    }

    /**
     * 设置选项
     *
     * @param authorizerOptionSettingInfo 值
     * @return
     * @throws LoaderNotFoundException
     */
    public boolean setAuthorizerOptionSetting(AuthorizerOptionSettingInfo authorizerOptionSettingInfo) throws LoaderNotFoundException {
        String componentAccessToken = getComponentAccessToken();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(COMPONENT_APPID, wechat3rdPlatform.getComponentAppid());
        paramsJson.put(AUTHORIZER_APPID, authorizerOptionSettingInfo.getAuthorizerAppid());
        paramsJson.put("option_name", authorizerOptionSettingInfo.getOptionName());
        paramsJson.put("option_value", authorizerOptionSettingInfo.getOptionValue());
        String result = HttpClient.textBody(POST_SET_AUTHORIZER_OPTION + componentAccessToken).json(paramsJson.toJSONString()).asString();

        JSONObject resultJson = JSONObject.parseObject(result);
        // Success only when errcode equals 0, for example {"errcode":0,"errmsg":"ok"} returns
        // true; the log records the requested setting, not the reply.
        if (resultJson.getInteger("errcode") == 0) {
            log.debug("success set authorizer option setting => {}", JSONObject.toJSONString(authorizerOptionSettingInfo));
            return true;
        } else {
            log.error("can't set set authorizer option setting,param info =>  {}", JSONObject.toJSONString(authorizerOptionSettingInfo));
            return false;
        }
    }

    /**
     * 获取用户access token
     *
     * @param appid
     * @param code
     * @return
     * @throws LoaderNotFoundException
     */
    public AuthAccessToken getUserAccessToken(String appid, String code) throws LoaderNotFoundException {
        String componentAccessToken = getComponentAccessToken();
        String result = HttpClient.get(String.format(GET_USER_ACCESS_TOKEN, appid, code, wechat3rdPlatform.getComponentAppid(), componentAccessToken)).asString();
        final AuthAccessToken authAccessToken = JSONObject.parseObject(result, AuthAccessToken.class);
        log.info("auth access_token result received");
        // A null result or a missing token is only logged; the object is still returned, so
        // callers must check it.
        if (authAccessToken == null || authAccessToken.getAccessToken() == null) {
            log.error(result);
        }
        return authAccessToken;
    }

    /**
     * 获取jssdk
     *
     * @param appid
     * @return
     * @throws LoaderNotFoundException
     */
    public String getJssdkTicket(String appid, String type) throws LoaderNotFoundException {
        // Only a type equal to TicketType.CARD.type() selects CARD; anything else, including null,
        // selects JSAPI.
        TicketType ticketType = TicketType.CARD.type().equals(type) ? TicketType.CARD : TicketType.JSAPI;
        WechatJsApiTicketLoader wechatJsApiTicketLoader = findLoader(WechatJsApiTicketLoader.class);
        // The cache is keyed by appid and ticket type, so card and JSAPI tickets for one appid are
        // kept apart.
        String ticket = wechatJsApiTicketLoader.get(appid, ticketType);
        if (!StringUtils.isEmpty(ticket)) {
            return ticket;
        }
        // Comes from the authorizer token cache, or from a refresh using the stored refresh token.
        AccessToken authorizerAccessToken = getAuthorizerAccessToken(appid);
        String result = HttpClient.get(String.format(GET_JS_API_TICKET, authorizerAccessToken.getAccessToken(), ticketType.type())).asString();
        JSONObject jsonObject = JSONObject.parseObject(result);
        // On errcode 0 the ticket and its expires_in are cached before returning; any other code
        // is logged and null is returned.
        if (jsonObject.getInteger("errcode") == 0) {
            Ticket jsApiTicket = new Ticket();
            jsApiTicket.setType(ticketType);
            jsApiTicket.setExpire(jsonObject.getInteger("expires_in"));
            jsApiTicket.setTicket(jsonObject.getString("ticket"));
            wechatJsApiTicketLoader.set(appid, jsApiTicket); // 设置缓存
            return jsApiTicket.getTicket();
        } else {
            log.error("can not get jsapi ticket, the appid is {} ,type is {} ,result is {}.", appid, ticketType.type(), result);
            return null;
        }

    }
}
