package com.cyvenor.tv.sdk.usercenter.system.bean.user_login;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UserWeChartPollingQrcodeBean extends UserCenterBaseBean {
    private String statusCode;
    private UserInfoBean data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }

    /** The ticket of the user that the scan logged in, or null before the scan completes. */
    public String getTicket() {
        return data == null ? null : data.getTicket();
    }
}
