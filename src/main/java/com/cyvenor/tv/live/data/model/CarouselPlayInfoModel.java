/*
 * Holds the values needed to start one carousel playback: a play URL, source and part ids, a
 * duration, and a group of DRM strings (flag, cid, token and firm). It is a flat mutable holder
 * with no checks, so any combination of fields can be set, including none. Values are Strings, and
 * unset ones read as null.
 */
package com.cyvenor.tv.live.data.model;

public class CarouselPlayInfoModel {

    private String sourceId;
    private String drmFlag;
    private String drmCid;
    private String drmToken;
    private String duration;
    /**
     * Unlike the other DRM fields, drmFirm has no matching field in
     * CarouselLiveAuthModel.PlayListBean.
     */
    private String drmFirm;
    private String playUrl;
    private String partId;

    public String getDrmCid() {
        return drmCid;
    }

    public String getDrmFirm() {
        return drmFirm;
    }

    public String getDrmFlag() {
        return drmFlag;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public String getDuration() {
        return duration;
    }

    public String getPartId() {
        return partId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setDrmCid(String drmCid) {
        this.drmCid = drmCid;
    }

    public void setDrmFirm(String drmFirm) {
        this.drmFirm = drmFirm;
    }

    public void setDrmFlag(String drmFlag) {
        this.drmFlag = drmFlag;
    }

    public void setDrmToken(String drmToken) {
        this.drmToken = drmToken;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
