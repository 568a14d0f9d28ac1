/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.js;

public enum TicketType {

    JSAPI("jsapi"),

    CARD("wx_card");

    private final String type;

    TicketType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }
}
