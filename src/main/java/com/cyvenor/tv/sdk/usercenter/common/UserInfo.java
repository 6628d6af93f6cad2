/*
 * Serializable user record mapped to database columns by ORMLite, with uuid as the primary key.
 * Most members are plain accessors. Three methods interpret the stored VIP tag: getVipTag turns
 * null into an empty string, isAllVip accepts only "1", and isVip accepts "1" or "2". setEndData
 * trims the value and shortens it to ten characters when it is longer.
 */
package com.cyvenor.tv.sdk.usercenter.common;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import app.util2.StringUtils;

public class UserInfo implements Serializable {
    /**
     * Primary key; the DAOs look rows up and delete them by this "uuid" column.
     */
    @DatabaseField(columnName = "uuid", id = true)
    private String uuid;
    @DatabaseField(columnName = "nickname")
    private String nickName;
    /**
     * Fields without a columnName use the field name as their column name.
     */
    @DatabaseField
    private String ticket;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String email;
    @DatabaseField(columnName = "loginaccount")
    private String loginAccount;
    @DatabaseField(columnName = "loginouttime")
    private String loginOutTime;
    @DatabaseField(columnName = "logintime")
    private String loginTime;
    @DatabaseField(columnName = "logintype")
    private String loginType;
    @DatabaseField(columnName = "relatemobile")
    private String relateMobile;
    @DatabaseField(columnName = "wechatype")
    private String wechatType;
    @DatabaseField
    private String rtype;
    @DatabaseField(columnName = "viptag")
    private String vipTag;
    @DatabaseField(columnName = "enddata")
    private String endData;
    @DatabaseField(columnName = "firsttime")
    private String firstTime;
    //当前的登录的用户
    @DatabaseField(columnName = "currentuser")
    private String currentUser;

    public String getAvatar() {
        return avatar;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getEmail() {
        return email;
    }

    public String getEndData() {
        return endData;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginOutTime() {
        return loginOutTime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRelateMobile() {
        return relateMobile;
    }

    public String getRtype() {
        return rtype;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Replaces a null tag with "" in the field itself, so later reads and saves see the empty
     * string.
     */
    public String getVipTag() {
        if(vipTag == null){
            vipTag = "";
        }
        return vipTag;
    }

    public String getWechatType() {
        return wechatType;
    }

    /**
     * Reads the field directly; null, "", "2" and any other value give false.
     */
    public boolean isAllVip() {
        if ("1".equals(vipTag)) {
            return true;
        }
        return false;
    }

    /**
     * A tag of "2" makes this true while isAllVip stays false; null gives false here too.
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

    /**
     * Values whose trimmed length is over 10 keep their first 10 trimmed characters, so
     * "abcdefghijkl" becomes "abcdefghij". Null, empty and short values are stored untrimmed: "
     * abc  " keeps its spaces.
     */
    public void setEndData(String endData) {
        if (!StringUtils.isEmpty(endData) && endData.trim().length() > 10) {
            this.endData = endData.trim().substring(0, 10);
        } else {
            this.endData = endData;
        }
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
