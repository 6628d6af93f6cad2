/*
 * Holds single system settings as plain ints plus one quality string, set and read with no range
 * checks.
 */
package com.cyvenor.tv.adapter.config.net.model;

/**
 * 其他单配置实体
 */
public class SysConfigModel {

    /**
     * Every int field starts at 0 when not set. For livep2p and dibblep2p that 0 reads as off. For
     * httpdns, turnp2p and isUsePlayMiddleware, which are coded 1 and 2, a 0 matches neither
     * documented state, so a missing value has to be handled per field.
     */
    private int bootChannelId; // 开机频道ID
    private int livep2p; // 直播p2p(1=开启 0=不开启)
    private int dibblep2p; // 点播p2p(1=开启 0=不开启)
    private int httpdns; // 是否开启httpdns(2=关闭 1=开启)
    private int turnp2p; // 轮播p2p(2=关闭 1=开启)
    private int isUsePlayMiddleware; // 是否打开playMiddleware(2=关闭 1=开启)
    /**
     * Kept as text. Nothing in this class compares it with any other quality value.
     */
    private String quality; //服务端提供大于等于这个规格的才展示
    private int showBarrage; // 0 不显示 1 显示

    public int getBootChannelId() {
        return bootChannelId;
    }

    public int getDibblep2p() {
        return dibblep2p;
    }

    public int getHttpdns() {
        return httpdns;
    }

    public int getIsUsePlayMiddleware() {
        return isUsePlayMiddleware;
    }

    public int getLivep2p() {
        return livep2p;
    }

    public String getQuality() {
        return quality;
    }

    public int getShowBarrage() {
        return showBarrage;
    }

    public int getTurnp2p() {
        return turnp2p;
    }

    public void setBootChannelId(int bootChannelId) {
        this.bootChannelId = bootChannelId;
    }

    public void setDibblep2p(int dibblep2p) {
        this.dibblep2p = dibblep2p;
    }

    public void setHttpdns(int httpdns) {
        this.httpdns = httpdns;
    }

    public void setIsUsePlayMiddleware(int isUsePlayMiddleware) {
        this.isUsePlayMiddleware = isUsePlayMiddleware;
    }

    public void setLivep2p(int livep2p) {
        this.livep2p = livep2p;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setShowBarrage(int showBarrage) {
        this.showBarrage = showBarrage;
    }

    public void setTurnp2p(int turnp2p) {
        this.turnp2p = turnp2p;
    }
}
