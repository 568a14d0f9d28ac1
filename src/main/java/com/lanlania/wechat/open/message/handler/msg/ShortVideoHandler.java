/*
 * Handles an incoming short-video message, keeping it as a RecvShortVideoMessage; execute answers
 * each with the fixed string "success".
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvShortVideoMessage;

/**
 * 短视频消息事件
 */
public class ShortVideoHandler extends AbstractMsgEventHandler {

  private RecvShortVideoMessage recvShortVideoMessage;

  /**
   * Protected constructor; it forwards platform, message and appid to the superclass in that
   * order, swapping the last two of its own parameters.
   */
  protected ShortVideoHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvShortVideoMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvShortVideoMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
