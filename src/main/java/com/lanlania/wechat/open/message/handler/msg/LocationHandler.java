/*
 * Handles an incoming location message for an authorized app; execute returns "success" for every
 * one, so no location value changes the result.
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvLocationMessage;

/**
 * 地址位置消息事件
 */
public class LocationHandler extends AbstractMsgEventHandler {

  private RecvLocationMessage recvLocationMessage;

  /**
   * The superclass gets the message before appid, while this constructor takes appid first.
   */
  protected LocationHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvLocationMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvLocationMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
