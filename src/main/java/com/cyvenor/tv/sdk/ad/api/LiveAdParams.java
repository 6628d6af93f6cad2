/*
 * Adds two live-specific fields to the shared request parameters: a ptype string and a carousel
 * start time held as a long.
 */
package com.cyvenor.tv.sdk.ad.api;

/**
 * 视频参数
 */

public class LiveAdParams extends BaseAdParams {
    private String ptype;
    private long startCarouselTime;

    public String getPtype() {
        return ptype;
    }

    public long getStartCarouselTime() {
        return startCarouselTime;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setStartCarouselTime(long startCarouselTime) {
        this.startCarouselTime = startCarouselTime;
    }
}
