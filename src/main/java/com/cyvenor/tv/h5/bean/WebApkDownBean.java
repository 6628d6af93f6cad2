/*
 * Holds a download id and jump URI parsed by fastjson from the page's request; JsExtObject
 * forwards them to the remote manager as a key and value pair.
 */
package com.cyvenor.tv.h5.bean;

public class WebApkDownBean {

    private String apkDownId;
    private String jumpUri;

    public String getApkDownId() {
        return apkDownId;
    }

    public String getJumpUri() {
        return jumpUri;
    }

    public void setApkDownId(String apkDownId) {
        this.apkDownId = apkDownId;
    }

    public void setJumpUri(String jumpUri) {
        this.jumpUri = jumpUri;
    }

    @Override
    public String toString() {
        return "WebApkDownBean{" +
                "apkDownId='" + apkDownId + '\'' +
                ", jumpUri='" + jumpUri + '\'' +
                '}';
    }
}
