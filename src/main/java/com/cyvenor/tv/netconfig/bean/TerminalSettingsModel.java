/*
 * Holds the parsed terminal settings response: a numeric code, a message and a nested settings
 * object whose one field, support, is kept as text.
 */
package com.cyvenor.tv.netconfig.bean;

/**
 * Response of TerminalSettingsRequest: code 200 means success, data holds the settings.
 */
public class TerminalSettingsModel {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so check it before calling getSupport.
     */
    private SettingsData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SettingsData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(SettingsData data) {
        this.data = data;
    }

    public static class SettingsData {
        private String support;

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }
    }
}
