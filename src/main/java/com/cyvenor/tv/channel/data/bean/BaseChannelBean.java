package com.cyvenor.tv.channel.data.bean;

/**
 * Common part of the channel responses: the result code and message the server sends with the
 * data.
 */
public class BaseChannelBean {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code = " + code + ", msg = " + msg;
    }
}
