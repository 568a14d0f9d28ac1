/*
 * Pairs an authorizer's account details with its authorization info, as passed to
 * WechatMpService.save.
 */
package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * 授权方的帐号基本信息
 */
@Data
public class AuthorizerAccountBasicInfo {

    private String componentAppid;

    private AuthorizerInfo authorizerInfo;

    private AuthorizationInfo authorizationInfo;
}
