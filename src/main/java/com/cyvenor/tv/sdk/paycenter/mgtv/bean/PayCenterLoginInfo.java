/*
 * Serializable holder of three strings: `isLogined`, `ticket` and `userinfo`. Unlike the response
 * beans, it does not extend `PayCenterBaseBean`.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

/**
 * $ 登录信息
 *
 */
public class PayCenterLoginInfo implements Serializable {

    /**
     * The login flag is a string, not a boolean, so callers compare its text, and it may be null.
     */
    private String isLogined;

    private String ticket;

    private String userinfo;

    public String getIsLogined() {
        return isLogined;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public void setIsLogined(String isLogined) {
        this.isLogined = isLogined;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }
}
