/*
 * Wraps a full auth response: a server time, an error number kept as a String, a message and the
 * AuthDataModel payload, each set and read through plain accessors.
 */
package com.cyvenor.tv.shortvideo.data.model;

public class AuthModel {

    private long server_time;

    private String errno;

    private String msg;

    private AuthDataModel data;

    public AuthDataModel getData() {
        return data;
    }

    public String getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setData(AuthDataModel data) {
        this.data = data;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    @Override
    @SuppressWarnings("PMD")
    public String toString() {
        // Includes hashCode so separate instances can be told apart in logs. It writes null
        // instead of calling toString when the data payload is missing.
        StringBuilder sb = new StringBuilder();
        sb.append("authMode [")
                .append(" hashCode: ").append(hashCode())
                .append(", errono: ").append(errno)
                .append(", service_time: ").append(server_time)
                .append(", msg: ").append(msg)
                .append(", data: ").append(data == null ? null : data.toString())
                .append(" ]");
        return sb.toString();
    }
}
