/*
 * Mutable holder for one playback request handed to the player layer: stream path and start
 * offset, DRM and p2p settings, trial-viewing and retry state, dual-decoder role, and media
 * properties such as formats, resolution and bitrate. Callers fill it through setters and read it
 * through getters, and no setter checks its input. The reads that compute something are
 * isLastRetry, which falls back to comparing retryIndex with ERROR_RETRY_TIME, and getIsad, which
 * stores "0" in place of an empty value. isDrm, isDrmRootEnable and isDoublePlayer compare stored
 * codes with the constants at the top. Nothing is synchronized.
 */
package com.cyvenor.tv.proxy.libplayer.model;

import app.util2.StringUtils;

public class PlayerInfo {
    /**
     * Trial-viewing kinds meant for tryType; tryType itself starts at 0, which matches none of
     * these three codes.
     */
    public static final int TRY_TYPE_CONTENT = 1; // 内容试看
    public static final int TRY_TYPE_CONTENT_HOT_POINT = 2; // 积分免广点播试看
    public static final int TRY_TYPE_QUALITY = 3; // 画质试看或规格（单片）试看
    /**
     * Generic off/on codes; drmRootControl starts at OFF_INT, which isDrmRootEnable reads as
     * enabled.
     */
    public static final int OFF_INT = 0;
    public static final int ON_INT = 1;
    /**
     * String codes written by setP2pFlag(boolean); p2pFlag stays null until that setter has run
     * once.
     */
    public static final String P2P_YES = "1";
    public static final String P2P_NO = "0";
    /**
     * Same text that getIsad writes back when isad is empty.
     */
    public static final String PLAYER_WITHOUT_AD = "0";

    // 双解码播放器类型
    public static final int DUAL_PLAYER_TYPE_NO = 0; // 无双播放器
    /**
     * Roles kept in dualPlayerType; isDoublePlayer is true for any value other than
     * DUAL_PLAYER_TYPE_NO, so 1, 2 and 3 all count, and so would an undeclared number.
     */
    public static final int DUAL_PLAYER_TYPE_MAIN_AFTER = 1; // 主：后置
    public static final int DUAL_PLAYER_TYPE_SUB = 2; // 副
    public static final int DUAL_PLAYER_TYPE_MAIN_BEFORE = 3; // 主：前置

    /**
     * When lastRetry has never been set, isLastRetry is true exactly when retryIndex equals this
     * value.
     */
    public static final int ERROR_RETRY_TIME = 3;
    private static final String DRM_NO = "0";
    /**
     * drmFlag must equal this exact string for isDrm to be true; any other value, including null,
     * reads as not DRM.
     */
    public static final String DRM_YES = "1";

    // 播放地址
    private String path;
    // 播放位置
    private int startPosition = 0;
    // drm参数
    private String drmCid;
    private String drmFlag;
    private String drmToken;
    /**
     * Compared with OFF_INT by isDrmRootEnable, so this default makes that check true until a
     * different value is set.
     */
    private int drmRootControl = OFF_INT;
    // p2p flag 1:开启p2p，0：不需要p2p
    private String p2pFlag;

    /**
     * Reads curCanPreLoad, which is separate from isPreLoad and changes only through
     * setCurCanPreLoad.
     */
    public boolean curCanPreLoad() {
        return curCanPreLoad;
    }

    public String getAbt() {
        return abt;
    }

    /**
     * Opaque string carried through setAbt and getAbt; toString does not print it.
     */
    private String abt;

    private VideoType videoType;
    private String suuid;// 动态用户标识，播放过程中的唯一标识
    private String traceId;
    private int duration; // 时长，毫秒
    private CaseType caseType;
    private int retryIndex = 0; // 重试次数
    /**
     * Null means not set, letting isLastRetry fall back to retryIndex; setLastRetry takes a
     * primitive, so once set the field cannot go back to null.
     */
    private Boolean lastRetry; // 记录是否为倒数第二条链接
    private int spareDuration;// 试看时间
    private String vid;
    private String clipId;     //片源Id
    /**
     * Stays -1 until setQuality runs, the same value QualitySourceInfo.getQuality returns when it
     * has no extra.
     */
    private int quality = -1;
    private String cdnip;
    private String videoFormat;
    private String fileFormat;
    private String seekFilePath;
    private String seekFileHash;
    private boolean isPreLoad; // 是否预加载
    /**
     * Independent of isPreLoad; both flags are printed by toString.
     */
    private boolean curCanPreLoad;
    /**
     * Defaults to DUAL_PLAYER_TYPE_NO, so isDoublePlayer starts false.
     */
    private int dualPlayerType = DUAL_PLAYER_TYPE_NO; // 双解码播放器类型
    private long timeout; //设置超时
    private int bufferTimeout; //缓冲超时


    private String seriesId; // 播单（系列短/微电影）id
    private String plId; // 剧集plId
    private String fstlvlId; // 一级分类id
    /**
     * Starts as an empty string rather than null, though setSubtitle can still store null.
     */
    private String subtitle = "";

    /**
     * Expected to hold one of the TRY_TYPE_* codes; 0 until setTryType runs.
     */
    private int tryType;

    // 1：是试看类型
    private String isTry;
    private String isad;

    private String fileBitRate;
    private String audioFormat;
    private String videoWidth;
    private String videoHeight;
    private String videoIntroduction;
    private String framerate;
    private int hotPointStartTime;
    private String cf;
    private String playPriority;
    private String tsFlowTag;
    private String pay;

    // 是否为画质试看
    private boolean isQualityTrySee;


    // 是否开启Wanos音频
    private boolean enableWanosAudio;

    public String getAudioFormat() {
        return audioFormat;
    }

    public int getBufferTimeout() {
        return bufferTimeout;
    }

    public CaseType getCaseType() {
        return caseType;
    }

    public String getCdnip() {
        return cdnip;
    }

    public String getCf() {
        return cf;
    }

    public String getClipId() {
        return clipId;
    }

    public String getDrmCid() {
        return drmCid;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public int getDualPlayerType() {
        return dualPlayerType;
    }

    public String getFileBitRate() {
        return fileBitRate;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public int getDuration() {
        return duration;
    }

    public String getFramerate() {
        return framerate;
    }

    public String getFstlvlId() {
        return fstlvlId;
    }

    public int getHotPointStartTime() {
        return hotPointStartTime;
    }

    public String getIsTry() {
        return isTry;
    }

    /**
     * A read with a side effect: if StringUtils.isEmpty reports the field empty, "0" is written
     * back, so this and later reads return "0" until setIsad stores something else.
     */
    public String getIsad() {
        if (StringUtils.isEmpty(isad)) {
            isad = "0";
        }
        return isad;
    }

    public String getP2pFlag() {
        return p2pFlag;
    }

    public String getPath() {
        return path;
    }

    public String getPay() {
        return pay;
    }

    public String getPlId() {
        return plId;
    }

    public String getPlayPriority() {
        return playPriority;
    }

    public int getQuality() {
        return quality;
    }

    public int getRetryIndex() {
        return retryIndex;
    }

    public String getSeekFileHash() {
        return seekFileHash;
    }

    public String getSeekFilePath() {
        return seekFilePath;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getSpareDuration() {
        return spareDuration;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSuuid() {
        return suuid;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getTryType() {
        return tryType;
    }

    public String getTsFlowTag() {
        return tsFlowTag;
    }

    public String getVid() {
        return vid;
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

    public VideoType getVideoType() {
        return videoType;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public boolean isDoublePlayer() {
        return dualPlayerType != DUAL_PLAYER_TYPE_NO;
    }

    public boolean isDrm() {
        return DRM_YES.equals(drmFlag);
    }

    /**
     * True only when drmRootControl equals OFF_INT (0); for example, after setDrmRootControl(1) it
     * returns false.
     */
    public boolean isDrmRootEnable() {
        return drmRootControl == OFF_INT;
    }

    public boolean isEnableWanosAudio() {
        return enableWanosAudio;
    }

    /**
     * Example: with lastRetry unset, retryIndex 3 gives true and 2 or 4 gives false; after
     * setLastRetry(false), retryIndex 3 still gives false because the stored flag takes
     * precedence.
     */
    public boolean isLastRetry() {
        // 优先使用设置的值，未设置时按重试次数判断
        if (lastRetry == null) {
            return retryIndex == ERROR_RETRY_TIME;
        }
        return lastRetry;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public boolean isQualityTrySee() {
        return isQualityTrySee;
    }

    public void setAbt(String abt) {
        this.abt = abt;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setBufferTimeout(int bufferTimeout) {
        this.bufferTimeout = bufferTimeout;
    }

    public void setCaseType(CaseType caseType) {
        this.caseType = caseType;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public void setCf(String cf) {
        this.cf = cf;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCurCanPreLoad(boolean curCanPreLoad) {
        this.curCanPreLoad = curCanPreLoad;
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

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDualPlayerType(int dualPlayerType) {
        this.dualPlayerType = dualPlayerType;
    }

    public void setEnableWanosAudio(boolean enableWanosAudio) {
        this.enableWanosAudio = enableWanosAudio;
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

    public void setFstlvlId(String fstlvlId) {
        this.fstlvlId = fstlvlId;
    }

    public void setHotPointStartTime(int hotPointStartTime) {
        this.hotPointStartTime = hotPointStartTime;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setIsad(String isad) {
        this.isad = isad;
    }

    public void setLastRetry(boolean lastRetry) {
        this.lastRetry = lastRetry;
    }

    /**
     * Converts the boolean to P2P_YES or P2P_NO; unlike QualitySourceInfo.setP2pFlag, there is no
     * setter here that takes a string.
     */
    public void setP2pFlag(boolean pFlag) {
        if (pFlag) {
            p2pFlag = P2P_YES;
        } else {
            p2pFlag = P2P_NO;
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public void setPlayPriority(String playPriority) {
        this.playPriority = playPriority;
    }

    public void setPreLoad(boolean isPreLoad) {
        this.isPreLoad = isPreLoad;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setQualityTrySee(boolean qualityTrySee) {
        isQualityTrySee = qualityTrySee;
    }

    public void setRetryIndex(int retryIndex) {
        this.retryIndex = retryIndex;
    }

    public void setSeekFileHash(String seekFileHash) {
        this.seekFileHash = seekFileHash;
    }

    public void setSeekFilePath(String seekFilePath) {
        this.seekFilePath = seekFilePath;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSpareDuration(int spareDuration) {
        this.spareDuration = spareDuration;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setTryType(int tryType) {
        this.tryType = tryType;
    }

    public void setTsFlowTag(String tsFlowTag) {
        this.tsFlowTag = tsFlowTag;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public String toString() {
        // Prints the path, DRM and p2p fields, identity, retry, quality and format data; isad,
        // tryType, abt, subtitle and the media dimensions are not included.
        return "PlayerInfo{" +
                "path='" + path + '\'' +
                ", startPosition=" + startPosition +
                ", drmCid='" + drmCid + '\'' +
                ", drmFlag='" + drmFlag + '\'' +
                ", drmToken='" + drmToken + '\'' +
                ", drmRootControl='" + drmRootControl + '\'' +
                ", p2pFlag='" + p2pFlag + '\'' +
                ", videoType=" + videoType +
                ", suuid='" + suuid + '\'' +
                ", caseType=" + caseType +
                ", retryIndex=" + retryIndex +
                ", lastRetry=" + lastRetry +
                ", spareDuration=" + spareDuration +
                ", vid=" + vid +
                ", quality=" + quality +
                ", cdnip=" + cdnip +
                ", videoFormat=" + videoFormat +
                ", fileFormat=" + fileFormat +
                ", seekFilePath=" + seekFilePath +
                ", seekFileHash=" + seekFileHash +
                ", isPreLoad=" + isPreLoad +
                ", curCanPreLoad=" + curCanPreLoad +
                ", dualPlayerType=" + dualPlayerType +
                '}';
    }
}
