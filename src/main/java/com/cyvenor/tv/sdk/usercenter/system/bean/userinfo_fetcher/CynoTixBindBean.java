/*
 * Reply to a bind request carrying days and endTime as raw strings. Neither is parsed here, so
 * callers do any number or date conversion and must allow null.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class CynoTixBindBean extends UserCenterBaseBean {
    private String days;
    private String endTime;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
