/*
 * Base for the mid and origin ad models, adding a list of video ad tabs to BaseCommonAd.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

import java.util.ArrayList;
import java.util.List;

public class MidBaseAdModel extends BaseCommonAd {
    private List<VideoAdTab> videoInfos;

    /**
     * Lazily creates the list, then appends a non-empty list in whole; null or empty input adds
     * nothing.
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
}
