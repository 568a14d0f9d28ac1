/*
 * Handles an incoming text message; the text is stored under its concrete type, and execute
 * returns "success" whatever it says.
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvTextMessage;

/**
 * 文本消息事件
 */
public class TextHandler extends AbstractMsgEventHandler {

  private RecvTextMessage recvTextMessage;

  /**
   * Appid and message are swapped when passed to the superclass constructor.
   */
  protected TextHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvTextMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvTextMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
