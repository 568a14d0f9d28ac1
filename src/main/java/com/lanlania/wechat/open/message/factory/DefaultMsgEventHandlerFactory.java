/*
 * Builds the handler for an incoming message by reflection. findConstructor takes the package
 * names from the platform's Local setting, or the default handler package when there are none, and
 * scans each package only once for concrete AbstractMsgEventHandler subclasses. It returns the
 * first constructor whose parameters are exactly (Wechat3rdPlatform, String, the message's runtime
 * class). build hands that constructor to newInstance, which a subclass may override to change how
 * the handler is created, as the cglib factory does. One shared instance is created lazily by
 * double-checked locking.
 */
package com.lanlania.wechat.open.message.factory;

import com.google.common.reflect.ClassPath;
import com.lanlania.wechat.open.exception.MsgEventHandlerNotFoundException;
import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.hao0.wechat.model.message.receive.RecvMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本地消息事件处理器工厂：在配置的包（未配置时为本项目的处理器包）及其子包中，找到构造方法
 * (Wechat3rdPlatform, String, 消息类型) 与消息类型相同的 {@link AbstractMsgEventHandler} 子类并创建它
 */
public class DefaultMsgEventHandlerFactory implements MsgEventHandlerFactory {

    private static final Logger log = LoggerFactory.getLogger(DefaultMsgEventHandlerFactory.class);

    /**
     * Used when the platform has no Local, or when its package list is null or empty.
     */
    private static final String DEFAULT_HANDLER_PACKAGE = "com.lanlania.wechat.open.message.handler";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DefaultMsgEventHandlerFactory defaultMsgEventHandlerFactory;

    /**
     * 每个包中找到的处理器类，首次用到时扫描
     */
    private final Map<String, List<Class<?>>> handlerClasses = new ConcurrentHashMap<>();

    /**
     * Protected so that a subclass can reuse the lookup. Callers get the shared instance through
     * getInstance.
     */
    protected DefaultMsgEventHandlerFactory() {
    }

    public static DefaultMsgEventHandlerFactory getInstance() {
        if (defaultMsgEventHandlerFactory == null) {
            synchronized (DefaultMsgEventHandlerFactory.class) {
                if (defaultMsgEventHandlerFactory == null) {
                    defaultMsgEventHandlerFactory = new DefaultMsgEventHandlerFactory();
                }
            }
        }
        return defaultMsgEventHandlerFactory;
    }

    /**
     * The message's runtime class picks the constructor, so recvMessage must not be null.
     * Reflection failures are rethrown as MsgEventHandlerNotFoundException, naming the handler
     * class that failed.
     */
    @Override
    public AbstractMsgEventHandler build(Wechat3rdPlatform wechat3rdPlatform, String appid, RecvMessage recvMessage) throws MsgEventHandlerNotFoundException {
        Constructor<?> constructor = findConstructor(wechat3rdPlatform, recvMessage.getClass());
        try {
            return newInstance(constructor, wechat3rdPlatform, appid, recvMessage);
        } catch (ReflectiveOperationException e) {
            throw new MsgEventHandlerNotFoundException("can not build handler " + constructor.getDeclaringClass().getName(), e);
        }
    }

    /**
     * 用处理器的构造方法创建处理器
     */
    protected AbstractMsgEventHandler newInstance(Constructor<?> constructor, Object... args) throws ReflectiveOperationException {
        // Handler constructors may be protected, as EchoTextHandler's is.
        constructor.setAccessible(true);
        // The args must follow the constructor's parameter order: platform, appid, message.
        return (AbstractMsgEventHandler) constructor.newInstance(args);
    }

    /**
     * Packages are searched in their configured order, and classes in scan order. The first match
     * wins, so if two handlers take the same message type, the earlier one is used.
     */
    private Constructor<?> findConstructor(Wechat3rdPlatform wechat3rdPlatform, Class<?> messageClass) throws MsgEventHandlerNotFoundException {
        // A Local without package names falls back to the default package, just as a missing Local
        // does.
        String[] packageNames = wechat3rdPlatform.getLocal() == null ? null : wechat3rdPlatform.getLocal().getBasePackageHandlerName();
        if (packageNames == null || packageNames.length == 0) {
            packageNames = new String[]{DEFAULT_HANDLER_PACKAGE};
        }
        for (String packageName : packageNames) {
            // computeIfAbsent scans each package name once and caches the list. If the scan
            // throws, nothing is cached, and the next call scans again.
            for (Class<?> handlerClass : handlerClasses.computeIfAbsent(packageName, this::scan)) {
                try {
                    // getDeclaredConstructor needs exact parameter types. For example, a
                    // RecvTextMessage matches EchoTextHandler(Wechat3rdPlatform, String,
                    // RecvTextMessage), but a handler declared for a supertype of the message
                    // class does not match.
                    return handlerClass.getDeclaredConstructor(Wechat3rdPlatform.class, String.class, messageClass);
                } catch (NoSuchMethodException e) {
                    // handles another message type
                }
            }
        }
        // Reached when no package holds a class with a matching constructor, including when a
        // package holds no handlers at all.
        throw new MsgEventHandlerNotFoundException("there is no handler for " + messageClass.getName());
    }

    /**
     * Looks through top-level classes in the package and all its subpackages, using the thread's
     * context class loader. Nested classes are not included, and abstract classes and interfaces
     * are dropped.
     */
    private List<Class<?>> scan(String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            for (ClassPath.ClassInfo classInfo : ClassPath.from(classLoader).getTopLevelClassesRecursive(packageName)) {
                Class<?> clazz = classInfo.load();
                if (AbstractMsgEventHandler.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) {
                    classes.add(clazz);
                }
            }
        } catch (IOException e) {
            // A classpath read failure becomes unchecked here, so it can pass out of
            // computeIfAbsent.
            throw new IllegalStateException("can not scan package " + packageName, e);
        }
        log.debug("found {} msg event handlers in {}", classes.size(), packageName);
        return classes;
    }
}
