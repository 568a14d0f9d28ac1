package com.lanlania.wechat.open.loader;

/**
 * Marker interface for token and ticket loaders.
 */
public interface Loader {

}
