/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.model.message.receive.event.card;

import me.hao0.wechat.model.message.receive.event.RecvEvent;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RecvCardPayOrderEvent extends RecvEvent {

    private String orderId;

    private String status;

    private Long createOrderTime;

    private Long payFinishTime;

    private String desc;

    private Integer freeCoinCount;

    private Integer payCoinCount;

    private Integer refundFreeCoinCount;

    private Integer refundPayCoinCount;

    private String orderType;

    private String memo;

    private String receiptInfo;
}
