/*
 * Holds the latest verify ticket in one shared object; set copies each field from the given
 * ticket, replacing the previous values, and get returns the ticket string with no expiry check.
 */
package com.lanlania.wechat.open.loader;

import com.lanlania.wechat.open.model.VerifyTicket;

public interface ComponentVerifyTicketLoader extends Loader {

    VerifyTicket VERIFY_TICKET = new VerifyTicket();

    default String get() {
        return VERIFY_TICKET.getComponentVerifyTicket();
    }

    default void set(VerifyTicket verifyTicket) {
        VERIFY_TICKET.setAppId(verifyTicket.getAppId());
        VERIFY_TICKET.setComponentVerifyTicket(verifyTicket.getComponentVerifyTicket());
        VERIFY_TICKET.setCreateTime(verifyTicket.getCreateTime());
        VERIFY_TICKET.setInfoType(verifyTicket.getInfoType());
    }

}
