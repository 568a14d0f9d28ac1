package com.lanlania.wechat.service;

import com.lanlania.wechat.open.model.AuthorizationInfo;
import com.lanlania.wechat.open.model.AuthorizerAccountBasicInfo;

import java.util.ArrayList;
import java.util.List;

import me.hao0.wechat.model.base.WechatMp;

/**
 * 微信公众号服务
 *
 */
public interface WechatMpService {

    /**
     * 根据参数初始化，保存数据库
     *
     * @param wechatMp
     * @return
     */
    default WechatMp save(WechatMp wechatMp) {
        // Default returns null, so an implementation that does not override this reports no saved
        // record; callers must handle null.
        return null;
    }

    /**
     * 根据参数初始化，保存数据库
     *
     * @param authorizationInfo
     * @return
     */
    default WechatMp save(AuthorizationInfo authorizationInfo) {
        return null;
    }

    /**
     * 根据参数初始化，保存数据库
     *
     * @param authorizerAccountBasicInfo
     * @return
     */
    default WechatMp save(AuthorizerAccountBasicInfo authorizerAccountBasicInfo) {
        return null;
    }

    /**
     * 根据公众号系统id获取微信公众号appid
     *
     * @param mpid
     * @return
     */
    default String getAppid(Integer mpid) {
        return null;
    }

    /**
     * 获取用户拥有的微信公众号
     *
     * @param uid
     * @return
     */
    default List<WechatMp> getMps(Integer uid) {
        // Default returns a new empty list rather than null, so callers can iterate without a null
        // check.
        return new ArrayList<>();
    }

    /**
     * 获取用户拥有的微信公众号精简信息
     *
     * @param uid
     * @return
     */
    default List<WechatMp> findLite(Integer uid) {
        return new ArrayList<>();
    }

    /**
     * 查找
     *
     * @param id
     * @return
     */
    default WechatMp findById(Integer id) {
        // Default returns null, meaning not found unless an implementation overrides it.
        return null;
    }

    /**
     * 根据appid查找数据
     *
     * @param appid 微信appid
     * @return 微信公众号数据
     */
    default WechatMp queryByAppid(String appid) {
        // Default returns null for any appid, including null or unknown ones.
        return null;
    }
}
