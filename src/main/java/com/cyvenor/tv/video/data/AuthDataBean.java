/*
 * Holds the VOD authentication result in mutable fields, grouped into server and URL data, an
 * ordinary DRM set, an inner DRM set, report fields, a duration and a retry index. Apart from
 * getPlid, which derives an int from two report fields, every accessor reads or writes exactly one
 * field, and toString prints them all.
 */
package com.cyvenor.tv.video.data;

import app.util2.ParseUtils;

/**
 * Vod鉴权信息
 */
public class AuthDataBean {

    /**
     * These string fields have no initializer, so each reads null until its setter runs; among the
     * string fields, only the two DRM firm fields start with a value.
     */
    private String svrip;

    private String url;

    private String isothercdn;

    private String videoFormat;

    private String fileformat;

    private String perview;

    private String previewRange;

    //普通drm
    private String drmToken;

    private String drmFlag;

    /**
     * Starts as "0" rather than null, so getDrmFirm returns "0" until set; setDrmFirm(null)
     * replaces it with null.
     */
    private String drmFirm = "0";

    private String drmType;

    private String drmCid;

    private String isForceOuterPlay;

    //内部drm
    private String innerDrmToken;

    private String innerDrmFlag;

    /**
     * Same "0" default as drmFirm but stored separately, so setting one firm value leaves the
     * other unchanged.
     */
    private String innerDrmFirm = "0";

    private String innerDrmType;

    private String innerDrmCid;

    /**
     * Plain int, 0 until setDuration is called.
     */
    private int duration;

    //上报需要字段
    private String reportCid;

    private String reportFstlvlId;

    private String reportVid;

    /**
     * getPlid falls back to this field when reportCid does not parse to a positive number.
     */
    private String reportPlid;

    //上报需要的格式转换
    private String reportDefinition;

    private String reportPlayType;

    private String reportIsIntact;

    private String reportSeriesId;

    /**
     * Starts at 0 and is exposed as getRetryIndex and setRetryIndex without the m prefix; nothing
     * in this class changes it on its own.
     */
    private int mRetryIndex;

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

    public String getDrmType() {
        return drmType;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileformat() {
        return fileformat;
    }

    public String getInnerDrmCid() {
        return innerDrmCid;
    }

    public String getInnerDrmFirm() {
        return innerDrmFirm;
    }

    public String getInnerDrmFlag() {
        return innerDrmFlag;
    }

    public String getInnerDrmToken() {
        return innerDrmToken;
    }

    public String getInnerDrmType() {
        return innerDrmType;
    }

    public String getIsForceOuterPlay() {
        return isForceOuterPlay;
    }

    public String getIsothercdn() {
        return isothercdn;
    }

    public String getPerview() {
        return perview;
    }

    /**
     * Tries reportCid first: when ParseUtils.parseInt gives a positive number it is returned, so a
     * reportCid parsing to 12 yields 12 whatever reportPlid holds. When it gives 0 or less, the
     * parsed reportPlid is returned as is, even if that is also 0 or negative, and parseInt then
     * runs twice.
     */
    public int getPlid() {
        int plid = ParseUtils.parseInt(reportCid);
        if (plid > 0) {
            return plid;
        }
        return ParseUtils.parseInt(reportPlid);
    }

    public String getPreviewRange() {
        return previewRange;
    }

    public String getReportCid() {
        return reportCid;
    }

    public String getReportDefinition() {
        return reportDefinition;
    }

    public String getReportFstlvlId() {
        return reportFstlvlId;
    }

    public String getReportIsIntact() {
        return reportIsIntact;
    }

    public String getReportPlayType() {
        return reportPlayType;
    }

    public String getReportPlid() {
        return reportPlid;
    }

    public String getReportSeriesId() {
        return reportSeriesId;
    }

    public String getReportVid() {
        return reportVid;
    }

    public int getRetryIndex() {
        return mRetryIndex;
    }

    public String getSvrip() {
        return svrip;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFormat() {
        return videoFormat;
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

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileformat(String fileformat) {
        this.fileformat = fileformat;
    }

    public void setInnerDrmCid(String innerDrmCid) {
        this.innerDrmCid = innerDrmCid;
    }

    public void setInnerDrmFirm(String innerDrmFirm) {
        this.innerDrmFirm = innerDrmFirm;
    }

    public void setInnerDrmFlag(String innerDrmFlag) {
        this.innerDrmFlag = innerDrmFlag;
    }

    public void setInnerDrmToken(String innerDrmToken) {
        this.innerDrmToken = innerDrmToken;
    }

    public void setInnerDrmType(String innerDrmType) {
        this.innerDrmType = innerDrmType;
    }

    public void setIsForceOuterPlay(String isForceOuterPlay) {
        this.isForceOuterPlay = isForceOuterPlay;
    }

    public void setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
    }

    public void setPerview(String perview) {
        this.perview = perview;
    }

    public void setPreviewRange(String previewRange) {
        this.previewRange = previewRange;
    }

    /**
     * Changing reportCid can change getPlid's result even when reportPlid stays the same.
     */
    public void setReportCid(String reportCid) {
        this.reportCid = reportCid;
    }

    public void setReportDefinition(String reportDefinition) {
        this.reportDefinition = reportDefinition;
    }

    public void setReportFstlvlId(String reportFstlvlId) {
        this.reportFstlvlId = reportFstlvlId;
    }

    public void setReportIsIntact(String reportIsIntact) {
        this.reportIsIntact = reportIsIntact;
    }

    public void setReportPlayType(String reportPlayType) {
        this.reportPlayType = reportPlayType;
    }

    /**
     * Affects getPlid only while reportCid does not parse to a positive value.
     */
    public void setReportPlid(String reportPlid) {
        this.reportPlid = reportPlid;
    }

    public void setReportSeriesId(String reportSeriesId) {
        this.reportSeriesId = reportSeriesId;
    }

    public void setReportVid(String reportVid) {
        this.reportVid = reportVid;
    }

    /**
     * Stores any int, including negatives; no bound is checked.
     */
    public void setRetryIndex(int retryIndex) {
        mRetryIndex = retryIndex;
    }

    public void setSvrip(String svrip) {
        this.svrip = svrip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * Lists every field, string values inside single quotes and the two ints without, with
     * mRetryIndex and duration placed last; a null string field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AuthDataBean{" +
                "svrip='" + svrip + '\'' +
                ", url='" + url + '\'' +
                ", isothercdn='" + isothercdn + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                ", fileformat='" + fileformat + '\'' +
                ", perview='" + perview + '\'' +
                ", previewRange='" + previewRange + '\'' +
                ", drmToken='" + drmToken + '\'' +
                ", drmFlag='" + drmFlag + '\'' +
                ", drmFirm='" + drmFirm + '\'' +
                ", drmType='" + drmType + '\'' +
                ", drmCid='" + drmCid + '\'' +
                ", isForceOuterPlay='" + isForceOuterPlay + '\'' +
                ", innerDrmToken='" + innerDrmToken + '\'' +
                ", innerDrmFlag='" + innerDrmFlag + '\'' +
                ", innerDrmFirm='" + innerDrmFirm + '\'' +
                ", innerDrmType='" + innerDrmType + '\'' +
                ", innerDrmCid='" + innerDrmCid + '\'' +
                ", reportCid='" + reportCid + '\'' +
                ", reportFstlvlId='" + reportFstlvlId + '\'' +
                ", reportVid='" + reportVid + '\'' +
                ", reportPlid='" + reportPlid + '\'' +
                ", reportDefinition='" + reportDefinition + '\'' +
                ", reportPlayType='" + reportPlayType + '\'' +
                ", reportIsIntact='" + reportIsIntact + '\'' +
                ", reportSeriesId='" + reportSeriesId + '\'' +
                ", mRetryIndex=" + mRetryIndex +
                ", duration=" + duration +
                '}';
    }
}
