/*
 * Abstract base for calls to the WeChat open platform API, holding the platform settings, a list
 * of loaders that store tickets and tokens, and a per-thread appid. getComponentAccessToken
 * returns the token its loader holds, or requests a new one with the platform appid, the platform
 * secret and the stored verify ticket, then stores it. getAuthorizerAccessToken works the same way
 * per authorizer appid: it uses the component token and the stored refresh token for that appid,
 * then stores both returned tokens. The doGet and doPost helpers append one of these tokens to the
 * request URL, reject replies with a non-zero errcode, and can map the reply onto a class.
 */
package com.lanlania.wechat.open.core;

import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.lang.Assert;
import com.mzlion.core.lang.StringUtils;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;
import com.lanlania.wechat.open.loader.ComponentVerifyTicketLoader;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.ComponentAccessToken;
import com.lanlania.wechat.open.model.VerifyTicket;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.hao0.wechat.exception.WechatException;
import me.hao0.wechat.model.base.AccessToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Component {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected Logger log = LoggerFactory.getLogger(this.getClass());

    public static final String ERR_CODE = "errcode";

    public static final String COMPONENT_APPID = "component_appid";

    public static final String AUTHORIZER_APPID = "authorizer_appid";

    /**
     * Each thread sees its own appid; the copying constructor passes this same ThreadLocal object
     * on, so a derived component reads the value that the current thread set on the source.
     */
    protected ThreadLocal<String> localAppid = new ThreadLocal<>();

    private static final String POST_COMPONENT_ACCESS_TOKEN = "https://api.weixin.qq.com/cgi-bin/component/api_component_token";

    /**
     * Ends with the query key, so the component token is appended directly by string
     * concatenation.
     */
    private static final String POST_AUTHORIZER_ACCESS_TOKEN = "https://api.weixin.qq.com/cgi-bin/component/api_authorizer_token?component_access_token=";

    protected Wechat3rdPlatform wechat3rdPlatform;

    /**
     * Stores the appid only for the calling thread; other threads keep their own value.
     */
    protected void setAppid(String appid) {
        this.localAppid.set(appid);
    }

    public String getAppid() {
        return localAppid.get();
    }

    public ThreadLocal<String> getLocalAppid() {
        return localAppid;
    }

    /**
     * Starts with an empty loader list and no platform settings; a factory such as
     * Wechat3rdPlatformHandler.newInstance fills both before any token call.
     */
    public Component() {
    }

    /**
     * Shares references rather than copying: the new component uses the same loader list, platform
     * settings and ThreadLocal, so loaders added later to either one are seen by both.
     */
    public Component(Component component) {
        this.loaders = component.getLoaders();
        this.wechat3rdPlatform = component.getWechat3rdPlatform();
        this.localAppid = component.getLocalAppid();
    }

    public Wechat3rdPlatform getWechat3rdPlatform() {
        return wechat3rdPlatform;
    }

    /**
     * Searched in insertion order by findLoader, where the first loader of a matching type wins.
     */
    protected List<Loader> loaders = new ArrayList<>();

    public List<Loader> getLoaders() {
        return this.loaders;
    }

    /**
     * set verify ticket
     *
     * @param verifyTicket
     */
    public void setVerifyTicket(VerifyTicket verifyTicket) throws LoaderNotFoundException {
        // Throws LoaderNotFoundException if no ComponentVerifyTicketLoader was registered;
        // otherwise the ticket is handed to that loader, where getComponentAccessToken later reads
        // it.
        ComponentVerifyTicketLoader componentVerifyTicketLoader = findLoader(ComponentVerifyTicketLoader.class);
        log.debug("set verify ticket => {}", verifyTicket);
        componentVerifyTicketLoader.set(verifyTicket);
    }

    /**
     * 获取第三方平台ComponentAccessToken
     *
     * @return
     * @throws LoaderNotFoundException
     */
    public String getComponentAccessToken() throws LoaderNotFoundException {
        ComponentAccessTokenLoader componentAccessTokenLoader = findLoader(ComponentAccessTokenLoader.class);
        String componentAccessTokenStr = componentAccessTokenLoader.get();
        // A null or empty cached value both trigger a fresh request; any non-empty string is
        // returned as is, with no expiry check made here.
        if (StringUtils.isEmpty(componentAccessTokenStr)) {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("component_appid", wechat3rdPlatform.getComponentAppid());
            paramsJson.put("component_appsecret", wechat3rdPlatform.getComponentSecret());
            ComponentVerifyTicketLoader componentVerifyTicketLoader = findLoader(ComponentVerifyTicketLoader.class);
            // The verify ticket is whatever the ticket loader currently returns, so it must have
            // been stored through setVerifyTicket beforehand for the request to carry one.
            paramsJson.put("component_verify_ticket", componentVerifyTicketLoader.get());
            log.info("local wechat3rd params appid is {}", wechat3rdPlatform.getComponentAppid());
            String result = HttpClient.textBody(POST_COMPONENT_ACCESS_TOKEN).json(paramsJson.toJSONString()).asString();
            ComponentAccessToken componentAccessToken = JSONObject.parseObject(result, ComponentAccessToken.class);
            // An error reply such as one carrying only errcode parses to an object with a null
            // token, so the second assertion fails and its message includes the raw reply.
            Assert.notNull(componentAccessToken, String.format("get componentAccessToken error, return result is %s", result));
            Assert.notNull(componentAccessToken.getComponentAccessToken(), String.format("get componentAccessToken error, return result is %s", result));
            // The platform appid is set on the token before it is stored, so the loader receives
            // it along with the token.
            componentAccessToken.setComponentAppid(wechat3rdPlatform.getComponentAppid());
            componentAccessTokenLoader.set(componentAccessToken);
            componentAccessTokenStr = componentAccessToken.getComponentAccessToken();
        }
        log.debug("component accessToken loaded");
        return componentAccessTokenStr;
    }


    /**
     * 获取授权方AccessToken
     *
     * @param appid
     * @return
     * @throws LoaderNotFoundException
     */
    public AccessToken getAuthorizerAccessToken(String appid) throws LoaderNotFoundException {
        WechatAuthorizerAccessTokenLoader wechatAuthorizerAccessTokenLoader = findLoader(WechatAuthorizerAccessTokenLoader.class);
        AccessToken accessToken = wechatAuthorizerAccessTokenLoader.get(appid);
        // A cached token returns at once, with no network call.
        if (accessToken != null) {
            return accessToken;
        }
        // May itself trigger a component token request when none is cached.
        String componentAccessToken = getComponentAccessToken();
        JSONObject paramsJson = new JSONObject();
        paramsJson.put(COMPONENT_APPID, wechat3rdPlatform.getComponentAppid());
        paramsJson.put(AUTHORIZER_APPID, appid);
        AuthorizerRefreshTokenLoader authorizerRefreshTokenLoader = findLoader(AuthorizerRefreshTokenLoader.class);
        paramsJson.put("authorizer_refresh_token", authorizerRefreshTokenLoader.get(appid));
        String result = HttpClient.textBody(POST_AUTHORIZER_ACCESS_TOKEN + componentAccessToken).json(paramsJson.toJSONString()).asString();
        AuthorizationInfo authorizationInfo = JSONObject.parseObject(result, AuthorizationInfo.class);
        authorizationInfo.setComponentAppid(wechat3rdPlatform.getComponentAppid());
        authorizationInfo.setAuthorizerAppid(appid);
        // The refresh token is asserted and stored before the access token, so if only the access
        // token is missing, the new refresh token is already saved when the second assertion
        // fails.
        Assert.notNull(authorizationInfo.getAuthorizerRefreshToken(), "AuthorizerRefreshToken is null by appid " + appid + ",maybe not authorized ?");
        authorizerRefreshTokenLoader.set(authorizationInfo);
        Assert.notNull(authorizationInfo.getAuthorizerAccessToken(), "AuthorizerAccessToken is null by appid " + appid);
        wechatAuthorizerAccessTokenLoader.set(authorizationInfo);
        // Reads back through the loader rather than building an AccessToken here, so the result is
        // whatever the loader produces from the stored authorization info.
        return wechatAuthorizerAccessTokenLoader.get(appid);
    }

    /**
     * 增加Loader
     *
     * @param newLoaders
     */
    void addLoader(Loader... newLoaders) {
        // Appends in argument order, which is also the order findLoader searches.
        loaders.addAll(Arrays.asList(newLoaders));
    }

    /**
     * 通过class 名称查询loader
     *
     * @param loaderClazz
     * @param <T>
     * @return
     * @throws LoaderNotFoundException
     */
    protected <T> T findLoader(Class<T> loaderClazz) throws LoaderNotFoundException {
        for (Loader loader : loaders) {
            // isAssignableFrom lets one loader object serve several loader interfaces it
            // implements; if two registered loaders match, the one added first is used.
            if (loaderClazz.isAssignableFrom(loader.getClass())) {
                return (T) loader;
            }
        }
        // The message reports the list size, for example 0 when the builder was given no loaders.
        throw new LoaderNotFoundException(String.format("can't found loader named %s , loaders size is %s", loaderClazz.getName(), loaders.size()));
    }

    /**
     * 检查错误
     *
     * @param resp
     */
    protected void checkError(JSONObject resp) {
        // A missing errcode or 0 counts as success; for example {"errcode":40001} throws, while a
        // reply with only data fields passes.
        if (resp.getInteger(ERR_CODE) != null && 0 != resp.getInteger(ERR_CODE)) {
            throw WechatException.getInstance(resp);
        }
    }

    // -- doGet -->
    protected <T> T doGet(String appid, String url, Class<T> clazz) {
        // Round-trips the checked reply through JSON text to map it onto the requested class.
        return JSONObject.parseObject(doGet(appid, url).toJSONString(), clazz);
    }

    protected JSONObject doGet(String appid, String url) throws WechatException {
        JSONObject resp = null;
        try {
            // The URL must end with the token query key, since the authorizer access token string
            // is appended directly.
            resp = HttpClient.get(url + getAuthorizerAccessToken(appid).getAccessToken()).asBean(JSONObject.class);
        } catch (LoaderNotFoundException e) {
            // A missing loader is logged and rethrown unchecked, with the loader error as cause.
            log.error(e.getLocalizedMessage());
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        }
        checkError(resp);
        return resp;
    }

    protected <T> T doGet(String url, Class<T> clazz) {
        return JSONObject.parseObject(doGet(url).toJSONString(), clazz);
    }

    protected JSONObject doGet(String url) throws WechatException {
        JSONObject resp = null;
        try {
            // Same as the appid variant, but appends the component access token instead of an
            // authorizer token.
            resp = HttpClient.get(url + getComponentAccessToken()).asBean(JSONObject.class);
        } catch (LoaderNotFoundException e) {
            log.error(e.getLocalizedMessage());
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        }
        checkError(resp);
        return resp;
    }

    // -- doPost -->

    protected JSONObject doPost(String appid, String url, JSONObject params) throws WechatException {
        JSONObject resp = null;
        try {
            // Sends params as a JSON body, with the authorizer token appended to the URL for the
            // given appid.
            resp = HttpClient.textBody(url + getAuthorizerAccessToken(appid).getAccessToken()).json(params.toJSONString()).asBean(JSONObject.class);
        } catch (LoaderNotFoundException e) {
            log.error(e.getLocalizedMessage());
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        }
        checkError(resp);
        return resp;
    }

    protected JSONObject doPost(String appid, String url, Object params) throws WechatException {
        // fromObject serializes and reparses, so the body's field names follow fastjson's
        // serialization of params.
        return doPost(appid, url, fromObject(params));
    }

    protected <T> T doPost(String appid, String url, Object params, Class<T> clazz) {
        // A JSONObject is sent as is, skipping the serialize and reparse step.
        if (params instanceof JSONObject) {
            return JSONObject.parseObject(doPost(appid, url, (JSONObject) params).toJSONString(), clazz);
        }
        return JSONObject.parseObject(doPost(appid, url, fromObject(params)).toJSONString(), clazz);
    }

    /**
     * @param url
     * @param params
     * @return
     * @throws WechatException
     */
    protected JSONObject doPost(String url, JSONObject params) throws WechatException {
        JSONObject resp = null;
        try {
            // Uses the component access token, for calls made as the platform rather than as an
            // authorizer.
            resp = HttpClient.textBody(url + getComponentAccessToken()).json(params.toJSONString()).asBean(JSONObject.class);
        } catch (LoaderNotFoundException e) {
            log.error(e.getLocalizedMessage());
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        }
        checkError(resp);
        return resp;
    }

    /**
     * @param url
     * @param params
     * @return
     * @throws WechatException
     */
    protected JSONObject doPost(String url, Object params) throws WechatException {
        return doPost(url, fromObject(params));
    }

    /**
     * @param params
     * @param url
     * @param clazz
     * @param <T>
     * @return
     */
    protected <T> T doPost(String url, Object params, Class<T> clazz) {
        if (params instanceof JSONObject) {
            return JSONObject.parseObject(doPost(url, (JSONObject) params).toJSONString(), clazz);
        }
        return JSONObject.parseObject(doPost(url, fromObject(params)).toJSONString(), clazz);
    }

    /**
     * @param object
     * @return
     */
    protected JSONObject fromObject(Object object) {
        // Serializes the object to JSON text and parses it back into a JSONObject.
        return JSONObject.parseObject(JSONObject.toJSONString(object));
    }
}
