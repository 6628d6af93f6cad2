/*
 * Describes one non-video ad: its display and expanded sizes, its image and QR code addresses, and
 * a list of click-tracking URLs. Sizes and addresses can be set only from this package, while code
 * anywhere can append to the click list or replace it.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import java.util.ArrayList;
import java.util.List;

public class NonVideoAdItem {
    private int width;
    private int height;

    private int expandedWidth;
    private int expandedHeight;

    private String staticResUrl;
    private String qrCodeUrl;

    //点击数组
    private List<String> clickTrackUrls;

    /**
     * The list is created on the first call; duplicates and nulls are stored as given, in call
     * order.
     */
    public void addClickTrackUrl(String clickTrackUrl) {
        if (clickTrackUrls == null) {
            clickTrackUrls = new ArrayList<>();
        }
        clickTrackUrls.add(clickTrackUrl);
    }

    /**
     * Returns null until a URL is added or a list is set, and hands out the live list rather than
     * a copy.
     */
    public List<String> getClickTrackUrl() {
        return clickTrackUrls;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public int getExpandedWidth() {
        return expandedWidth;
    }

    public int getHeight() {
        return height;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getStaticResUrl() {
        return staticResUrl;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Stores the caller's reference, so later addClickTrackUrl calls append to that same list;
     * passing null brings back lazy creation on the next add.
     */
    public void setClickTrackUrl(List<String> clickTrackUrl) {
        this.clickTrackUrls = clickTrackUrl;
    }

    void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;
    }

    void setExpandedWidth(int expandedWidth) {
        this.expandedWidth = expandedWidth;
    }

    void setHeight(int height) {
        this.height = height;
    }

    void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    void setStaticResUrl(String staticResUrl) {
        this.staticResUrl = staticResUrl;
    }

    void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "NonVideoAdItem{" +
                "width=" + width +
                ", height=" + height +
                ", expandedWidth=" + expandedWidth +
                ", expandedHeight=" + expandedHeight +
                ", staticResUrl='" + staticResUrl + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                '}';
    }
}
