/*
 * Handles an incoming link message; the constructor records it as a RecvLinkMessage and execute
 * returns the constant "success" for each one.
 */
package com.lanlania.wechat.open.message.handler.msg;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.msg.RecvLinkMessage;

/**
 * 链接消息事件
 */
public class LinkHandler extends AbstractMsgEventHandler {

  private RecvLinkMessage recvLinkMessage;

  /**
   * Protected; the superclass receives the message second and appid third, the reverse of this
   * signature.
   */
  protected LinkHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvLinkMessage recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvLinkMessage = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
