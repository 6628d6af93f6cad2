/*
 * Holder of a server reply's outer fields, filled through the setters; callers read errno, msg and
 * data back through the getters.
 */
package com.cyvenor.tv.lib.network.wapper;

/**
 * 服务器应答的外层：errno 为 "0" 表示正常，data 为业务数据（可能加密），sign 为签名。
 */
public class ResponseWrapper {
    /**
     * Kept as a string, not a number, so the success check must compare text.
     */
    private String errno;
    private String msg;
    private String data;
    private String sign;

    public String getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
