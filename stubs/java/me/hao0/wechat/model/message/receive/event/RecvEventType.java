/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive.event;

import me.hao0.wechat.model.message.receive.event.card.RecvCardNotPassCheckEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvCardPassCheckEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvCardPayOrderEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvCardSkuRemindEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvSubmitMemberCardUserInfoEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUpdateMemberCardEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserConsumeCardEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserDelCardEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserEnterSessionFromCardEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserGetCardEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserGiftingCardEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserPayFromPayCellEvent;
import me.hao0.wechat.model.message.receive.event.card.RecvUserViewCardEvent;
import me.hao0.wechat.model.message.receive.event.menu.RecvMenuClickEvent;
import me.hao0.wechat.model.message.receive.event.menu.RecvMenuViewEvent;

/**
 * Event types by the Event element of the push, each with the class it is read into.
 */
public enum RecvEventType {

    UNKNOW("unknown", RecvEvent.class),
    CARD_PASS_CHECK("card_pass_check", RecvCardPassCheckEvent.class),
    CARD_NOT_PASS_CHECK("card_not_pass_check", RecvCardNotPassCheckEvent.class),
    USER_GET_CARD("user_get_card", RecvUserGetCardEvent.class),
    USER_GIFTING_CARD("user_gifting_card", RecvUserGiftingCardEvent.class),
    USER_DEL_CARD("user_del_card", RecvUserDelCardEvent.class),
    USER_CONSUME_CARD("user_consume_card", RecvUserConsumeCardEvent.class),
    USER_PAY_FROM_PAY_CELL("user_pay_from_pay_cell", RecvUserPayFromPayCellEvent.class),
    USER_VIEW_CARD("user_view_card", RecvUserViewCardEvent.class),
    USER_ENTER_SESSION_FROM_CARD("user_enter_session_from_card", RecvUserEnterSessionFromCardEvent.class),
    UPDATE_MEMBER_CARD("update_member_card", RecvUpdateMemberCardEvent.class),
    CARD_SKU_REMIND("card_sku_remind", RecvCardSkuRemindEvent.class),
    CARD_PAY_ORDER("card_pay_order", RecvCardPayOrderEvent.class),
    SUBMIT_MEMBER_CARD_USER_INFO("submit_membercard_user_info", RecvSubmitMemberCardUserInfoEvent.class),
    MENU_CLICK("CLICK", RecvMenuClickEvent.class),
    MENU_VIEW("VIEW", RecvMenuViewEvent.class);

    private final String value;

    private final Class<? extends RecvEvent> type;

    RecvEventType(String value, Class<? extends RecvEvent> type) {
        this.value = value;
        this.type = type;
    }

    public Class<? extends RecvEvent> type() {
        return type;
    }

    /**
     * Any Event value not listed gives UNKNOW.
     */
    public static RecvEventType from(String value) {
        for (RecvEventType t : values()) {
            if (t.value.equals(value)) {
                return t;
            }
        }
        return UNKNOW;
    }
}
