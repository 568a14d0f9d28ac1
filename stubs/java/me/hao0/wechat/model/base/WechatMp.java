/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * An authorized public account or mini program, as the library's user stores it.
 */
@Data
public class WechatMp {

    private String componentAppid;

    private String appid;

    private String authorizerRefreshToken;

    private JSONArray funcInfo;

    private String nickName;

    private String headImg;

    private Integer serviceTypeInfo;

    private Integer verifyTypeInfo;

    /**
     * The original id (gh_...).
     */
    private String ghid;

    private String principalName;

    private String businessInfo;

    private String alias;

    private String qrcodeUrl;

    private String signature;

    private Boolean isMiniprogram;

    private JSONObject network;

    private JSONArray categories;

    private Integer visitStatus;

    private Boolean isAuthorized;
}
