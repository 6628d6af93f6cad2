/*
 * Holds the support string, which is read and written only through its getter and setter.
 */
package com.cyvenor.tv.adapter.config.bean;

/**
 * 终端设置：目前只取 support
 */
public class TerminalSettingsInfo {
    private String support;

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }
}
