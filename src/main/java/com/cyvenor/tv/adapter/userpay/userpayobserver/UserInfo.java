/*
 * Serializable user profile holder, made up mostly of plain string fields with getters and
 * setters. It derives the remaining whole days until the end date, and VIP state from the vipTag
 * code. A tag of 1 counts as both all-VIP and VIP, and a tag of 2 counts as VIP only. getVipTag
 * also replaces a null tag with an empty string in the field itself.
 */
package com.cyvenor.tv.adapter.userpay.userpayobserver;

import java.io.Serializable;

import app.util2.DateUtils;
import app.util2.StringUtils;

public class UserInfo implements Serializable {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long DAY_TIME_UNIT = 24 * 60 * 60 * 1000L;

    /**
     * Date-only pattern used to parse endData in getLeftDays.
     */
    public static final String FORMAT_YMDHMS = "yyyy-MM-dd";

    private String loginAccount;
    private String uuid;
    private String ticket;
    private String loginType;
    private String avatar;
    private String vipTag;
    private String wechatType;
    private String rtype;
    private String nickName;
    /**
     * Parsed by getLeftDays with the date-only pattern.
     */
    private String endData;
    private String loginTime;
    private String loginOutTime;
    private String firstTime;
    private String currentUser;
    private String email;
    private String relateMobile;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCurrentUser() {
        return this.currentUser;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEndData() {
        return this.endData;
    }

    public String getFirstTime() {
        return this.firstTime;
    }

    /**
     * A null or empty end date gives 0. Otherwise the remaining milliseconds, clamped to 0 once
     * the end has passed, are divided by one day and truncated. For example, 36 hours left gives
     * 129,600,000 / 86,400,000 = 1 day, and anything under 24 hours gives 0.
     */
    public int getLeftDays() {
        if (StringUtils.isEmpty(this.endData)) {
            return 0;
        }
        final long expireTime = DateUtils.parseTimeMillis(this.endData, FORMAT_YMDHMS);
        final long now = DateUtils.now();
        return (int) ((now > expireTime ? 0 : expireTime - now) / DAY_TIME_UNIT);
    }

    public String getLoginAccount() {
        return this.loginAccount;
    }

    public String getLoginOutTime() {
        return this.loginOutTime;
    }

    public String getLoginTime() {
        return this.loginTime;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRelateMobile() {
        return this.relateMobile;
    }

    public String getRtype() {
        return this.rtype;
    }

    public String getTicket() {
        return this.ticket;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getVipTag() {
        // Turns a null tag into an empty string and stores it, so calling this getter changes the
        // field.
        if (this.vipTag == null) {
            this.vipTag = "";
        }
        return this.vipTag;
    }

    public String getWechatType() {
        return this.wechatType;
    }

    /**
     * Compares the raw field, so a null tag is simply unequal to "1" and the result is false.
     */
    public boolean isAllVip() {
        return "1".equals(vipTag);
    }

    /**
     * True for tag 1 or 2; any other value, including null or empty, gives false.
     */
    public boolean isVip() {
        return "1".equals(vipTag) || "2".equals(vipTag);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndData(String endData) {
        this.endData = endData;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginOutTime(String loginOutTime) {
        this.loginOutTime = loginOutTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRelateMobile(String relateMobile) {
        this.relateMobile = relateMobile;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    public void setWechatType(String wechatType) {
        this.wechatType = wechatType;
    }
}
