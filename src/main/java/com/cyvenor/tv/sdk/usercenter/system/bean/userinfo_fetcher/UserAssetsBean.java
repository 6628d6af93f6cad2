/*
 * Adds two integer counts and a string ret to the inherited UserCenterBaseBean fields. The ints
 * read 0 until their setters run, while ret stays null.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UserAssetsBean extends UserCenterBaseBean {

    private int ottcoupon;
    private int redeem;
    private String ret;

    public int getOttcoupon() {
        return ottcoupon;
    }

    public int getRedeem() {
        return redeem;
    }

    public String getRet() {
        return ret;
    }

    public void setOttcoupon(int ottcoupon) {
        this.ottcoupon = ottcoupon;
    }

    public void setRedeem(int redeem) {
        this.redeem = redeem;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
