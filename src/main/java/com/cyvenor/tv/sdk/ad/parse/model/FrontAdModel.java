/*
 * Front ad model that holds a list of video ad tabs on top of BaseCommonAd.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

import java.util.ArrayList;
import java.util.List;

public class FrontAdModel extends BaseCommonAd {
    private List<VideoAdTab> videoInfos;

    /**
     * Creates the list on the first call even for null or empty input, then appends the whole
     * given list in order. A null or empty list adds nothing.
     */
    public void addVideoInfos(List<VideoAdTab> list) {
        if (this.videoInfos == null) {
            this.videoInfos = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            this.videoInfos.addAll(list);
        }
    }

    public List<VideoAdTab> getVideoInfos() {
        return this.videoInfos;
    }

    public void setVideoInfos(List<VideoAdTab> list) {
        this.videoInfos = list;
    }

    @Override
    public String toString() {
        return "FrontAdModel{videoInfos=" + this.videoInfos + "}";
    }
}
