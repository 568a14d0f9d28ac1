package com.lanlania.wechat.open.message;

import com.mzlion.core.lang.Assert;
import com.qq.weixin.mp.aes.WechatCryptor;
import com.lanlania.wechat.interfaces.Receiver;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 事件消息接收器
 *
 */
public class MsgEventReceiver {

    private static final Logger log = LoggerFactory.getLogger(MsgEventReceiver.class);

    private static final String SUCCESS = "success";
    private static final String NULL = "null";

    /**
     * 接收器
     */
    private Receiver[] receivers;


    /**
     * 平台授权信息
     */
    private Wechat3rdPlatform wechat3rdPlatform;

    private MsgEventReceiver() {
    }

    /**
     * 构造方法，构建 MsgEventReceiver
     *
     * @param wechat3rdPlatform 平台授权信息
     * @return MsgEventReceiver
     */
    public static MsgEventReceiver newInstance(Wechat3rdPlatform wechat3rdPlatform, Receiver... receivers) {
        MsgEventReceiver msgEventReceiver = new MsgEventReceiver();
        msgEventReceiver.receivers = receivers;
        msgEventReceiver.wechat3rdPlatform = wechat3rdPlatform;
        return msgEventReceiver;
    }

    /**
     * 开始处理数据
     */
    public String process() {
        // The reply starts as "success" and is replaced by each non-"success" result in turn, so
        // the last such result in array order wins.
        // A receiver that fails is logged and the remaining receivers still run.
        String replyMsg = SUCCESS;
        for (Receiver r : receivers) {
            try {
                String result = r.call();
                //不是 success，设置 replyMsg
                if (!SUCCESS.equals(result)) {
                    log.info("replyMsg is {}", result);
                    replyMsg = result;
                }
            } catch (RuntimeException e) {
                log.error(e.getLocalizedMessage(), e);
            }
        }
        log.info("process finish by {} service", receivers.length);
        //如果是 success 直接返回
        if (SUCCESS.equals(replyMsg)) {
            log.info("reply {}", SUCCESS);
            return SUCCESS;
        }
        // A null result or the literal text "null" means an empty reply, so null is returned
        // rather than an encrypted body.
        if (replyMsg == null || Objects.equals(replyMsg, NULL)) {
            log.info("reply empty");
            return null;
        }
        //加密返回数据
        WechatCryptor wechatCryptor = WechatCryptor.get(wechat3rdPlatform.getComponentAppid());
        Assert.notNull(wechatCryptor, "can not find wechat cryptor by appid " + wechat3rdPlatform.getComponentAppid());
        return wechatCryptor.encode(replyMsg);
    }
}
