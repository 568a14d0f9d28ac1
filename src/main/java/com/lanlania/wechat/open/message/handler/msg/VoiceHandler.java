/*
 * Handles an incoming voice message, storing it under its concrete type; execute returns the
 * constant "success" for each one.
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvVoiceMessage;

/**
 * 语音消息事件
 */
public class VoiceHandler extends AbstractMsgEventHandler {

  private RecvVoiceMessage recvVoiceMessage;
  /**
   * Forwards platform, message, appid to the superclass, reversing the order of its own last two
   * parameters.
   */
  protected VoiceHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvVoiceMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvVoiceMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
