/*
 * Origin ad model that keeps OriginAdTab pairs, each a video tab with its companion ads, plus a
 * show time. Its own videoInfos field hides the parent's list. The single-tab addVideoInfos and
 * getOriginInfos use that field, and getVideoInfos derives the parent-style view from it.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

import java.util.ArrayList;
import java.util.List;

public class OriginAdModel extends MidBaseAdModel {
    private int showTime;
    private List<OriginAdTab> videoInfos;

    /**
     * This overload takes one tab. The inherited list overload still writes to the parent's list,
     * which getVideoInfos here does not read.
     */
    public void addVideoInfos(OriginAdTab originAdTab) {
        if (this.videoInfos == null) {
            this.videoInfos = new ArrayList<>();
        }
        if (originAdTab != null) {
            this.videoInfos.add(originAdTab);
        }
    }

    public List<OriginAdTab> getOriginInfos() {
        return this.videoInfos;
    }

    public int getShowTime() {
        return this.showTime;
    }

    /**
     * Builds a new list on each call, holding each pair's video tab in insertion order; two pairs
     * give two tabs. A null pair list gives null, and a pair with a null video tab adds a null
     * entry.
     */
    @Override
    public List<VideoAdTab> getVideoInfos() {
        if (this.videoInfos == null) {
            return null;
        }
        List<VideoAdTab> arrayList = new ArrayList<>();
        for (OriginAdTab video : videoInfos) {
            arrayList.add(video.getVideoAdTab());
        }
        return arrayList;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        return "OriginAdModel{adGetTimeout=" + getAdGetTimeout() + ", showTime=" + this.showTime + ", originInfos=" + getOriginInfos() + '}';
    }
}
