/*
 * Holds one VIP account record on top of UserCenterBaseBean: account details, a status and
 * message, and the VIP's id, name, power and end date. Eight of the ten fields are bound from
 * snake_case JSON keys through fastjson @JSONField, while msg and status bind under their own
 * names. Every value, including day counts and dates, is kept as a String with no parsing or
 * checks.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UserVipInfoListBean extends UserCenterBaseBean {

    @JSONField(name = "account_type")
    private String accountType;
    @JSONField(name = "coupon_sendtime")
    private String couponSendtime;
    @JSONField(name = "login_account")
    private String loginAccount;
    /**
     * These two fields have no annotation, so they bind under the property names msg and status.
     */
    private String msg;
    private String status;
    /**
     * vipEndDate and vipEndDays are set independently, and nothing here keeps the two consistent.
     */
    @JSONField(name = "vip_end_date")
    private String vipEndDate;
    @JSONField(name = "vip_end_days")
    private String vipEndDays;
    @JSONField(name = "vip_id")
    private String vipId;
    @JSONField(name = "vip_name")
    private String vipName;
    @JSONField(name = "vip_power")
    private String vipPower;

    public String getAccountType() {
        return accountType;
    }

    public String getCouponSendtime() {
        return couponSendtime;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public String getVipEndDays() {
        return vipEndDays;
    }

    public String getVipId() {
        return vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipPower() {
        return vipPower;
    }

    /**
     * Like every setter in this class it only assigns, so an empty or null string passes straight
     * through.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCouponSendtime(String couponSendtime) {
        this.couponSendtime = couponSendtime;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public void setVipEndDays(String vipEndDays) {
        this.vipEndDays = vipEndDays;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipPower(String vipPower) {
        this.vipPower = vipPower;
    }
}
