/*
 * Contract for a command whose execution produces a string result.
 */
package com.lanlania.wechat.interfaces;

/**
 * 命令
 */
public interface Command {

    String execute();
}
