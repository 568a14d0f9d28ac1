/*
 * Reuses the parent's handler lookup, but instead of calling the found constructor directly it
 * makes a cglib subclass of the handler class. The subclass is built with the shared
 * MsgEventHandlerProxy as its callback, so calls on the returned handler pass through the proxy,
 * which forwards execute to the remote service.
 */
package com.lanlania.wechat.open.message.factory;

import com.lanlania.wechat.open.message.MsgEventHandlerProxy;
import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;

import java.lang.reflect.Constructor;

import net.sf.cglib.proxy.Enhancer;

/**
 * 远程消息事件处理器工厂：处理器由 cglib 生成子类，execute 由 {@link MsgEventHandlerProxy} 转发给远程服务
 */
public class MsgEventHandlerCglibFactory extends DefaultMsgEventHandlerFactory {

    /**
     * A singleton of its own, separate from the parent's, created by the same double-checked
     * locking.
     */
    private static volatile MsgEventHandlerCglibFactory msgEventHandlerCglibFactory;

    /**
     * One proxy serves as the callback for every handler this factory creates.
     */
    private final MsgEventHandlerProxy msgEventHandlerProxy = new MsgEventHandlerProxy();

    private MsgEventHandlerCglibFactory() {
    }

    public static MsgEventHandlerCglibFactory getInstance() {
        if (msgEventHandlerCglibFactory == null) {
            synchronized (MsgEventHandlerCglibFactory.class) {
                if (msgEventHandlerCglibFactory == null) {
                    msgEventHandlerCglibFactory = new MsgEventHandlerCglibFactory();
                }
            }
        }
        return msgEventHandlerCglibFactory;
    }

    @Override
    protected AbstractMsgEventHandler newInstance(Constructor<?> constructor, Object... args) {
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(constructor.getDeclaringClass());
        enhancer.setCallback(msgEventHandlerProxy);
        return (AbstractMsgEventHandler) enhancer.create(constructor.getParameterTypes(), args);
    }
}
