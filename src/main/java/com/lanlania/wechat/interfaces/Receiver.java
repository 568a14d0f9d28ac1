/*
 * Contract for a receiver that performs a call returning a string.
 */
package com.lanlania.wechat.interfaces;

/**
 * 接受命令
 */
public interface Receiver {

    String call();
}
