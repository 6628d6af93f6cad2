/*
 * Adds an image resource address to the base ad tag data; only classes in this package can set it,
 * and toString prints only that address.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

public class CompanionAdsTab extends BaseAdTab {

    /**
     * 图片资源地址
     */
    private String staticResUrl;

    public String getStaticResUrl() {
        return staticResUrl;
    }

    void setStaticResUrl(String staticResUrl) {
        this.staticResUrl = staticResUrl;
    }

    @Override
    public String toString() {
        return "CompanionAdsTab{" +
                "staticResUrl=" + staticResUrl +
                '}';
    }
}
