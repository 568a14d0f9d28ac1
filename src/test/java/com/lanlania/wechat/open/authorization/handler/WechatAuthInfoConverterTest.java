/*
 * Checks that WechatAuthInfoConverter.from turns AuthorizationInfo and AuthorizerAccountBasicInfo
 * into WechatMp, and returns null for any other argument. The first case takes both objects from
 * the Fixture handler after a real authorization with the server. The second parses snake_case
 * JSON with no MiniProgramInfo to check that such an account is not counted as a mini program.
 */
package com.lanlania.wechat.open.authorization.handler;

import static com.lanlania.wechat.Fixture.API;
import static com.lanlania.wechat.Fixture.COMPONENT_APPID;
import static com.lanlania.wechat.Fixture.HANDLER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;

import me.hao0.wechat.model.base.WechatMp;

import org.junit.Test;

public class WechatAuthInfoConverterTest {

    @Test
    public void authorizationAndAuthorizerInfoBecomeWechatMp() throws Exception {
        // The server issues a code for the appid, and the handler exchanges it for the
        // authorization info.
        AuthorizationInfo authorizationInfo = HANDLER.getAuthorizationInfo(API.authorize("wxconvert01", "Convert"));
        WechatMp authorized = WechatAuthInfoConverter.from(authorizationInfo);
        assertEquals("wxconvert01", authorized.getAppid());
        assertEquals(COMPONENT_APPID, authorized.getComponentAppid());
        assertEquals(authorizationInfo.getAuthorizerRefreshToken(), authorized.getAuthorizerRefreshToken());
        // The server grants three permission sets, and all of them carry over.
        assertEquals(3, authorized.getFuncInfo().size());

        // Works only because the appid was authorized just above.
        AuthorizerAccountBasicInfo basicInfo = HANDLER.getAuthorizerInfo("wxconvert01");
        WechatMp account = WechatAuthInfoConverter.from(basicInfo);
        assertEquals("wxconvert01", account.getAppid());
        assertEquals("Convert", account.getNickName());
        // The ghid comes from the authorizer's userName.
        assertEquals(basicInfo.getAuthorizerInfo().getUserName(), account.getGhid());
        // The converter reads the id out of the JSON text that serviceTypeInfo and verifyTypeInfo
        // hold; the server gives 0 and -1.
        assertEquals(Integer.valueOf(0), account.getServiceTypeInfo());
        assertEquals(Integer.valueOf(-1), account.getVerifyTypeInfo());
        // The server's account carries MiniProgramInfo, which marks it as a mini program.
        assertTrue(account.getIsMiniprogram());
        assertEquals(Integer.valueOf(0), account.getVisitStatus());
    }

    @Test
    public void accountWithoutMiniProgramInfoIsNoMiniprogram() {
        // fastjson maps the snake_case keys onto the camelCase fields, and stores the id objects
        // as JSON text in the String fields.
        AuthorizerAccountBasicInfo basicInfo = com.alibaba.fastjson.JSON.parseObject("{\"authorizer_info\":{\"nick_name\":\"Mp\","
                + "\"service_type_info\":{\"id\":2},\"verify_type_info\":{\"id\":0}},"
                + "\"authorization_info\":{\"authorizer_appid\":\"wxmp01\"}}", AuthorizerAccountBasicInfo.class);

        WechatMp account = WechatAuthInfoConverter.from(basicInfo);
        assertEquals("wxmp01", account.getAppid());
        // There is no MiniProgramInfo, so the account is not a mini program.
        assertFalse(account.getIsMiniprogram());
        // Any argument that is neither of the two types gives null.
        assertNull(WechatAuthInfoConverter.from("neither"));
    }
}
