/*
 * Holds the login part of a poll result as two strings; logined is text, not a boolean, so callers
 * compare its value themselves and may see null.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

public class PayCenterPollingLoginInfoBean implements Serializable {
    private String logined;
    private String ticket;

    public String getLogined() {
        return logined;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
