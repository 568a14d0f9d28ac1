/*
 * A pre-auth code and its lifetime as returned.
 */
package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * 预授权码
 */
@Data
public class PreAuthCode {

    private String preAuthCode;

    private Integer expiresIn;
}
