/*
 * Holds the data part of an auth result used for playback: server address, play URL, preview
 * settings, DRM flags and token, formats, bit stream, retry, duration and URL type. Server values
 * are kept exactly as given. A few boolean helpers turn them into decisions: isDrm and isOttDrm
 * match the string "1", isDrmRootControl matches the int 1, and isH265 hands videoFormat to
 * CommonConstants. AuthModel holds one instance as its data, and toString gives a one-line dump
 * for logging.
 */
package com.cyvenor.tv.shortvideo.data.model;

import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;

public class AuthDataModel {

    private String svrip;//服务IP

    private String url;//播放链接

    private String isothercdn;//是否使用dispatch返回的URL

    private int preview;//试看类型

    private String previewRange;//试看范围比例

    private String drmCid;//DRM标识

    private String drmFlag;//是否为DRM

    private String drmToken;//DRM令牌

    private String ottDrmFlag;//是否为ott DRM

    private String fileFormat;//文件格式

    private String videoFormat;//视频格式，用于判断是否是h265视频

    private String drmFirm;//服务器动态返回的drm播放器

    private int drmRootControl;//是否是根控

    private boolean isPreviewStream = false;//是否是预览流

    private int bitStream;//码流标识

    private int retry;

    private int duration;

    private int urlType;//1表示视频，2表示图片

    public int getBitStream() {
        return bitStream;
    }

    public String getDrmCid() {
        return drmCid;
    }

    public String getDrmFirm() {
        return drmFirm;
    }

    public String getDrmFlag() {
        return drmFlag;
    }

    public int getDrmRootControl() {
        return drmRootControl;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getIsothercdn() {
        return isothercdn;
    }

    public int getPreview() {
        return preview;
    }

    public String getPreviewRange() {
        return previewRange;
    }

    public int getRetry() {
        return retry;
    }

    public String getSvrip() {
        return svrip;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    /**
     * Compares the string "1" with drmFlag, so null, "0", "true" or " 1" all give false.
     * getDrmFlag still returns the raw value.
     */
    public boolean isDrm() {
        return String.valueOf(1).equals(drmFlag);
    }

    /**
     * Only the exact value 1 counts, so 0, 2 or -1 give false. getDrmRootControl returns the raw
     * int.
     */
    public boolean isDrmRootControl() {
        return drmRootControl == 1;
    }

    /**
     * The H.265 decision is left entirely to CommonConstants, with videoFormat passed as it is,
     * even when null.
     */
    public boolean isH265() {
        return CommonConstants.isVideoH265(videoFormat);
    }

    /**
     * Uses the same exact "1" test as isDrm, so null gives false. ottDrmFlag has no getter, so
     * this method is the only way to read it.
     */
    public boolean isOttDrm() {
        return "1".equals(ottDrmFlag);
    }

    public boolean isPreviewStream() {
        return isPreviewStream;
    }

    public void setBitStream(int bitStream) {
        this.bitStream = bitStream;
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

    public void setDrmRootControl(int drmRootControl) {
        this.drmRootControl = drmRootControl;
    }

    public void setDrmToken(String drmToken) {
        this.drmToken = drmToken;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
    }

    public void setOttDrmFlag(String ottDrmFlag) {
        this.ottDrmFlag = ottDrmFlag;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public void setPreviewRange(String previewRange) {
        this.previewRange = previewRange;
    }

    public void setPreviewStream(boolean previewStream) {
        isPreviewStream = previewStream;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSvrip(String svrip) {
        this.svrip = svrip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * Prints most fields for logging, but drmFirm, drmRootControl, duration and urlType are not
     * included. ottDrmFlag is printed without quotes, and null strings appear as the text null.
     */
    @Override
    public String toString() {
        return "AuthDataModel{"
                + "svrip='" + svrip + '\''
                + ", url='" + url + '\''
                + ", isothercdn='" + isothercdn + '\''
                + ", preview='" + preview + '\''
                + ", previewRange='" + previewRange + '\''
                + ", drmCid='" + drmCid + '\''
                + ", drmFlag='" + drmFlag + '\''
                + ", drmToken='" + drmToken + '\''
                + ", ottDrmFlag:  " + ottDrmFlag
                + ", videoFormat='" + videoFormat + '\''
                + ", fileFormat='" + fileFormat + '\''
                + ", isPreviewStream=" + isPreviewStream
                + ", bitStream=" + bitStream
                + ", retry=" + retry + '}';
    }
}
