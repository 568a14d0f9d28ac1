/*
 * Holds network, category and visit-status data, keeping the first two as raw fastjson objects so
 * their inner keys are read by name rather than through typed fields.
 */
package com.lanlania.wechat.open.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 小程序网络地址信息
 *
 */
public class MiniProgramInfo implements Serializable {
    private static final long serialVersionUID = 7782422333296522965L;
    private JSONObject network;
    private JSONArray categories;
    /**
     * Boxed Integer, so an unset status stays null rather than 0.
     */
    private Integer visitStatus;

    public JSONObject getNetwork() {
        return network;
    }

    public void setNetwork(JSONObject network) {
        this.network = network;
    }

    public JSONArray getCategories() {
        return categories;
    }

    public void setCategories(JSONArray categories) {
        this.categories = categories;
    }

    public Integer getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(Integer visitStatus) {
        this.visitStatus = visitStatus;
    }
}
