/*
 * Categories arrive wrapped in categories_list. Each category carries its own id, its level, its
 * father's id and its children's ids, which together form a tree.
 */
package com.lanlania.wechat.open.model;

import java.util.List;

import lombok.Data;

/**
 * 可以设置的所有类目，snake_case fields match the JSON keys of the reply.
 */
@Data
public class CanSetCategoryResponse {

    private CategoriesList categories_list;

    @Data
    public static class CategoriesList {
        private List<Category> categories;
    }

    @Data
    public static class Category {
        private Integer id;
        private String name;
        private Integer level;
        /**
         * The id of the parent category; children lists the ids below this one.
         */
        private Integer father;
        private List<Integer> children;
        private Integer sensitive_type;
    }
}
