/*
 * Stand-in for the AesException of WeChat's message encryption sample code, which no registry
 * serves. See README.md.
 */
package com.qq.weixin.mp.aes;

/**
 * A push whose signature does not match, or that cannot be decrypted.
 */
public class AesException extends Exception {

    private static final long serialVersionUID = 1L;

    public AesException(String message, Throwable cause) {
        super(message, cause);
    }
}
