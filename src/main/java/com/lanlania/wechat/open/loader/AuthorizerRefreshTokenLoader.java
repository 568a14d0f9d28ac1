/*
 * Caches one refresh token per authorizer appid: set overwrites under that appid, and get returns
 * null for unknown ones.
 */
package com.lanlania.wechat.open.loader;

import com.lanlania.wechat.open.model.AuthorizationInfo;

import java.util.HashMap;
import java.util.Map;

public interface AuthorizerRefreshTokenLoader extends Loader {
    /**
     * Interface fields are implicitly static, so all implementations share this map.
     */
    Map<String, String> AUTHORIZATION_INFO_MAP = new HashMap<>();

    default String get(String appid) {
        return AUTHORIZATION_INFO_MAP.get(appid);
    }

    default void set(AuthorizationInfo authorizationInfo) {
        AUTHORIZATION_INFO_MAP.put(authorizationInfo.getAuthorizerAppid(), authorizationInfo.getAuthorizerRefreshToken());
    }
}
