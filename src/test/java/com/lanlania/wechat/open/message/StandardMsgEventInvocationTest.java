/*
 * Feeds encrypted pushes from the API fixture into the platform's message and event invocation and
 * checks where each one is handled: by local handlers, by handlers found in configured packages,
 * or by a remote HTTP service embedded in this class. The embedded server records each request and
 * answers with text chosen per path. This lets tests assert on the path, query, Authorization
 * header and JSON body that the invocation sent, and on how it treats the reply. PLATFORM is
 * shared and changed by the tests, so the @After method restores its local, remote and basic-auth
 * settings and clears the recorded calls after every test.
 */
package com.lanlania.wechat.open.message;

import static com.lanlania.wechat.Fixture.API;
import static com.lanlania.wechat.Fixture.PLATFORM;
import static com.lanlania.wechat.Fixture.messageXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.exception.MsgEventHandlerNotFoundException;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;
import com.lanlania.wechat.open.model.Wechat3rdPlatform.RemoteConfig;
import com.lanlania.wechat.open.model.Wechat3rdPlatform.RemoteServices;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Credentials;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandardMsgEventInvocationTest {

    /**
     * These are plain XML bodies; API.push encrypts them the way a callback push arrives.
     */
    private static final String TEXT = messageXml("text", "<Content><![CDATA[hello]]></Content><MsgId>1</MsgId>");

    private static final String CLICK = messageXml("event", "<Event><![CDATA[CLICK]]></Event><EventKey><![CDATA[k]]></EventKey>");

    /**
     * The remote service: records each call as {path?query, Authorization, body} and answers what
     * REPLIES holds for the path.
     */
    private static HttpServer remote;

    /**
     * Uses a thread-safe list because the server thread appends while the test thread reads, most
     * visibly in the asynchronous test, which polls this list.
     */
    private static final List<String[]> CALLS = new CopyOnWriteArrayList<>();

    /**
     * Maps a path to its reply text; a path without an entry is answered with "success".
     */
    private static final Map<String, String> REPLIES = new HashMap<>();

    /**
     * The invocation is built from the shared PLATFORM, whose settings each test changes before
     * calling invoke.
     */
    private final StandardMsgEventInvocation invocation = StandardMsgEventInvocation.getInstance(PLATFORM);

    @BeforeClass
    public static void startRemote() throws Exception {
        // Port 0 lets the OS pick a free port. url() and the service-name test read the chosen
        // port back from the server address.
        remote = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        remote.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) >= 0; ) {
                    body.write(b);
                }
            }
            String path = exchange.getRequestURI().getPath();
            // getQuery() returns null when there is no query, so such a call is recorded as
            // "path?null".
            CALLS.add(new String[]{path + "?" + exchange.getRequestURI().getQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"), body.toString("UTF-8")});
            byte[] reply = REPLIES.getOrDefault(path, "success").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        remote.start();
    }

    @AfterClass
    public static void stopRemote() {
        remote.stop(0);
    }

    @After
    public void reset() {
        // Clears local packages, replaces the remote settings with a default one and turns basic
        // auth off, so later tests do not see this test's settings.
        PLATFORM.setLocal(null);
        PLATFORM.setRemote(new Wechat3rdPlatform.Remote());
        PLATFORM.getSecurity().getBasic().setEnabled(false);
        CALLS.clear();
    }

    /**
     * Maps one message or event type to a single config named "shop", with the given async flag.
     */
    private static Map<String, RemoteServices> services(String type, RemoteConfig config, boolean async) {
        return Collections.singletonMap(type, new RemoteServices(Collections.singletonMap("shop", config), async));
    }

    private static RemoteConfig url(String path) {
        RemoteConfig config = new RemoteConfig();
        // Points at the embedded server through the port it was actually given.
        config.setUrl("http://127.0.0.1:" + remote.getAddress().getPort() + path);
        return config;
    }

    @Test
    public void localHandlersAnswerTextAndMenuClick() throws Exception {
        // With no local packages and remote off, both a text message and a menu click are expected
        // to be answered with "success".
        assertEquals("success", invocation.invoke(API.push("wxlocal01", TEXT)));
        assertEquals("success", invocation.invoke(API.push("wxlocal01", CLICK)));
    }

    @Test
    public void localEventWithoutHandlerThrows() {
        // No handler exists for a subscribe event, so invoke throws
        // MsgEventHandlerNotFoundException instead of answering.
        assertThrows(MsgEventHandlerNotFoundException.class,
                () -> invocation.invoke(API.push("wxlocal01", messageXml("event", "<Event><![CDATA[subscribe]]></Event>"))));
    }

    @Test
    public void handlerIsLookedUpInTheConfiguredPackages() throws Exception {
        // Handlers are looked up in this package; the handler found there echoes the text together
        // with the appid.
        PLATFORM.setLocal(new Wechat3rdPlatform.Local(new String[]{"com.lanlania.wechat.handler"}));

        assertEquals("echo hello for wxlocal01", invocation.invoke(API.push("wxlocal01", TEXT)));
    }

    @Test
    public void synchronousRemoteReplyComesBackEncrypted() throws Exception {
        PLATFORM.getRemote().setEnabled(true);
        PLATFORM.getRemote().setMsg(services("TEXT", url("/text"), false));
        PLATFORM.getSecurity().getBasic().setEnabled(true);
        PLATFORM.getSecurity().getBasic().setUsername("user");
        PLATFORM.getSecurity().getBasic().setPassword("pass");
        REPLIES.put("/text", "<xml><ToUserName><![CDATA[openid-sender]]></ToUserName><Content><![CDATA[hi]]></Content></xml>");

        // The remote's XML reply is returned encrypted, so API.readReply has to decrypt it before
        // Content can be read.
        String reply = invocation.invoke(API.push("wxremote01", TEXT));

        assertEquals("hi", API.readReply(reply).get("Content"));
        String[] call = CALLS.get(0);
        // The appid travels as a query parameter, the Authorization header carries basic
        // credentials built from the platform's username and password, and the body is the message
        // as JSON with camel-case field names.
        assertEquals("/text?appid=wxremote01", call[0]);
        assertEquals(Credentials.basic("user", "pass"), call[1]);
        JSONObject message = JSONObject.parseObject(call[2]);
        assertEquals("hello", message.getString("content"));
        assertEquals("openid-sender", message.getString("fromUserName"));
    }

    @Test
    public void remoteReplyNullGivesNullThroughServiceNameAndRoute() throws Exception {
        RemoteConfig config = new RemoteConfig();
        // No URL is set, so the address is built from the service name and the route. The remote
        // answers the text "null", and the invocation is expected to return null for it.
        config.setServiceName("127.0.0.1:" + remote.getAddress().getPort());
        config.setRoute("/null");
        PLATFORM.getRemote().setEnabled(true);
        PLATFORM.getRemote().setMsg(services("TEXT", config, false));
        REPLIES.put("/null", "null");

        assertNull(invocation.invoke(API.push("wxremote01", TEXT)));
        assertEquals("/null?appid=wxremote01", CALLS.get(0)[0]);
        // Basic auth is off after the reset, so no Authorization header is sent.
        assertNull(CALLS.get(0)[1]);
    }

    @Test
    public void asynchronousRemoteAnswersSuccessAtOnce() throws Exception {
        PLATFORM.getRemote().setEnabled(true);
        // The asynchronous config makes the invocation answer "success" at once, without waiting
        // for the remote or using its reply.
        PLATFORM.getRemote().setEvent(services("MENU_CLICK", url("/async"), true));
        REPLIES.put("/async", "<xml><Content><![CDATA[too late]]></Content></xml>");

        assertEquals("success", invocation.invoke(API.push("wxremote01", CLICK)));
        // Waits up to 100 times 50 ms, about five seconds, for the background call to reach the
        // server before asserting on it.
        for (int i = 0; i < 100 && CALLS.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("/async?appid=wxremote01", CALLS.get(0)[0]);
        JSONObject click = JSONObject.parseObject(CALLS.get(0)[2]);
        assertEquals("CLICK", click.getString("eventType"));
        assertEquals("k", click.getString("eventKey"));
    }

    @Test
    public void remoteTypeWithoutConfigThrows() {
        PLATFORM.getRemote().setEnabled(true);
        // Remote is on but only TEXT is configured, so an image message finds no handler and
        // nothing is sent to the server.
        PLATFORM.getRemote().setMsg(services("TEXT", url("/text"), false));

        assertThrows(MsgEventHandlerNotFoundException.class, () -> invocation.invoke(API.push("wxremote01",
                messageXml("image", "<PicUrl><![CDATA[http://p]]></PicUrl><MediaId><![CDATA[m]]></MediaId><MsgId>2</MsgId>"))));
        assertTrue(CALLS.isEmpty());
    }
}
