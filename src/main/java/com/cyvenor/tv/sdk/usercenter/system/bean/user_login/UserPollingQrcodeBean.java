/*
 * Reply to a QR polling request, carrying statusCode and ticket as plain strings. Unlike
 * UserWeChartPollingQrcodeBean, the ticket sits directly on this bean rather than inside a nested
 * user bean.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.user_login;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UserPollingQrcodeBean extends UserCenterBaseBean {
    private String statusCode;
    private String ticket;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
