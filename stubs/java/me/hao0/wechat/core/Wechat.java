/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.core;

/**
 * Client for one appid; only its message part is used here, and that needs no appid.
 */
public class Wechat {

    private final Messages messages = new Messages();

    public Messages msg() {
        return messages;
    }
}
