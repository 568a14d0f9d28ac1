/*
 * Handles the automated test messages sent to the third-party platform on behalf of an authorized
 * account. It decrypts the callback body with the platform credentials, parses it as a WeChat
 * message for the given appid, and answers according to its kind. Events get an encrypted text
 * reply built from the event type. A text message equal to the fixed test string gets an encrypted
 * fixed reply. Any other text message is answered later: a one-thread executor fetches the
 * authorizer access token through a platform handler built from the same loaders and posts a
 * custom text message through the WeChat API, while the method returns an empty string at once.
 */
package com.lanlania.wechat.demo;

import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mzlion.easyokhttp.HttpClient;
import com.qq.weixin.mp.aes.AesException;
import com.qq.weixin.mp.aes.WechatCryptor;
import com.lanlania.wechat.open.core.Wechat3rdPlatformBuilder;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import me.hao0.wechat.core.Wechat;
import me.hao0.wechat.core.WechatBuilder;
import me.hao0.wechat.model.message.receive.RecvMessage;
import me.hao0.wechat.model.message.receive.event.RecvEvent;
import me.hao0.wechat.model.message.receive.msg.RecvTextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoTestCheck {

    private static final Logger log = LoggerFactory.getLogger(AutoTestCheck.class);

    //用于处理认证流程中事件通知的线程池，只针对回调后异步的消息通知类消息进行处理
    private static ThreadFactory autoCheckThread = new ThreadFactoryBuilder().setNameFormat("AutoCheck-pool-%d").build();


    /**
     * Returns the encrypted reply, an empty string when the reply is sent later through the API,
     * or null when the message is neither an event nor a text message.
     */
    public static String invokeAutoTestAppidMsgEvent(Wechat3rdPlatform wechat3rdPlatform,
                                                     InputStream inputStream,
                                                     String appid,
                                                     String msgSign,
                                                     String timestamp,
                                                     String nonce,
                                                     Loader... loaders) throws AesException, IOException {


        WechatCryptor wechatCryptor = WechatCryptor.buildIfNotExists(wechat3rdPlatform.getComponentAppid(),
                wechat3rdPlatform.getToken(), wechat3rdPlatform.getEncodingAesKey());

        String decryptResult = wechatCryptor.decode(inputStream, msgSign,
                timestamp, nonce);
        Wechat wechat = WechatBuilder.newBuilder(appid).build();
        RecvMessage recvEntity = wechat.msg().receive(decryptResult);

        log.info("begin to auto test ====>>>>>");

        if (recvEntity instanceof RecvEvent) {
            log.info("auto test for event  ...");
            RecvEvent recvEvent = (RecvEvent) recvEntity;
            log.info(" event entity is {}", JSONObject.toJSONString(recvEvent));
            // The event type's string form is joined directly to from_callback, with no separator.
            String content = recvEvent.getEventType() +
                    "from_callback";
            String result = wechat.msg().respText(recvEntity, content);
            log.info("auto test for event result is {}", result);
            return wechatCryptor.encode(result);
        }

        if (recvEntity instanceof RecvTextMessage) {
            log.info("auto test for message  ...");
            RecvTextMessage textMessage = (RecvTextMessage) recvEntity;
            log.info(" textMessage entity is {}", JSONObject.toJSONString(textMessage));

            String testContent = "TESTCOMPONENT_MSG_TYPE_TEXT";
            // Comparing from the constant side means a null content does not throw here; it goes
            // on to the asynchronous branch instead.
            if (testContent.equals(textMessage.getContent())) {
                String content = "TESTCOMPONENT_MSG_TYPE_TEXT_callback";
                String result = wechat.msg().respText(recvEntity, content);

                log.info("auto test for message result is {}", result);
                return wechatCryptor.encode(result);
            }

            log.info("auto test for async message  ...");

            // A new single-thread executor is made for each message. The shutdown call below still
            // lets the already submitted task run, then ends the thread.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, autoCheckThread);
            scheduledThreadPoolExecutor.execute(() -> {
                String content = textMessage.getContent();
                // For a content of QUERY_AUTH_CODE:abc the code is abc, and the text sent back
                // becomes abc_from_api.
                String queryAuthCode = content.replace("QUERY_AUTH_CODE:", "");
                // Building the handler and fetching the access token happen on the worker thread,
                // not on the thread answering the callback.
                Wechat3rdPlatformHandler wechat3rdPlatformHandler = Wechat3rdPlatformBuilder.newBuilder(wechat3rdPlatform, loaders).build();
                try {
                    String accessToken = wechat3rdPlatformHandler.getAuthorizerAccessToken(appid).getAccessToken();
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("touser", textMessage.getFromUserName());
                    paramsJson.put("msgtype", "text");
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("content", queryAuthCode + "_from_api");
                    paramsJson.put("text", contentJson);
                    String result = HttpClient.textBody("https://api.weixin.qq.com/cgi-bin/message/custom/send?access_token=" + accessToken)
                            .json(paramsJson)
                            .asString();

                    log.info("auto test for async msg  result {}", result);
                } catch (LoaderNotFoundException e) {
                    e.printStackTrace();
                }
            });
            // 任务执行完后释放线程
            scheduledThreadPoolExecutor.shutdown();
            log.info("auto test for async msg  return empty");

            // The empty reply leaves the answer to the asynchronous task started above.
            return "";
        }

        return null;
    }


}
