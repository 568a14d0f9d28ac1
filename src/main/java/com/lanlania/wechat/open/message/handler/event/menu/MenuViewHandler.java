/*
 * Handles the event pushed when a menu item opens a bound link; execute returns "success" for
 * every such event, whatever the link.
 */
package com.lanlania.wechat.open.message.handler.event.menu;

import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.event.menu.RecvMenuViewEvent;

/**
 * 点击菜单跳转链接时的事件推送（绑定跳转链接）
 */
public class MenuViewHandler extends AbstractMsgEventHandler {

  private RecvMenuViewEvent recvMenuViewEvent;

  /**
   * Protected, so only this package or subclasses create it; appid and event swap places on the
   * way to the superclass constructor.
   */
  protected MenuViewHandler(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvMenuViewEvent recvEntity) {
    super(wechat3rdPlatform, recvEntity, appid);
    this.recvMenuViewEvent = recvEntity;
  }

  @Override
  public String execute() {
    return "success";
  }

}
