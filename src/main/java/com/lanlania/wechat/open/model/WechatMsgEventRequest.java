/*
 * Holds one callback request's appid, body stream, message signature, timestamp and nonce, with
 * Lombok @Data generating accessors.
 */
package com.lanlania.wechat.open.model;

import java.io.InputStream;

import lombok.Data;

/**
 * 微信开放第三方平台回调事件请求
 *
 */
@Data
public class WechatMsgEventRequest {
    private String appid;
    private InputStream inputStream;
    private String msgSignature;
    private String timestamp;
    private String nonce;
}
