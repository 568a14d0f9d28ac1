/*
 * Base class for message handlers: it holds the platform, the received message and the authorizer
 * appid, all given at construction, and subclasses implement execute. The factory looks for
 * subclass constructors in the order (Wechat3rdPlatform, String, message type), while this
 * constructor takes (platform, message, appid). Subclasses therefore reorder their arguments when
 * they call super, as EchoTextHandler does.
 */
package com.lanlania.wechat.open.message.handler;

import com.lanlania.wechat.interfaces.Command;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import me.hao0.wechat.model.message.receive.RecvMessage;

/**
 * 消息事件处理器：一个子类处理一种消息，其构造方法的第三个参数就是它处理的消息类型
 */
public abstract class AbstractMsgEventHandler implements Command {

    /**
     * Set only by the constructor; there are no setters.
     */
    private Wechat3rdPlatform wechat3rdPlatform;

    private RecvMessage recvEntity;

    /**
     * 授权方 appid
     */
    private String appid;

    protected AbstractMsgEventHandler(Wechat3rdPlatform wechat3rdPlatform, RecvMessage recvEntity, String appid) {
        this.wechat3rdPlatform = wechat3rdPlatform;
        this.recvEntity = recvEntity;
        this.appid = appid;
    }

    public Wechat3rdPlatform getWechat3rdPlatform() {
        return wechat3rdPlatform;
    }

    public RecvMessage getRecvEntity() {
        return recvEntity;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * 处理消息
     *
     * @return 回复内容，"success" 表示不回复
     */
    @Override
    public abstract String execute();
}
