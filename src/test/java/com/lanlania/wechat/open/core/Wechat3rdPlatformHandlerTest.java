/*
 * Checks that the platform handler caches the component access token, authorizer access tokens,
 * user tokens and JSSDK tickets, and fetches new ones once the cached copy is expired or removed.
 * All calls go through the shared HANDLER and the API fixture. The token caches are static fields
 * on the loaders and are shared by every test, so several tests seed or reset those caches before
 * calling the handler. Each test that touches an authorizer uses its own appid, so the tests do
 * not share account state.
 */
package com.lanlania.wechat.open.core;

import static com.lanlania.wechat.Fixture.API;
import static com.lanlania.wechat.Fixture.COMPONENT_APPID;
import static com.lanlania.wechat.Fixture.HANDLER;
import static com.lanlania.wechat.Fixture.LOADERS;
import static com.lanlania.wechat.Fixture.authorized;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.AuthorizerOptionSettingInfo;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.base.AccessToken;
import me.hao0.wechat.model.base.AuthAccessToken;

import org.junit.Test;

public class Wechat3rdPlatformHandlerTest {

    @Test
    public void componentAccessTokenIsCachedUntilItExpires() throws Exception {
        String token = HANDLER.getComponentAccessToken();
        assertEquals(token, HANDLER.getComponentAccessToken());

        // Setting the shared expiry one millisecond in the past makes the next call fetch a new
        // token, which must differ from the first. The pre-auth code request then has to succeed
        // with that new token.
        ComponentAccessTokenLoader.COMPONENT_ACCESS_TOKEN.setExpiredAt(System.currentTimeMillis() - 1);
        assertNotEquals(token, HANDLER.getComponentAccessToken());
        assertTrue(HANDLER.getPreAuthCode().startsWith("preauthcode@"));
    }

    @Test
    public void componentAccessTokenIsRefusedForAWrongSecret() {
        Wechat3rdPlatform wrongSecret = new Wechat3rdPlatform(COMPONENT_APPID);
        wrongSecret.setComponentSecret("not-the-secret");
        // The token cache is static and shared with the other tests, so its expiry is reset here.
        // The handler built below is then expected to ask the API for a token, and the API refuses
        // the wrong secret.
        ComponentAccessTokenLoader.COMPONENT_ACCESS_TOKEN.setExpiredAt(null);

        assertThrows(IllegalArgumentException.class,
                () -> Wechat3rdPlatformBuilder.newBuilder(wrongSecret, LOADERS).build().getComponentAccessToken());
    }

    @Test
    public void authorizerAccessTokenIsCachedThenRefreshedWithTheStoredRefreshToken() throws Exception {
        // The code from API.authorize is exchanged once for the authorization info. The token it
        // carries is then expected to come back from the loader's cache for the same appid.
        AuthorizationInfo authorizationInfo = HANDLER.getAuthorizationInfo(API.authorize("wxtokens01", "Tokens"));
        assertEquals("wxtokens01", authorizationInfo.getAuthorizerAppid());
        String first = authorizationInfo.getAuthorizerAccessToken();
        assertEquals(first, HANDLER.getAuthorizerAccessToken("wxtokens01").getAccessToken());

        // Removing the appid from the static map empties its cache entry. The handler must then
        // get a new token using the refresh token kept from the authorization, and that token must
        // differ from the first and expire in the future.
        WechatAuthorizerAccessTokenLoader.ACCESS_TOKEN_MAP.remove("wxtokens01");
        AccessToken refreshed = HANDLER.getAuthorizerAccessToken("wxtokens01");
        assertNotEquals(first, refreshed.getAccessToken());
        assertTrue(refreshed.getExpiredAt() > System.currentTimeMillis());
        // The API rejects a code it never issued, and the test expects the handler to surface that
        // as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> HANDLER.getAuthorizationInfo("code-never-issued"));
    }

    @Test
    public void appidNeverAuthorizedFails() {
        // This appid was never authorized and has no cached token, so the handler is expected to
        // throw rather than return an empty token.
        assertThrows(IllegalArgumentException.class, () -> HANDLER.getAuthorizerAccessToken("wxnever01"));
    }

    @Test
    public void authorizerInfoAndOptionSettings() throws Exception {
        // The test expects an account authorized through authorized() to carry the nickname "name
        // of " followed by its appid.
        String appid = authorized("wxoptions01");
        AuthorizerAccountBasicInfo info = HANDLER.getAuthorizerInfo(appid);
        assertEquals("name of wxoptions01", info.getAuthorizerInfo().getNickName());
        assertEquals(COMPONENT_APPID, info.getComponentAppid());

        AuthorizerOptionSettingInfo setting = new AuthorizerOptionSettingInfo();
        setting.setAuthorizerAppid(appid);
        setting.setOptionName("voice_recognize");
        setting.setOptionValue("1");
        // The option is written through the API and then read back from it, so the assertion
        // checks the full round trip for one option name.
        assertTrue(HANDLER.setAuthorizerOptionSetting(setting));
        assertEquals("1", HANDLER.getAuthorizerOptionSetting(appid, "voice_recognize").getOptionValue());
    }

    @Test
    public void userAccessTokenForACodeGivenOnce() throws Exception {
        String appid = authorized("wxoauth01");
        // The user code can be used only once. The first exchange returns a token for the openid
        // given here; a second exchange of the same code returns a token whose access token is
        // null, not an exception.
        String code = API.userCode(appid, "openid-oauth");

        AuthAccessToken token = HANDLER.getUserAccessToken(appid, code);
        assertEquals("openid-oauth", token.getOpenid());
        assertTrue(token.getAccessToken().startsWith("usertoken@"));
        assertNull(HANDLER.getUserAccessToken(appid, code).getAccessToken());
    }

    @Test
    public void jssdkTicketsAreCachedPerType() throws Exception {
        String appid = authorized("wxjssdk01");
        // Each ticket type keeps its own cached value. Each ticket starts with its type name, and
        // a repeated call for the same type returns the cached value.
        String jsapi = HANDLER.getJssdkTicket(appid, "jsapi");
        String card = HANDLER.getJssdkTicket(appid, "wx_card");

        assertTrue(jsapi.startsWith("jsapi@"));
        assertTrue(card.startsWith("wx_card@"));
        assertEquals(jsapi, HANDLER.getJssdkTicket(appid, "jsapi"));
        assertEquals(card, HANDLER.getJssdkTicket(appid, "wx_card"));
    }

    @Test
    public void refusedJssdkTicketRequestGivesNull() throws Exception {
        // This token is put straight into the static map with an expiry one minute ahead, so the
        // handler uses it without refreshing. The API never issued it, so the ticket request is
        // refused and the handler is expected to return null.
        AccessToken revoked = new AccessToken();
        revoked.setAccessToken("revoked-token");
        revoked.setExpiredAt(System.currentTimeMillis() + 60_000);
        WechatAuthorizerAccessTokenLoader.ACCESS_TOKEN_MAP.put("wxrevoked01", revoked);

        assertNull(HANDLER.getJssdkTicket("wxrevoked01", "jsapi"));
    }
}
