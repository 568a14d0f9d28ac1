/*
 * The categories already set, with the audit state of each, plus how many additions remain in the
 * current change period.
 */
package com.lanlania.wechat.open.model;

import java.util.List;

import lombok.Data;

/**
 * 已经设置的类目，snake_case fields match the JSON keys of the reply.
 */
@Data
public class CategoryGetResponse {

    private List<Category> categories;
    /**
     * 一个更改周期内可以添加类目的次数
     */
    private Integer limit;
    /**
     * 本更改周期内还可以添加类目的次数
     */
    private Integer quota;
    /**
     * 最多可以设置的类目数量
     */
    private Integer category_limit;

    @Data
    public static class Category {
        private Integer first;
        private String first_name;
        private Integer second;
        private String second_name;
        /**
         * The audit state as returned, with the reason in audit_reason.
         */
        private Integer audit_status;
        private String audit_reason;
    }
}
