package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * 微信认证名称检测结果，snake_case fields match the JSON keys of the reply.
 */
@Data
public class CheckWxVerifyNicknameResponse {

    /**
     * 是否命中关键字策略
     */
    private Boolean hit_condition;

    /**
     * Text returned alongside hit_condition.
     */
    private String wording;
}
