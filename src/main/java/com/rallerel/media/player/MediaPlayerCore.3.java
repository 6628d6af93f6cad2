package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.drm.cenc.CencDrmSession;
import com.rallerel.media.drm2.mask.MaskDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.render.SurfaceRenderView;
import com.rallerel.media.player.render.TextureRenderView;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.NumericUtil;
import java.util.List;

/**
 * 播放器内核核心类
 */
public class MediaPlayerCore {
    public static final String TAG;
    public ReportParams reportParams;
    public String drmServer;
    public ReportManager reporter;
    public int errorCode;
    public int switchCount;
    public String ipAddress;

    /*===============================================
        回调接口
    ===============================================*/
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public int downloadSpeed;
    public boolean decodeModeHigh;
    public PreferencesUtil preferences;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public String extraInfo;
    public String detailInfo;
    public String sourceInfo;
    public String reasonInfo;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public String noteInfo;
    public String sourceUrl;
    public MediaPlayerApi.NotifyListener notifyListener;
    public IMGTVMediaDataSource mediaDataSource;
    public IDrmSession drmSession;
    public String versionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    /**
     * Microseconds, stored as strings and parsed with NumericUtil when the P2P data source is
     * built.
     */
    public String connectTimeout = "5000000";
    public String receiveTimeout = "10000000";
    public long retryCount = 2L;
    public long statTimeMs = 0L;
    public long statBytes = 0L;
    public long statDurationMs = 0L;
    public ImgoMediaPlayerLib nativePlayer = null;
    public MediaPlayerApi player = null;
    public int playerType = 1;
    public int renderOption = 0;
    public int decodeOption = 0;
    public boolean audioTypeMp3 = false;
    public boolean loopEnabled = false;
    public boolean muteEnabled = false;
    public boolean hwDecodeEnabled = false;
    public boolean accurateSeek = false;
    public int seekMode = 0;
    public boolean fallbackAllowed = true;
    public boolean imgoHwSpeedMode = false;
    public boolean disableBufferingTimeoutBeforeFirstFrame = true;
    public boolean disableBufferingTimeoutAfterFirstFrame = false;
    public boolean buffering = false;
    public boolean hlsSeekWithinSegment = false;
    public int progressIntervalMs = 1000;
    public int playbackMode = 1;
    public int audioTrackIndex = 0;
    public boolean isReleased = false;
    public String addrInfoTimeout = "0";
    public boolean enableSeekKeyframe = false;
    public int dnsCacheEnable = 0;
    public String decoderName = "-1";
    public int codecType = 0;
    public int dnsAsyncEnable = 0;
    public boolean isSeekInProgress = false;
    public int amcKeyframeBackup = 0;
    public int decoderType = 0;
    public int bufferLevel = 0;
    public int errorFlag = 0;
    public boolean flowReport = false;
    public boolean aiqeEnabled = false;
    /**
     * -1 until a speed is assigned. getCurrentSpeed asks the player instead of reading this field.
     */
    public float playbackSpeed = -1.0F;
    public long lastDurationMs = -1L;
    public int bufferingCount = 0;
    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    public Context context = null;
    public long totalBytes = 0L;
    public long lastReadBytes = 0L;
    public long startTimeMs = 0L;
    public long bufferedTimeMs = 0L;
    public int audioBitsPerSample = 48;
    public int audioChannelCount = 0;
    public int audioBufferCount = 8;
    public long lastDnsTimeMs = 0L;
    public int audioRenderType = 0;
    public boolean frameImageMode = false;
    public String logThreadName = "devuser";
    public boolean forceHwDecoder = false;
    public String flowTsFlag = "";
    public boolean imgoMuxingEnabled = false;
    public boolean isFrameNotify = false;
    public int bitrate = 0;
    public boolean autoRotate = false;
    public boolean avDecoderStartDisabled = false;
    public boolean isAudioEffectOn = false;
    public long firstFrameTimeMs = -1L;
    public long audioStartMs = -1L;
    public long clockOffsetMs = -1L;
    public long dnsAbortTimeMs = -1L;
    public long fileDurationMs = -1L;
    /**
     * -1 until setSelectedTrack stores a track.
     */
    public int selectedTrack = -1;
    public String audioCodecName = null;
    public int lastStatusCode = 0;
    public long lastPlayTime = 0L;
    public boolean isEnded = false;
    public boolean enableImgoStatReport = true;
    public int currentVideoIndex = 0;
    public boolean decodeModeOn = false;
    public boolean switchFinished = false;
    public int audioEffectResult = 0;
    @Nullable
    public String playerTag = "";
    public boolean isFirstFrameShown = false;
    public int p2pMode = 0;
    /**
     * -1 is passed to the P2P data source as is when never set.
     */
    public int cacheSizeIndex = -1;
    public IP2pTask p2pTask = null;
    public String p2pUrl = null;
    public String currentUrl = null;
    public int p2pState = 0;
    public IP2pTask backupP2pTask = null;
    /**
     * Volatile together with sourceSet, so reads outside the synchronized startPlayback see the
     * latest write.
     */
    public volatile int switchPosition = -1;
    public boolean isNetBroken = false;
    /**
     * Set to true on every startPlayback, before the switch result is known.
     */
    public volatile boolean sourceSet = false;
    public String stateName = "NONE";
    public boolean seekEnabled = false;
    public boolean renderReady = false;
    /**
     * -999 stands for no result yet, and the same code comes back from setAudioEffectConfig
     * without a native player.
     */
    public int lastResultCode = -999;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    @Nullable
    public Bundle bundleConfig;

    /**
     * These static setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static int setSelectedTrack(MediaPlayerCore ctx, int track) {
        ctx.selectedTrack = track;
        return track;
    }

    public static String getDrmServer(MediaPlayerCore ctx) {
        return ctx.drmServer;
    }

    public static int getLastResultCode(MediaPlayerCore ctx) {
        return ctx.lastResultCode;
    }

    public static int incrementSwitchCount(MediaPlayerCore ctx) {
        // Post-increment: the value returned is the count before this switch. For example, 0 is
        // returned and the field becomes 1.
        return ctx.switchCount++;
    }

    public static long getBufferedTimeMs(MediaPlayerCore ctx) {
        return ctx.bufferedTimeMs;
    }

    public static int getPlayerType(MediaPlayerCore ctx) {
        return ctx.playerType;
    }

    public static MgtvPlayerListener.OnWarningListener getWarningListener(MediaPlayerCore ctx) {
        return ctx.warningListener;
    }

    public static ReportManager getReportSession(MediaPlayerCore ctx) {
        return ctx.reporter;
    }

    public static MgtvPlayerListener.OnInfoStringListener getInfoStringListener(MediaPlayerCore ctx) {
        return ctx.infoStringListener;
    }

    /**
     * Returns "n" when not all native libs are loaded. On failure the suffix tells which catch
     * applied: UnsatisfiedLinkError is an Error, so it needs its own clause before Exception, and
     * Throwable takes any remaining Error.
     */
    public static String getNativeLoadStatus() {
        String statusStr = "n";
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                statusStr = ImgoMediaPlayerLib.getDlopenStatus();
            } catch (UnsatisfiedLinkError e) {
                statusStr = "n1";
            } catch (Exception e) {
                statusStr = "n2";
            } catch (Throwable e) {
                statusStr = "n3";
            }
        }
        return statusStr;
    }

    public static int getAudioEffectResult(MediaPlayerCore ctx) {
        return ctx.audioEffectResult;
    }

    public static MgtvPlayerListener.OnVideoSizeChangedListener getVideoSizeChangedListener(MediaPlayerCore ctx) {
        return ctx.videoSizeChangedListener;
    }

    public static MgtvPlayerListener.OnSeekCompleteListener getSeekCompleteListener(MediaPlayerCore ctx) {
        return ctx.seekCompleteListener;
    }

    public static MgtvPlayerListener.OnBufferingTimeoutListener getBufferingTimeoutListener(MediaPlayerCore ctx) {
        return ctx.bufferingTimeoutListener;
    }

    public int getSelectedTrack() {
        return selectedTrack;
    }

    /**
     * @return 0 未开启，1 开启，2 开启且为高模式
     */
    public int getDecodeMode() {
        // decodeModeHigh counts only while decodeModeOn is true. With decodeModeOn off, the result
        // is always 0.
        return decodeModeOn ? (decodeModeHigh ? 2 : 1) : 0;
    }

    public int getBufferingCount() {
        return bufferingCount;
    }

    public float getCurrentSpeed() {
        // Reads the player's own speed, which may differ from the playbackSpeed field.
        return player.getPlaybackSpeed();
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public int getP2pMode() {
        return p2pMode;
    }

    /**
     * 获取正在使用的播放器实例
     */
    public MediaPlayerApi getActivePlayer() {
        // A wrapper is unwrapped only when its inner player is non-null. Otherwise the wrapper
        // itself is returned, or null if no player is set.
        MediaPlayerApi ap = player;
        if (ap instanceof MediaPlayerWrapper) {
            MediaPlayerApi cp = ((MediaPlayerWrapper) ap).getPlayer();
            if (cp != null) {
                return cp;
            }
        }
        return player;
    }

    public int getP2pState() {
        return p2pState;
    }

    public float getDecodeFps() {
        // Metrics that only the native player provides return -1 here when another player type is
        // active.
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getVideoDecodeFramesPerSecond();
        }
        return -1.0F;
    }

    public int getVideoDarDen() {
        return player.getVideoDarDen();
    }

    public int getVideoDarNum() {
        return player.getVideoDarNum();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public int getVideoParDen() {
        return player.getVideoParDen();
    }

    public int getVideoParNum() {
        return player.getVideoParNum();
    }

    public int getCurrentVideoIndex() {
        return currentVideoIndex;
    }

    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    public int getVideoSarNum() {
        return player.getVideoSarNum();
    }

    public float getVideoOutputFps() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getVideoOutputFramesPerSecond();
        }
        return -1.0F;
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getAudioEffectChoice() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getWanosAudioEffectChoice();
        }
        return -1;
    }

    public boolean isDirectOrP2p() {
        // True when isAudioUrl accepts currentUrl or when audioTypeMp3 is set. A null currentUrl
        // is handled by isAudioUrl.
        return isAudioUrl(currentUrl) || audioTypeMp3;
    }

    /**
     * 获取播放器属性。
     *
     * @param name  属性
     * @param value 默认值
     * @return 属性对应的数值。
     */
    public float getFloatProperty(int name, float value) {
        // With a non-native player the caller's default comes back unchanged, so it should be a
        // value the caller can tell apart.
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getPropertyFloat(name, value);
        }
        return value;
    }

    /**
     * 将 P2P 模式转换为上报用的值
     */
    public final int mapP2pCode(int mode) {
        // Mapping to report codes: 0 gives 0, 1 gives 2, 2 gives 1 and 3 gives 10. Any other mode
        // also gives 0.
        int result = 0;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        result = 10;
                    }
                } else {
                    result = 1;
                }
            } else {
                result = 2;
            }
        }
        return result;
    }

    public float getAvDiff() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getAVDiff();
        }
        return 0.0F;
    }

    /**
     * 获取已经缓冲的百分比
     */
    public int getBufferedPercent() {
        // Delegates without a null check, so player must be set before calling this or the other
        // direct delegates.
        return player.getBufferedPercentage();
    }

    public boolean isNetBroken() {
        return isNetBroken;
    }

    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    /**
     * The native speed is truncated to int. Other players report the downloadSpeed field instead.
     */
    public int getTcpSpeed() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return (int) ((ImgoMediaPlayerLib) ap).getTcpDownloadSpeed();
        }
        return downloadSpeed;
    }

    public boolean isMediaCodecSWRender() {
        return player.isMediaCodecSWRender();
    }

    public int getCurrentPosition() {
        // The long position is cast to int, which keeps it exact up to 2147483647 ms, about 24.8
        // days.
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    public float getFileStartTime() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getFileStartTime();
        }
        return -1.0F;
    }

    public int getPlayerType() {
        return playerType;
    }

    public IP2pTask getP2pTask() {
        return p2pTask;
    }

    public long getFileDurationMs() {
        return fileDurationMs;
    }

    /**
     * The fields are set before initPlayer runs. decoderType stays 0 and showRender is false in
     * this form.
     */
    public MediaPlayerCore(int playerType, Context context, Bundle conf) {
        this.context = context;
        this.playerType = playerType;
        this.bundleConfig = conf;
        initPlayer(context, false);
    }

    public static MgtvPlayerListener.OnSwitchSourceListener getSwitchSourceListener(MediaPlayerCore ctx) {
        return ctx.switchSourceListener;
    }

    public static int getSwitchPosition(MediaPlayerCore ctx) {
        return ctx.switchPosition;
    }

    public static MediaPlayerApi.EventListener getEventListener(MediaPlayerCore ctx) {
        return ctx.eventListener;
    }

    public static MediaPlayerApi.StateListener getStateListener(MediaPlayerCore ctx) {
        return ctx.stateListener;
    }

    public static MediaPlayerApi.NotifyListener getNotifyListener(MediaPlayerCore ctx) {
        return ctx.notifyListener;
    }

    public static boolean isCencDrm(MediaPlayerCore ctx) {
        return ctx.isCencDrm();
    }

    public static IDrmSession getDrmSession(MediaPlayerCore ctx) {
        return ctx.drmSession;
    }

    public static boolean isCbcsDrm(MediaPlayerCore ctx) {
        return ctx.isCbcsDrm();
    }

    public static Context getContext(MediaPlayerCore ctx) {
        return ctx.context;
    }

    public static MgtvPlayerListener.OnErrorListener getErrorListener(MediaPlayerCore ctx) {
        return ctx.errorListener;
    }

    public static List getDrmInfoList(MediaPlayerCore ctx) {
        return ctx.drmInfoList;
    }

    public static boolean isMaskDrm(MediaPlayerCore ctx) {
        return ctx.isMaskDrm();
    }

    public static MgtvPlayerListener.OnPlayerEventListener getPlayerEventListener(MediaPlayerCore ctx) {
        return ctx.playerEventListener;
    }

    public static String getExtraInfo(MediaPlayerCore ctx) {
        return ctx.extraInfo;
    }

    public static String getDetailInfo(MediaPlayerCore ctx) {
        return ctx.detailInfo;
    }

    public static String getStateName(MediaPlayerCore ctx) {
        return ctx.stateName;
    }

    public static String getReasonInfo(MediaPlayerCore ctx) {
        return ctx.reasonInfo;
    }

    public static String getIpAddress(MediaPlayerCore ctx) {
        return ctx.ipAddress;
    }

    public static String getNoteInfo(MediaPlayerCore ctx) {
        return ctx.noteInfo;
    }

    public static MgtvPlayerListener.OnInfoListener getInfoListener(MediaPlayerCore ctx) {
        return ctx.infoListener;
    }

    public static String getSourceInfo(MediaPlayerCore ctx) {
        return ctx.sourceInfo;
    }

    public static int getDnsAsyncEnable(MediaPlayerCore ctx) {
        return ctx.dnsAsyncEnable;
    }

    public static boolean isSeekInProgress(MediaPlayerCore ctx) {
        return ctx.isSeekInProgress;
    }

    public static int setPlayerType(MediaPlayerCore ctx, int playerType) {
        ctx.playerType = playerType;
        return playerType;
    }

    public static int setErrorCode(MediaPlayerCore ctx, int code) {
        ctx.errorCode = code;
        return code;
    }

    public static int setLastStatusCode(MediaPlayerCore ctx, int code) {
        ctx.lastStatusCode = code;
        return code;
    }

    public static boolean isRenderReady(MediaPlayerCore ctx) {
        return ctx.renderReady;
    }

    public static long setDnsAbortTimeMs(MediaPlayerCore ctx, long time) {
        ctx.dnsAbortTimeMs = time;
        return time;
    }

    public static int getSwitchCount(MediaPlayerCore ctx) {
        return ctx.switchCount;
    }

    public static boolean isSwitchFinished(MediaPlayerCore ctx) {
        return ctx.switchFinished;
    }

    public static MgtvPlayerListener.OnCompletionListener getCompletionListener(MediaPlayerCore ctx) {
        return ctx.completionListener;
    }

    public static boolean isEnded(MediaPlayerCore ctx) {
        return ctx.isEnded;
    }

    public static MgtvPlayerListener.OnPreparedListener getPreparedListener(MediaPlayerCore ctx) {
        return ctx.preparedListener;
    }

    public static MgtvPlayerListener.OnBufferingUpdateListener getBufferingUpdateListener(MediaPlayerCore ctx) {
        return ctx.bufferingUpdateListener;
    }

    public static String getCurrentUrl(MediaPlayerCore ctx) {
        return ctx.currentUrl;
    }

    public static MediaPlayerApi getMediaPlayer(MediaPlayerCore ctx) {
        return ctx.player;
    }

    public static IP2pTask getBackupP2pTask(MediaPlayerCore ctx) {
        return ctx.backupP2pTask;
    }

    public MediaInfo getMediaInfo() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getMediaInfo();
        }
        return null;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public final boolean isCbcsDrm() {
        // The DRM kind is decided only by the session class. A null session matches none of the
        // three checks.
        return drmSession instanceof CbcsDrmSession;
    }

    /**
     * 循环切换播放源，p2pMode 为 2 时尝试通过 P2P 数据源播放，为 1 时使用 driveUrl 播放
     */
    public synchronized int startPlayback(int p2pMode, String url, IP2pTask p2PTask, String driveUrl, int offsetMs, int autoResume) {
        startTimeMs = System.currentTimeMillis();
        resetPlayStats();
        resetReportStats();
        abortTasks();
        // The report code is written here from the requested mode. The last fallback only assigns
        // the field, so the report keeps either this value or the 3 written below.
        setP2pMode(p2pMode);
        // sourceUrl keeps the requested url, while currentUrl may later be replaced by driveUrl.
        // Readers wanting the url actually played should use currentUrl.
        sourceSet = true;
        this.switchFinished = false;
        this.sourceUrl = url;
        currentUrl = url;
        this.p2pTask = p2PTask;
        this.p2pUrl = driveUrl;
        // Volatile, so listeners on other threads see the new offset without taking this lock.
        switchPosition = offsetMs;
        // The P2P data source is used only when all of these hold: the active player is native, a
        // task is given, the url is m3u8, and P2pMgr still knows the task. Otherwise control falls
        // through to the plain url.
        if (p2pMode == 2) {
            MediaPlayerApi activePlayer = getActivePlayer();
            if (activePlayer instanceof ImgoMediaPlayerLib) {
                if (this.p2pTask != null && UrlUtil.isM3u8(this.sourceUrl) && P2pMgr.isTaskExist(this.p2pTask)) {
                    // The timeouts are stored as strings in microseconds, as the setter names
                    // show: "5000000" gives 5 s to connect and "10000000" gives 10 s to receive.
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                    (mediaDataSource = new MGTVP2pDirectMediaDataSource(this, this.sourceUrl, cacheSizeIndex, this.p2pTask.getImgoTask(), config))
                            .setLogTag("loop");
                    mediaDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object info) {
                            String hostIp = P2pMgr.getCdnIpFromSourceInfo(info);
                            // The player is re-read on every callback and the IP update is skipped
                            // while it is null.
                            if (MediaPlayerCore.getPlayer(MediaPlayerCore.this) != null) {
                                DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                                        "setDataSource onSourceInfoUpdate cdnip:" + hostIp);
                                MediaPlayerCore.getPlayer(MediaPlayerCore.this).setLastIP(hostIp);
                            }
                        }
                    });
                    DebugLog.i(buildLogTag(), "switchLoopSource MGTVP2pDirectMediaDataSource");
                    // The native player reads from mediaDataSource, and url is also passed along.
                    // The result of the switch is returned as is.
                    return ((ImgoMediaPlayerLib) activePlayer).loopSwitchVideoSource(mediaDataSource, url, offsetMs, autoResume, 0);
                }
                // 未能启用 P2P 数据源
                ReportParams params = reportParams;
                if (params != null) {
                    params.setP2ps(3);
                }
            }
        } else if (p2pMode == 1 && !StringUtil.isEmpty(driveUrl)) {
            // Mode 1 plays driveUrl, and currentUrl follows it. An empty driveUrl drops to the
            // plain url with mode 0.
            this.p2pMode = 1;
            currentUrl = driveUrl;
            return player.loopSwitchVideoSource(driveUrl, offsetMs, autoResume, 0);
        }
        // Every path not returned above plays the original url with p2pMode 0.
        this.p2pMode = 0;
        return player.loopSwitchVideoSource(url, offsetMs, autoResume, 0);
    }

    public final boolean isCencDrm() {
        return drmSession instanceof CencDrmSession;
    }

    public boolean isDnsCacheEnabled() {
        // Any value above 0 enables the cache, and 0 or negatives leave it off.
        return dnsCacheEnable > 0;
    }

    public long getAvCachedBytes() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getAVCachedBytes();
        }
        return 0L;
    }

    public boolean isDrmReady() {
        IDrmSession drmSession = this.drmSession;
        // Only status 2 counts as ready. A missing session is never ready.
        return drmSession != null && drmSession.getCurrentStatus() == 2;
    }

    public long getAvCachedTimeMs() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getAVCachedTimeMs();
        }
        return 0L;
    }

    public boolean isMuxingEnabled() {
        return imgoMuxingEnabled;
    }

    public boolean isImgoStatReportEnabled() {
        return enableImgoStatReport;
    }

    public long getBitRate() {
        MediaPlayerApi ap = getActivePlayer();
        return (ap instanceof ImgoMediaPlayerLib) ? ((ImgoMediaPlayerLib) ap).getBitRate() : 0L;
    }

    public boolean isM3u8() {
        return UrlUtil.isM3u8(currentUrl);
    }

    public boolean isAltPlayer() {
        // The default type is 1, so a freshly built core is not alternative unless a constructor
        // passed another type.
        return playerType != 1;
    }

    public long getBufferedPositionMs() {
        return player.getBufferedPositionMs();
    }

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public boolean isSourceSet() {
        return sourceSet;
    }

    public MediaPlayerApi getMediaPlayer() {
        return player;
    }

    public final boolean isMaskDrm() {
        return drmSession instanceof MaskDrmSession;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getStateName() {
        return stateName;
    }

    public String getReasonInfo() {
        return reasonInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public IDrmSession getDrmSession() {
        return drmSession;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public final String buildLogTag() {
        // For the default empty playerTag this gives "[][MediaPlayerCore]". A null tag prints as
        // "[null]".
        return "[" + playerTag + "][" + MediaPlayerCore.class.getSimpleName() + "]";
    }

    public IMGTVMediaDataSource getMediaDataSource() {
        return mediaDataSource;
    }

    @TargetApi(14)
    public MediaPlayerCore(int playerType, Context context, boolean showRender, int decoder, Bundle conf) {
        this.context = context;
        this.playerType = playerType;
        this.bundleConfig = conf;
        this.decoderType = decoder;
        initPlayer(context, showRender);
    }

    public static long getLastReadBytes(MediaPlayerCore ctx) {
        return ctx.lastReadBytes;
    }

    public static long setFileDurationMs(MediaPlayerCore ctx, long durationMs) {
        ctx.fileDurationMs = durationMs;
        return durationMs;
    }

    public static long setStartTimeMs(MediaPlayerCore ctx, long time) {
        ctx.startTimeMs = time;
        return time;
    }

    public static long setFirstFrameTimeMs(MediaPlayerCore ctx, long time) {
        ctx.firstFrameTimeMs = time;
        return time;
    }

    public static long setAudioStartMs(MediaPlayerCore ctx, long time) {
        ctx.audioStartMs = time;
        return time;
    }

    public static long setClockOffsetMs(MediaPlayerCore ctx, long offset) {
        ctx.clockOffsetMs = offset;
        return offset;
    }

    public static String convertUrl(MediaPlayerCore ctx, String url) {
        return ctx.convertUrl(url);
    }

    public static long setBufferedTimeMs(MediaPlayerCore ctx, long time) {
        ctx.bufferedTimeMs = time;
        return time;
    }

    /**
     * 根据渲染视图类型返回渲染模式，TextureRenderView 为 1，其余为 0
     */
    public int getRenderViewType(IMgtvRenderView renderView) {
        // Only TextureRenderView maps to 1. A null view and every other type give 0.
        int viewType = 0;
        if (renderView != null) {
            if (renderView instanceof TextureRenderView) {
                viewType = 1;
            } else {
                boolean isSurfaceView = renderView instanceof SurfaceRenderView;
            }
        }
        return viewType;
    }

    public int setAudioEffectConfig(byte[] config) {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).setWanosAudioEffectConfig(config);
        }
        // -999 means no native player was available to take the config. lastResultCode uses the
        // same value as its initial state.
        return -999;
    }

    public void setAudioEffectChoice(int choice) {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) ap).setWanosAudioEffectChoice(choice);
        }
    }

    public static int setCurrentVideoIndex(MediaPlayerCore ctx, int index) {
        ctx.currentVideoIndex = index;
        return index;
    }

    public static long addTotalBytes(MediaPlayerCore ctx, long count) {
        // Unlike the post-increment above, this returns the total after adding.
        return ctx.totalBytes += count;
    }

    public static long setLastPlayTime(MediaPlayerCore ctx, long time) {
        ctx.lastPlayTime = time;
        return time;
    }

    public static String setReasonInfo(MediaPlayerCore ctx, String reasonInfo) {
        ctx.reasonInfo = reasonInfo;
        return reasonInfo;
    }

    public static String setIpAddress(MediaPlayerCore ctx, String ipAddress) {
        ctx.ipAddress = ipAddress;
        return ipAddress;
    }

    public static PreferencesUtil getPreferences(MediaPlayerCore ctx) {
        return ctx.preferences;
    }

    public static IP2pTask getP2pTask(MediaPlayerCore ctx) {
        return ctx.p2pTask;
    }

    public static ReportParams getReportParams(MediaPlayerCore ctx) {
        return ctx.reportParams;
    }

    public void setP2pMode(int p2pMode) {
        // The field and the report code are updated together, but the report is written only when
        // reportParams exists.
        this.p2pMode = p2pMode;
        ReportParams params = reportParams;
        if (params != null) {
            params.setP2ps(mapP2pCode(p2pMode));
        }
    }

    public void setVideoFrameTimeMs(int timeMs) {
        MediaPlayerApi ap = getActivePlayer();
        // Non-positive times are dropped, and only a native player receives the value.
        if (ap instanceof ImgoMediaPlayerLib && timeMs > 0) {
            ((ImgoMediaPlayerLib) ap).setVideoFrameTimeMsClockNotify(timeMs);
        }
    }

    public void setAudioEffectEnable(boolean enable) {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) ap).setWanosAudioEffectEnable(enable);
        }
    }

    public static String setStateName(MediaPlayerCore ctx, String stateName) {
        ctx.stateName = stateName;
        return stateName;
    }

    public static String setNoteInfo(MediaPlayerCore ctx, String noteInfo) {
        ctx.noteInfo = noteInfo;
        return noteInfo;
    }

    public static String setSourceInfo(MediaPlayerCore ctx, String sourceInfo) {
        ctx.sourceInfo = sourceInfo;
        return sourceInfo;
    }

    public static String setAudioCodecName(MediaPlayerCore ctx, String codecName) {
        ctx.audioCodecName = codecName;
        return codecName;
    }
}
