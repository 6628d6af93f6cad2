package app.player2;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.lib.coreplayer.util.SharePreferTools;

import player2.PlayerConfigHolder;

/**
 * Mutable holder for one playback request's settings. The Boolean fields are tri-state: null means
 * "decide from configuration".
 */
public class PlayParams {
    private String backupUrl;
    private int bufferMax;
    private int bufferMin;
    private String bizTag;
    private boolean cacheEnabled;
    private String clipId;
    private String contentUrl;
    private boolean drmEnabled;
    private boolean dualPlayer;
    private Boolean dualPlayerFlag;
    private boolean hardwareDecode;
    private Boolean forceDecodeFlag;
    private boolean live;
    private boolean logged;
    private String videoCodec;
    private int playPosition;
    private String playId;
    private int width;
    private int height;
    private int sourceType;
    private int mode;
    private boolean preloaded;
    private String pageRef;
    /**
     * -1 is the default when no quality has been set; it is passed unchanged to
     * CommonConstants.isForceDecodeHWQuality.
     */
    private int decodeQuality = -1;
    private ReportParams reportParams;
    private String sessionId;
    /**
     * 0 means no player type has been chosen; hasPlayerType relies on this.
     */
    private int playerType = 0;
    private boolean autoPlay;
    /**
     * Starts as "" rather than null, so getReferrer returns null only after an explicit
     * setReferrer(null).
     */
    private String referrer = "";
    private String videoId;
    private DrmInfo jumpParams;
    private String playUrl;
    private boolean trial;
    private MgtvMediaPlayer.DataSourceInfo dataSourceInfo2;

    private boolean isHwQualityForced() {
        return CommonConstants.isForceDecodeHWQuality(decodeQuality);
    }

    private boolean isH265() {
        return CommonConstants.isVideoH265(videoCodec);
    }

    /**
     * An explicit forceDecodeFlag always wins, even when it is false. Otherwise forcing applies if
     * any one of these holds: the dual-player check reads -1 while playerType is 2, the global
     * force-HW switch is on, the codec is H.265, or decodeQuality asks for HW quality.
     */
    public boolean shouldForceDecode() {
        Boolean forceDecodeFlag;
        if ((forceDecodeFlag = this.forceDecodeFlag) != null) {
            return forceDecodeFlag;
        }
        return (SharePreferTools.getDualPlayerCheckedEnable() == -1 && 2 == playerType) || PlayerConfigHolder.isForceDecodeHW() || isH265() || isHwQualityForced();
    }

    public boolean isModeTwo() {
        return mode == 2;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isDrmEnabled() {
        return drmEnabled;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setLogged(boolean z) {
        logged = z;
    }

    public void setHardwareDecode(boolean z) {
        hardwareDecode = z;
    }

    public void setPlayPosition(int i) {
        playPosition = i;
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        dataSourceInfo2 = dataSourceInfo;
    }

    public void setJumpParams(DrmInfo pageJumpParams) {
        jumpParams = pageJumpParams;
    }

    public void setDualPlayerFlag(Boolean bool) {
        dualPlayerFlag = bool;
    }

    public void setPlayerType(int i) {
        playerType = i;
    }

    public void setDualPlayer(boolean z) {
        dualPlayer = z;
    }

    public void setPlayId(String str) {
        playId = str;
    }

    public void setForceDecodeFlag(Boolean bool) {
        forceDecodeFlag = bool;
    }

    public void setSourceType(int i) {
        sourceType = i;
    }

    /**
     * Leaving trial mode drops both the play URL and the backup URL, so no trial URL is reused for
     * a full play. Entering trial mode leaves them as they are.
     */
    public void setTrial(boolean z) {
        if (!z) {
            setPlayUrlAndBackup(null, null);
        }
        trial = z;
    }

    public void setPlayUrlAndBackup(String str, String str2) {
        playUrl = str;
        backupUrl = str2;
    }

    public void setVideoId(String str) {
        videoId = str;
    }

    public void setCacheEnabled(boolean z) {
        cacheEnabled = z;
    }

    public void setDrmEnabled(boolean z) {
        drmEnabled = z;
    }

    public void setDecodeQuality(int i) {
        decodeQuality = i;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setLive(boolean z) {
        live = z;
    }

    public MgtvMediaPlayer.DataSourceInfo getDataSourceInfo() {
        return dataSourceInfo2;
    }

    public void setReportParams(ReportParams reportParams2) {
        reportParams = reportParams2;
    }

    /**
     * Lazily creates an empty DrmInfo on first access, so this never returns null. Changes
     * made to the returned object stay in this instance.
     */
    public DrmInfo getJumpParams() {
        if (jumpParams == null) {
            jumpParams = new DrmInfo();
        }
        return jumpParams;
    }

    public void setBizTag(String str) {
        bizTag = str;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setWidth(int i) {
        width = i;
    }

    public String getPlayId() {
        return playId;
    }

    public void setHeight(int i) {
        height = i;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setReferrer(String str) {
        referrer = str;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setPageRef(String str) {
        pageRef = str;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** Set while the play reloads for a quality switch; audio focus changes are left alone then. */
    public boolean isIgnoreAudioFocus() {
        return preloaded;
    }

    public void setPreloaded(boolean z) {
        preloaded = z;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Stores both bounds as given; min <= max is not enforced here.
     */
    public void setBufferRange(int i, int i2) {
        bufferMin = i;
        bufferMax = i2;
    }

    public int getDecodeQuality() {
        return decodeQuality;
    }

    public void setMode(int i) {
        mode = i;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }

    public void setSessionId(String str) {
        sessionId = str;
    }

    public String getBizTag() {
        return bizTag;
    }

    public void setAutoPlay(boolean z) {
        autoPlay = z;
    }

    public int getWidth() {
        return width;
    }

    public void setContentUrl(String str) {
        contentUrl = str;
    }

    public int getHeight() {
        return height;
    }

    public void setVideoCodec(String str) {
        videoCodec = str;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setClipId(String str) {
        clipId = str;
    }

    public String getPageRef() {
        return pageRef;
    }

    public int getBufferMin() {
        return bufferMin;
    }

    public int getBufferMax() {
        return bufferMax;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public boolean isLogged() {
        return logged;
    }

    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    public boolean hasPlayerType() {
        return playerType != 0;
    }

    /**
     * A non-null dualPlayerFlag overrides the server config. Otherwise soft dual play applies only
     * for playerType 2 when the server's sys-player config reports "2".
     */
    public boolean isDualPlayerSoft() {
        Boolean bool = dualPlayerFlag;
        if (bool != null) {
            return bool;
        }
        return 2 == playerType && "2".equals(ServerSideConfigs.getSysPlayerInfo().getDualPlayerSoft());
    }

    public boolean isDualPlayer() {
        return dualPlayer;
    }
}
