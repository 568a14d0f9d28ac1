/*
 * Tests AutoTestCheck's answers to WeChat's automated test pushes. Each push is built and signed
 * by the server for an appid, then unpacked into its stream and signature parts and passed in with
 * the Fixture loaders. An event gets its event name plus "from_callback", and the fixed test text
 * gets itself plus "_callback". A QUERY_AUTH_CODE text gets an empty reply now and a custom
 * message through the API later, and any other type gets null.
 */
package com.lanlania.wechat.demo;

import static com.lanlania.wechat.Fixture.API;
import static com.lanlania.wechat.Fixture.LOADERS;
import static com.lanlania.wechat.Fixture.PLATFORM;
import static com.lanlania.wechat.Fixture.authorized;
import static com.lanlania.wechat.Fixture.messageXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.model.WechatMsgEventRequest;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AutoTestCheckTest {

    /**
     * Splits the signed request into the stream, signature, timestamp and nonce that AutoTestCheck
     * takes.
     */
    private static String invoke(String appid, String xml) throws Exception {
        WechatMsgEventRequest request = API.push(appid, xml);
        return AutoTestCheck.invokeAutoTestAppidMsgEvent(PLATFORM, request.getInputStream(), appid,
                request.getMsgSignature(), request.getTimestamp(), request.getNonce(), LOADERS);
    }

    @Test
    public void eventAndTestTextGetTheirCallbackReplies() throws Exception {
        // readReply turns the reply into a map of element names. The reply swaps the sender and
        // receiver of the push.
        Map<String, String> event = API.readReply(invoke("wxautotest01", messageXml("event", "<Event><![CDATA[LOCATION]]></Event>")));
        assertEquals("LOCATIONfrom_callback", event.get("Content"));
        assertEquals("openid-sender", event.get("ToUserName"));
        assertEquals("gh_account", event.get("FromUserName"));

        Map<String, String> text = API.readReply(invoke("wxautotest01",
                messageXml("text", "<Content><![CDATA[TESTCOMPONENT_MSG_TYPE_TEXT]]></Content>")));
        assertEquals("TESTCOMPONENT_MSG_TYPE_TEXT_callback", text.get("Content"));
    }

    @Test
    public void queryAuthCodeIsAnsweredLaterThroughTheCustomMessageApi() throws Exception {
        // Only this case authorizes its appid, because here the answer goes out through the API on
        // that appid's behalf.
        String appid = authorized("wxautotest02");

        // The immediate reply is empty; the real answer is sent separately.
        assertEquals("", invoke(appid, messageXml("text", "<Content><![CDATA[QUERY_AUTH_CODE:abc]]></Content>")));
        List<JSONObject> sent = API.customMessages(appid);
        // Polls at most 100 times, 50 ms apart (about 5 seconds), for the custom message to
        // arrive.
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
            sent = API.customMessages(appid);
        }
        assertEquals("openid-sender", sent.get(0).getString("touser"));
        // The query's code "abc" comes back with "_from_api" appended.
        assertEquals("abc_from_api", sent.get(0).getJSONObject("text").getString("content"));
    }

    @Test
    public void otherMessagesGetNull() throws Exception {
        // An image push matches neither the event nor the test text, so no reply is built.
        assertNull(invoke("wxautotest01", messageXml("image", "<PicUrl><![CDATA[http://p]]></PicUrl>")));
    }
}
