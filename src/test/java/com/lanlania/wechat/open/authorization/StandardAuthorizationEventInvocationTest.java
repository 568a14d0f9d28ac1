/*
 * Tests authorization pushes through the Fixture's shared invocation, with every push built and
 * signed by the server. The invocation answers "success" to verify-ticket, authorized,
 * unauthorized and unknown InfoTypes, while a push whose signature does not match throws
 * AesException and stores nothing. SAVED records what reached the service. Ticket and unknown
 * pushes save nothing. An authorized push saves the authorization info and then the basic info,
 * and an unauthorized one saves a WechatMp marked not authorized.
 */
package com.lanlania.wechat.open.authorization;

import static com.lanlania.wechat.Fixture.API;
import static com.lanlania.wechat.Fixture.AUTHORIZATION;
import static com.lanlania.wechat.Fixture.COMPONENT_APPID;
import static com.lanlania.wechat.Fixture.SAVED;
import static com.lanlania.wechat.Fixture.authorizationXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanlania.wechat.open.authorization.handler.WechatAuthInfoConverter;
import com.lanlania.wechat.open.loader.ComponentVerifyTicketLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.WechatMsgEventRequest;
import com.qq.weixin.mp.aes.AesException;

import me.hao0.wechat.model.base.WechatMp;

import org.junit.Before;
import org.junit.Test;

public class StandardAuthorizationEventInvocationTest {

    @Before
    public void clear() {
        // SAVED is static and shared by all tests, so it is emptied before each one to keep counts
        // and indexes per test.
        SAVED.clear();
    }

    @Test
    public void verifyTicketPushIsStored() throws Exception {
        String xml = authorizationXml("component_verify_ticket", "<ComponentVerifyTicket>ticket@1</ComponentVerifyTicket>");

        assertEquals("success", AUTHORIZATION.invoke(API.push(null, xml)));
        // A new loader instance reads the stored ticket, so the storage is not held per loader
        // instance.
        assertEquals("ticket@1", new ComponentVerifyTicketLoader() {
        }.get());
        assertTrue(SAVED.isEmpty());
    }

    @Test
    public void pushWithWrongSignatureEndsInAesException() throws Exception {
        WechatMsgEventRequest request = API.push(null, authorizationXml("component_verify_ticket",
                "<ComponentVerifyTicket>ticket@forged</ComponentVerifyTicket>"));
        // Replaces the signature with one that does not match the content.
        request.setMsgSignature("0000000000000000000000000000000000000000");

        assertThrows(AesException.class, () -> AUTHORIZATION.invoke(request));
        // Checks only that the forged ticket was not stored, since the current ticket depends on
        // which tests ran before.
        assertFalse("ticket@forged".equals(new ComponentVerifyTicketLoader() {
        }.get()));
    }

    @Test
    public void authorizedPushSavesAuthorizationAndAuthorizerInfo() throws Exception {
        // The server issues a code for this appid with the nickname "Shop One".
        String code = API.authorize("wxauthorized01", "Shop One");
        // The expiry time is 3600 s after CreateTime: 1413196205 - 1413192605 = 3600.
        String xml = authorizationXml("authorized", "<AuthorizerAppid>wxauthorized01</AuthorizerAppid><AuthorizationCode>"
                + code + "</AuthorizationCode><AuthorizationCodeExpiredTime>1413196205</AuthorizationCodeExpiredTime>");

        assertEquals("success", AUTHORIZATION.invoke(API.push(null, xml)));
        // Exactly two saves: the authorization info first, then the authorizer's basic info.
        assertEquals(2, SAVED.size());
        AuthorizationInfo authorizationInfo = (AuthorizationInfo) SAVED.get(0);
        assertEquals("wxauthorized01", authorizationInfo.getAuthorizerAppid());
        assertEquals(COMPONENT_APPID, authorizationInfo.getComponentAppid());
        AuthorizerAccountBasicInfo basicInfo = (AuthorizerAccountBasicInfo) SAVED.get(1);
        assertEquals("Shop One", basicInfo.getAuthorizerInfo().getNickName());
        // The converter takes the appid from the basic info's nested authorization info.
        assertEquals("wxauthorized01", WechatAuthInfoConverter.from(basicInfo).getAppid());
    }

    @Test
    public void unauthorizedPushSavesTheAppidAsNotAuthorized() throws Exception {
        // An unauthorized push carries only the appid.
        String xml = authorizationXml("unauthorized", "<AuthorizerAppid>wxgone01</AuthorizerAppid>");

        assertEquals("success", AUTHORIZATION.invoke(API.push(null, xml)));
        WechatMp wechatMp = (WechatMp) SAVED.get(0);
        assertEquals("wxgone01", wechatMp.getAppid());
        assertEquals(COMPONENT_APPID, wechatMp.getComponentAppid());
        assertFalse(wechatMp.getIsAuthorized());
    }

    @Test
    public void unknownInfoTypeStillAnswersSuccess() throws Exception {
        // An InfoType the invocation does not handle still gets "success" and saves nothing.
        assertEquals("success", AUTHORIZATION.invoke(API.push(null, authorizationXml("notify_third_fasteregister", ""))));
        assertTrue(SAVED.isEmpty());
    }
}
