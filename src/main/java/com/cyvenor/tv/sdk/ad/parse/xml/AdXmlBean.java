/*
 * Holds one parsed ad: a Type fixed at construction, a BaseCommAdBean created on first access, an
 * optional extra string, and the video, non-video and companion sections. Setters are
 * package-private, so only code in this package fills it in, while the getters are public.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import java.util.List;

public class AdXmlBean {
    private BaseCommAdBean baseAd;
    private String extra;
    private Type type;

    private List<VideoAdTab> videoInfos;
    private NonVideoAdTab nonVideoAdInfo;
    private CompanionAdsTab companionAdsTab;

    public AdXmlBean(Type type) {
        this.type = type;
    }

    public BaseCommAdBean getBaseAd() {
        // Created on first use, so this never returns null. The parser relies on this when it
        // calls setTime and setId directly.
        if (baseAd == null) {
            baseAd = new BaseCommAdBean();
        }
        return baseAd;
    }

    void setBaseAd(BaseCommAdBean baseAd) {
        this.baseAd = baseAd;
    }

    public CompanionAdsTab getCompanionAdsTab() {
        return companionAdsTab;
    }

    void setCompanionAdsTab(CompanionAdsTab companionAdsTab) {
        this.companionAdsTab = companionAdsTab;
    }

    public String getExtra() {
        return extra;
    }

    void setExtra(String extra) {
        this.extra = extra;
    }

    public NonVideoAdTab getNonVideoAdInfo() {
        return nonVideoAdInfo;
    }

    /**
     * Despite the plural name, this sets the single NonVideoAdTab.
     */
    void setNonVideoInfos(NonVideoAdTab nonVideoAdInfo) {
        this.nonVideoAdInfo = nonVideoAdInfo;
    }

    public Type getType() {
        return type;
    }

    public List<VideoAdTab> getVideoInfos() {
        return videoInfos;
    }

    void setVideoInfos(List<VideoAdTab> videoInfos) {
        this.videoInfos = videoInfos;
    }

    /**
     * The parser picks these from the type attribute values front, mid, pause, float and banner.
     */
    public enum Type {
        FRONT, MID, PAUSE, FLOAT, BANNER
    }

}
