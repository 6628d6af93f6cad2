/*
 * Wraps an authorization response: an error code held as a String, a server time, a message and an
 * AuthDataModel payload that may be null.
 */
package com.cyvenor.tv.vod.data.model.auth;

public class AuthModel {
    private String errno;
    private long server_time;
    private String msg;
    private AuthDataModel data;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AuthDataModel getData() {
        return data;
    }

    public void setData(AuthDataModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null data prints as null instead of throwing; hashCode() is included to tell apart
        // instances that have equal fields.
        return "authMode [ hashCode: " + hashCode() + ", errono: " + errno + ", service_time: " + server_time + ", msg: "
                + msg + ", data: " + (data == null ? null : data.toString()) + " ]";
    }
}
