/*
 * Holds the ad position part of an ad request as plain fields behind getter and setter pairs with
 * no checks, so whatever a caller sets is sent as it stands; ReqAdInfo.ReqAdPosInfo extends it
 * with a trigger time.
 */
package com.cyvenor.tv.sdk.ad.http;

/**
 * 广告位信息, sent as "m" of an ad request. fastjson takes the JSON keys from the getters.
 */
public class AdPosInfo {
    /**
     * The int fields start at 0 and the String fields at null until a setter runs, so a field
     * never set is still sent as 0 for the ints.
     */
    private int aid;
    private String aids;
    private int allowad;
    private int id;
    private int p;
    private String ptype;
    private String vip_report;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getAids() {
        return aids;
    }

    public void setAids(String aids) {
        this.aids = aids;
    }

    public int getAllowad() {
        return allowad;
    }

    public void setAllowad(int allowad) {
        this.allowad = allowad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getVip_report() {
        return vip_report;
    }

    public void setVip_report(String vip_report) {
        this.vip_report = vip_report;
    }
}
