package com.cyvenor.tv.sdk.ad.http;

/**
 * 扩展信息, sent as "ex" of an ad request.
 */
public class AdEx {
    private String extdata;

    public String getExtdata() {
        return extdata;
    }

    public void setExtdata(String extdata) {
        this.extdata = extdata;
    }
}
