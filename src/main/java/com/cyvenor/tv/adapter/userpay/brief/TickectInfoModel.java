/*
 * Holds a ticket, its acceptance string and the user info together, set and read without checks.
 */
package com.cyvenor.tv.adapter.userpay.brief;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

/**
 * 票据信息：ticket、是否接受（数字串，大于 0 为接受）和用户信息
 */
public class TickectInfoModel {
    private String ticket;
    /**
     * Stored as a string, so it has to be parsed before it can be compared with 0: "1" becomes 1.
     */
    private String isAccept;
    private UserInfo userinfo;

    public String getTicket() {
        return ticket;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
