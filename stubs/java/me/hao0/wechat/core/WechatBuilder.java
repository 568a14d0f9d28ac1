/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.core;

public class WechatBuilder {

    private WechatBuilder() {
    }

    /**
     * @param appid the authorizer's appid, which message parsing does not need
     */
    public static WechatBuilder newBuilder(String appid) {
        return new WechatBuilder();
    }

    public Wechat build() {
        return new Wechat();
    }
}
