/*
 * Pairs one video ad tab with its companion ads tab. Both are set in the constructor and can be
 * replaced later through the setters.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.CompanionAdsTab;
import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

public class OriginAdTab {
    private CompanionAdsTab companionAdsTab;
    private VideoAdTab videoAdTab;

    /**
     * Performs no null checks, so either part may be null.
     */
    public OriginAdTab(VideoAdTab videoAdTab, CompanionAdsTab companionAdsTab) {
        this.videoAdTab = videoAdTab;
        this.companionAdsTab = companionAdsTab;
    }

    public CompanionAdsTab getCompanionAdsTab() {
        return this.companionAdsTab;
    }

    public VideoAdTab getVideoAdTab() {
        return this.videoAdTab;
    }

    public void setCompanionAdsTab(CompanionAdsTab companionAdsTab) {
        this.companionAdsTab = companionAdsTab;
    }

    public void setVideoAdTab(VideoAdTab videoAdTab) {
        this.videoAdTab = videoAdTab;
    }

    @Override
    public String toString() {
        return "OriginAdTab{videoAdTab=" + this.videoAdTab + ", companionAdsTab=" + this.companionAdsTab + '}';
    }
}
