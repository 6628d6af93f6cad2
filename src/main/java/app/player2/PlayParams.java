/*
 * Holds the playback settings for one play in a mutable object filled through setters, with no
 * validation. Most members read or write a single field. shouldForceDecode and isDualPlayerSoft
 * let an explicitly set Boolean override their computed rule. setTrial clears both play URLs when
 * trial is turned off, and getJumpParams creates its object on demand. Defaults come from the
 * field initializers.
 */
package app.player2;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.lib.coreplayer.util.SharePreferTools;

import player2.PlayerConfigHolder;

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
    /**
     * Null means no override; once set, this value alone decides isDualPlayerSoft.
     */
    private Boolean dualPlayerFlag;
    private boolean hardwareDecode;
    /**
     * Null means no override; once set, this value alone decides shouldForceDecode.
     */
    private Boolean forceDecodeFlag;
    private boolean live;
    private boolean logged;
    private String videoCodec;
    private int playPosition;
    private String playId;
    private int spareDuration;
    private int startPosition;
    private int hotPointStartTime;
    private int mode;
    private boolean preloaded;
    private String pageRef;
    /**
     * Starts at -1 until setDecodeQuality is called, and it is passed to
     * CommonConstants.isForceDecodeHWQuality by shouldForceDecode.
     */
    private int decodeQuality = -1;
    private ReportParams reportParams;
    private String sessionId;
    /**
     * Starts at 0, which hasPlayerType treats as no type chosen. A value of 2 enables the
     * player-type rules in shouldForceDecode and isDualPlayerSoft.
     */
    private int playerType = 0;
    private boolean systemPlayer;
    private String referrer = "";
    private String videoId;
    private DrmInfo jumpParams;
    private String playUrl;
    private boolean trial;
    private MgtvMediaPlayer.DataSourceInfo dataSourceInfo;

    private boolean isHwQualityForced() {
        return CommonConstants.isForceDecodeHWQuality(decodeQuality);
    }

    private boolean isH265() {
        return CommonConstants.isVideoH265(videoCodec);
    }

    /**
     * Without an override, hardware decoding is forced if any of four conditions holds. These are:
     * player type 2 while the dual-player-check preference is -1, the global force setting, a
     * codec that isVideoH265 accepts, or a decode quality that CommonConstants flags. For example,
     * player type 2 with the preference at 0 fails the first test and falls through to the other
     * three.
     */
    public boolean shouldForceDecode() {
        if (forceDecodeFlag != null) {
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

    public boolean isSystemPlayer() {
        return systemPlayer;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public void setHardwareDecode(boolean hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        this.dataSourceInfo = dataSourceInfo;
    }

    /**
     * Passing null makes the next getJumpParams call create a fresh empty DrmInfo.
     */
    public void setJumpParams(DrmInfo pageJumpParams) {
        jumpParams = pageJumpParams;
    }

    public void setDualPlayerFlag(Boolean dualPlayerFlag) {
        this.dualPlayerFlag = dualPlayerFlag;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setDualPlayer(boolean dualPlayer) {
        this.dualPlayer = dualPlayer;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setForceDecodeFlag(Boolean forceDecodeFlag) {
        this.forceDecodeFlag = forceDecodeFlag;
    }

    public void setHotPointStartTime(int hotPointStartTime) {
        this.hotPointStartTime = hotPointStartTime;
    }

    /**
     * Turning trial off clears playUrl and backupUrl first, while turning it on keeps the existing
     * URLs. URLs must therefore be set after setTrial(false), or they are lost.
     */
    public void setTrial(boolean trial) {
        if (!trial) {
            setPlayUrlAndBackup(null, null);
        }
        this.trial = trial;
    }

    /**
     * Sets both URLs together; setTrial uses a pair of nulls to clear them.
     */
    public void setPlayUrlAndBackup(String playUrl, String backupUrl) {
        this.playUrl = playUrl;
        this.backupUrl = backupUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setDrmEnabled(boolean drmEnabled) {
        this.drmEnabled = drmEnabled;
    }

    public void setDecodeQuality(int decodeQuality) {
        this.decodeQuality = decodeQuality;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public MgtvMediaPlayer.DataSourceInfo getDataSourceInfo() {
        return dataSourceInfo;
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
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

    public void setBizTag(String bizTag) {
        this.bizTag = bizTag;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setSpareDuration(int spareDuration) {
        this.spareDuration = spareDuration;
    }

    public String getPlayId() {
        return playId;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getHotPointStartTime() {
        return hotPointStartTime;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setPageRef(String pageRef) {
        this.pageRef = pageRef;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** Set while the play reloads for a quality switch; audio focus changes are left alone then. */
    public boolean isIgnoreAudioFocus() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Stores both bounds as given, with no check that min is at most max.
     */
    public void setBufferRange(int min, int max) {
        bufferMin = min;
        bufferMax = max;
    }

    public int getDecodeQuality() {
        return decodeQuality;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBizTag() {
        return bizTag;
    }

    public void setSystemPlayer(boolean systemPlayer) {
        this.systemPlayer = systemPlayer;
    }

    public int getSpareDuration() {
        return spareDuration;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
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
     * Without an override, this is true only for player type 2 when the server-side sys player
     * config reports "2" for dual-player-soft. Player type 1, for example, gives false whatever
     * the config says.
     */
    public boolean isDualPlayerSoft() {
        if (dualPlayerFlag != null) {
            return dualPlayerFlag;
        }
        return 2 == playerType && "2".equals(ServerSideConfigs.getSysPlayerInfo().getDualPlayerSoft());
    }

    /**
     * Returns the plain stored value, independent of dualPlayerFlag and of the server config that
     * isDualPlayerSoft reads.
     */
    public boolean isDualPlayer() {
        return dualPlayer;
    }
}
