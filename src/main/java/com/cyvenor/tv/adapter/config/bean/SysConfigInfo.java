/*
 * Holds system switches and cache settings as a mutable bean. The boolean getters read their
 * string fields inverted: "0" means enabled, so "1", null or any other text reads as disabled,
 * matching ENABLE_STR and DISABLE_STR. The two cache setters take text and keep their previous
 * value when it does not parse.
 */
package com.cyvenor.tv.adapter.config.bean;

import app.util2.StringUtils;

public class SysConfigInfo {
    private final String ENABLE_STR = "0";
    private final String DISABLE_STR = "1";
    private String bootChannelId;
    private String dibblep2p;
    private String httpdns;
    private String livep2p;
    private int cacheSize;
    /**
     * Used until setCachePercent receives parseable text; cacheSize has no such default and stays
     * 0.
     */
    private float cachePercent = 0.2f;
    private String showBarrage;
    private String turnp2p;

    public String getBootChannelId() {
        return this.bootChannelId;
    }

    public float getCachePercent() {
        return this.cachePercent;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    /**
     * A field never set stays null, which is not "0", so barrage reads as disabled by default; the
     * same holds for the other four switches.
     */
    public boolean isBarrageEnable() {
        return "0".equals(this.showBarrage);
    }

    public boolean isCarouselP2PEnable() {
        return "0".equals(this.turnp2p);
    }

    public boolean isHttpDnsEnable() {
        return "0".equals(this.httpdns);
    }

    public boolean isLiveP2PEnable() {
        return "0".equals(this.livep2p);
    }

    public boolean isVodP2PEnable() {
        return "0".equals(this.dibblep2p);
    }

    public void setBootChannelId(String bootChannelId) {
        this.bootChannelId = bootChannelId;
    }

    /**
     * Example: "0.35" stores 0.35f, while text that StringUtils.isFloat rejects leaves the
     * previous value, 0.2f by default. No range check is made, so "5" stores 5.0f.
     */
    public void setCachePercent(String cachePercent) {
        if (StringUtils.isFloat(cachePercent)) {
            this.cachePercent = Float.valueOf(cachePercent).floatValue();
        }
    }

    /**
     * Uses the same pattern for the integer size: text that StringUtils.isInteger rejects leaves
     * the previous value, 0 if never set, and accepted text is stored without any range check.
     */
    public void setCacheSize(String cacheSize) {
        if (StringUtils.isInteger(cacheSize)) {
            this.cacheSize = Integer.valueOf(cacheSize).intValue();
        }
    }

    public void setDibblep2p(String dibblep2p) {
        this.dibblep2p = dibblep2p;
    }

    public void setHttpdns(String httpdns) {
        this.httpdns = httpdns;
    }

    public void setLivep2p(String livep2p) {
        this.livep2p = livep2p;
    }

    public void setShowBarrage(String showBarrage) {
        this.showBarrage = showBarrage;
    }

    public void setTurnp2p(String turnp2p) {
        this.turnp2p = turnp2p;
    }
}
