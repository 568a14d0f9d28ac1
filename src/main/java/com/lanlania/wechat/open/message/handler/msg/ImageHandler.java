/*
 * Handles an incoming image message for an authorized app, storing it under its concrete type;
 * execute answers each one with "success".
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvImageMessage;

/**
 * 图片消息事件
 */
public class ImageHandler extends AbstractMsgEventHandler {

  private RecvImageMessage recvImageMessage;

  /**
   * Takes appid before the message, but the superclass receives platform, message, appid.
   */
  protected ImageHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvImageMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvImageMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
