/*
 * Adds a qrcode string and a url string to what PayCenterBaseBean holds; both stay null until set
 * and are not checked.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

public class PayCenterQrcodeBean extends PayCenterBaseBean {
    private String qrcode;
    private String url;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
