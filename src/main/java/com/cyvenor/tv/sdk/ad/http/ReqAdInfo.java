package com.cyvenor.tv.sdk.ad.http;

import app.ad.AdStateHolder;

/**
 * 广告请求信息, sent as JSON under "p". Its parts are the ones ReAdInfoBean holds; a part that is
 * not set stays null and is left out of the JSON.
 */
public class ReqAdInfo {
    private ReqDeviceInfo c;
    private ReqExtraInfo ex;
    private ReqAdPosInfo m;
    private ReqAdUserInfo u;

    public ReqDeviceInfo getC() {
        return c;
    }

    public void setC(ReqDeviceInfo c) {
        this.c = c;
    }

    public ReqExtraInfo getEx() {
        return ex;
    }

    public void setEx(ReqExtraInfo ex) {
        this.ex = ex;
    }

    public ReqAdPosInfo getM() {
        return m;
    }

    public void setM(ReqAdPosInfo m) {
        this.m = m;
    }

    public ReqAdUserInfo getU() {
        return u;
    }

    public void setU(ReqAdUserInfo u) {
        this.u = u;
    }

    public static class ReqDeviceInfo extends AdDeviceInfo {
    }

    public static class ReqExtraInfo extends AdEx {
    }

    /** The user part: the signed-in user's VIP flag and uuid, as ReAdInfoBean fills it. */
    public static class ReqAdUserInfo extends AdUserInfo {
        public ReqAdUserInfo() {
            setVip(AdStateHolder.getVipFlag());
            setPassport(AdStateHolder.getUserUuid());
        }
    }

    /**
     * Adds the trigger time in seconds: when a float ad shows, 0 for the others.
     */
    public static class ReqAdPosInfo extends AdPosInfo {
        private int trigger_time;

        public int getTrigger_time() {
            return trigger_time;
        }

        public void setTrigger_time(int trigger_time) {
            this.trigger_time = trigger_time;
        }
    }
}
