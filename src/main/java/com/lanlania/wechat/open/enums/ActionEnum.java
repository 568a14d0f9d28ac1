/*
 * Four action kinds, each carrying the lowercase string that getAction returns.
 */
package com.lanlania.wechat.open.enums;

public enum ActionEnum {

    ADD("add"), DELETE("delete"), SET("set"), GET("get");
    private String action;

    public String getAction() {
        return action;
    }

    ActionEnum(String action) {
        this.action = action;
    }

}
