package com.lanlania.wechat.open.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 授权方信息
 */
@Data
public class AuthorizerInfo {

    /**
     * nick_name in the JSON; the converter copies it into WechatMp.
     */
    private String nickName;

    private String headImg;

    /**
     * JSON text, e.g. {"id":2}
     */
    private String serviceTypeInfo;

    /**
     * JSON text, e.g. {"id":0}
     */
    private String verifyTypeInfo;

    /**
     * 原始ID
     */
    private String userName;

    /**
     * Like the other fields here, it is kept as the text received.
     */
    private String principalName;

    /**
     * JSON text of the open features
     */
    private String businessInfo;

    private String alias;

    private String qrcodeUrl;

    private String signature;

    /**
     * Present for mini programs only.
     */
    @JSONField(name = "MiniProgramInfo")
    private MiniProgramInfo miniProgramInfo;
}
