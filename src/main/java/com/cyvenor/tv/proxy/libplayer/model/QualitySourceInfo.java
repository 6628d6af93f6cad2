/*
 * Describes one playable source for a chosen quality: its URL, retry position, trial-viewing and
 * pay flags, media properties, p2p, DRM and hot-point settings, plus a QualitySourceExtra that
 * holds quality and seek data. Most fields have the same names as fields in PlayerInfo, and the
 * DRM checks use PlayerInfo's constants, so both classes read the same codes the same way. Quality
 * has no field here; getQuality reads it from extra. Unlike PlayerInfo, the last-retry flag is a
 * plain boolean with no fallback, and p2pFlag is set as a raw string.
 */
package com.cyvenor.tv.proxy.libplayer.model;

public class QualitySourceInfo {
    private String url;
    private int retryIndex;
    /**
     * Plain boolean defaulting to false; nothing here derives it from retryIndex, so it stays
     * false unless setLastRetry(true) runs.
     */
    private boolean isLastRetry;
    private int tryType;
    private boolean disableSmooth;
    // 1：是试看类型
    private String isTry;
    private String pay;
    private String audioFormat;
    private String videoWidth;
    private String videoHeight;
    private String framerate;
    private String playPriority;
    private String videoIntroduction;
    private String tsFlowTag;
    private String fileBitRate;
    private String videoFormat;
    private String fileFormat;
    private String p2pFlag;
    private String cdnip;
    private String suuid;
    private String drmCid;
    private String drmFlag;
    private String drmToken;
    /**
     * 0 by default, which equals PlayerInfo.OFF_INT, so isDrmRootEnable is true until another
     * value is set.
     */
    private int drmRootControl;
    private int hotPointStartTime;
    /**
     * Source of getQuality; may be null, in which case quality reads as -1.
     */
    private QualitySourceExtra extra;

    // 是否为画质试看
    private boolean isQualityTrySee;
    // 是否开启Wanos音频
    private boolean enableWanosAudio;

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getCdnip() {
        return cdnip;
    }

    public String getDrmCid() {
        return drmCid;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public QualitySourceExtra getExtra() {
        return extra;
    }

    public String getFileBitRate() {
        return fileBitRate;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFramerate() {
        return framerate;
    }

    public int getHotPointStartTime() {
        return hotPointStartTime;
    }

    public String getIsTry() {
        return isTry;
    }

    public String getP2pFlag() {
        return p2pFlag;
    }

    public String getPay() {
        return pay;
    }

    public String getPlayPriority() {
        return playPriority;
    }

    public int getQuality() {
        // Example: a null extra gives -1, and an extra after setQuality(4) gives 4. An extra whose
        // quality was never set also gives -1, so -1 alone cannot tell those two cases apart.
        return extra != null ? extra.getQuality() : -1;
    }

    public int getRetryIndex() {
        return retryIndex;
    }

    public String getSuuid() {
        return suuid;
    }

    public int getTryType() {
        return tryType;
    }

    public String getTsFlowTag() {
        return tsFlowTag;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getVideoIntroduction() {
        return videoIntroduction;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public boolean isDisableSmooth() {
        return disableSmooth;
    }

    public boolean isDrm() {
        // Only the exact string PlayerInfo.DRM_YES counts; null or "0" give false.
        return PlayerInfo.DRM_YES.equals(drmFlag);
    }

    public boolean isDrmRootEnable() {
        // Compares with PlayerInfo.OFF_INT: a drmRootControl of 0 gives true and 1 gives false.
        return drmRootControl == PlayerInfo.OFF_INT;
    }

    public boolean isEnableWanosAudio() {
        return enableWanosAudio;
    }

    public boolean isLastRetry() {
        return isLastRetry;
    }

    public boolean isQualityTrySee() {
        return isQualityTrySee;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public void setDisableSmooth(boolean disableSmooth) {
        this.disableSmooth = disableSmooth;
    }

    public void setDrmCid(String drmCid) {
        this.drmCid = drmCid;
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

    public void setEnableWanosAudio(boolean enableWanosAudio) {
        this.enableWanosAudio = enableWanosAudio;
    }

    public void setExtra(QualitySourceExtra extra) {
        this.extra = extra;
    }

    public void setFileBitRate(String fileBitRate) {
        this.fileBitRate = fileBitRate;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFramerate(String framerate) {
        this.framerate = framerate;
    }

    public void setHotPointStartTime(int hotPointStartTime) {
        this.hotPointStartTime = hotPointStartTime;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setLastRetry(boolean lastRetry) {
        isLastRetry = lastRetry;
    }

    /**
     * Stores the string as given, unlike PlayerInfo.setP2pFlag, which takes a boolean and writes
     * P2P_YES or P2P_NO.
     */
    public void setP2pFlag(String p2pFlag) {
        this.p2pFlag = p2pFlag;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setPlayPriority(String playPriority) {
        this.playPriority = playPriority;
    }

    public void setQualityTrySee(boolean qualityTrySee) {
        isQualityTrySee = qualityTrySee;
    }

    public void setRetryIndex(int retryIndex) {
        this.retryIndex = retryIndex;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setTryType(int tryType) {
        this.tryType = tryType;
    }

    public void setTsFlowTag(String tsFlowTag) {
        this.tsFlowTag = tsFlowTag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoIntroduction(String videoIntroduction) {
        this.videoIntroduction = videoIntroduction;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public String toString() {
        // Quality comes from getQuality, so a missing extra shows as -1; the last-retry flag and
        // the URL follow.
        return "QualitySourceInfo{" +
                "quality='" + getQuality() + '\'' +
                "isLastRetry='" + isLastRetry + '\'' +
                "url='" + url + '\'' +
                '}';
    }
}
