/*
 * Carries extension settings for an ad response: float-layer position, close and roll behaviour,
 * request timeout, and skip rules. Every setter except setAdLost is package-private, so only code
 * in this package fills these values, and outside callers read them through the getters. Fields
 * left unset keep Java defaults: null, false or 0.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import android.graphics.Rect;

public class ExtensionXmlBean {
    /**
     * The setter keeps the given Rect reference rather than a copy, so changes made through
     * getFloatAdPos are seen by every holder.
     */
    private Rect floatAdPos; // 浮层位置
    private boolean floatAdCloseEnable; // 浮层关闭状态
    private int floatAdRollTime; // 浮层滚动时间
    private int adGetTimeout; // 请求广告超时时间
    private boolean skippable; // 是否可以跳过广告
    private int skipTime; // 广告多长时间后可以跳过
    private String adLost;

    public int getAdGetTimeout() {
        return adGetTimeout;
    }

    public String getAdLost() {
        return adLost;
    }

    public Rect getFloatAdPos() {
        return floatAdPos;
    }

    public int getFloatAdRollTime() {
        return floatAdRollTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public boolean isFloatAdCloseEnable() {
        return floatAdCloseEnable;
    }

    public boolean isSkippable() {
        return skippable;
    }

    void setAdGetTimeout(int adGetTimeout) {
        this.adGetTimeout = adGetTimeout;
    }

    public void setAdLost(String adLost) {
        this.adLost = adLost;
    }

    void setFloatAdCloseEnable(boolean floatAdCloseEnable) {
        this.floatAdCloseEnable = floatAdCloseEnable;
    }

    void setFloatAdPos(Rect floatAdPos) {
        this.floatAdPos = floatAdPos;
    }

    void setFloatAdRollTime(int floatAdRollTime) {
        this.floatAdRollTime = floatAdRollTime;
    }

    void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    @Override
    public String toString() {
        // The printed label is ExtensionInfos rather than the class name.
        return "ExtensionInfos{" +
                "floatAdPos=" + floatAdPos +
                ", floatAdCloseEnable=" + floatAdCloseEnable +
                ", floatAdRollTime=" + floatAdRollTime +
                ", adGetTimeout=" + adGetTimeout +
                ", skippable=" + skippable +
                ", skipTime=" + skipTime +
                ", adLost=" + adLost +
                '}';
    }
}
