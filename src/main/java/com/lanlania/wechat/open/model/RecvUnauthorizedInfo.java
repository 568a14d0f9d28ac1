/*
 * Adds no fields; a generic authorization notice becomes this type by copying its four base fields
 * through the constructor.
 */
package com.lanlania.wechat.open.model;

import lombok.NoArgsConstructor;

/**
 * 接受小程序取消授权信息
 *
 */

@NoArgsConstructor
public class RecvUnauthorizedInfo extends RecvAuthorizedBaseInfo {

    public RecvUnauthorizedInfo(RecvAuthorizedBaseInfo recvAuthorizedBaseInfo) {
        super(recvAuthorizedBaseInfo);
    }
}
