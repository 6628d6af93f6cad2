/*
 * A user's account fields as a user-center reply returns them, each held as a plain string with no
 * check or conversion, so any of them may be null. UserWeChartPollingQrcodeBean keeps one of these
 * as its data and reads the ticket from it, so a null ticket here also makes that bean's getTicket
 * return null.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.user_login;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UserInfoBean extends UserCenterBaseBean {
    private String uuid;
    private String nickName;
    /**
     * The ticket that UserWeChartPollingQrcodeBean.getTicket reads from its nested data.
     */
    private String ticket;
    private String avatar;
    private String email;
    /**
     * mobile and relateMobile are separate fields; setting one leaves the other as it was.
     */
    private String mobile;
    private String relateMobile;
    private String loginAccount;
    private String loginType;
    private String wechatType;
    private String rtype;
    /**
     * firstTime stays a raw string; callers parse it themselves and must allow null.
     */
    private String firstTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelateMobile() {
        return relateMobile;
    }

    public void setRelateMobile(String relateMobile) {
        this.relateMobile = relateMobile;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getWechatType() {
        return wechatType;
    }

    public void setWechatType(String wechatType) {
        this.wechatType = wechatType;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }
}
