/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.js;

import lombok.Data;

@Data
public class Ticket {

    private String ticket;

    private TicketType type;

    /**
     * Lifetime in seconds, as WeChat gives it.
     */
    private Integer expire;

    /**
     * Expiry in epoch milliseconds.
     */
    private Long expireAt;
}
