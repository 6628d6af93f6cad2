/*
 * Holds the outcome of an ad query. Four flags fixed at construction say which ad kinds are
 * present, and the pause and float ad data are attached later through setters. hasAd() combines
 * the flags, and getFloatFixedTime() derives the request times of the fixed float ads from the
 * attached float data on each call.
 */
package com.cyvenor.tv.sdk.ad.api;

import com.cyvenor.tv.sdk.ad.parse.model.FloatAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import java.util.ArrayList;
import java.util.List;

public class AdDataResult {
    private boolean hasAd;
    private boolean hasFrontAd;
    private boolean hasMidAd;
    private boolean hasPauseAd;
    private boolean hasFloatAd;
    private PauseAdsInfo pauseAdsInfo;
    private FloatAdsInfo floatAdsInfo;
    private List<Integer> floatFixedTime;

    public AdDataResult(boolean hasFrontAd, boolean hasMidAd, boolean hasPauseAd, boolean hasFloatAd) {
        this.hasFrontAd = hasFrontAd;
        this.hasMidAd = hasMidAd;
        this.hasPauseAd = hasPauseAd;
        this.hasFloatAd = hasFloatAd;
    }

    public FloatAdsInfo getFloatAdsInfo() {
        return floatAdsInfo;
    }

    public List<Integer> getFloatFixedTime() {
        // Rebuilt on every call, so each call returns a new list. toString shows the list from the
        // latest call, or null before the first one.
        floatFixedTime = new ArrayList<>();
        // With no float data or no float entries, the result is an empty list, not null.
        if (getFloatAdsInfo() != null && getFloatAdsInfo().getFloatInfos() != null) {
            for (BaseCommAdBean adBean : getFloatAdsInfo().getFloatInfos()) {
                // Only fixed entries contribute, in entry order. For example, three entries with
                // the middle one not fixed give a two-element list of the first and third request
                // times.
                if (adBean.isFixed()) {
                    floatFixedTime.add(adBean.getFReqTime());
                }
            }
        }
        return floatFixedTime;
    }

    public PauseAdsInfo getPauseAdsInfo() {
        return pauseAdsInfo;
    }

    public boolean hasAd() {
        // Computed from the flags rather than stored, so it matches the constructor arguments.
        return hasFrontAd || hasMidAd || hasPauseAd || hasFloatAd;
    }

    public boolean hasFloatAd() {
        return hasFloatAd;
    }

    public boolean hasFrontAd() {
        return hasFrontAd;
    }

    public boolean hasMidAd() {
        return hasMidAd;
    }

    public boolean hasPauseAd() {
        return hasPauseAd;
    }

    public void setFloatAdsInfo(FloatAdsInfo floatAdsInfo) {
        this.floatAdsInfo = floatAdsInfo;
    }

    public void setPauseAdsInfo(PauseAdsInfo pauseAdsInfo) {
        this.pauseAdsInfo = pauseAdsInfo;
    }

    @Override
    public String toString() {
        return "AdDataResult{" +
                "hasAd=" + hasAd +
                ", hasFrontAd=" + hasFrontAd +
                ", hasMidAd=" + hasMidAd +
                ", hasPauseAd=" + hasPauseAd +
                ", hasFloatAd=" + hasFloatAd +
                ", floatFixedTime=" + floatFixedTime +
                '}';
    }
}
