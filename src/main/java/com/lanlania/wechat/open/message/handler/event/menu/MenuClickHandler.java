/*
 * Handles a menu-click event pushed for an authorized app, keeping the event in its own typed form
 * and answering every event with the constant "success".
 */
package com.lanlania.wechat.open.message.handler.event.menu;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.menu.RecvMenuClickEvent;

/**
 * 点击菜单拉取消息
 */
public class MenuClickHandler extends AbstractMsgEventHandler {

  private RecvMenuClickEvent recvMenuClickEvent;

  /**
   * Note the argument order: appid comes before the event here, but the superclass receives
   * platform, event, appid.
   */
  protected MenuClickHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvMenuClickEvent recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvMenuClickEvent = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
