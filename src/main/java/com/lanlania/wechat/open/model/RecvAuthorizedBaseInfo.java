/*
 * Carries the common fields of an authorization notice; Lombok adds accessors and the no-args
 * constructor, which the explicit copy constructor would otherwise suppress.
 */
package com.lanlania.wechat.open.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 授权通知推送 rec参数
 */
@Data
@NoArgsConstructor
public class RecvAuthorizedBaseInfo {

    /**
     * appid
     */
    private String appid;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 回调类型
     */
    private String infoType;

    /**
     * 授权小程序appid
     */
    private String authorizerAppid;

    /**
     * Copy constructor; passing null throws NullPointerException.
     */
    public RecvAuthorizedBaseInfo(RecvAuthorizedBaseInfo recvAuthorizedBaseInfo) {

        // Copies all four fields by reference, which is a full copy here since every field is an
        // immutable String.
        this.appid = recvAuthorizedBaseInfo.appid;

        this.authorizerAppid = recvAuthorizedBaseInfo.authorizerAppid;

        this.createTime = recvAuthorizedBaseInfo.createTime;
        this.infoType = recvAuthorizedBaseInfo.infoType;
    }
}
