/*
 * Reply to a QR-connect request that holds a url and an rCode as plain strings; the accessors for
 * rCode are spelled getRCode and setRCode.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.user_login;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UserQrConnectWeChartBean extends UserCenterBaseBean {
    private String url;
    private String rCode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRCode() {
        return rCode;
    }

    public void setRCode(String rCode) {
        this.rCode = rCode;
    }
}
