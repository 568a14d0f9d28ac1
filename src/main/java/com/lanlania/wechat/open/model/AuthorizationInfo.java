/*
 * An authorizer's tokens, their expiry and its granted permission sets. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.lanlania.wechat.open.model;

import com.alibaba.fastjson.JSONArray;

import lombok.Data;

/**
 * 授权信息
 */
@Data
public class AuthorizationInfo {

    /**
     * authorizer_appid
     */
    private String authorizerAppid;

    /**
     * In the tests this is the component's own appid.
     */
    private String componentAppid;

    private String authorizerAccessToken;

    /**
     * Carried over into WechatMp by WechatAuthInfoConverter.
     */
    private String authorizerRefreshToken;

    /**
     * 有效期（秒）
     */
    private Integer expiresIn;

    /**
     * 过期时间（毫秒）
     */
    private Long expiredAt;

    /**
     * 权限集列表
     */
    private JSONArray funcInfo;
}
