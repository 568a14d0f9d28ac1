/*
 * Wraps Wechat3rdPlatformHandler.newInstance: newBuilder creates the handler at once, with the
 * given platform settings and loaders, and build returns that same handler each time it is called.
 */
package com.lanlania.wechat.open.core;

import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * wechat3rd构造器
 */
public class Wechat3rdPlatformBuilder {
    /**
     * Logger
     */
    private static final Logger log = LoggerFactory.getLogger(Wechat3rdPlatformBuilder.class);
    /**
     * Wechat3rdPlatformHandler
     */
    private Wechat3rdPlatformHandler wechat3rdPlatformHandler;

    /**
     * @return
     */
    public static Wechat3rdPlatformBuilder newBuilder(Wechat3rdPlatform wechat3rdPlatform, Loader... loaders) {
        Wechat3rdPlatformBuilder wechat3rdPlatformBuilderTmp = new Wechat3rdPlatformBuilder();
        // An empty loader list is only logged here; the handler is still created, and each later
        // loader lookup throws LoaderNotFoundException.
        if (loaders == null || loaders.length == 0) {
            log.error("there is no loader initialized ");
        }

        wechat3rdPlatformBuilderTmp.wechat3rdPlatformHandler = Wechat3rdPlatformHandler.newInstance(wechat3rdPlatform, loaders);
        return wechat3rdPlatformBuilderTmp;
    }

    /**
     * build 实例
     *
     * @return
     */
    public Wechat3rdPlatformHandler build() {
        // Returns the single handler made in newBuilder, not a new one.
        return this.wechat3rdPlatformHandler;
    }
}
