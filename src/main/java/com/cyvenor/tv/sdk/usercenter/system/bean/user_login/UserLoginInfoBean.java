/*
 * Serializable holder for a login-state result: a login flag, a ticket and a nested UserInfoBean.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.user_login;

import java.io.Serializable;

public class UserLoginInfoBean implements Serializable {
    /**
     * The login flag is a String, so callers compare its text instead of testing a boolean.
     */
    private String isLogined;
    private String ticket;
    private UserInfoBean userinfo;

    public String getIsLogined() {
        return isLogined;
    }

    public String getTicket() {
        return ticket;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setIsLogined(String isLogined) {
        this.isLogined = isLogined;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
