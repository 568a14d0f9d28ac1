package com.lanlania.wechat.open.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 授权信息
 */
@Data
public class AuthorizationInfo {

    /**
     * authorization_appid, as the authorizer info reply names the authorizer
     */
    @JSONField(name = "authorization_appid")
    private String appid;

    /**
     * authorizer_appid, as the authorization and token replies name the authorizer
     */
    private String authorizerAppid;

    private String componentAppid;

    private String authorizerAccessToken;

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
