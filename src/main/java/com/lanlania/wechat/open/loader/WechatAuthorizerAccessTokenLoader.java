/*
 * Caches an access token per authorizer appid in a shared map; set builds it with an early expiry,
 * and get returns it only before that expiry.
 */
package com.lanlania.wechat.open.loader;

import com.lanlania.wechat.open.model.AuthorizationInfo;

import java.util.HashMap;
import java.util.Map;

import me.hao0.wechat.model.base.AccessToken;

public interface WechatAuthorizerAccessTokenLoader extends Loader{

    Map<String, AccessToken> ACCESS_TOKEN_MAP = new HashMap<>();

    default AccessToken get(String appid){
        AccessToken accessToken =  ACCESS_TOKEN_MAP.get(appid);
        if(accessToken!= null){
            // Expired entries stay in the map but read as absent.
            if (System.currentTimeMillis() < accessToken.getExpiredAt()) {
                return accessToken;
            }
        }
        return null;
    }

    default void set(AuthorizationInfo authorizationInfo){
        // expiresIn 7200 gives 6,600,000 ms, ten minutes short of the full lifetime.
        Long validTime = (authorizationInfo.getExpiresIn() - 600) * 1000L;
        // Also writes the computed expiry back onto the caller's authorizationInfo.
        authorizationInfo.setExpiredAt(System.currentTimeMillis() + validTime);
        AccessToken accessToken = new AccessToken();
        accessToken.setAccessToken(authorizationInfo.getAuthorizerAccessToken());
        accessToken.setExpiredAt(authorizationInfo.getExpiredAt());
        accessToken.setExpire(authorizationInfo.getExpiresIn());
        ACCESS_TOKEN_MAP.put(authorizationInfo.getAuthorizerAppid(), accessToken);
    }

}
