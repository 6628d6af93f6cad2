package com.cyvenor.tv.proxy.libplayer.api;

/**
 * A core player failure that carries the error code to report and its message.
 */
public class CorePlayerException extends Exception {
    private final int code;
    private final String msg;

    public CorePlayerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
