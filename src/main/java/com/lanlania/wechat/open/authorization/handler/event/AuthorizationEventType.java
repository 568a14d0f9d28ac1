/*
 * Maps the InfoType strings of authorization notifications to constants. from compares each
 * constant's string exactly and falls back to UNKNOW, so null, unknown or differently cased input
 * gives UNKNOW.
 */
package com.lanlania.wechat.open.authorization.handler.event;

import java.util.Objects;

public enum AuthorizationEventType {

    COMPONENT_VERIFY_TICKET("component_verify_ticket"),

    UNKNOW("unknown"),

    UN_AUTHORIZED("unauthorized"),
    AUTHORIZED("authorized"),
    UPDATE_AUTHORIZED("updateauthorized");

    private String infoType;

    AuthorizationEventType(String infoType) {
        this.infoType = infoType;
    }


    public static AuthorizationEventType from(String type) {
        for (AuthorizationEventType t : AuthorizationEventType.values()) {
            if (Objects.equals(t.value(), type)) {
                return t;
            }
        }
        return UNKNOW;
    }

    public String value() {
        return infoType;
    }
}
