/*
 * Reply holding the client's ip as a plain string, alongside the fields inherited from
 * UserCenterBaseBean.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class ClientInfoBean extends UserCenterBaseBean {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
