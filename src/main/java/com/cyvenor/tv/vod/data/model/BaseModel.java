package com.cyvenor.tv.vod.data.model;

/**
 * Common head of the VOD responses: the server code and message.
 */
public class BaseModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code: " + code + ", msg: " + msg;
    }
}
