/*
 * Turns a message handler's "execute" call into HTTP calls to the remote services configured for
 * the received message or event type, and lets every other method run the handler's own code.
 * intercept reads the platform config and the received message from the handler, picks the event
 * map or the msg map, and looks up the services by the type's enum name. invoke builds one
 * Receiver per enabled config, and MsgEventReceiver.process runs them in order and folds their
 * replies into one answer. Async receivers are queued on one static pool that all proxies share,
 * and they report "success" at once.
 */
package com.lanlania.wechat.open.message;

import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mzlion.core.lang.StringUtils;
import com.mzlion.easyokhttp.HttpClient;
import com.mzlion.easyokhttp.request.TextBodyRequest;
import com.lanlania.wechat.interfaces.Receiver;
import com.lanlania.wechat.open.exception.MsgEventHandlerNotFoundException;
import com.lanlania.wechat.open.message.handler.AbstractMsgEventHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import me.hao0.wechat.model.message.receive.RecvMessage;
import me.hao0.wechat.model.message.receive.RecvMessageType;
import me.hao0.wechat.model.message.receive.event.RecvEvent;
import me.hao0.wechat.model.message.receive.event.RecvEventType;
import me.hao0.wechat.model.message.receive.msg.RecvMsg;

import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import okhttp3.Credentials;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息事件处理器，代理远程调用
 * 拦截的方法名称是 {@link #INTERCEPTOR_METHOD_NAME}
 *
 */
public class MsgEventHandlerProxy implements MethodInterceptor {

    private static final Logger log = LoggerFactory.getLogger(MsgEventHandlerProxy.class);

    /**
     * 拦截的方法名称
     */
    private static final String INTERCEPTOR_METHOD_NAME = "execute";


    /**
     * Named threads make pool work easy to spot in logs and thread dumps.
     */
    private static final ThreadFactory MSG_EVENT_HANDLER_THREAD = new ThreadFactoryBuilder().setNameFormat("WechatMsgEventHandler-pool-%d").build();
    /**
     * Ten core threads, shared by every async remote call in the JVM.
     */
    private static final ScheduledThreadPoolExecutor SCHEDULED_THREAD_POOL_EXECUTOR = new ScheduledThreadPoolExecutor(10, MSG_EVENT_HANDLER_THREAD);


    @SuppressWarnings("all")
    @Override
    public Object intercept(Object obj, Method method, Object[] args, MethodProxy proxy) throws Throwable {

        // Only the method name is checked, so any overload named execute is also routed to the
        // remote services.
        if (Objects.equals(INTERCEPTOR_METHOD_NAME, method.getName())) {
            // The cast holds only while the proxied class extends AbstractMsgEventHandler; any
            // other class throws ClassCastException here.
            AbstractMsgEventHandler msgEventHandler = (AbstractMsgEventHandler) obj;
            Wechat3rdPlatform wechat3rdPlatform = msgEventHandler.getWechat3rdPlatform();
            RecvMessage recvMessage = msgEventHandler.getRecvEntity();
            // The message type decides the lookup: EVENT messages use the event map and all other
            // types use the msg map.
            RecvMessageType type = RecvMessageType.from(recvMessage.getMsgType());
            Wechat3rdPlatform.RemoteServices remoteServices = null;
            Map<String, Wechat3rdPlatform.RemoteServices> servicesMap = null;
            if (RecvMessageType.EVENT.equals(type)) {
                RecvEvent recvEvent = (RecvEvent) recvMessage;
                servicesMap = wechat3rdPlatform.getRemote().getEvent();
                if (servicesMap == null) {
                    throw new MsgEventHandlerNotFoundException("can not invoke event " + recvEvent.getEventType() + " cause there is no  event handlers found");
                }
                // The key is the RecvEventType constant name, not the raw event string, so the
                // config keys must match the enum names.
                remoteServices = servicesMap.get(RecvEventType.from(recvEvent.getEventType()).name());
                //可能配置为空
                if (remoteServices == null) {
                    throw new MsgEventHandlerNotFoundException("can not invoke event " + recvEvent.getEventType() + " cause configs is null");
                }
            } else {
                RecvMsg recvMsg = (RecvMsg) recvMessage;
                servicesMap = wechat3rdPlatform.getRemote().getMsg();
                if (servicesMap == null) {
                    throw new MsgEventHandlerNotFoundException("can not invoke msg " + recvMsg.getMsgType() + " cause there is no  msg handlers found ");
                }
                remoteServices = servicesMap.get(RecvMessageType.from(recvMsg.getMsgType()).name());
                //可能配置为空
                if (remoteServices == null) {
                    throw new MsgEventHandlerNotFoundException("can not invoke msg " + recvMsg.getMsgType() + " cause configs is null");
                }
            }
            // The remote fan-out's reply replaces the handler's own execute, which is never called
            // for this method.
            return invoke(msgEventHandler, remoteServices);
        }
        //原始执行逻辑
        return proxy.invokeSuper(obj, args);
    }

    /**
     * The config's secure flag picks the scheme used to build a URL from a service name.
     */
    private String getSchema(boolean enabled) {
        return enabled ? "https" : "http";
    }

    /**
     * 发起远程调用
     */
    private String invoke(AbstractMsgEventHandler msgEventHandler, Wechat3rdPlatform.RemoteServices remoteServices) {
        Wechat3rdPlatform wechat3rdPlatform = msgEventHandler.getWechat3rdPlatform();

        log.info("remoteServices is {}", JSONObject.toJSONString(remoteServices));
        List<Receiver> receivers = new ArrayList<>();
        // Each entry key is the config's name, and it serves as the default service name further
        // down.
        for (Map.Entry<String/*配置名称*/, Wechat3rdPlatform.RemoteConfig> entry : remoteServices.getConfigs().entrySet()) {
            Wechat3rdPlatform.RemoteConfig config = entry.getValue();
            log.info("config info is => {}", JSONObject.toJSONString(config));
            boolean balancedMethod = false;
            //service-name
            if (!StringUtils.isEmpty(config.getServiceName())) {
                balancedMethod = true;
            }

            //service name 和 url 都为空
            if (StringUtils.isEmpty(config.getServiceName()) && StringUtils.isEmpty(config.getUrl())) {
                // Filling the name in writes to the config object held in the shared map, so later
                // messages see the service name as already set.
                balancedMethod = true;
                //自动填充服务名称
                config.setServiceName(entry.getKey());
            }
            // Disabled configs add no receiver; if none are enabled, process gets an empty array
            // and replies "success".
            if (config.isEnabled()) {
                String url = balancedMethod ? getSchema(config.isEnabledSecure()) + "://" + config.getServiceName() + config.getRoute() : config.getUrl();
                log.info("request url is {} ,param is {}", url, JSONObject.toJSONString(msgEventHandler.getRecvEntity()));

                Wechat3rdPlatform.Basic basic = wechat3rdPlatform.getSecurity().getBasic();
                // The authorizer appid is passed as a query parameter on every remote call.
                TextBodyRequest textBodyRequest = HttpClient.textBody(url + "?appid=" + msgEventHandler.getAppid());
                // Basic auth comes from the platform-wide security settings and applies to every
                // remote service alike.
                if (basic.isEnabled()) {
                    textBodyRequest.header("Authorization", Credentials.basic(basic.getUsername(), basic.getPassword()));
                }

                //回调
                Receiver receiver = () -> textBodyRequest.json(JSONObject.toJSONString(msgEventHandler.getRecvEntity())).asString();

                //异步调用
                boolean globalAsync = wechat3rdPlatform.getRemote().isAsync(), msgEventAsync = remoteServices.isAsync(), configAsync = config.isAsync();
                // Any one of the global, per-type or per-config async flags makes the call async.
                // The wrapper returns "success", so process never uses that service's reply.
                // Background failures are only logged.
                if (globalAsync || msgEventAsync || configAsync) {
                    receivers.add(() -> {
                        //异步调用
                        SCHEDULED_THREAD_POOL_EXECUTOR.execute(() -> {
                            try {
                                receiver.call();
                            } catch (RuntimeException e) {
                                log.error(e.getLocalizedMessage(), e);
                            }
                        });
                        return "success";
                    });
                } else {
                    // A sync receiver's response body can become the reply, unless it is
                    // "success".
                    receivers.add(receiver);
                }
            }
        }

        // Receivers follow the map's iteration order, and process keeps the last non-"success"
        // reply, so that order decides which reply wins.
        MsgEventReceiver msgEventReceiver = MsgEventReceiver.newInstance(msgEventHandler.getWechat3rdPlatform(), receivers.toArray(new Receiver[0]));
        return msgEventReceiver.process();
    }
}
