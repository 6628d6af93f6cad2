/*
 * Holds the reply to a mobile-binding check on top of the fields inherited from
 * UserCenterBaseBean: a bind URL plus two flags kept as strings, so callers compare text rather
 * than booleans.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class CheckBindMobileBean extends UserCenterBaseBean {
    /**
     * Each field is only assigned and returned by the plain accessors below, with no default or
     * check, so it stays null until set.
     */
    private String bind_url;
    private String is_alert;
    private String is_bind;

    public String getBind_url() {
        return bind_url;
    }

    public String getIs_alert() {
        return is_alert;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setBind_url(String bind_url) {
        this.bind_url = bind_url;
    }

    public void setIs_alert(String is_alert) {
        this.is_alert = is_alert;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }
}
