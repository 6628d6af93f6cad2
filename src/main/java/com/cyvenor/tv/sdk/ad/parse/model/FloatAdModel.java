/*
 * Floating ad model: a screen position as a Rect, a roll time, a close flag, an optional piece
 * animation and one or more image URLs. getImgUrls turns the raw imgUrl string into a checked
 * array, and caches it only when the string held several URLs. Timing comes from the base bean and
 * the tab: getHideTime adds the bean's time to the tab's duration.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import android.graphics.Rect;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;

import app.ad.AdUtils;

import java.util.Arrays;

import app.util2.StringUtils;

public class FloatAdModel extends BaseCommonAd {
    private BaseAdTab baseAdTab;
    private Rect floatAdPos;
    private int floatAdRollTime;
    private String imgUrl;
    private String[] imgUrls;
    private boolean isAnim;
    private boolean floatAdCloseEnable;
    private int xPieceNum;
    private int yPieceNum;

    /**
     * Two float ads are equal when their base beans agree on the fixed flag, time and id; URLs,
     * position and tab are not compared. Both sides go through getBaseAd, so a missing bean on
     * either side is created before the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FloatAdModel) {
            FloatAdModel floatAdModel = (FloatAdModel) obj;
            if (floatAdModel.getBaseAd().isFixed() == getBaseAd().isFixed() && floatAdModel.getBaseAd().getTime() == getBaseAd().getTime() && floatAdModel.getBaseAd().getId() == getBaseAd().getId()) {
                return true;
            }
        }
        return false;
    }

    public BaseAdTab getBaseAdTab() {
        return this.baseAdTab == null ? new BaseAdTab() : this.baseAdTab;
    }

    public Rect getFloatAdPos() {
        return this.floatAdPos;
    }

    /**
     * Negative roll times are clamped to 0: -5 gives 0, while 12 stays 12.
     */
    public int getFloatAdRollTime() {
        int rollTime = this.floatAdRollTime;
        return rollTime < 0 ? 0 : rollTime;
    }

    /**
     * Example: bean time 30 and tab duration 10 give 40. With no tab set, the duration of a fresh
     * BaseAdTab is used.
     */
    public int getHideTime() {
        return getBaseAd().getTime() + getBaseAdTab().getDuration();
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    // imgUrl may hold several image URLs separated by "|||"
    public String[] getImgUrls() {
        // A cached array from an earlier multi-URL call is returned as is, even if imgUrl has
        // changed since then.
        String[] cached = this.imgUrls;
        if (cached != null) {
            return cached;
        }
        // An empty imgUrl means there are no images, so the result is null.
        if (StringUtils.isEmpty(this.imgUrl)) {
            return null;
        }
        if (this.imgUrl.contains("|||")) {
            // Example: "a.png|||b.png" splits into two entries. The pipes are escaped because
            // split takes a regular expression.
            String[] parts = this.imgUrl.split("\\|\\|\\|");
            if (parts.length > 0) {
                for (String url : parts) {
                    // If any part fails AdUtils.isImageUrl, the whole result is null and nothing
                    // is cached, so the check runs again on the next call.
                    if (!AdUtils.isImageUrl(url)) {
                        return null;
                    }
                }
            }
            // Only the multi-URL case is cached.
            this.imgUrls = parts;
            return this.imgUrls;
        } else if (!AdUtils.isImageUrl(this.imgUrl)) {
            return null;
        } else {
            // A single valid URL gets a new one-element array on each call and is not cached.
            return new String[]{this.imgUrl};
        }
    }

    public int getxPieceNum() {
        return this.xPieceNum;
    }

    public int getyPieceNum() {
        return this.yPieceNum;
    }

    public boolean isAnim() {
        return this.isAnim;
    }

    public boolean isFloatAdCloseEnable() {
        return this.floatAdCloseEnable;
    }

    /**
     * The animation flag and both piece counts are set together; no separate setter exists for any
     * of them.
     */
    public void setAnim(boolean isAnim, int xPieceNum, int yPieceNum) {
        this.isAnim = isAnim;
        this.xPieceNum = xPieceNum;
        this.yPieceNum = yPieceNum;
    }

    public void setBaseAdTab(BaseAdTab baseAdTab) {
        this.baseAdTab = baseAdTab;
    }

    public void setFloatAdCloseEnable(boolean floatAdCloseEnable) {
        this.floatAdCloseEnable = floatAdCloseEnable;
    }

    public void setFloatAdPos(Rect rect) {
        this.floatAdPos = rect;
    }

    public void setFloatAdRollTime(int floatAdRollTime) {
        this.floatAdRollTime = floatAdRollTime;
    }

    /**
     * Setting imgUrl does not clear a cached imgUrls array.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        return "FloatAdModel{floatAdPos=" + this.floatAdPos + ", floatAdCloseEnable=" + this.floatAdCloseEnable + ", floatAdRollTime=" + this.floatAdRollTime + ", imgUrl='" + this.imgUrl + "', baseAdTab=" + this.baseAdTab + ", imgUrls=" + Arrays.toString(this.imgUrls) + '}';
    }
}
