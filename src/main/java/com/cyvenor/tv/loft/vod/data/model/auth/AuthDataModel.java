/*
 * Holds an authorization response for playback: stream URL, server IP, DRM fields, preview
 * settings, duration, quality, video points, formats, retry count and a nested AAAAuthDataModel.
 * Several raw values are stored as received and read as booleans through helpers. isDrm and
 * isOttDrm compare against the string "1", and isDrmRootControl compares against the int 1.
 * canPreview combines three of the stored fields into one decision. toString joins most fields
 * into one line and renders the point list through PlayerUtils.joinListToString.
 */
package com.cyvenor.tv.loft.vod.data.model.auth;

import app.util2.StringUtils;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import app.channel.jump.PlayerUtils;
import com.cyvenor.tv.loft.vod.data.model.videoInfo.VideoPointModel;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

public class AuthDataModel {

    private String svrip;
    private String drmToken;
    private String drmFlag;
    private String drmFirm;
    private String drmCid;
    private int drmRootControl;
    private String ottDrmFlag;
    private String isothercdn;
    /**
     * isPreviewStream is set only through setPreviewStream and is separate from the int preview
     * field, which canPreview reads. The annotation silences the warning for the explicit false,
     * which matches the boolean default.
     */
    @SuppressWarnings("RedundantFieldInitialization")
    private boolean isPreviewStream = false;
    private String url;
    private int preview;
    private String previewRange;
    private int duration;
    private QualityInfo bitStream;
    private List<VideoPointModel> point;
    private String videoFormat;
    private String fileFormat;
    private int urlType;
    private int retry;
    private AAAAuthDataModel aaaAuth;

    /**
     * All three conditions must hold: preview 1, a URL that StringUtils.isEmpty rejects as
     * non-empty, and urlType 1. For example, preview 1 with url "x" and urlType 2 gives false.
     * isPreviewStream is not consulted here.
     */
    public boolean canPreview() {
        return preview == 1
                && !StringUtils.isEmpty(url)
                && urlType == 1;
    }

    public AAAAuthDataModel getAaaAuth() {
        return aaaAuth;
    }

    public QualityInfo getBitStream() {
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

    /**
     * Returns the stored list itself, so the caller and this model share one list.
     */
    public List<VideoPointModel> getPoint() {
        return point;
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
     * "1".equals treats a null drmFlag as false, and any other value such as "0" or "2" is false
     * as well.
     */
    public boolean isDrm() {
        return "1".equals(drmFlag);
    }

    /**
     * Only the value 1 counts. Values 0, 2 or -1 all give false.
     */
    public boolean isDrmRootControl() {
        return drmRootControl == 1;
    }

    /**
     * The raw videoFormat string is passed as is, and the result depends entirely on
     * CommonConstants.
     */
    public boolean isH265() {
        return CommonConstants.isVideoH265(videoFormat);
    }

    /**
     * ottDrmFlag has no getter, so this method is its only reader. It is filled through
     * setOttDrmFlag.
     */
    public boolean isOttDrm() {
        return "1".equals(ottDrmFlag);
    }

    public boolean isPreviewStream() {
        return isPreviewStream;
    }

    public void setAaaAuth(AAAAuthDataModel aaaAuth) {
        this.aaaAuth = aaaAuth;
    }

    public void setBitStream(QualityInfo bitStream) {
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

    public void setOttDrmFlag(String dmrCa) {
        this.ottDrmFlag = dmrCa;
    }

    public void setPoint(List<VideoPointModel> point) {
        this.point = point;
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

    @Override
    public String toString() {
        // Leaves out drmFirm, drmRootControl, preview, previewRange, duration, urlType, retry and
        // aaaAuth.
        return "[ svrip: " + svrip + ", videoFormat:  " + videoFormat + ", fileFormat:  " + fileFormat
                + ", drmToken:  " + drmToken + ", drmFlag:  " + drmFlag + ", drmCid:  " + drmCid
                + ", ottDrmFlag:  " + ottDrmFlag + ", url:  " + url + ", isothercdn: " + isothercdn
                + ", point: " + PlayerUtils.joinListToString(point) + ", isPreview: " + isPreviewStream
                + "，bitStream" + bitStream + " ]";
    }

}
