/*
 * Ad request bean with four parts: m (AdPosInfo), u (AdUserInfo), c (AdDeviceInfo) and ex (AdEx).
 * Its Builder sets values into m, u and ex, and reads the vip flag and user uuid from
 * AdStateHolder at build time. The Builder never sets c, so c keeps its freshly made default
 * unless setC is called.
 */
package com.cyvenor.tv.sdk.ad.http;

import app.ad.AdStateHolder;

public class ReAdInfoBean {
    /**
     * The parts are created eagerly so build() can call their setters without null checks. The
     * setters below can swap in other instances.
     */
    private AdPosInfo m = new AdPosInfo();
    private AdUserInfo u = new AdUserInfo();
    private AdDeviceInfo c = new AdDeviceInfo();
    private AdEx ex = new AdEx();

    public AdDeviceInfo getC() {
        return c;
    }

    public AdEx getEx() {
        return ex;
    }

    public AdPosInfo getM() {
        return m;
    }

    public AdUserInfo getU() {
        return u;
    }

    public void setC(AdDeviceInfo c) {
        this.c = c;
    }

    public void setEx(AdEx ex) {
        this.ex = ex;
    }

    public void setM(AdPosInfo m) {
        this.m = m;
    }

    public void setU(AdUserInfo u) {
        this.u = u;
    }

    /**
     * Collects values, then copies them into a fresh bean; each build() call makes a new,
     * independent ReAdInfoBean.
     */
    public static class Builder {
        /**
         * aid starts at 0 and aids at "0". The other fields keep Java defaults (0 or null) until
         * they are set.
         */
        private int aid = 0;
        private String aids = "0";
        private int allowad;
        private String extdata;
        private int id;
        private int p;
        private String ptype;
        private long time;
        private String vip_report;

        /**
         * Fields go to m in order, except time, which goes to u, and extdata, which goes to ex.
         */
        public ReAdInfoBean build() {
            ReAdInfoBean adInfoBean = new ReAdInfoBean();
            adInfoBean.m.setAid(aid);
            adInfoBean.m.setAids(aids);
            adInfoBean.m.setAllowad(allowad);
            adInfoBean.m.setId(id);
            adInfoBean.m.setP(p);
            adInfoBean.m.setPtype(ptype);
            adInfoBean.m.setVip_report(vip_report);
            // The vip flag and passport are read from AdStateHolder when build runs, so a Builder
            // reused after a state change picks up the new values.
            adInfoBean.u.setVip(AdStateHolder.getVipFlag());
            adInfoBean.u.setPassport(AdStateHolder.getUserUuid());
            adInfoBean.u.setTime(time);
            adInfoBean.ex.setExtdata(extdata);
            return adInfoBean;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setAids(String aids) {
            this.aids = aids;
        }

        public void setAllowad(int allowad) {
            this.allowad = allowad;
        }

        public void setExtdata(String extdata) {
            this.extdata = extdata;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setP(int p) {
            this.p = p;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setVip_report(String vip_report) {
            this.vip_report = vip_report;
        }
    }
}
