/*
 * Holds two strings, an abroad region id and an about-page text, which are set and read through
 * plain accessors with no checks.
 */
package com.cyvenor.tv.adapter.config.net.model;

public class AboutPage {
    private String abroadId;//境外地区id
    private String aboutDesc;//关于支持文案

    public String getAboutDesc() {
        return aboutDesc;
    }

    public String getAbroadId() {
        return abroadId;
    }

    public void setAboutDesc(String aboutDesc) {
        this.aboutDesc = aboutDesc;
    }

    public void setAbroadId(String abroadId) {
        this.abroadId = abroadId;
    }
}
