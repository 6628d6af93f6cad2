/*
 * Carries the user part of an ad request; ReqAdInfo.ReqAdUserInfo fills vip and passport from
 * AdStateHolder in its constructor, while time stays 0 unless set.
 */
package com.cyvenor.tv.sdk.ad.http;

/**
 * 用户信息, sent as "u" of an ad request.
 */
public class AdUserInfo {
    private int vip;
    private String passport;
    private long time;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
