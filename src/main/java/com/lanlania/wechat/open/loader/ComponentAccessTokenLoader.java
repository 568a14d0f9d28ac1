/*
 * Caches a single component access token in one shared object, storing an absolute expiry in
 * milliseconds so get returns the token only while still fresh.
 */
package com.lanlania.wechat.open.loader;

import com.lanlania.wechat.open.model.ComponentAccessToken;

public interface ComponentAccessTokenLoader extends Loader {

    ComponentAccessToken COMPONENT_ACCESS_TOKEN = new ComponentAccessToken();


    /**
     * @return the cached token, or null when none is set or it has expired
     */
    default String get() {
        // Avoids unboxing a null expiry, which would throw, when no expiry has been recorded.
        if (COMPONENT_ACCESS_TOKEN.getExpiredAt() == null) {
            return null;
        }
        if (System.currentTimeMillis() < COMPONENT_ACCESS_TOKEN.getExpiredAt()) {
            return COMPONENT_ACCESS_TOKEN.getComponentAccessToken();
        }
        return null;
    }

    default void set(ComponentAccessToken componentAccessToken) {
        // treat the token as expired 600 seconds early
        Long validTime = (componentAccessToken.getExpiresIn() - 600) * 1000L;
        COMPONENT_ACCESS_TOKEN.setComponentAccessToken(componentAccessToken.getComponentAccessToken());
        COMPONENT_ACCESS_TOKEN.setComponentAppid(componentAccessToken.getComponentAppid());
        // With expiresIn 7200, validTime is 6,600,000 ms, so the token lapses 110 minutes from
        // now; at 600 or less it is stale at once.
        COMPONENT_ACCESS_TOKEN.setExpiredAt(System.currentTimeMillis() + validTime);
        COMPONENT_ACCESS_TOKEN.setExpiresIn(componentAccessToken.getExpiresIn());
    }


}
