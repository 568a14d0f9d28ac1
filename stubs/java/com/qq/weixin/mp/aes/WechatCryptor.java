/*
 * Stand-in for the WechatCryptor this project was written against, which no registry serves: it
 * hands the WeChat message cryptography on to WxCryptUtil of weixin-java-common. See README.md.
 */
package com.qq.weixin.mp.aes;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.chanjar.weixin.common.util.crypto.WxCryptUtil;

/**
 * Checks and decrypts the pushes of one component appid, and encrypts its replies.
 */
public class WechatCryptor {

    private static final Map<String, WechatCryptor> CRYPTORS = new ConcurrentHashMap<>();

    private final WxCryptUtil wxCryptUtil;

    private WechatCryptor(WxCryptUtil wxCryptUtil) {
        this.wxCryptUtil = wxCryptUtil;
    }

    /**
     * The first call for an appid makes its cryptor; later calls return it as it is.
     */
    public static WechatCryptor buildIfNotExists(String componentAppid, String token, String encodingAesKey) {
        return CRYPTORS.computeIfAbsent(componentAppid,
                appid -> new WechatCryptor(new WxCryptUtil(token, encodingAesKey, appid)));
    }

    /**
     * @return the cryptor made for the appid, or null
     */
    public static WechatCryptor get(String componentAppid) {
        return CRYPTORS.get(componentAppid);
    }

    /**
     * Reads the push body, checks its signature and gives the decrypted XML of its Encrypt element.
     */
    public String decode(InputStream inputStream, String msgSignature, String timestamp, String nonce)
            throws AesException, IOException {
        String body = CharStreams.toString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            return wxCryptUtil.decrypt(msgSignature, timestamp, nonce, body);
        } catch (RuntimeException e) {
            throw new AesException("can not decode message: " + e.getMessage(), e);
        }
    }

    /**
     * @return the encrypted reply XML (Encrypt, MsgSignature, TimeStamp, Nonce)
     */
    public String encode(String replyXml) {
        return wxCryptUtil.encrypt(replyXml);
    }
}
