package com.lanlania.wechat.open.core;

import com.qq.weixin.mp.aes.AesException;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.exception.MsgEventHandlerNotFoundException;
import com.lanlania.wechat.open.model.WechatMsgEventRequest;

import java.io.IOException;

import org.dom4j.DocumentException;

/**
 * 客户端事件
 */
public interface AuthorizationMsgEventInvocation {
    /**
     * 事件调用
     * @param request
     * @return
     * @throws AesException
     * @throws IOException
     * @throws LoaderNotFoundException
     * @throws DocumentException
     * @throws MsgEventHandlerNotFoundException
     */
    String invoke(WechatMsgEventRequest request) throws AesException, IOException, LoaderNotFoundException, DocumentException, MsgEventHandlerNotFoundException;
}
