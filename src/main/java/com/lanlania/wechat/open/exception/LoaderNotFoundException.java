/*
 * Checked exception extending ClassNotFoundException that carries only a caller-supplied message.
 */
package com.lanlania.wechat.open.exception;

public class LoaderNotFoundException extends ClassNotFoundException {

    private static final long serialVersionUID = -905593497654087405L;

    public LoaderNotFoundException(String errMsg) {
        super(errMsg);
    }

}
