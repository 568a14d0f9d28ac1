/*
 * Handles an incoming video message, storing it as a RecvVideoMessage; execute returns "success"
 * for every message.
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvVideoMessage;

/**
 * 视频消息事件
 */
public class VideoHandler extends AbstractMsgEventHandler {

  private RecvVideoMessage recvVideoMessage;

  /**
   * Protected; forwards the message ahead of appid to the superclass, the reverse of this
   * parameter list.
   */
  protected VideoHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvVideoMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvVideoMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
