package com.rallerel.media.player;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.drm.cenc.CencDrmSession;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.drm2.mask.MaskDrmManager;
import com.rallerel.media.drm2.mask.MaskDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.dns.HttpDnsConfig;
import com.rallerel.media.player.info.MediaInfoHolder;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;
import java.util.Map;
import java.util.UUID;

/**
 * Holds player settings and state as public fields, and adapts MediaPlayerApi callbacks into the
 * MgtvPlayerListener callbacks registered on this instance.
 */
public class MediaPlayerCore {
    public static final String TAG;
    public String versionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    public String connectTimeout = "5000000";
    public String receiveTimeout = "10000000";
    public long retryCount = 2L;
    public long lastDnsTimeMs = 0L;
    public long bufferedPosition2 = 0L;
    public long bufferStartTime = 0L;
    public ImgoMediaPlayerLib nativePlayer = null;
    public MediaPlayerApi player = null;
    public int playerType = 1;
    public int bufferingCount = 0;
    public int audioRenderType = 0;
    public boolean audioTypeMp3 = false;
    public boolean frameImageMode = false;
    public boolean isBuffering = false;
    public boolean hlsSeekWithinSegment = false;
    public boolean isReleased = false;
    public int bufferLevel = 0;
    public boolean disableBufferingTimeoutBeforeFirstFrame = true;
    public boolean disableBufferingTimeoutAfterFirstFrame = false;
    public boolean fallbackAllowed = true;
    public boolean imgoHwSpeedMode = false;
    public boolean buffering = false;
    public boolean accurateSeek = false;
    public int progressIntervalMs = 1000;
    public int playbackMode = 1;
    public int audioTrackIndex = 0;
    public boolean avDecoderStartDisabled = false;
    public String addrInfoTimeout = "0";
    public boolean enableSeekKeyframe = false;
    public int dnsCacheEnable = 0;
    public String decoderName = "-1";
    public int codecType = 0;
    public int dnsAsyncEnable = 0;
    public boolean isAudioEffectOn = false;
    public int liveStartIndex = 0;
    public int loopCount = 0;
    public int loopMode = 0;
    public int bitrateLevel = 0;
    public boolean isFrameNotify = false;
    public boolean isFrozen = false;
    public float playbackSpeed = -1.0F;
    public long renderStartTimeMs = -1L;
    public int bitrate = 0;
    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    public Context context = null;
    public long cacheTimeMs = 0L;
    public long firstRenderTime = 0L;
    public long bufferedPosition = 0L;
    public long bufferedTimeMs = 0L;
    public int asyncForwardsCapacity;
    public int asyncBackwardsCapacity;
    public int audioBitsPerSample = 48;
    public int audioChannelCount = 0;
    public int audioBufferCount = 8;
    public long lastPlayTime = 0L;
    public int errorFlag = 0;
    public boolean autoRotate = false;
    public String logThreadName = "devuser";
    public boolean flowReport = false;
    public String flowTsFlag = "";
    public boolean forceHwDecoder = false;
    public boolean imgoMuxingEnabled = false;
    public int amcKeyframeBackup = 0;
    public boolean hasFirstFrame = false;
    public boolean contextModifyErrorCompleted = false;
    public int drmErrorCode = 0;
    public boolean isAudioOnly = false;
    public boolean isPausedByUser = false;
    public boolean codecFlushRecreate = false;
    public boolean isLooping = false;
    public boolean flowEnabled = false;
    public boolean isP2pStarted = false;
    public boolean aiqeEnabled = false;
    public boolean hdjMode = false;
    public boolean hdjUrlIsLast = false;
    public boolean checkKeyTsNumDisabled = false;
    public boolean completedSeekEnabled = false;
    public boolean optionFlag = false;
    public boolean extraOptionFlag = false;
    public boolean isAudioFocused = false;
    public boolean isStarted = false;
    public int mediacodecTimeoutMs = 100;
    public boolean ioDataSourceMode = false;
    public MgtvPlayerDataSource playerDataSource;
    public long audioTimestampMs = -1L;
    public long firstFrameTimeMs = -1L;
    public long audioStartMs = -1L;
    public long clockOffsetMs = -1L;
    public long lastDurationMs = -1L;
    public long dnsAbortTimeMs = -1L;
    public int errorStatus = -1;
    public String audioCodecName = null;
    public int ioTypeCode = 0;
    public int connectCount = 0;
    public long bufferedBytes = 0L;
    public ReportParams reportParams;
    public boolean isPreparingSource = false;
    public boolean hwDecodeFlag = false;
    public boolean isSeekingToLive = false;
    public boolean isAutoPlay = true;
    public int currentVideoIndex = 0;
    public boolean markFlag = false;
    public String[] blockedPackages = {
            "com.rallerel.imgo.activity",
            "com.cyvenor",
            "com.rallerel.imgo.activity.inter",
            "com.dalnorix.hunan",
            "com.dalnorix.mango",
            "com.rallerel.market",
            "com.rallerel.playertest",
            "com.dalnorix.hunan.test",
            "com.cyvenor.downloader",
            "com.rallerel.imgo.player.demo",
            "com.rallerel.mgtv.mgtvplayer",
            "com.mgmi.adsdk",
            "com.cyvenor.noah",
            "com.rallerel.imgo.player.core.test",
            "com.cyvenor.vipsdk",
            "com.rallerel.demo.oversea_main",
            "com.cyvenor.thirdplayer",
            "com.huawei.himovie.overseas",
            "com.huawei.hwvplayer",
            "com.huawei.himovie",
            "com.cyvenor.noah",
            "com.rallerel.imgo.player.core.test",
            "com.android.VideoPlayer",
            "com.ct.itv",
            "com.huawei.himovie",
            "com.huawei.hwvplayer",
            "com.huawei.himovie.overseas",
            "com.huawei.himovie.mobiletv",
            "com.hihonor.himovie",
            "com.huawei.movie.car",
            "com.crgt.ilife",
            "com.heytap.yoli",
            "com.coloros.yoli",
            "com.huawei.himovie.car",
            "com.rallerel.imgo.samsung",
            "com.mg.ec",
            "com.rallerel.mglive",
            "com.rallerel.license",
            "com.cyvenor.tv",
            "com.cyvenor.video",
            "com.cyvenor.mgui",
            "com.cyvenor.tv.character",
            "com.cyvenor.adsdk",
            "com.dangbei.TVHomeLauncher",
            "com.cyvenor.easydatasource",
            "com.koolsee.tv",
            "com.jamdeo.tv.vod",
            "com.ju.unifiedsdk",
            "com.letv.android.tv.letvlive",
            "com.letv.unityplayer",
            "com.letv.lekids",
            "com.cyvenor.tv.car",
            "com.cyvenor.auto",
            "com.cyvenor.tv.intl",

    };
    public boolean checkFlag = false;
    public int audioStreamType = 0;
    @Nullable
    public String errorDetail = "";

    public boolean isBufferSizeLimited = false;
    public PreferencesUtil preferences;
    public String currentUrl2;

    public int p2pMode = 0;
    public int cacheSizeIndex = -1;
    public IP2pTask p2pTask = null;
    public String p2pUrl = null;
    public String p2pKey = null;
    public int p2pState = 0;
    public IP2pTask backupP2pTask = null;
    public String cachedUrl = null;
    public String p2pRefUrl = null;
    public boolean freeHttpDnsEnabled = false;
    public String deviceId;
    public String mediaId;

    public HttpDnsConfig.HttpDnsMode httpDnsMode = HttpDnsConfig.HttpDnsMode.NORMAL;

    /**
     * Volatile makes each write visible to other threads without a lock, but a read-then-write on
     * it is still not atomic.
     */
    public volatile int playerStatus = -1;
    public ReportManager reporter;
    public String currentUrl;
    public String altUrl;

    public String drmKeyId;
    public MgtvMediaPlayer mgtvMediaPlayer;
    public boolean isReportingEnabled = false;
    public boolean isEnded = false;
    public int bufferedPercent;
    public PlayerConfig playerConfig;

    public MediaInfoHolder mediaInfo;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener onVideoSizeChangedListener;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowListener;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetListener;

    public int switchCount;
    public boolean isSwitchPending;
    public String mImei;

    public IMGTVMediaDataSource mediaDataSource;
    public IMGTVMediaDataSource backupMediaDataSource;
    public IDrmSession drmSession;
    public MediaPlayerApi.SmoothSwitchSourceListener smoothSwitchListener;
    public boolean isSmoothSwitching;
    public boolean isDrmReady;
    public String currentSource;

    public ReportManager statReporter;

    public int cpuIndex;
    public int seekLoadControl;
    public float playbackRate = 1.0f;

    /**
     * Error 100003 on player type 2 or 3 restarts playback from the current URL instead of
     * reporting it. The restart call's result is returned, and the registered error listener is
     * not told.
     */
    public MediaPlayerApi.ErrorListener errorCallback = new MediaPlayerApi.ErrorListener() {
        @Override
        public boolean onError(MediaPlayerApi mp, int what, int extra) {

            if(what == 100003 && (getPlayerType(MediaPlayerCore.this)==2 || getPlayerType(MediaPlayerCore.this)==3)){

                // Type 2 goes through resetVideoPath and type 3 through playFromPath. Both get the
                // same URL, what and extra.
                if(getPlayerType(MediaPlayerCore.this)==2)
                {
                    MediaPlayerCore core = MediaPlayerCore.this;
                    return core.resetVideoPath(getPlayUrl(core),what,extra);

                }else {
                    MediaPlayerCore core = MediaPlayerCore.this;
                    return playFromPath(core, getPlayUrl(core),what,extra);
                }
            }
            DebugLog.i(tagOf(MediaPlayerCore.this), "------devuser----onError get current speed:" + getTcpSpeed());

            // With no error listener the error counts as handled, because true is returned.
            if (getErrorListener(MediaPlayerCore.this) != null) {
                return getErrorListener(MediaPlayerCore.this).onError(what, extra);
            }
            return true;
        }
    };

    /**
     * Translates native info codes into state updates, then forwards them to the info listener.
     */
    public MediaPlayerApi.InfoListener infoCallback = new MediaPlayerApi.InfoListener() {
        @Override
        public boolean onInfo(MediaPlayerApi mp, int what, int extra) {
            // With no info listener this returns at once, so none of the state updates below run.
            // First-render timing, seekability and buffering state then stay as they were.
            if (getInfoListener(MediaPlayerCore.this) == null) {
                return false;
            }
            switch (what) {
                case 3:
                    // The getBufferedPosition value is used here as a start timestamp. Start 1000
                    // and now 3500 gives 2500 ms. Resetting the start time to 0 means a later
                    // event 3 does not measure again.
                    if (getBufferedPosition(MediaPlayerCore.this) > 0) {
                        setBufferedTimeMs(MediaPlayerCore.this, System.currentTimeMillis() - getBufferedPosition(MediaPlayerCore.this));
                        DebugLog.e(tagOf(MediaPlayerCore.this), "-----devuser--first video render--loading video consume time huafei："+ getBufferedTimeMs(MediaPlayerCore.this) + ",pos:" + mp.getCurrentPosition());
                        setStartTimeMs(MediaPlayerCore.this, 0L);
                    }
                    // The prepared flag is set on every event 3, timed or not.
                    setPrepared(MediaPlayerCore.this, true);
                    break;
                // Extra 0 maps to kind 1 and extra 1 to kind 2. Any other extra leaves the kind
                // unchanged.
                case 6://0:sw , 1:hw
                    if (extra == 0) {
                        setPlayerKind(MediaPlayerCore.this, 1);
                        DebugLog.d(tagOf(MediaPlayerCore.this), "MEDIA_INFO_VIDEO_DECODER_OPEN:SW");
                    } else if (extra == 1) {
                        setPlayerKind(MediaPlayerCore.this, 2);
                        DebugLog.d(tagOf(MediaPlayerCore.this), "MEDIA_INFO_VIDEO_DECODER_OPEN:HW");
                    }

                    break;
                case 10002:
                    DebugLog.i(tagOf(MediaPlayerCore.this),"devuser info MEDIA_INFO_MEDIACODEC_H264_NOSUPPORT:" +  extra);
                    // Only profiles 0, 1 and 2 write a preference flag; other extras are only
                    // logged. Only false is ever written here.
                    switch (extra){
                        case 0:
                            getPreferences(MediaPlayerCore.this).putBoolean("prekey_h264_support_base",false);
                            break;
                        case 1:
                            getPreferences(MediaPlayerCore.this).putBoolean("prekey_h264_support_main",false);
                            break;
                        case 2:
                            getPreferences(MediaPlayerCore.this).putBoolean("prekey_h264_support_high",false);
                            break;
                    }

                    // Returns true without forwarding, so the info listener never sees 10002 or
                    // 10003.
                    return true;
                case 10003:
                    DebugLog.i(tagOf(MediaPlayerCore.this),"devuser MEDIA_INFO_MEDIACODEC_H265_NOSUPPORT:" +  extra);
                    getPreferences(MediaPlayerCore.this).putBoolean("prekey_h265_support",false);
                    return true;
                case 801:
                    if (extra == 1) {
                        // Only extra 1 means seekable; 0 and every other value clear it.
                        setSeekable(MediaPlayerCore.this, true);
                    } else {
                        setSeekable(MediaPlayerCore.this, false);
                    }
                    break;
                case 810:
                    try {
                        // A VOD that reports event 810 while isPlaying and with a positive
                        // duration becomes unseekable. The listener gets a synthetic 801/0 first,
                        // then the 810 itself at the end.
                        if (getReportParams(MediaPlayerCore.this) != null && getReportParams(MediaPlayerCore.this).getVideoType() == ReportParams.VideoType.VOD && isPlaying(MediaPlayerCore.this) && getDurationSec() > 0) {
                            DebugLog.d(tagOf(MediaPlayerCore.this), "live in vod change not seekable 0");
                            setSeekable(MediaPlayerCore.this, false);
                            if (getInfoListener(MediaPlayerCore.this) != null) {
                                getInfoListener(MediaPlayerCore.this).onInfo(801, 0);
                            }
                        }
                        // Counts 810 events while audio-only and not stopped. The fourth and later
                        // ones can end playback below. The count is not reset in this method.
                        if (isAudioOnly(MediaPlayerCore.this) && !getStopped(MediaPlayerCore.this)) {
                            incrementSwitchCount(MediaPlayerCore.this);
                            if (getSwitchCount(MediaPlayerCore.this) > 3) {
                                DebugLog.d(tagOf(MediaPlayerCore.this), "live in vod mSegCounter:" + getSwitchCount(MediaPlayerCore.this) + ",mIsLive:" + isPlaying(MediaPlayerCore.this) + ",getDuration():" + getDurationSec());
                                // Completion fires only for a VOD with isPlaying true and a
                                // duration of 0 or less.
                                if (getReportParams(MediaPlayerCore.this) != null && getReportParams(MediaPlayerCore.this).getVideoType() == ReportParams.VideoType.VOD  && isPlaying(MediaPlayerCore.this) && getDurationSec() <= 0) {
                                    DebugLog.e(tagOf(MediaPlayerCore.this), "live in vod complete in");
                                    setSwitchPending(MediaPlayerCore.this, true);

                                    // Playback and data loading are paused before the warning and
                                    // completion callbacks run.
                                    pausePlayback();
                                    pauseLoadData2();

                                    // Both values fit in int, so the casts below keep them
                                    // unchanged.
                                    long errorCode = 30020;
                                    int errorSubCode = 9999;
                                    if (getWarningListener(MediaPlayerCore.this) != null) {
                                        String psuuid = "psuuid_";
                                        // Session id "abc" gives "psuuid_abc". With no report
                                        // session the result is "psuuid_00".
                                        psuuid += getReportSession(MediaPlayerCore.this) != null ? getReportSession(MediaPlayerCore.this).getSessionId() : "00";
                                        getWarningListener(MediaPlayerCore.this).onWarning(800021, "0", psuuid, null);
                                    }
                                    if (getCompletionListener(MediaPlayerCore.this) != null) {
                                        getCompletionListener(MediaPlayerCore.this).onCompletion((int) errorCode, (int) errorSubCode);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 701:
                    // Only extra 1 starts the buffering timer, but the buffering flag is set for
                    // any extra.
                    if (extra == 1) {
                        setBufferingStartTime(MediaPlayerCore.this, System.currentTimeMillis());
                    }
                    setBufferingFlag(MediaPlayerCore.this, true);
                    break;
                case 702:
                    // Duration is measured only if a matching start was recorded. Start 10000 and
                    // end 10800 gives 800 ms. Clearing the start keeps a later 702 without a 701
                    // from reusing it.
                    if (extra == 1 && getBufferingStartTime(MediaPlayerCore.this) != 0L) {
                        setBufferingDuration(MediaPlayerCore.this, System.currentTimeMillis() - getBufferingStartTime(MediaPlayerCore.this));
                        setBufferingStartTime(MediaPlayerCore.this, 0L);
                    }
                    setBufferingFlag(MediaPlayerCore.this, false);
                    break;
                case 2880:
                    DebugLog.d(tagOf(MediaPlayerCore.this),"MEDIA_INFO_MOMERY_PLAY_TYPE:" + extra);
                    // Any positive extra marks a seek as pending, and extra 2 also sets the opened
                    // flag. Zero or negative values change nothing.
                    if(extra>0){
                        setSeekPending(MediaPlayerCore.this, true);
                        if(extra == 2){
                            setOpenedFlag(MediaPlayerCore.this, true);
                        }
                    }
                    break;
                case 2890:
                    DebugLog.d(tagOf(MediaPlayerCore.this),"MEDIA_INFO_M3U8_EXIST_DATA:" + extra);
                    break;
                case 2810:
                    // The extra is stored as the video index as is, with no range check.
                    setCurrentVideoIndex(MediaPlayerCore.this, extra);
                    break;
                case 10021:
                    if (extra == 1) {
                        // Only logs; a p2p task with nonzero status is reported, nothing else
                        // changes.
                        if (getP2pTask(MediaPlayerCore.this) != null && getP2pTask(MediaPlayerCore.this).getStatus() != 0) {
                            DebugLog.e(tagOf(MediaPlayerCore.this), "p2p not running before player load data paused");
                        }
                    }
                    break;
            }
            // Every case that breaks, and every unlisted code, reaches the info listener with the
            // original what and extra.
            return getInfoListener(MediaPlayerCore.this).onInfo(what, extra);
        }
    };

    public MediaPlayerApi.InfoStringListener infoStringCallback = new MediaPlayerApi.InfoStringListener() {
        @Override
        public boolean onInfoString(MediaPlayerApi mp, int what, String str) {
            // Returns false when no string listener is registered.
            if (getInfoStringListener(MediaPlayerCore.this) != null) {
                return getInfoStringListener(MediaPlayerCore.this).onInfo(what, str);
            }
            return false;
        }
    };

    public volatile boolean isInitialized = false;

    /**
     * Loop-switch events are acted on only when the key is non-negative and equals the current
     * source switch code. Events carrying any other key are logged and dropped.
     */
    public MediaPlayerApi.LoopSwitchSourceListener loopSwitchCallback = new MediaPlayerApi.LoopSwitchSourceListener() {
        @Override
        public void onLoopSwitchBegin(MediaPlayerApi mp, String url, int what, int key) {
        }

        @Override
        public void onLoopSwitchSourceFail(MediaPlayerApi mp, String url, int what, int key) {
            DebugLog.e(tagOf(MediaPlayerCore.this), "onLoopSwitchSourceFail (event:" + what + ",key:" + key + ",mCurrentLoopSourceKey:" + getSourceSwitchCode(MediaPlayerCore.this) + ",url:" + url + ")");
            // A failure is reported as error 200100 with extra 400100 plus |what|. A what of -5
            // gives 400105.
            if(key >= 0 && key == getSourceSwitchCode(MediaPlayerCore.this)){
                int errorCode = 400100;
                getMediaEventListener(MediaPlayerCore.this).onError(getPlayer(MediaPlayerCore.this), 200100, Math.abs(what) + errorCode);
            }

        }

        @Override
        public void onLoopSwitchSourceInfo(MediaPlayerApi mp, String url, int what, int key) {
            DebugLog.d(tagOf(MediaPlayerCore.this), "onLoopSwitchSourceInfo (event:" + what + ",key:" + key + ",mCurrentLoopSourceKey:" + getSourceSwitchCode(MediaPlayerCore.this) + ",url:" + url + ")");

            if(key >= 0 && key == getSourceSwitchCode(MediaPlayerCore.this)){
                // Event 10 clears the stop request, 5 signals prepared, and 9 is reported as info
                // 3 through the network event listener.
                if (what == 10) {
                    setStopRequested(MediaPlayerCore.this, false);
                }
                if (what == 5) {
                    getPreparedListener(MediaPlayerCore.this).onPrepared();
                }
                if (what == 9) {
                    getNetworkEventListener(MediaPlayerCore.this).onInfo(getPlayer(MediaPlayerCore.this), 3, 0);
                }

            }
        }
    };

    /**
     * Each smooth-switch event is passed to the track listener unchanged. It is dropped when none
     * is set.
     */
    public MediaPlayerApi.SmoothSwitchSourceListener smoothSwitchCallback = new MediaPlayerApi.SmoothSwitchSourceListener() {


        @Override
        public void onSmoothSwitchSourceComplete(MediaPlayerApi mp, int what, int progressMs, String url) {
            if (getTrackListener(MediaPlayerCore.this) != null) {
                getTrackListener(MediaPlayerCore.this).onSmoothSwitchSourceComplete(mp, what, progressMs, url);
            }
        }

        @Override
        public void onSmoothSwitchSourceFailed(MediaPlayerApi mp, int what, int progressMs, String url) {
            if (getTrackListener(MediaPlayerCore.this) != null) {
                getTrackListener(MediaPlayerCore.this).onSmoothSwitchSourceFailed(mp, what, progressMs, url);
            }

        }

        @Override
        public void onSmoothSwitchSourceInfo(MediaPlayerApi mp, int what, int progressMs, String url) {
            if (getTrackListener(MediaPlayerCore.this) != null) {
                getTrackListener(MediaPlayerCore.this).onSmoothSwitchSourceInfo(mp, what, progressMs, url);
            }

        }

    };

    /**
     * Frame-image events are logged, then forwarded unchanged when a listener is set.
     */
    public MediaPlayerApi.GetFrameImageListener frameImageCallback = new MediaPlayerApi.GetFrameImageListener(){
        @Override
        public void onGetFrameImageStatus(MediaPlayerApi mp, int what, int extra) {
            DebugLog.ifmt(tagOf(MediaPlayerCore.this), "onGetFrameImageStatus:%d-%d", what, extra);
            if (getFrameImageListener(MediaPlayerCore.this) != null) {
                getFrameImageListener(MediaPlayerCore.this).onGetFrameImageStatus(what, extra);
            }
        }

        @Override
        public void onGetFrameImageInfo(MediaPlayerApi mp, int what, int extra, String path) {

            DebugLog.ifmt(tagOf(MediaPlayerCore.this), "onGetFrameImageInfo:%d-%d-%s", what, extra, path);
            if (getFrameImageListener(MediaPlayerCore.this) != null) {
                getFrameImageListener(MediaPlayerCore.this).onGetFrameImageInfo(what, extra, path);
            }
        }

    };

    /**
     * A null PSSH map reports 400802/400278. Otherwise the map goes to the session matching the
     * DRM type, and 400272 is reported if the type is neither cenc nor cbcs.
     */
    public MediaPlayerApi.DrmListener drmPsshCallback = new MediaPlayerApi.DrmListener() {
        @Override
        public void onPssh(Map<UUID, MgtvDrmUtils.PSSH> map) {
            if (map == null) {
                DebugLog.i(tagOf(MediaPlayerCore.this), "onDrmPsshMap null");
                notifyEvent(400802, 400278);
            } else {
                DebugLog.i(tagOf(MediaPlayerCore.this), "onDrmPsshMap success");
                //cenc或者cbcs解析;
                if (isCencDrm(MediaPlayerCore.this)) {
                    ((CencDrmSession) getDrmSession(MediaPlayerCore.this)).realProvision(map);
                } else if (isCbcsDrm(MediaPlayerCore.this)) {
                    ((CbcsDrmSession) getDrmSession(MediaPlayerCore.this)).realProvision(map);
                } else {
                    notifyEvent(400802, 400272);
                }
            }
        }

        // A null or empty key id reports 400802/400271. Otherwise any current session is closed
        // and replaced by a new mask session.
        @Override
        public void onKeyData(byte[] keyid) {
            //mask解析;
            if (keyid != null && keyid.length > 0) {
                DebugLog.i(tagOf(MediaPlayerCore.this), "onDrmKeyId success.keyid size=" + keyid.length);
                // The old session is closed and cleared before a new one is built, so two sessions
                // are never held at once.
                if (getDrmSession(MediaPlayerCore.this) != null) {
                    getDrmSession(MediaPlayerCore.this).close();
                    setDrmSession(MediaPlayerCore.this, null);
                }
                if (getDrmSession(MediaPlayerCore.this) == null) {
                    // The manager is initialised once, with the application context. A failed init
                    // reports 400275 here, and then 400273 from the check below.
                    if (!MaskDrmManager.getInstance().isInited()) {
                        Application application = (Application) getContext(MediaPlayerCore.this).getApplicationContext();
                        int ret = MaskDrmManager.getInstance().init(application, null);
                        if (ret != 0) {
                            DebugLog.i(getLogTag(), "MaskDrmManager init error ret=" + ret);
                            notifyEvent(400802, 400275);
                        }
                    }
                    if (!MaskDrmManager.getInstance().isInited()) {
                        notifyEvent(400802, 400273);
                        return;
                    }
                    // At least one DRM info entry is required. The first entry's drmType picks the
                    // session type, and the whole list goes into the config.
                    if (getDrmInfoList(MediaPlayerCore.this) == null || getDrmInfoList(MediaPlayerCore.this).size() <= 0) {
                        notifyEvent(400802, 400276);
                        return;
                    }
                    IDrmManager.SessionConfig sessionConfig = new IDrmManager.SessionConfig(null, null, ((MgtvDrmParams.DrmInfo) getDrmInfoList(MediaPlayerCore.this).get(0)).drmType, true, getDrmInfoList(MediaPlayerCore.this));
                    setDrmSession(MediaPlayerCore.this, MaskDrmManager.getInstance().genDrmSession(sessionConfig));
                    // Listeners and the binding are attached before realProvision starts, so any
                    // result it produces reaches them.
                    getDrmSession(MediaPlayerCore.this).setIsInnerSession(true);
                    getDrmSession(MediaPlayerCore.this).addOnProvisionSuccessListener(new IDrmSession.OnProvisionSuccessListener() {
                        @Override
                        public void onSuccess(IDrmSession session) {
                            setDrmLicenseReady();
                        }

                    });
                    getDrmSession(MediaPlayerCore.this).addOnProvisionErrorListener(new IDrmSession.OnProvisionErrorListener() {
                        @Override
                        public void onError(IDrmSession session, int error, String desc) {
                            // Falls back to 400802 when the callback carries no session.
                            int errorWhat = 400802;
                            if (session != null) {
                                errorWhat = session.getErrorWhat();
                            }
                            notifyEvent(errorWhat, error);
                        }
                    });
                    getDrmSession(MediaPlayerCore.this).bind(MediaPlayerCore.this);
                    ((MaskDrmSession) getDrmSession(MediaPlayerCore.this)).realProvision(keyid);

                } else if (isMaskDrm(MediaPlayerCore.this)) {
                    ((MaskDrmSession) getDrmSession(MediaPlayerCore.this)).realProvision(keyid);
                } else {
                    notifyEvent(400802, 400272);
                }
            } else {
                DebugLog.i(tagOf(MediaPlayerCore.this), "onMaskDrmInit keyid is null");
                notifyEvent(400802, 400271);
            }
        }


    };

    /**
     * Only event 131152 with a bundle and a registered listener is forwarded. Bundle.getInt
     * returns 0 for a missing "event_type" or "event_arg1" key.
     */
    public MediaPlayerApi.PlayerEventListener playerEventCallback = new MediaPlayerApi.PlayerEventListener() {
        @Override
        public void onPlayerEvent(MediaPlayerApi mp, int what, Bundle bundle) {
            if (what == 131152 && bundle != null && getPlayerEventListener(MediaPlayerCore.this) != null) {
                getPlayerEventListener(MediaPlayerCore.this).onInfo(bundle.getInt("event_type"), bundle.getInt("event_arg1"));
            }
        }
    };

    public String currentMode = "NONE";

}
