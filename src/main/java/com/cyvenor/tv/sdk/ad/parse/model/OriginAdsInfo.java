/*
 * Holds the origin ad beans of one response keyed by their time, plus the creative network timeout
 * and main asset id, on top of the request fields of BaseAdsInfo.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import java.util.HashMap;
import java.util.Map;

public class OriginAdsInfo extends BaseAdsInfo {
    private Map<Integer, BaseCommAdBean> originInfos;
    private int creativeNetTimeout;
    private String mainAssetId;

    /**
     * Keeps the first bean for each time and drops any later bean with that time; adding two beans
     * with time 0 keeps only the first. Null beans add nothing, but the map is still created on
     * the first call.
     */
    public void addOriginInfo(BaseCommAdBean baseCommAdBean) {
        if (this.originInfos == null) {
            this.originInfos = new HashMap<>();
        }
        if (baseCommAdBean != null && !this.originInfos.containsKey(Integer.valueOf(baseCommAdBean.getTime()))) {
            this.originInfos.put(Integer.valueOf(baseCommAdBean.getTime()), baseCommAdBean);
        }
    }

    public int getCreativeNetTimeout() {
        return this.creativeNetTimeout;
    }

    public String getMainAssetId() {
        return this.mainAssetId;
    }

    public Map<Integer, BaseCommAdBean> getOriginInfos() {
        return this.originInfos;
    }

    public void setCreativeNetTimeout(int creativeNetTimeout) {
        this.creativeNetTimeout = creativeNetTimeout;
    }

    public void setMainAssetId(String mainAssetId) {
        this.mainAssetId = mainAssetId;
    }

    /**
     * Replaces the map wholesale; later addOriginInfo calls write into the map given here.
     */
    public void setOriginInfos(Map<Integer, BaseCommAdBean> map) {
        this.originInfos = map;
    }

    @Override
    public String toString() {
        return "OriginAdsInfo{originInfos=" + this.originInfos + ", creativeNetTimeout='" + this.creativeNetTimeout + '\'' + ", mainAssetId='" + this.mainAssetId + '\'' + '}';
    }
}
