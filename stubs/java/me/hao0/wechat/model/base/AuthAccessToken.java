/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.base;

import lombok.Data;

/**
 * A user's web authorization token (access_token, expires_in, refresh_token, openid, scope).
 */
@Data
public class AuthAccessToken {

    private String accessToken;

    private Integer expiresIn;

    private String refreshToken;

    private String openid;

    private String scope;
}
