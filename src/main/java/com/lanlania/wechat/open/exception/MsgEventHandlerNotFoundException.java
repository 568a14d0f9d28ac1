/*
 * Checked exception extending ClassNotFoundException; one constructor takes a message alone, the
 * other also keeps an underlying cause for chaining.
 */
package com.lanlania.wechat.open.exception;

public class MsgEventHandlerNotFoundException extends ClassNotFoundException {

    private static final long serialVersionUID = -71265983317651738L;

    public MsgEventHandlerNotFoundException(String errMsg) {
        super(errMsg);
    }

    public MsgEventHandlerNotFoundException(String errMsg, Throwable e) {
        super(errMsg, e);
    }
}
