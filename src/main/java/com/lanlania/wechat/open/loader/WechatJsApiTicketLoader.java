/*
 * Caches JS API tickets by appid and ticket type; get returns the ticket string only while
 * unexpired, otherwise null.
 */
package com.lanlania.wechat.open.loader;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import me.hao0.wechat.model.js.Ticket;
import me.hao0.wechat.model.js.TicketType;

public interface WechatJsApiTicketLoader extends Loader {

    /**
     * Outer key is the appid; the inner EnumMap holds at most one ticket per type, and a newer one
     * replaces it.
     */
    Map<String, EnumMap<TicketType, Ticket>> JS_API_TICKET_MAP = new HashMap<>();

    default String get(String appid, TicketType ticketType) {

        EnumMap<TicketType, Ticket> currentAppidTicketMaps = JS_API_TICKET_MAP.get(appid);
        if (currentAppidTicketMaps != null) {
            Ticket ticket = currentAppidTicketMaps.get(ticketType);
            if (ticket != null) {
                if (System.currentTimeMillis() < ticket.getExpireAt()) {
                    return ticket.getTicket();
                }
            }
        }
        return null;
    }

    default void set(String appid, Ticket ticket) {
        Long validTime = (ticket.getExpire() - 600) * 1000L;
        // Mutates the passed ticket: expire 7200 yields an expiry of now plus 6,600,000 ms.
        ticket.setExpireAt(System.currentTimeMillis() + validTime);
        EnumMap<TicketType, Ticket> currentAppidTicketMaps = JS_API_TICKET_MAP.get(appid);
        // Creates the inner map on the first ticket stored for an appid.
        if (currentAppidTicketMaps == null) {
            currentAppidTicketMaps = new EnumMap<>(TicketType.class);
            JS_API_TICKET_MAP.put(appid, currentAppidTicketMaps);
        }
        currentAppidTicketMaps.put(ticket.getType(), ticket);
    }

}
