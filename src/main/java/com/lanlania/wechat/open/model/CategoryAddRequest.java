/*
 * Lombok gives the outer and nested classes a builder, an all-args and a no-args constructor. A
 * request lists categories, each given by its first and second level id plus any qualification
 * certificates.
 */
package com.lanlania.wechat.open.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 添加类目请求
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CategoryAddRequest {

    /**
     * Serialized under the key categories. Each entry adds one second-level category under its
     * first-level one.
     */
    private List<Categories> categories;

    @Builder
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Categories {
        /**
         * 一级类目ID
         */
        private Integer first;
        /**
         * 二级类目ID
         */
        private Integer second;
        /**
         * 资质信息
         */
        private List<Certicate> certicates;
    }

    @Builder
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Certicate {
        /**
         * Names the qualification that the media_id in value proves.
         */
        private String key;
        /**
         * 资质图片的 media_id
         */
        private String value;
    }
}
