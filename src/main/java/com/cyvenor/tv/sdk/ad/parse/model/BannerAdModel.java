/*
 * Banner ad model: image and video URLs, a list of click-tracking URLs and a BaseAdTab, on top of
 * the shared fields of BaseCommonAd.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;

import java.util.List;

public class BannerAdModel extends BaseCommonAd {
    private BaseAdTab baseAdTab;
    private List<String> clickTrackUrls;
    private String imgUrl;
    private String videoUrl;

    public BaseAdTab getBaseAdTab() {
        // A null tab yields a fresh BaseAdTab on every call, and it is not stored, so changes made
        // to it are lost. Use setBaseAdTab to keep a tab.
        return this.baseAdTab == null ? new BaseAdTab() : this.baseAdTab;
    }

    public List<String> getClickTrackUrl() {
        return this.clickTrackUrls;
    }

    public int getId() {
        // Reads the id from the base bean; getBaseAd creates and stores a bean on demand when none
        // is set.
        return getBaseAd() == null ? 0 : getBaseAd().getId();
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setBaseAdTab(BaseAdTab baseAdTab) {
        this.baseAdTab = baseAdTab;
    }

    public void setClickTrackUrl(List<String> list) {
        this.clickTrackUrls = list;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Prints only the two URLs; the tab, the tracking list and the inherited fields are left
        // out.
        return "VodBannerAd{imgUrl='" + this.imgUrl + "', videoUrl='" + this.videoUrl + "'}";
    }
}
