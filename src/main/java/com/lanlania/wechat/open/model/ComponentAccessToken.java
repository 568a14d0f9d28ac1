/*
 * A component access token: expiresIn holds seconds, while expiredAt is an absolute time in
 * milliseconds.
 */
package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * 第三方平台 component_access_token
 */
@Data
public class ComponentAccessToken {

    private String componentAccessToken;

    /**
     * 有效期（秒）
     */
    private Integer expiresIn;

    private String componentAppid;

    /**
     * 过期时间（毫秒）
     */
    private Long expiredAt;
}
