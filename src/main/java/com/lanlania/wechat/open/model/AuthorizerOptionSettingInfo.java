/*
 * One named option and its value for an authorizer appid.
 */
package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * 授权方的选项设置
 */
@Data
public class AuthorizerOptionSettingInfo {

    private String authorizerAppid;

    private String optionName;

    private String optionValue;
}
