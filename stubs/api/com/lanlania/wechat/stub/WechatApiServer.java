/*
 * Stand-in for the WeChat API at https://api.weixin.qq.com, which these machines cannot reach and
 * which is not rebuilt: a small HTTP server on 127.0.0.1 that serves the paths this project calls,
 * in the shape WeChat documents, from the requests and a little in-memory state. The HTTP client's
 * own interceptor points api.weixin.qq.com at it. Tests and the example start it. See README.md.
 */
package com.lanlania.wechat.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.model.WechatMsgEventRequest;
import com.lanlania.wechat.util.XmlUtil;
import com.mzlion.easyokhttp.HttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import me.chanjar.weixin.common.util.crypto.WxCryptUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.dom4j.DocumentException;

public final class WechatApiServer {

    public static final String HOST = "api.weixin.qq.com";

    /**
     * Every token and ticket here is reported with expires_in 7200, but nothing on this server
     * ever expires them. WeChat stops accepting an access token once that time has passed.
     */
    private static final int EXPIRES_IN = 7200;

    /**
     * The category catalogue: id to {name, level, father}.
     */
    private static final Object[][] CATALOGUE = {
            {1, "工具", 1, 0}, {2, "效率", 2, 1}, {3, "信息查询", 2, 1},
            {4, "教育", 1, 0}, {5, "在线教育", 2, 4}};

    private static WechatApiServer instance;

    private final String componentAppid;

    private final String componentSecret;

    /**
     * The component's message token and EncodingAESKey, as set on the open platform.
     */
    private final WxCryptUtil cryptUtil;

    private final HttpServer server;

    /**
     * Tokens are only ever added to this set, so every component token issued stays valid here.
     * WeChat invalidates component access tokens once they expire.
     */
    private final Set<String> componentTokens = new LinkedHashSet<>();

    /**
     * authorization code to appid
     */
    private final Map<String, String> authorizationCodes = new HashMap<>();

    /**
     * user code to {appid, openid}
     */
    private final Map<String, String[]> userCodes = new HashMap<>();

    /**
     * authorizer access token to appid
     */
    private final Map<String, String> authorizerTokens = new HashMap<>();

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private final Map<Integer, JSONObject> drafts = new LinkedHashMap<>();

    private final Map<Integer, JSONObject> templates = new LinkedHashMap<>();

    private int sequence = 100;

    /**
     * What WeChat keeps of one authorizer.
     */
    private static class Account {
        String appid;
        String refreshToken;
        String nickName;
        String signature = "";
        int signatureUsed;
        String headImageUrl = "";
        int headImageUsed;
        int visitStatus;
        Map<String, String> options = new HashMap<>();
        Map<String, Set<String>> domains = new LinkedHashMap<>();
        Set<String> webviewDomains = new LinkedHashSet<>();
        JSONObject commit;
        List<JSONObject> audits = new ArrayList<>();
        List<JSONObject> releases = new ArrayList<>();
        Map<String, String> testers = new LinkedHashMap<>();
        List<JSONObject> categories = new ArrayList<>();
        Map<Integer, JSONObject> nicknameAudits = new HashMap<>();
        List<JSONObject> customMessages = new ArrayList<>();
    }

    private WechatApiServer(String componentAppid, String componentSecret, String token, String encodingAesKey) throws IOException {
        this.componentAppid = componentAppid;
        this.componentSecret = componentSecret;
        this.cryptUtil = new WxCryptUtil(token, encodingAesKey, componentAppid);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        int port = server.getAddress().getPort();
        HttpClient.Instance.addInterceptor(chain -> {
            Request request = chain.request();
            if (HOST.equals(request.url().host())) {
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        });
    }

    /**
     * Starts the stand-in once per JVM, for the component whose appid and secret it accepts and
     * whose token and EncodingAESKey its pushes use.
     */
    public static synchronized WechatApiServer start(String componentAppid, String componentSecret,
                                                     String token, String encodingAesKey) throws IOException {
        if (instance == null) {
            instance = new WechatApiServer(componentAppid, componentSecret, token, encodingAesKey);
        }
        return instance;
    }

    public void stop() {
        server.stop(0);
    }

    // -- the stand-in's own calls: what people do on WeChat's side -->

    /**
     * The admin of the appid consents to the component: gives the authorization code.
     */
    public synchronized String authorize(String appid, String nickName) {
        Account account = accounts.computeIfAbsent(appid, k -> new Account());
        account.appid = appid;
        account.nickName = nickName;
        account.refreshToken = "refreshtoken@" + UUID.randomUUID();
        String code = "queryauthcode@" + UUID.randomUUID();
        authorizationCodes.put(code, appid);
        return code;
    }

    /**
     * A user consents to the web authorization of the appid: gives the code.
     */
    public synchronized String userCode(String appid, String openid) {
        String code = "usercode@" + UUID.randomUUID();
        userCodes.put(code, new String[]{appid, openid});
        return code;
    }

    /**
     * The reviewer decides the latest audit of the appid.
     */
    public synchronized void review(String appid, boolean passed, String reason) {
        JSONObject audit = latestAudit(accounts.get(appid));
        audit.put("status", passed ? 0 : 1);
        audit.put("reason", passed ? "" : reason);
    }

    /**
     * A developer uploads code as a draft of the platform: gives its draft id.
     */
    public synchronized int uploadDraft(String userVersion, String userDesc) {
        int draftId = sequence++;
        JSONObject draft = new JSONObject();
        draft.put("draft_id", draftId);
        draft.put("user_version", userVersion);
        draft.put("user_desc", userDesc);
        draft.put("create_time", System.currentTimeMillis() / 1000);
        drafts.put(draftId, draft);
        return draftId;
    }

    /**
     * A push to the component's callback, as WeChat sends it: the body with the encrypted XML, and
     * its msg_signature, timestamp and nonce.
     */
    public WechatMsgEventRequest push(String appid, String xml) {
        Map<String, String> encrypted = elements(cryptUtil.encrypt(xml));
        WechatMsgEventRequest request = new WechatMsgEventRequest();
        request.setAppid(appid);
        request.setInputStream(new ByteArrayInputStream(("<xml><ToUserName><![CDATA[" + componentAppid
                + "]]></ToUserName><Encrypt><![CDATA[" + encrypted.get("Encrypt") + "]]></Encrypt></xml>").getBytes(StandardCharsets.UTF_8)));
        request.setMsgSignature(encrypted.get("MsgSignature"));
        request.setTimestamp(encrypted.get("TimeStamp"));
        request.setNonce(encrypted.get("Nonce"));
        return request;
    }

    /**
     * Checks and decrypts an encrypted passive reply: its elements, name to text.
     */
    public Map<String, String> readReply(String reply) {
        Map<String, String> encrypted = elements(reply);
        return elements(cryptUtil.decrypt(encrypted.get("MsgSignature"), encrypted.get("TimeStamp"), encrypted.get("Nonce"), reply));
    }

    private static Map<String, String> elements(String xml) {
        try {
            return XmlUtil.readStringXmlOut(xml);
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized List<JSONObject> customMessages(String appid) {
        return new ArrayList<>(accounts.get(appid).customMessages);
    }

    public synchronized Set<String> webviewDomains(String appid) {
        return new LinkedHashSet<>(accounts.get(appid).webviewDomains);
    }

    // -- HTTP -->

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JSONObject body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JSONObject() : JSONObject.parseObject(text);
        }
        Object reply;
        try {
            reply = route(exchange.getRequestURI().getPath(), query, body);
        } catch (ApiError e) {
            reply = e.reply;
        }
        byte[] bytes;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = reply == null ? new byte[0] : JSONObject.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class ApiError extends RuntimeException {
        final JSONObject reply;

        ApiError(int errcode, String errmsg) {
            reply = ok();
            reply.put("errcode", errcode);
            reply.put("errmsg", errmsg);
        }
    }

    private static JSONObject ok() {
        JSONObject ok = new JSONObject(true);
        ok.put("errcode", 0);
        ok.put("errmsg", "ok");
        return ok;
    }

    private static void check(boolean condition, int errcode, String errmsg) {
        if (!condition) {
            throw new ApiError(errcode, errmsg);
        }
    }

    private void checkComponentToken(String token) {
        check(componentTokens.contains(token), 40001, "invalid credential, access_token is invalid or not latest");
    }

    private Account authorizer(String token) {
        String appid = authorizerTokens.get(token);
        check(appid != null, 40001, "invalid credential, access_token is invalid or not latest");
        return accounts.get(appid);
    }

    private Account authorized(String appid) {
        Account account = accounts.get(appid);
        check(account != null, 61003, "component is not authorized by this account");
        return account;
    }

    private String issueAuthorizerToken(Account account) {
        String token = "authorizertoken@" + UUID.randomUUID();
        authorizerTokens.put(token, account.appid);
        return token;
    }

    private Object route(String path, Map<String, String> query, JSONObject body) throws IOException {
        if (path.startsWith("/cgi-bin/component/") || path.startsWith("/sns/")) {
            return component(path, query, body);
        }
        if (path.startsWith("/wxa/gettemplate") || path.equals("/wxa/addtotemplate") || path.equals("/wxa/deletetemplate")) {
            checkComponentToken(query.get("access_token"));
            return template(path, body);
        }
        Account account = authorizer(query.get("access_token"));
        switch (path) {
            case "/cgi-bin/ticket/getticket":
                check("jsapi".equals(query.get("type")) || "wx_card".equals(query.get("type")), 40097, "invalid args");
                JSONObject ticket = ok();
                ticket.put("ticket", query.get("type") + "@" + UUID.randomUUID());
                ticket.put("expires_in", EXPIRES_IN);
                return ticket;
            case "/cgi-bin/message/custom/send":
                check(body.getString("touser") != null, 40003, "invalid openid");
                // The message is only recorded for customMessages() and is not delivered to any
                // user, unlike WeChat, which sends it to the user.
                account.customMessages.add(body);
                return ok();
            case "/wxa/modify_domain":
            case "/wxa/setwebviewdomain":
                return domain(account, path, body);
            default:
                Object reply = code(account, path, query, body);
                return reply != null ? reply : copy(account, path, body);
        }
    }

    private Object component(String path, Map<String, String> query, JSONObject body) {
        if (path.equals("/cgi-bin/component/api_component_token")) {
            check(componentAppid.equals(body.getString("component_appid"))
                    && componentSecret.equals(body.getString("component_appsecret")), 40013, "invalid appid or appsecret");
            // Any non-empty verify ticket is accepted here, whereas WeChat accepts only the ticket
            // it pushed to the component.
            check(body.getString("component_verify_ticket") != null && !body.getString("component_verify_ticket").isEmpty(),
                    61006, "component ticket is invalid");
            String token = "componenttoken@" + UUID.randomUUID();
            componentTokens.add(token);
            JSONObject reply = new JSONObject();
            reply.put("component_access_token", token);
            reply.put("expires_in", EXPIRES_IN);
            return reply;
        }
        checkComponentToken(query.get("component_access_token"));
        JSONObject reply = new JSONObject(true);
        switch (path) {
            case "/cgi-bin/component/api_create_preauthcode":
                reply.put("pre_auth_code", "preauthcode@" + UUID.randomUUID());
                reply.put("expires_in", 1800);
                return reply;
            case "/cgi-bin/component/api_query_auth":
                String appid = authorizationCodes.remove(body.getString("authorization_code"));
                check(appid != null, 61010, "code is expired");
                Account account = accounts.get(appid);
                JSONObject info = new JSONObject(true);
                info.put("authorizer_appid", appid);
                info.put("authorizer_access_token", issueAuthorizerToken(account));
                info.put("expires_in", EXPIRES_IN);
                info.put("authorizer_refresh_token", account.refreshToken);
                info.put("func_info", funcInfo());
                reply.put("authorization_info", info);
                return reply;
            case "/cgi-bin/component/api_authorizer_token":
                account = authorized(body.getString("authorizer_appid"));
                check(account.refreshToken.equals(body.getString("authorizer_refresh_token")), 61023, "refresh_token is invalid");
                reply.put("authorizer_access_token", issueAuthorizerToken(account));
                reply.put("expires_in", EXPIRES_IN);
                reply.put("authorizer_refresh_token", account.refreshToken);
                return reply;
            case "/cgi-bin/component/api_get_authorizer_info":
                account = authorized(body.getString("authorizer_appid"));
                reply.put("authorizer_info", authorizerInfo(account));
                JSONObject authorization = new JSONObject(true);
                authorization.put("authorizer_appid", account.appid);
                authorization.put("func_info", funcInfo());
                reply.put("authorization_info", authorization);
                return reply;
            case "/cgi-bin/component/api_get_authorizer_option":
                account = authorized(body.getString("authorizer_appid"));
                reply.put("authorizer_appid", account.appid);
                reply.put("option_name", body.getString("option_name"));
                reply.put("option_value", account.options.getOrDefault(body.getString("option_name"), "0"));
                return reply;
            case "/cgi-bin/component/api_set_authorizer_option":
                account = authorized(body.getString("authorizer_appid"));
                account.options.put(body.getString("option_name"), body.getString("option_value"));
                return ok();
            case "/sns/oauth2/component/access_token":
                String[] user = userCodes.remove(query.get("code"));
                check(user != null && user[0].equals(query.get("appid"))
                        && componentAppid.equals(query.get("component_appid")), 40029, "invalid code");
                reply.put("access_token", "usertoken@" + UUID.randomUUID());
                reply.put("expires_in", EXPIRES_IN);
                reply.put("refresh_token", "userrefreshtoken@" + UUID.randomUUID());
                reply.put("openid", user[1]);
                // The scope is always snsapi_base here, whatever scope the user was asked for;
                // WeChat reports the scope that was actually granted.
                reply.put("scope", "snsapi_base");
                return reply;
            default:
                return null;
        }
    }

    /**
     * The same three permission sets are reported for every authorizer, whatever it granted, while
     * WeChat lists the sets that the authorizer's admin chose.
     */
    private static JSONArray funcInfo() {
        JSONArray funcInfo = new JSONArray();
        for (int id : new int[]{17, 18, 19}) {
            JSONObject category = new JSONObject();
            category.put("id", id);
            JSONObject func = new JSONObject();
            func.put("funcscope_category", category);
            funcInfo.add(func);
        }
        return funcInfo;
    }

    private JSONObject authorizerInfo(Account account) {
        JSONObject info = new JSONObject(true);
        info.put("nick_name", account.nickName);
        info.put("head_img", account.headImageUrl);
        info.put("service_type_info", new JSONObject().fluentPut("id", 0));
        info.put("verify_type_info", new JSONObject().fluentPut("id", -1));
        info.put("user_name", "gh_" + Integer.toHexString(account.appid.hashCode()));
        info.put("principal_name", account.nickName + " 公司");
        info.put("alias", "");
        info.put("business_info", new JSONObject().fluentPut("open_pay", 0).fluentPut("open_shake", 0));
        info.put("qrcode_url", "https://mp.weixin.qq.com/qrcode/" + account.appid);
        info.put("signature", account.signature);
        JSONObject network = new JSONObject(true);
        network.put("RequestDomain", account.domains.getOrDefault("requestdomain", new LinkedHashSet<>()));
        network.put("WsRequestDomain", account.domains.getOrDefault("wsrequestdomain", new LinkedHashSet<>()));
        network.put("UploadDomain", account.domains.getOrDefault("uploaddomain", new LinkedHashSet<>()));
        network.put("DownloadDomain", account.domains.getOrDefault("downloaddomain", new LinkedHashSet<>()));
        JSONObject miniProgramInfo = new JSONObject(true);
        miniProgramInfo.put("network", network);
        miniProgramInfo.put("categories", account.categories);
        miniProgramInfo.put("visit_status", account.visitStatus);
        info.put("MiniProgramInfo", miniProgramInfo);
        return info;
    }

    private Object domain(Account account, String path, JSONObject body) {
        String action = body.getString("action");
        check(action != null && action.matches("add|delete|set|get"), 85015, "invalid action");
        boolean webview = path.equals("/wxa/setwebviewdomain");
        String[] keys = webview ? new String[]{"webviewdomain"}
                : new String[]{"requestdomain", "wsrequestdomain", "uploaddomain", "downloaddomain"};
        JSONObject reply = ok();
        for (String key : keys) {
            Set<String> domains = webview ? account.webviewDomains : account.domains.computeIfAbsent(key, k -> new LinkedHashSet<>());
            List<String> given = body.getJSONArray(key) == null ? new ArrayList<>() : body.getJSONArray(key).toJavaList(String.class);
            if (action.equals("set")) {
                domains.clear();
            }
            if (action.equals("delete")) {
                domains.removeAll(given);
            } else if (!action.equals("get")) {
                domains.addAll(given);
            }
            reply.put(key, new ArrayList<>(domains));
        }
        return reply;
    }

    private JSONObject latestAudit(Account account) {
        check(!account.audits.isEmpty(), 85012, "invalid audit id");
        return account.audits.get(account.audits.size() - 1);
    }

    private Object code(Account account, String path, Map<String, String> query, JSONObject body) throws IOException {
        JSONObject reply = ok();
        switch (path) {
            case "/wxa/commit":
                check(body.getString("user_version") != null && body.getString("ext_json") != null, 85017, "no domain in ext_json");
                account.commit = body;
                return reply;
            case "/wxa/get_qrcode":
                check(account.commit != null, 85009, "no code committed");
                return qrcode(account.appid + account.commit.getString("user_version") + query.get("path"));
            case "/wxa/get_category":
                JSONArray categoryList = new JSONArray();
                for (JSONObject category : account.categories) {
                    JSONObject item = new JSONObject(true);
                    item.put("first_class", name(category.getInteger("first")));
                    item.put("second_class", name(category.getInteger("second")));
                    item.put("first_id", category.getInteger("first"));
                    item.put("second_id", category.getInteger("second"));
                    categoryList.add(item);
                }
                reply.put("category_list", categoryList);
                return reply;
            case "/wxa/get_page":
                check(account.commit != null, 85009, "no code committed");
                JSONArray pages = JSONObject.parseObject(account.commit.getString("ext_json")).getJSONArray("pages");
                reply.put("page_list", pages == null ? new JSONArray() : pages);
                return reply;
            case "/wxa/submit_audit":
                check(account.commit != null, 85009, "no code committed");
                check(body.getJSONArray("item_list") != null && !body.getJSONArray("item_list").isEmpty(), 85006, "invalid item_list");
                check(account.audits.isEmpty() || latestAudit(account).getIntValue("status") != 2, 85009, "an audit is in progress");
                JSONObject audit = new JSONObject(true);
                audit.put("auditid", sequence++);
                audit.put("status", 2);
                audit.put("code", account.commit);
                account.audits.add(audit);
                reply.put("auditid", audit.get("auditid"));
                return reply;
            case "/wxa/get_auditstatus":
                for (JSONObject each : account.audits) {
                    if (each.getInteger("auditid").equals(body.getInteger("auditid"))) {
                        reply.put("status", each.get("status"));
                        reply.put("reason", each.getString("reason"));
                        return reply;
                    }
                }
                throw new ApiError(85012, "invalid audit id");
            case "/wxa/get_latest_auditstatus":
                audit = latestAudit(account);
                reply.put("auditid", audit.get("auditid"));
                reply.put("status", audit.get("status"));
                reply.put("reason", audit.getString("reason"));
                return reply;
            case "/wxa/undocodeaudit":
                check(!account.audits.isEmpty() && latestAudit(account).getIntValue("status") == 2, 87013, "no audit in progress");
                account.audits.remove(account.audits.size() - 1);
                return reply;
            case "/wxa/release":
                check(!account.audits.isEmpty() && latestAudit(account).getIntValue("status") == 0, 85020, "audit not passed");
                account.releases.add(latestAudit(account).getJSONObject("code"));
                return reply;
            case "/wxa/change_visitstatus":
                check(!account.releases.isEmpty(), 85021, "no released code");
                check("open".equals(body.getString("action")) || "close".equals(body.getString("action")), 85015, "invalid action");
                account.visitStatus = "open".equals(body.getString("action")) ? 0 : 1;
                return reply;
            case "/wxa/revertcoderelease":
                check(account.releases.size() > 1, 87011, "no version to revert to");
                account.releases.remove(account.releases.size() - 1);
                return reply;
            case "/wxa/bind_tester":
                String wechatid = body.getString("wechatid");
                check(!account.testers.containsKey(wechatid), 85004, "already a tester");
                account.testers.put(wechatid, Integer.toHexString((account.appid + wechatid).hashCode()));
                reply.put("userstr", account.testers.get(wechatid));
                return reply;
            case "/wxa/unbind_tester":
                check(account.testers.remove(body.getString("wechatid")) != null, 85002, "not a tester");
                return reply;
            case "/wxa/memberauth":
                check("get_experiencer".equals(body.getString("action")), 40097, "invalid args");
                JSONArray members = new JSONArray();
                account.testers.values().forEach(userstr -> members.add(new JSONObject().fluentPut("userstr", userstr)));
                reply.put("members", members);
                return reply;
            default:
                return null;
        }
    }

    /**
     * The image is a 21 by 21 pattern drawn from bits of the content's hash, not a QR code that
     * can be scanned as WeChat's get_qrcode returns.
     */
    private static byte[] qrcode(String content) throws IOException {
        BufferedImage image = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
        int hash = content.hashCode();
        for (int i = 0; i < 21 * 21; i++) {
            image.setRGB(i % 21, i / 21, ((hash >>> (i % 31)) & 1) == 1 ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private Object template(String path, JSONObject body) {
        JSONObject reply = ok();
        switch (path) {
            case "/wxa/gettemplatedraftlist":
                reply.put("draft_list", new ArrayList<>(drafts.values()));
                return reply;
            case "/wxa/gettemplatelist":
                reply.put("template_list", new ArrayList<>(templates.values()));
                return reply;
            case "/wxa/addtotemplate":
                JSONObject draft = drafts.get(body.getInteger("draft_id"));
                check(draft != null, 85064, "draft not found");
                JSONObject template = new JSONObject(true);
                template.putAll(draft);
                template.remove("draft_id");
                template.put("template_id", sequence++);
                template.put("create_time", System.currentTimeMillis() / 1000);
                templates.put(template.getInteger("template_id"), template);
                return reply;
            case "/wxa/deletetemplate":
                check(templates.remove(body.getInteger("template_id")) != null, 85064, "template not found");
                return reply;
            default:
                return null;
        }
    }

    private static String name(Integer id) {
        for (Object[] category : CATALOGUE) {
            if (category[0].equals(id)) {
                return (String) category[1];
            }
        }
        return null;
    }

    private static boolean isChild(Integer first, Integer second) {
        for (Object[] category : CATALOGUE) {
            if (category[0].equals(second) && category[3].equals(first) && category[2].equals(2)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject findCategory(Account account, Integer first, Integer second) {
        for (JSONObject category : account.categories) {
            if (category.getInteger("first").equals(first) && category.getInteger("second").equals(second)) {
                return category;
            }
        }
        return null;
    }

    private Object copy(Account account, String path, JSONObject body) {
        JSONObject reply = ok();
        switch (path) {
            case "/cgi-bin/account/getaccountbasicinfo":
                reply.put("appid", account.appid);
                // The account type, principal, real-name and verification fields are fixed values
                // here, not the account's own as WeChat reports them.
                reply.put("account_type", 2);
                reply.put("principal_type", 1);
                reply.put("principal_name", account.nickName + " 公司");
                reply.put("realname_status", 1);
                reply.put("wx_verify_info", new JSONObject().fluentPut("qualification_verify", false).fluentPut("naming_verify", false));
                reply.put("signature_info", new JSONObject().fluentPut("signature", account.signature)
                        .fluentPut("modify_used_count", account.signatureUsed).fluentPut("modify_quota", 5));
                reply.put("head_image_info", new JSONObject().fluentPut("head_image_url", account.headImageUrl)
                        .fluentPut("modify_used_count", account.headImageUsed).fluentPut("modify_quota", 5));
                return reply;
            case "/wxa/setnickname":
                String nickName = body.getString("nick_name");
                check(nickName != null && !nickName.isEmpty(), 91001, "nickname is empty");
                check(!nickNameTaken(account, nickName), 91011, "nickname is taken");
                JSONObject audit = new JSONObject(true);
                int auditId = sequence++;
                audit.put("nickname", nickName);
                // Nothing on this server ever moves the audit on from audit_stat 1, whereas
                // WeChat's review later passes or rejects the name.
                audit.put("audit_stat", 1);
                audit.put("create_time", System.currentTimeMillis() / 1000);
                account.nicknameAudits.put(auditId, audit);
                reply.put("wording", "名称审核中");
                reply.put("audit_id", auditId);
                return reply;
            case "/wxa/api_wxa_querynickname":
                audit = account.nicknameAudits.get(body.getInteger("audit_id"));
                check(audit != null, 86008, "invalid audit id");
                reply.putAll(audit);
                return reply;
            case "/cgi-bin/wxverify/checkwxverifynickname":
                boolean hit = nickNameTaken(account, body.getString("nick_name"));
                reply.put("hit_condition", hit);
                reply.put("wording", hit ? "该名称已被占用" : "");
                return reply;
            case "/cgi-bin/account/modifyheadimage":
                check(body.getString("head_img_media_id") != null, 40007, "invalid media_id");
                check(account.headImageUsed < 5, 53200, "modify quota reached");
                account.headImageUrl = "https://mmbiz.qpic.cn/" + body.getString("head_img_media_id");
                account.headImageUsed++;
                return reply;
            case "/cgi-bin/account/modifysignature":
                check(account.signatureUsed < 5, 53200, "modify quota reached");
                account.signature = body.getString("signature");
                account.signatureUsed++;
                return reply;
            case "/cgi-bin/account/componentrebindadmin":
                // Only checks that a taskid is present and changes no account state, whereas
                // WeChat rebinds the admin.
                check(body.getString("taskid") != null && !body.getString("taskid").isEmpty(), 40097, "invalid taskid");
                return reply;
            case "/cgi-bin/wxopen/getallcategories":
                JSONArray categories = new JSONArray();
                // The catalogue here holds five entries, while WeChat lists its full category
                // catalogue; adding any pair outside these five fails with 53300.
                for (Object[] category : CATALOGUE) {
                    JSONArray children = new JSONArray();
                    for (Object[] child : CATALOGUE) {
                        if (child[3].equals(category[0])) {
                            children.add(child[0]);
                        }
                    }
                    categories.add(new JSONObject(true).fluentPut("id", category[0]).fluentPut("name", category[1])
                            .fluentPut("level", category[2]).fluentPut("father", category[3])
                            .fluentPut("children", children).fluentPut("sensitive_type", 0));
                }
                reply.put("categories_list", new JSONObject().fluentPut("categories", categories));
                return reply;
            case "/cgi-bin/wxopen/addcategory":
                for (JSONObject category : body.getJSONArray("categories").toJavaList(JSONObject.class)) {
                    check(isChild(category.getInteger("first"), category.getInteger("second")), 53300, "invalid category");
                    check(findCategory(account, category.getInteger("first"), category.getInteger("second")) == null, 53303, "category exists");
                    account.categories.add(category);
                }
                return reply;
            case "/cgi-bin/wxopen/deletecategory":
                JSONObject category = findCategory(account, body.getInteger("first"), body.getInteger("second"));
                check(category != null, 53303, "category not found");
                account.categories.remove(category);
                return reply;
            case "/cgi-bin/wxopen/getcategory":
                JSONArray set = new JSONArray();
                for (JSONObject each : account.categories) {
                    set.add(new JSONObject(true).fluentPut("first", each.get("first")).fluentPut("first_name", name(each.getInteger("first")))
                            .fluentPut("second", each.get("second")).fluentPut("second_name", name(each.getInteger("second")))
                            .fluentPut("audit_status", 3).fluentPut("audit_reason", ""));
                }
                reply.put("categories", set);
                reply.put("limit", 5);
                reply.put("quota", 5 - account.categories.size());
                reply.put("category_limit", 5);
                return reply;
            case "/cgi-bin/wxopen/modifycategory":
                category = findCategory(account, body.getInteger("first"), body.getInteger("second"));
                check(category != null, 53303, "category not found");
                category.put("certicates", body.get("certicates"));
                return reply;
            default:
                return null;
        }
    }

    /**
     * A name counts as taken only when another account known to this server has it as its
     * nickname; WeChat checks the name against every registered account.
     */
    private boolean nickNameTaken(Account account, String nickName) {
        for (Account other : accounts.values()) {
            if (other != account && nickName.equals(other.nickName)) {
                return true;
            }
        }
        return false;
    }
}
