/*
 * Carries the data part of an authorization response: stream address and formats, DRM parameters,
 * key points, preview rules, a nested AAAAuthDataModel and the chosen quality. Plain setters fill
 * the raw fields, and a few derived checks read them. isDrm and isOttDrm compare a String flag
 * with "1", and isDrmRootControl compares an int with 1. isH265 delegates to CommonConstants, and
 * canPreview combines three fields. isPreviewStream is kept apart from the raw preview value and
 * changes only through its own setter.
 */
package com.cyvenor.tv.vod.data.model.auth;

import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoPointModel;

import java.util.List;

import app.channel.jump.PlayerUtils;
import app.util2.StringUtils;

//鉴权接口
public class AuthDataModel {
    private String svrip;

    /**
     * True only when drmFlag equals "1"; a null or any other flag means false. DRM_FLAG_OPEN is
     * declared lower in the class, but as a static constant it is already set when this runs.
     */
    public boolean isDrm() {
        return DRM_FLAG_OPEN.equals(drmFlag);
    }

    private String videoFormat;
    private String fileFormat;
    private int urlType;
    private String drmToken;
    private String drmFlag;
    private int drmRootControl;
    private String drmCid;
    private String ottDrmFlag;
    private String url;
    private String isothercdn;
    private String drmFirm;
    private String previewRange;

    public String getPreviewRange() {
        return previewRange;
    }

    public void setPreviewRange(String previewRange) {
        this.previewRange = previewRange;
    }

    private List<VideoPointModel> point;
    private int retry;
    private int duration;
    private int preview;
    private AAAAuthDataModel aaaAuth;
    private QualityInfo bitStream;

    /**
     * Unlike the String DRM flags, this one is an int: only 1 counts as on, and the default 0
     * means off.
     */
    public boolean isDrmRootControl() {
        return drmRootControl == 1;
    }

    public int getDrmRootControl() {
        return drmRootControl;
    }

    public void setDrmRootControl(int drmRootControl) {
        this.drmRootControl = drmRootControl;
    }

    public String getDrmFirm() {
        return drmFirm;
    }

    public void setDrmFirm(String drmFirm) {
        this.drmFirm = drmFirm;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getIsothercdn() {
        return isothercdn;
    }

    public void setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSvrip() {
        return svrip;
    }

    public void setSvrip(String svrip) {
        this.svrip = svrip;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    /**
     * Passes the raw videoFormat, which is still null if setVideoFormat was never called.
     */
    public boolean isH265() {
        return CommonConstants.isVideoH265(videoFormat);
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public void setDrmToken(String drmToken) {
        this.drmToken = drmToken;
    }

    public String getDrmFlag() {
        return drmFlag;
    }

    public void setDrmFlag(String drmFlag) {
        this.drmFlag = drmFlag;
    }

    public String getDrmCid() {
        return drmCid;
    }

    public void setDrmCid(String drmCid) {
        this.drmCid = drmCid;
    }

    public void setOttDrmFlag(String ottDrmFlag) {
        this.ottDrmFlag = ottDrmFlag;
    }

    /**
     * Same rule as isDrm but applied to ottDrmFlag, which has no getter; a null flag gives false.
     */
    public boolean isOttDrm() {
        return OTT_DRM_FLAG_OPEN.equals(ottDrmFlag);
    }

    public List<VideoPointModel> getPoint() {
        return point;
    }

    public void setPoint(List<VideoPointModel> point) {
        this.point = point;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public AAAAuthDataModel getAaaAuth() {
        return aaaAuth;
    }

    public void setAaaAuth(AAAAuthDataModel authDataModel) {
        aaaAuth = authDataModel;
    }

    /**
     * All three conditions must hold: preview is 1, url is not empty according to
     * StringUtils.isEmpty, and urlType is 1. For example, preview=1 with urlType=2 gives false
     * whatever the url is, and preview=0 gives false even when urlType is 1.
     */
    public boolean canPreview() {
        return 1 == preview && (!StringUtils.isEmpty(url))
                && (urlType == 1);
    }

    public QualityInfo getBitStream() {
        return bitStream;
    }

    public void setBitStream(QualityInfo bitStream) {
        this.bitStream = bitStream;
    }

    /**
     * Starts false and is changed only by setPreviewStream; canPreview does not read it, so the
     * two values can disagree.
     */
    private boolean isPreviewStream = false;

    public boolean isPreviewStream() {
        return isPreviewStream;
    }

    public void setPreviewStream(boolean previewStream) {
        isPreviewStream = previewStream;
    }

    private static final String DRM_FLAG_OPEN = "1";
    private static final String OTT_DRM_FLAG_OPEN = "1";

    @Override
    public String toString() {
        // point is formatted through PlayerUtils.joinListToString. urlType, drmRootControl,
        // drmFirm, previewRange, retry, duration, preview and aaaAuth are not included.
        return "[" + " svrip: " + svrip + ", videoFormat:  " + videoFormat + ", fileFormat:  " + fileFormat
                + ", drmToken:  " + drmToken + ", drmFlag:  " + drmFlag + ", drmCid:  " + drmCid + ", ottDrmFlag:  "
                + ottDrmFlag + ", url:  " + url + ", isothercdn: " + isothercdn + ", point: "
                + PlayerUtils.joinListToString(point) + ", isPreview: " + isPreviewStream() + "\uff0c" + "bitStream" + bitStream + " ]";
    }
}
