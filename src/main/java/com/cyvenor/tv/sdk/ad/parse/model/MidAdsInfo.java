/*
 * Holds the mid ad beans of one response keyed by their time. It also carries the pre-roll time,
 * countdown, creative network timeout and main asset id, on top of the request fields of
 * BaseAdsInfo.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import java.util.HashMap;
import java.util.Map;

public class MidAdsInfo extends BaseAdsInfo {
    /**
     * Maps each bean's time to the bean. It is a HashMap, so iteration order is not time order.
     */
    private Map<Integer, BaseCommAdBean> midInfos;
    private int midRollPreTime;
    private int midCountdown;
    private int creativeNetTimeout;
    private String mainAssetId;

    /**
     * The first bean for a given time wins: adding beans with times 30, 30 and 60 leaves two
     * entries, the first 30 bean and the 60 bean. Null beans are skipped, but the map is still
     * created on the first call.
     */
    public void addMidInfo(BaseCommAdBean baseCommAdBean) {
        if (this.midInfos == null) {
            this.midInfos = new HashMap<>();
        }
        if (baseCommAdBean != null && !this.midInfos.containsKey(Integer.valueOf(baseCommAdBean.getTime()))) {
            this.midInfos.put(Integer.valueOf(baseCommAdBean.getTime()), baseCommAdBean);
        }
    }

    public int getCreativeNetTimeout() {
        return this.creativeNetTimeout;
    }

    public String getMainAssetId() {
        return this.mainAssetId;
    }

    public int getMidCountdown() {
        return this.midCountdown;
    }

    public Map<Integer, BaseCommAdBean> getMidInfos() {
        return this.midInfos;
    }

    public int getMidRollPreTime() {
        return this.midRollPreTime;
    }

    public void setCreativeNetTimeout(int creativeNetTimeout) {
        this.creativeNetTimeout = creativeNetTimeout;
    }

    public void setMainAssetId(String mainAssetId) {
        this.mainAssetId = mainAssetId;
    }

    public void setMidCountdown(int midCountdown) {
        this.midCountdown = midCountdown;
    }

    /**
     * Replaces the map wholesale. The first-wins rule applies only inside addMidInfo, which
     * afterwards writes into the map given here.
     */
    public void setMidInfos(Map<Integer, BaseCommAdBean> map) {
        this.midInfos = map;
    }

    public void setMidRollPreTime(int midRollPreTime) {
        this.midRollPreTime = midRollPreTime;
    }

    @Override
    public String toString() {
        return "MidAdsInfo{midInfos=" + this.midInfos + ", midRollPreTime=" + this.midRollPreTime + ", midCountdown=" + this.midCountdown + ", creativeNetTimeout='" + this.creativeNetTimeout + '\'' + ", mainAssetId='" + this.mainAssetId + '\'' + '}';
    }
}
