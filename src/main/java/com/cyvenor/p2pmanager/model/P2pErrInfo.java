/*
 * Holds one error statistics record as four plain fields: an error code, a numeric error type, an
 * IP and a URL. Each is read and written only through its getter and setter, with no checks.
 */
package com.cyvenor.p2pmanager.model;

import androidx.annotation.Keep;

/**
 * @DESC 错误统计信息
 */
@Keep
public class P2pErrInfo {
    private String error_code;
    private int error_type;
    private String ip;
    private String url;

    public String getError_code() {
        return error_code;
    }

    public int getError_type() {
        return error_type;
    }

    public String getIp() {
        return ip;
    }

    public String getUrl() {
        return url;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_type(int error_type) {
        this.error_type = error_type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
