/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.exception;

import java.util.Map;

/**
 * A WeChat reply with a non-zero errcode.
 */
public class WechatException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private WechatException(String message) {
        super(message);
    }

    /**
     * @param errorReply the reply, holding errcode and errmsg
     */
    public static WechatException getInstance(Map<String, Object> errorReply) {
        Object errcode = errorReply.get("errcode");
        if (errcode instanceof Number) {
            errcode = ((Number) errcode).intValue();
        }
        return new WechatException("[" + errcode + "]" + errorReply.get("errmsg"));
    }
}
