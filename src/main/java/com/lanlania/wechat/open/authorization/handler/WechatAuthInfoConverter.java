/*
 * Maps the open platform's authorization models onto WechatMp for storage. An AuthorizationInfo
 * yields the appids, the refresh token and the function info. An AuthorizerAccountBasicInfo yields
 * the account profile, with mini-program fields added when present. Any other type, or null, gives
 * null.
 */
package com.lanlania.wechat.open.authorization.handler;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;
import com.lanlania.wechat.open.model.AuthorizerInfo;
import com.lanlania.wechat.open.model.MiniProgramInfo;

import me.hao0.wechat.model.base.WechatMp;

public class WechatAuthInfoConverter {

    private WechatAuthInfoConverter() {
    }

    /**
     * Generic only in its parameter. The conversion is chosen by runtime type checks, not by the
     * type argument.
     */
    public static <T> WechatMp from(T t) {
        WechatMp wechatMp = null;
        if (t instanceof AuthorizationInfo) {
            wechatMp = new WechatMp();
            AuthorizationInfo authorizationInfo = (AuthorizationInfo) t;
            wechatMp.setComponentAppid(authorizationInfo.getComponentAppid());
            wechatMp.setAppid(authorizationInfo.getAuthorizerAppid());
            wechatMp.setAuthorizerRefreshToken(authorizationInfo.getAuthorizerRefreshToken());
            wechatMp.setFuncInfo(authorizationInfo.getFuncInfo());
        }

        if (t instanceof AuthorizerAccountBasicInfo) {
            wechatMp = new WechatMp();
            AuthorizerAccountBasicInfo authorizerAccountBasicInfo = (AuthorizerAccountBasicInfo) t;
            wechatMp.setComponentAppid(authorizerAccountBasicInfo.getComponentAppid());

            // The authorization info, the authorizer info and both type-info strings are read
            // without null checks, so they must all be present.
            AuthorizationInfo authorizationInfo = authorizerAccountBasicInfo.getAuthorizationInfo();

            AuthorizerInfo authorizerInfo = authorizerAccountBasicInfo.getAuthorizerInfo();

            MiniProgramInfo miniProgramInfo = authorizerInfo.getMiniProgramInfo();

            wechatMp.setAppid(authorizationInfo.getAuthorizerAppid());
            wechatMp.setFuncInfo(authorizationInfo.getFuncInfo());

            wechatMp.setNickName(authorizerInfo.getNickName());
            wechatMp.setHeadImg(authorizerInfo.getHeadImg());
            // Service type and verify type info arrive as JSON text, and only the integer id is
            // kept. For example, {"id":2} stores 2.
            JSONObject jsonObject = JSONObject.parseObject(authorizerInfo.getServiceTypeInfo());
            wechatMp.setServiceTypeInfo(jsonObject.getInteger("id"));
            jsonObject = JSONObject.parseObject(authorizerInfo.getVerifyTypeInfo());
            wechatMp.setVerifyTypeInfo(jsonObject.getInteger("id"));
            // The authorizer's user name is stored as the ghid.
            wechatMp.setGhid(authorizerInfo.getUserName());
            wechatMp.setPrincipalName(authorizerInfo.getPrincipalName());
            wechatMp.setBusinessInfo(authorizerInfo.getBusinessInfo());
            wechatMp.setAlias(authorizerInfo.getAlias());
            wechatMp.setQrcodeUrl(authorizerInfo.getQrcodeUrl());
            wechatMp.setSignature(authorizerInfo.getSignature());
            // Starts as a regular account and is switched to a mini program below when
            // mini-program info exists.
            wechatMp.setIsMiniprogram(false);


            if (miniProgramInfo != null) {
                wechatMp.setIsMiniprogram(true);
                wechatMp.setNetwork(miniProgramInfo.getNetwork());
                wechatMp.setCategories(miniProgramInfo.getCategories());
                wechatMp.setVisitStatus(miniProgramInfo.getVisitStatus());
            }


        }
        return wechatMp;
    }
}
