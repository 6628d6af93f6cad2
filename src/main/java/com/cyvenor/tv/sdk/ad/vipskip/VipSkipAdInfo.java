/*
 * Holds one skip-button ad entry: the button text, a target url with an int url type, and two
 * report urls, each with a plain getter and setter. isValid looks only at text, so an entry counts
 * as usable whatever the url fields hold. @Keep stops code shrinking from removing or renaming the
 * class and its members.
 */
package com.cyvenor.tv.sdk.ad.vipskip;

import androidx.annotation.Keep;

import app.util2.StringUtils;

@Keep
public class VipSkipAdInfo {
    private String text; // 跳过按钮文案
    private String url;
    private int url_type;
    private String show_report_url;
    private String click_report_url;

    public String getClick_report_url() {
        return click_report_url;
    }

    public String getShow_report_url() {
        return show_report_url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public int getUrl_type() {
        return url_type;
    }

    /**
     * Only text is checked, so an entry with a url but empty text is rejected, and url_type plays
     * no part.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(text);
    }

    public void setClick_report_url(String click_report_url) {
        this.click_report_url = click_report_url;
    }

    public void setShow_report_url(String show_report_url) {
        this.show_report_url = show_report_url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty value prints as '' and a null one as
        // 'null'.
        return "VipSkipAdInfo{" + "text='" + text + '\'' + ", url='" + url + '\''
                + ", url_type=" + url_type + ", show_report_url='" + show_report_url
                + '\'' + ", click_report_url='" + click_report_url + '\'' + '}';
    }
}
