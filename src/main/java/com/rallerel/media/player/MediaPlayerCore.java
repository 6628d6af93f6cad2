package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaCrypto;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import androidx.annotation.Nullable;

import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmErrorCodeException;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.drm.cenc.CencDrmSession;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.drm.wasabi.WasabiDrmProxy;
import com.rallerel.media.drm2.mask.MaskDrmManager;
import com.rallerel.media.drm2.mask.MaskDrmSession;
import com.rallerel.media.global.Constants;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.dns.HttpDnsConfig;
import com.rallerel.media.player.flow.FlowReportProcessor;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.info.MediaInfoHolder;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerHelp;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrApi;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.render.SurfaceRenderView;
import com.rallerel.media.player.render.TextureRenderView;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.source.ByteBufferDataSource;
import com.rallerel.media.player.source.LocalDataSource;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SurfaceViewUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.player.utils.ThreadUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.util.DeviceInfo;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.NumericUtil;
import com.rallerel.media.utils.TimeUtil;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds player settings and state as public fields, and adapts MediaPlayerApi callbacks into the
 * MgtvPlayerListener callbacks registered on this instance.
 * 播放器内核核心类
 * Player state kept as public mutable fields; setDataSource2 reads most of them and pushes them to
 * the native player as options, and it writes some of them back, so the values left after one call
 * feed the next.
 */
public class MediaPlayerCore {
    /**
     * Assigned in the static block below; setDataSource2 logs the codec-flush blacklist message
     * under it and getTag returns it, while almost all other logging goes through buildLogTag
     * instead.
     */
    public static final String TAG;
    /**
     * MediaPlayer version info.
     */
    public String versionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    /**
     * Default http connect timeout 5s.
     */
    // timeouts are kept in microseconds, as strings
    public String connectTimeout = "5000000";
    /**
     * Default receive timeout 10s.
     */
    public String receiveTimeout = "10000000";
    /**
     * Ceiling for network retries: onSourceNetIntercept allows another attempt only while
     * getRetryLimit, which returns this value, is greater than the counter the source reports.
     * setConfig 201507063 replaces it, and the network callback may copy it into the counter so
     * that no attempts remain.
     */
    public long retryCount = 2L;
    /**
     * Milliseconds. setDataSource2 sends it as max-buffer-time only when it is above 0, so the
     * default 0 sends nothing at all.
     */
    public long maxBufferTimeMs = 0L;
    /**
     * Bytes. setConfig 2016010202 takes megabytes and multiplies by 1024 twice, so 50 becomes
     * 52428800. It is sent as max-buffer-size only when it is above 0.
     */
    public long maxBufferSize = 0L;
    /**
     * Milliseconds from setConfig 2016010204, sent as max-buffering-timeout-time only when it is
     * above 0.
     */
    public long maxBufferingTimeoutMs = 0L;
    /**
     * native player
     */
    public ImgoMediaPlayerLib nativePlayer = null;
    /**
     * real player
     */
    public MediaPlayerApi player = null;
    /**
     * Chooses the engine in initPlayer: 0 the system player, 1 and 2 the native player, 2 adding
     * the mediacodec options in setDataSource2. Type 3 and any unknown value end up as 0 with the
     * system player. resetVideoPathWithType and fallbackToFfmpeg rewrite it at run time, and
     * isSoftwareDecoder tests it for 0.
     */
    public int playerType = 1;
    /**
     * Written by setConfig 201507065, returned by getBufferingCount and set to 0 by
     * resetPlayStats, so a value set before startPlayback does not survive it.
     */
    public int bufferingCount = 0;
    /**
     * 1 makes setDataSource2 send opensles 1; every other value sends opensles 0.
     */
    public int audioRenderType = 0;
    /**
     * setConfig 201507067 sets it only for value 1. When true, setDataSource2 treats every source
     * like an audio URL, sending video-disable and turning accurateSeek on, and isDirectOrP2p
     * reports true.
     */
    public boolean audioTypeMp3 = false;
    /**
     * When true, setDataSource2 disables audio, turns on get_frame_image_mode and sets
     * packet-buffering to 0 for the native player.
     */
    public boolean frameImageMode = false;
    /**
     * Shared by two writers: setConfig 2016010203 sets it from its value, and the info callback
     * sets it true on event 701 and false on event 702. The last writer wins.
     */
    public boolean isBuffering = false;
    /**
     * Sent as seek_within_segment 1 only when true; false sends nothing rather than 0.
     */
    public boolean hlsSeekWithinSegment = false;
    /**
     * Decides between enable-custom-protocol 0, and enable-custom-protocol 1 with the TCP hook.
     * Together with imgoHlsDataSourceEnabled it also decides whether the imgoplayer-url option is
     * sent at all, both in setDataSource2 and in setUrlOption.
     */
    public boolean customProtocolDisabled = false;
    public int timeAdjustType = 0;
    /**
     * Both timeout flags are always sent, as enable-timeout-before-frame and
     * enable-timeout-after-frame, each as the inverse of its field. With the defaults, the timeout
     * is off before the first frame and on after it.
     */
    public boolean disableBufferingTimeoutBeforeFirstFrame = true;
    public boolean disableBufferingTimeoutAfterFirstFrame = false;
    /**
     * When true, setDataSource2 also sends keep-alive and ds_http_dns. When false it sends only
     * enable-imgohlsds-protocol 0 and leaves those two unset.
     */
    public boolean imgoHlsDataSourceEnabled = true;
    /**
     * setConfig 2016081801 sets this true only when BuildHelper reports SDK 23 or later; on older
     * systems a request for 1 still leaves it false.
     */
    public boolean imgoHwSpeedMode = false;
    public boolean httpKeepAlive = false;
    /**
     * Sent as enable-accurate-seek. setDataSource2 also sets it to true for audio sources, and
     * nothing in that method sets it back, so it stays on for later sources.
     */
    public boolean accurateSeek = false;
    /**
     * Sent on every native setDataSource2 call as max-key-frame-interval.
     */
    public int maxKeyFrameInterval = 1000;
    /**
     * The default is 1; code 2017061201 replaces it only with a value within 0..2.
     */
    public int addrInfoType = 1;
    /**
     * Sent as start-on-prepared. An imgolivehook source sends 1 for the same key later in the same
     * call.
     */
    public int startOnPrepared = 0;
    /**
     * When true, play-on-started is sent as 0. A DRM type of 2 also sends play-on-started 0 later
     * in setDataSource2, whatever this flag holds.
     */
    public boolean avDecoderStartDisabled = false;
    /**
     * Microseconds as a string. setConfig 2017061202 multiplies milliseconds by 1000, so 800
     * becomes "800000".
     */
    public String addrInfoTimeout = "0";
    public boolean enableSeekKeyframe = false;
    /**
     * These four DNS settings are sent unchanged on every native setDataSource2 call.
     * isDnsCacheEnabled treats any value above 0 as enabled.
     */
    public int dnsCacheEnable = 0;
    /**
     * Microseconds as a string, written by setConfig 2018022702 as milliseconds times 1000. The
     * default "-1" is sent as it is.
     */
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear = 0;
    public int dnsAsyncEnable = 0;
    /**
     * Set to false by resetSourceState when a session ends.
     */
    public boolean isAudioEffectOn = false;
    /**
     * Sent as live_start_index on every native setDataSource2 call.
     */
    public int liveStartIndex = 0;
    /**
     * 0 normal, 1 live, 2 loop, 3 smooth, as the setConfig 2018100801 branches log them. Mode 3
     * adds the resolution-change option, and mode 2 adds that option together with
     * loop_mode_enable. isFrozen overwrites this field with 1 inside setDataSource2.
     */
    public int playerMode = 0;
    /**
     * Sent as loop_mode_enable only when playerMode is 2.
     */
    public int loopMode = 0;
    public int prepareStartPositionMs = 0;
    /**
     * Read only when playerMode is 3: true selects enable-handle-resolution-change 2 or 3 by
     * seamlessResolutionChange, false selects 1.
     */
    public boolean isFrameNotify = false;
    /**
     * When true, setDataSource2 writes playerMode = 1 and sends enable-live-lowlantacy.
     * setStreamFlags sets it.
     */
    public boolean isFrozen = false;
    /**
     * The speed as this core stores it: -1 after resetSession, and returned by getPlaybackSpeed.
     * The engine's own speed comes from getCurrentSpeed instead.
     */
    public float playbackSpeed = -1.0F;
    public long renderStartTimeMs = -1L;
    /**
     * setDataSource2 sends this as enable_mgtv_fast_mode. When a valid videoStartTime is present
     * it first turns 0 into 2 and 1 into 3 and writes the result back, so a second call sees the
     * new value.
     */
    public int fastMode = 0;
    /**
     * The last holder given to bindHolder. fallbackToFfmpeg and resetVideoPathWithType reattach it
     * to the engine after re-preparing, and prefer it over renderSurfaceHolder.
     */
    public SurfaceHolder surfaceHolder = null;
    /**
     * direct SurfaceHolder
     * why: render,get take shot, need SurfaceHolder
     */
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    /**
     * Stored by the constructors before initPlayer runs, because initPlayer builds the engines and
     * the user-agent strings from it.
     */
    public Context context = null;
    /**
     * This field and the next three are per-play figures that resetPlayerState and resetPlayStats
     * set back to 0.
     */
    public long cacheTimeMs = 0L;
    public long firstRenderTime = 0L;
    /**
     * Set to 0 by stopPlayback, resetPlayStats, resetPlayerState and both rebuild paths before the
     * source is set again.
     */
    public long bufferedPosition = 0L;
    /**
     * Milliseconds from playback start to the first video render; written once per start by info
     * event 3.
     */
    public long firstRenderCostMs = 0L;
    public int asyncForwardsCapacity;
    public int asyncBackwardsCapacity;
    /**
     * Sent as the codec option skip_loop_filter on every native setDataSource2 call. setConfig
     * 2016021701 replaces it.
     */
    public int skipLoopFilter = 48;
    public int skipFrame = 0;
    /**
     * Sent as the player option framedrop. setConfig 2016021703 replaces it.
     */
    public int frameDrop = 8;
    /**
     * Milliseconds from setConfig 2016032101. When above 0, setDataSource2 sends it as
     * prepare_start_pos and seek-at-start. On OTT builds without a native player it becomes
     * pendingSeekPosition, which is sought once prepared. resetSession sets it back to 0.
     */
    public long lastPlayTime = 0L;
    /**
     * Sent as skip_ts_num only when above 0.
     */
    public int hlsSkipTsNum = 0;
    /**
     * Sets both mediacodec-auto-rotate and avfilter-auto-rotate to the same 1 or 0.
     */
    public boolean autoRotate = false;
    /**
     * Sent as log_thread_name on every native setDataSource2 call. setStringConfig 2018042501
     * replaces it.
     */
    public String logThreadName = "devuser";
    /**
     * When true, enable_flow_report 1 is sent along with flow_ts_flag. When false only
     * enable_flow_report 0 is sent.
     */
    public boolean flowReport = false;
    /**
     * Set by setStringConfig 2021031001. An empty value is normalised to "" before it is sent as
     * flow_ts_flag.
     */
    public String flowTsFlag = "";
    /**
     * 运行过程中强制硬解
     */
    public boolean forceHwDecoder = false;
    /**
     * Sent as enable_imgomuxing 1 or 0, and returned by isMuxingEnabled.
     */
    public boolean imgoMuxingEnabled = false;
    // 0: disabled, 1 or 2: backup mode
    public int amcKeyframeBackup = 0;
    /**
     * Sent as enable_skip_ts_error 1 or 0.
     */
    public boolean skipTsErrorEnabled = false;
    /**
     * setDataSource2 overwrites this from NetPlayConfig.isCtxModifyErrEnable before it sends
     * enable_context_modify_error, so the value from setConfig 2019050602 only lasts until the
     * next source.
     */
    public boolean contextModifyErrorCompleted = false;
    // 0: disabled, 1 or 2: md5 check type
    public int md5CheckType = 0;
    /**
     * Set by setConfig 2019053101. setDataSource2 mirrors it into mgtvCodecFlushCheck and
     * enable_mgtvmediacodec, and isAudioMode uses it to force the extra audio path on. In the info
     * callback it also enables the 810 segment counting that can end playback early.
     */
    public boolean isAudioOnly = false;
    /**
     * setDataSource2 overwrites it from isAudioOnly on every native call before sending
     * enable_mgtvcodec_flush_check.
     */
    public boolean mgtvCodecFlushCheck = false;
    /**
     * setDataSource2 overwrites it on every native call: it becomes true exactly when
     * MediaCodecHelp.sFlushCodecBlackList is not empty, and is then sent as
     * enable_codec_flush_recreate.
     */
    public boolean codecFlushRecreate = false;
    /**
     * When true, setDataSource2 sends mediacodec-reconfig-keyframe 1.
     */
    public boolean liveLowLatency = false;
    /**
     * Recomputed by setDataSource2 from the audio format, the definition, the OTT flag and audio
     * mode. The spatializer branch then clears it when multi-channel output takes over.
     */
    public boolean wanosAudioEnabled = false;
    /**
     * Only replaced when the definition is "101" and the source has that audio format or at least
     * 4 channels; otherwise it keeps its earlier value. Together with isDrmRequired it turns on
     * enable_multi_channel.
     */
    public boolean spatializerEnabled = false;
    /**
     * setConfig 2022031001 sets it. setDataSource2 clears it on x86 and on rooted devices, and
     * writes that back. While it stays true and the backend reports a version, vsr is enabled and
     * mediacodecSwRender is forced on.
     */
    public boolean aiqeEnabled = false;
    public boolean hdjMode = false;
    public boolean hdjUrlIsLast = false;
    /**
     * When true, enable_check_key_ts_num is sent as 0 after either branch of the retry check has
     * run.
     */
    public boolean checkKeyTsNumDisabled = false;
    /**
     * Sent as enable_completed_seekto 1 or 0.
     */
    public boolean completedSeekEnabled = false;
    public boolean optionFlag = false;
    public boolean extraOptionFlag = false;
    /**
     * When true, setDataSource2 picks the GL overlay format and sends enable_mediacodec_sw 2 or 3.
     * Enabling vsr sets it true and writes that back.
     */
    public boolean mediacodecSwRender = false;
    public boolean isStarted = false;
    /**
     * Sent as mediacodec_timeout_ms only when above 0.
     */
    public int mediacodecTimeoutMs = 100;
    /**
     * Set by openDataSource. Makes setDataSource2 prefix imgoplayer-url with "mgtvio:" and use the
     * two-argument setDataSource for local files.
     */
    public boolean ioDataSourceMode = false;
    public MgtvPlayerDataSource playerDataSource;
    /**
     * This field and the -1 fields that follow mean "not measured yet"; resetPlayerState puts them
     * back to -1.
     */
    public long audioTimestampMs = -1L;
    public long tcpConnectUs = -1L;
    public long httpResponseUs = -1L;
    public long clockOffsetMs = -1L;
    public long lastDurationMs = -1L;
    public long dnsAbortTimeMs = -1L;
    public int errorStatus = -1;
    public String audioCodecName = null;
    public int ioTypeCode = 0;
    public int connectCount = 0;
    public long bufferedBytes = 0L;
    /**
     * Report record that several paths update with setP2ps. setDataSource2 also reads its
     * definition and istry values. All uses check it for null first.
     */
    public ReportParams reportParams;
    /**
     * Read by onSourceNetIntercept to decide whether a failed request may still be retried;
     * resetPlayerState clears it.
     */
    public boolean isPreparingSource = false;
    public boolean hwDecodeFlag = false;
    public boolean isSeekingToLive = false;
    /**
     * True while data loading runs. pauseLoadData2 and resumeLoadData flip it only when the active
     * engine is native, and skip the call when it already holds the target state.
     */
    public boolean isAutoPlay = true;
    /**
     * Updated by info event 2810 with that event's extra value; resetPlayerState sets it back to
     * 0.
     */
    public int currentVideoIndex = 0;
    public boolean markFlag = false;
    /**
     * isListedPackage scans this array linearly, and initPlayer passes "1" or "0" to
     * ImgoLogValueSet depending on whether the app package is listed. Entries that appear twice do
     * not change the result.
     */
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
    /**
     * A position in milliseconds that the prepared callback seeks to and then sets back to 0.
     * resetVideoPathWithType fills it while loading is paused, and OTT builds without a native
     * player fill it from lastPlayTime.
     */
    public int pendingSeekPosition = 0;
    @Nullable
    public String errorDetail = "";

    public boolean isBufferSizeLimited = false;
    public PreferencesUtil preferences;
    public String currentUrl2;

    /**
     * 0 plain URL, 1 proxy, 2 P2P direct, 3 byte-buffer or io data source, as getPlaybackTypeName
     * and openDataSource use them. setP2pMode also pushes the mapped report code; direct writes to
     * this field do not.
     */
    public int p2pMode = 0;
    /**
     * Passed to the data sources as their stream type and to the engine as video-source-type;
     * resetSourceState sets it back to -1.
     */
    public int cacheSizeIndex = -1;
    /**
     * The task that P2P direct playback reads from. setDataSource2 and startPlayback use it only
     * while P2pMgr.isTaskExist still reports it.
     */
    public IP2pTask p2pTask = null;
    /**
     * Proxy URL that startPlayback plays for mode 1 and setP2pDataSource stores.
     */
    public String p2pUrl = null;
    /**
     * setDataSource2 sets it to the final source string; setP2pInfo can set it separately.
     */
    public String p2pKey = null;
    /**
     * Report code of the last switchP2pSource call: mapP2pCode of the requested type, or 3 when a
     * P2P task was requested but no longer exists.
     */
    public int p2pState = 0;
    /**
     * Task for a pending source switch. The switch callbacks copy it into p2pTask on begin with
     * what 0 or success with what 2.
     */
    public IP2pTask backupP2pTask = null;
    public String cachedUrl = null;
    public String p2pRefUrl = null;
    /**
     * ds_http_dns 1 is sent only when this flag is true and httpDnsMode is FREE_HTTP_DNS, and only
     * while imgoHlsDataSourceEnabled is true.
     */
    public boolean freeHttpDnsEnabled = false;
    public String deviceId;
    public String mediaId;

    public HttpDnsConfig.HttpDnsMode httpDnsMode = HttpDnsConfig.HttpDnsMode.NORMAL;

    public volatile int playerStatus = -1;
    public ReportManager reporter;
    /**
     * The URL currently asked for. It also holds the deferred DRM URL that getDelayedDrmUrl
     * returns, and the path the 100003 fallback re-plays. resetSession sets it to null.
     */
    public String currentUrl;
    /**
     * resetPlayerState sets it back to null.
     */
    public String altUrl;

    public String drmKeyId;
    public MgtvMediaPlayer mgtvMediaPlayer;
    public boolean isReportingEnabled = false;
    public boolean isEnded = false;
    public int bufferedPercent;
    /**
     * Created by initPlayer and used to build the user-agent string that setDataSource2 sends.
     */
    public PlayerConfig playerConfig;

    /**
     * Created on first use for an RTMP source and reused after that.
     */
    public MediaInfoHolder mediaInfo;
    /*===============================================
        回调接口
    ===============================================*/
    public MgtvPlayerListener.OnInfoListener infoListener;
    /**
     * The MgtvPlayerListener fields here are read afresh by the adapter callbacks on every event,
     * so swapping one takes effect at the next event, and a null field simply drops that kind of
     * event.
     */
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

    /**
     * Counted by info event 810 in audio-only mode. incrementSwitchCount returns the old value,
     * and the comparison uses the value read after the increment.
     */
    public int switchCount;
    public boolean isSwitchPending;
    public String mImei;

    /**
     * The data source the engine reads for the current play. releaseDataSource releases it and
     * sets it to null before every new one is created, and again on session reset.
     */
    public IMGTVMediaDataSource mediaDataSource;
    /**
     * The data source built for a P2P source switch; a new switch releases the previous one, and
     * resetSourceState releases it too.
     */
    public IMGTVMediaDataSource backupMediaDataSource;
    /**
     * Checked by type (CENC, CBCS, mask) to route key data. Sessions created in onKeyData are
     * marked inner, and resetSession closes those instead of only detaching from them.
     */
    public IDrmSession drmSession;
    /**
     * External listener that smoothSwitchCallback relays to; null drops the events.
     */
    public MediaPlayerApi.SmoothSwitchSourceListener smoothSwitchListener;
    public boolean isSmoothSwitching;
    public boolean isDrmReady;
    /**
     * Source URL for P2P direct playback; setDataSource2 overwrites it only in mode 0, so a URL
     * stored earlier by setP2pDataSource or setP2pInfo is kept.
     */
    public String currentSource;

    public ReportManager statReporter;

    public int cpuIndex;
    public int seekLoadControl;
    /**
     * Reapplied to the engine by resetVideoPathWithType, so a rebuilt play keeps the rate set
     * through setPlaybackRate.
     */
    public float playbackRate = 1.0f;

    /**
     * Error adapter registered by setOnErrorListener. It also receives loop-switch failures and
     * DRM events through eventListener, so every internally raised error goes through the same
     * 100003 check before reaching the app.
     */
    public MediaPlayerApi.ErrorListener errorCallback = new MediaPlayerApi.ErrorListener() {
        @Override
        public boolean onError(MediaPlayerApi mp, int what, int extra) {

            // Error 100003 on player type 2 or 3 is handled here as a decoder failure and never
            // reaches the app listener directly: type 2 re-prepares the same URL as type 1, and
            // type 3 releases and rebuilds the engine.
            if(what == 100003 && (getPlayerType(MediaPlayerCore.this)==2 || getPlayerType(MediaPlayerCore.this)==3)){

                if(getPlayerType(MediaPlayerCore.this)==2)
                {
                    MediaPlayerCore core = MediaPlayerCore.this;
                    return core.resetVideoPath(getPlayUrl(core),what,extra);

                }else {
                    MediaPlayerCore core = MediaPlayerCore.this;
                    return tryDecoderFallback(core, getPlayUrl(core),what,extra);
                }
            }
            // Logs the current TCP speed from the native engine, or downloadSpeed otherwise, to
            // help read the error later.
            DebugLog.i(tagOf(MediaPlayerCore.this), "------devuser----onError get current speed:" + getTcpSpeed());

            // Without an app error listener the error counts as handled, because true is returned.
            if (getErrorListener(MediaPlayerCore.this) != null) {
                return getErrorListener(MediaPlayerCore.this).onError(what, extra);
            }
            return true;
        }
    };

    /**
     * Info adapter registered by setOnInfoListener. It updates core state on known events and then
     * forwards each event to the app listener, except 10002 and 10003, which it handles itself.
     */
    public MediaPlayerApi.InfoListener infoCallback = new MediaPlayerApi.InfoListener() {
        @Override
        public boolean onInfo(MediaPlayerApi mp, int what, int extra) {
            // With no app info listener it returns before the switch, so none of the state updates
            // below (prepared, seekable, buffering, decoder kind, video index) happen in that
            // case.
            if (getInfoListener(MediaPlayerCore.this) == null) {
                return false;
            }
            switch (what) {
                case 3:
                    // The getStartTimeMs value is a start timestamp. Start 1000
                    // and now 3500 gives 2500 ms. Resetting the start time to 0 means a later
                    // event 3 does not measure again.
                    if (getStartTimeMs(MediaPlayerCore.this) > 0) {
                        setFirstRenderCostMs(MediaPlayerCore.this, System.currentTimeMillis() - getStartTimeMs(MediaPlayerCore.this));
                        DebugLog.e(tagOf(MediaPlayerCore.this), "-----devuser--first video render--loading video consume time huafei："+ getFirstRenderCostMs(MediaPlayerCore.this) + ",pos:" + mp.getCurrentPosition());
                        setStartTimeMs(MediaPlayerCore.this, 0L);
                    }
                    // Setting prepared here means that a seek() after the first render no longer
                    // sets seekPending.
                    setPrepared(MediaPlayerCore.this, true);
                    break;
                // extra 0 records software decoding and 1 hardware decoding; setPlayerKind also
                // marks the decoder as opened, so getDecodeMode then returns 1 or 2. Other extras
                // change nothing.
                case 6://0:sw , 1:hw
                    if (extra == 0) {
                        setPlayerKind(MediaPlayerCore.this, 1);
                        DebugLog.d(tagOf(MediaPlayerCore.this), "MEDIA_INFO_VIDEO_DECODER_OPEN:SW");
                    } else if (extra == 1) {
                        setPlayerKind(MediaPlayerCore.this, 2);
                        DebugLog.d(tagOf(MediaPlayerCore.this), "MEDIA_INFO_VIDEO_DECODER_OPEN:HW");
                    }

                    break;
                // The engine reports an H.264 profile that the hardware decoder cannot handle. The
                // flag is kept in preferences, so the next playerType 2 setDataSource2 turns that
                // mediacodec profile off. extra 0 is base, 1 main and 2 high; any other value is
                // ignored.
                case 10002:
                    DebugLog.i(tagOf(MediaPlayerCore.this),"devuser info MEDIA_INFO_MEDIACODEC_H264_NOSUPPORT:" +  extra);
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

                    // These events return true without reaching the app info listener.
                    return true;
                // Same mechanism for H.265: a stored false makes later playerType 2 sources send
                // mediacodec_hevc 0.
                case 10003:
                    DebugLog.i(tagOf(MediaPlayerCore.this),"devuser MEDIA_INFO_MEDIACODEC_H265_NOSUPPORT:" +  extra);
                    getPreferences(MediaPlayerCore.this).putBoolean("prekey_h265_support",false);
                    return true;
                // Only extra 1 counts as seekable; every other extra, including 2, makes the
                // source not seekable.
                case 801:
                    if (extra == 1) {
                        setSeekable(MediaPlayerCore.this, true);
                    } else {
                        setSeekable(MediaPlayerCore.this, false);
                    }
                    break;
                // Two checks in one event. The first marks a VOD report that the engine calls live
                // and that has a positive duration as not seekable, and tells the app with info
                // 801, 0 before 810 itself is forwarded.
                case 810:
                    try {
                        if (getReportParams(MediaPlayerCore.this) != null && getReportParams(MediaPlayerCore.this).getVideoType() == ReportParams.VideoType.VOD && isLiveMode(MediaPlayerCore.this) && getDurationSec() > 0) {
                            DebugLog.d(tagOf(MediaPlayerCore.this), "live in vod change not seekable 0");
                            setSeekable(MediaPlayerCore.this, false);
                            if (getInfoListener(MediaPlayerCore.this) != null) {
                                getInfoListener(MediaPlayerCore.this).onInfo(801, 0);
                            }
                        }
                        // In audio-only mode, each 810 on a play that is not stopped increments
                        // switchCount. From the fourth one on, a VOD that the engine calls live
                        // with a duration under one second ends early.
                        if (isAudioOnly(MediaPlayerCore.this) && !getStopped(MediaPlayerCore.this)) {
                            incrementSwitchCount(MediaPlayerCore.this);
                            // The count is compared after the increment: counts 1 to 3 pass
                            // through, and count 4 is the first to enter.
                            if (getSwitchCount(MediaPlayerCore.this) > 3) {
                                DebugLog.d(tagOf(MediaPlayerCore.this), "live in vod mSegCounter:" + getSwitchCount(MediaPlayerCore.this) + ",mIsLive:" + isLiveMode(MediaPlayerCore.this) + ",getDuration():" + getDurationSec());
                                if (getReportParams(MediaPlayerCore.this) != null && getReportParams(MediaPlayerCore.this).getVideoType() == ReportParams.VideoType.VOD  && isLiveMode(MediaPlayerCore.this) && getDurationSec() <= 0) {
                                    DebugLog.e(tagOf(MediaPlayerCore.this), "live in vod complete in");
                                    setSwitchPending(MediaPlayerCore.this, true);

                                    // Pausing playback and then data loading before the callbacks
                                    // stops further reads. pauseLoadData2 does nothing on a second
                                    // call, because isAutoPlay is already false.
                                    pausePlayback();
                                    pauseLoadData2();

                                    long errorCode = 30020;
                                    int errorSubCode = 9999;
                                    if (getWarningListener(MediaPlayerCore.this) != null) {
                                        String psuuid = "psuuid_";
                                        psuuid += getReportSession(MediaPlayerCore.this) != null ? getReportSession(MediaPlayerCore.this).getSessionId() : "00";
                                        // The warning text is "psuuid_" followed by the report
                                        // session id, or by "00" when there is no reporter.
                                        getWarningListener(MediaPlayerCore.this).onWarning(800021, "0", psuuid, null);
                                    }
                                    if (getCompletionListener(MediaPlayerCore.this) != null) {
                                        // Completion is reported with the fixed pair 30020 and
                                        // 9999, which lets the app tell this early end from a
                                        // normal one.
                                        getCompletionListener(MediaPlayerCore.this).onCompletion((int) errorCode, errorSubCode);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Buffering start is timed only when extra is 1; the buffering flag is set either
                // way.
                case 701:
                    if (extra == 1) {
                        setBufferingStartTime(MediaPlayerCore.this, System.currentTimeMillis());
                    }
                    setBufferingFlag(MediaPlayerCore.this, true);
                    break;
                // Example: a timed start at 10000 ms and this event at 10750 ms store 750 ms. The
                // start then goes back to 0, so an untimed 702 never measures against an old
                // start.
                case 702:
                    if (extra == 1 && getBufferingStartTime(MediaPlayerCore.this) != 0L) {
                        setBufferingDuration(MediaPlayerCore.this, System.currentTimeMillis() - getBufferingStartTime(MediaPlayerCore.this));
                        setBufferingStartTime(MediaPlayerCore.this, 0L);
                    }
                    setBufferingFlag(MediaPlayerCore.this, false);
                    break;
                // Any positive extra sets seekPending; extra 2 also sets openedFlag.
                case 2880:
                    DebugLog.d(tagOf(MediaPlayerCore.this),"MEDIA_INFO_MOMERY_PLAY_TYPE:" + extra);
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
                // The video index that the engine now plays is taken from extra.
                case 2810:
                    setCurrentVideoIndex(MediaPlayerCore.this, extra);
                    break;
                // Only logs, and only when a P2P task exists and its status is not 0, when the
                // engine reports data loading paused with extra 1.
                case 10021:
                    if (extra == 1) {
                        if (getP2pTask(MediaPlayerCore.this) != null && getP2pTask(MediaPlayerCore.this).getStatus() != 0) {
                            DebugLog.e(tagOf(MediaPlayerCore.this), "p2p not running before player load data paused");
                        }
                    }
                    break;
            }
            // Every event that reaches here, whether handled above or not, goes to the app
            // listener, and its return value is passed back to the engine.
            return getInfoListener(MediaPlayerCore.this).onInfo(what, extra);
        }
    };

    /**
     * Relays string info; returns false when no app listener is set.
     */
    public MediaPlayerApi.InfoStringListener infoStringCallback = new MediaPlayerApi.InfoStringListener() {
        @Override
        public boolean onInfoString(MediaPlayerApi mp, int what, String str) {
            if (getInfoStringListener(MediaPlayerCore.this) != null) {
                return getInfoStringListener(MediaPlayerCore.this).onInfo(what, str);
            }
            return false;
        }
    };

    /**
     * resetPlayerState sets it back to false.
     */
    public volatile boolean isInitialized = false;

    /**
     * Loop-switch adapter registered on the engine. Its key is compared with switchPosition, the
     * offset startPlayback last handed over, so events from an older switch are ignored.
     */
    public MediaPlayerApi.LoopSwitchSourceListener loopSwitchCallback = new MediaPlayerApi.LoopSwitchSourceListener() {
        @Override
        public void onLoopSwitchBegin(MediaPlayerApi mp, String url, int what, int key) {
        }

        @Override
        public void onLoopSwitchFailed(MediaPlayerApi mp, String url, int what, int key) {
            DebugLog.e(tagOf(MediaPlayerCore.this), "onLoopSwitchSourceFail (event:" + what + ",key:" + key + ",mCurrentLoopSourceKey:" + getSourceSwitchCode(MediaPlayerCore.this) + ",url:" + url + ")");
            // Negative keys and keys from an earlier switch are dropped without a report.
            if(key >= 0 && key == getSourceSwitchCode(MediaPlayerCore.this)){
                int errorCode = 400100;
                // Raised as error 200100 with extra 400100 plus the absolute event code: what -3
                // gives 400103. eventListener forwards it to errorCallback and from there to the
                // app error listener.
                getMediaEventListener(MediaPlayerCore.this).onError(getPlayer2(MediaPlayerCore.this), 200100, Math.abs(what) + errorCode);
            }

        }

        @Override
        public void onLoopSwitchSuccess(MediaPlayerApi mp, String url, int what, int key) {
            DebugLog.d(tagOf(MediaPlayerCore.this), "onLoopSwitchSourceInfo (event:" + what + ",key:" + key + ",mCurrentLoopSourceKey:" + getSourceSwitchCode(MediaPlayerCore.this) + ",url:" + url + ")");

            // Only events that belong to the current switch are acted on.
            if(key >= 0 && key == getSourceSwitchCode(MediaPlayerCore.this)){
                if (what == 10) {
                    setStopRequested(MediaPlayerCore.this, false);
                }
                // Event 5 stands for the prepared step, and 9 is replayed through infoCallback as
                // event 3, so the first-render timing and the prepared flag work the same as for a
                // normal start.
                if (what == 5 && getPreparedListener(MediaPlayerCore.this) != null) {
                    getPreparedListener(MediaPlayerCore.this).onPrepared();
                }
                // The replay passes through infoCallback, so it still needs an app info listener,
                // just as a real event 3 does.
                if (what == 9) {
                    getInfoCallback(MediaPlayerCore.this).onInfo(getPlayer2(MediaPlayerCore.this), 3, 0);
                }

            }
        }
    };

    /**
     * Pure relay to smoothSwitchListener; each call checks for null, so the listener can be
     * replaced or cleared at any time.
     */
    public MediaPlayerApi.SmoothSwitchSourceListener smoothSwitchCallback = new MediaPlayerApi.SmoothSwitchSourceListener() {


        @Override
        public void onSmoothSwitchSourceComplete(MediaPlayerApi mp, int what, int progressMs, String url) {
            if (getSmoothSwitchListener(MediaPlayerCore.this) != null) {
                getSmoothSwitchListener(MediaPlayerCore.this).onSmoothSwitchSourceComplete(mp, what, progressMs, url);
            }
        }

        @Override
        public void onSmoothSwitchSourceFailed(MediaPlayerApi mp, int what, int progressMs, String url) {
            if (getSmoothSwitchListener(MediaPlayerCore.this) != null) {
                getSmoothSwitchListener(MediaPlayerCore.this).onSmoothSwitchSourceFailed(mp, what, progressMs, url);
            }

        }

        @Override
        public void onSmoothSwitchSourceInfo(MediaPlayerApi mp, int what, int progressMs, String url) {
            if (getSmoothSwitchListener(MediaPlayerCore.this) != null) {
                getSmoothSwitchListener(MediaPlayerCore.this).onSmoothSwitchSourceInfo(mp, what, progressMs, url);
            }

        }

    };

    /**
     * Relays frame-image status and path results to the app listener; null drops them after
     * logging.
     */
    public MediaPlayerApi.GetFrameImageListener frameImageCallback = new MediaPlayerApi.GetFrameImageListener(){
        @Override
        public void onFrame(MediaPlayerApi mp, int what, int extra) {
            DebugLog.ifmt(tagOf(MediaPlayerCore.this), "onGetFrameImageStatus:%d-%d", what, extra);
            if (getFrameImageListener(MediaPlayerCore.this) != null) {
                getFrameImageListener(MediaPlayerCore.this).onGetFrameImageStatus(what, extra);
            }
        }

        @Override
        public void onFrameWithPath(MediaPlayerApi mp, int what, int extra, String path) {

            DebugLog.ifmt(tagOf(MediaPlayerCore.this), "onGetFrameImageInfo:%d-%d-%s", what, extra, path);
            if (getFrameImageListener(MediaPlayerCore.this) != null) {
                getFrameImageListener(MediaPlayerCore.this).onGetFrameImageInfo(what, extra, path);
            }
        }

    };

    /**
     * Receives DRM data from the engine. Every failure goes out through notifyEvent, which posts
     * to the UI thread and reaches the app error listener as what 400802 with a specific extra
     * code.
     */
    public MediaPlayerApi.DrmListener drmPsshCallback = new MediaPlayerApi.DrmListener() {
        @Override
        public void onPssh(Map<UUID, MgtvDrmUtils.PSSH> map) {
            // A null PSSH map cannot be provisioned and is reported as 400278.
            if (map == null) {
                DebugLog.i(tagOf(MediaPlayerCore.this), "onDrmPsshMap null");
                notifyEvent(400802, 400278);
            } else {
                // The map goes to realProvision of the session type that setDrmSession installed;
                // a session of any other type, or none, is reported as 400272.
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

        // Key id path: builds a fresh inner mask session from the stored DrmInfo list and
        // provisions it with the key id. A null or empty key id is reported as 400271.
        @Override
        public void onKeyData(byte[] keyid) {
            //mask解析;
            if (keyid != null && keyid.length > 0) {
                DebugLog.i(tagOf(MediaPlayerCore.this), "onDrmKeyId success.keyid size=" + keyid.length);
                // The previous session is closed and cleared first, so each key id starts a new
                // provisioning.
                if (getDrmSession(MediaPlayerCore.this) != null) {
                    getDrmSession(MediaPlayerCore.this).close();
                    assignDrmSession(MediaPlayerCore.this, null);
                }
                if (getDrmSession(MediaPlayerCore.this) == null) {
                    // The manager is initialised once per process with the application context. A
                    // non-zero result reports 400275, and the check below then also reports 400273
                    // and stops.
                    if (!MaskDrmManager.getInstance().isInited()) {
                        Application application = (Application) getContext(MediaPlayerCore.this).getApplicationContext();
                        int ret = MaskDrmManager.getInstance().init(application, null);
                        // Init failure is not returned from here; the isInited check that follows
                        // decides whether to go on.
                        if (ret != 0) {
                            DebugLog.i(buildLogTag(), "MaskDrmManager init error ret=" + ret);
                            notifyEvent(400802, 400275);
                        }
                    }
                    // Without an initialised manager no session can be built, so the key data is
                    // dropped after reporting.
                    if (!MaskDrmManager.getInstance().isInited()) {
                        notifyEvent(400802, 400273);
                        return;
                    }
                    // The session config needs the DrmInfo list from setDrmInfos; a null or empty
                    // list is reported as 400276.
                    if (getDrmInfoList(MediaPlayerCore.this) == null || getDrmInfoList(MediaPlayerCore.this).size() <= 0) {
                        notifyEvent(400802, 400276);
                        return;
                    }
                    // The DRM type comes from the first list entry only; the whole list is passed
                    // on as well.
                    IDrmManager.SessionConfig sessionConfig = new IDrmManager.SessionConfig(null, null, ((MgtvDrmParams.DrmInfo) getDrmInfoList(MediaPlayerCore.this).get(0)).drmType, true, getDrmInfoList(MediaPlayerCore.this));
                    assignDrmSession(MediaPlayerCore.this, MaskDrmManager.getInstance().genDrmSession(sessionConfig));
                    // Marked inner, so resetSession closes this session instead of only removing
                    // the provisioning listener.
                    getDrmSession(MediaPlayerCore.this).setIsInnerSession(true);
                    // On success the native engine is told that the license is ready (state 2).
                    getDrmSession(MediaPlayerCore.this).addOnProvisionSuccessListener(new IDrmSession.OnProvisionSuccessListener() {
                        @Override
                        public void onSuccess(IDrmSession session) {
                            setDrmLicenseReady();
                        }

                    });
                    // Provisioning errors use the session's own error code as what when a session
                    // is passed, and 400802 otherwise.
                    getDrmSession(MediaPlayerCore.this).addOnProvisionErrorListener(new IDrmSession.OnProvisionErrorListener() {
                        @Override
                        public void onError(IDrmSession session, int error, String desc) {
                            int errorWhat = 400802;
                            if (session != null) {
                                errorWhat = session.getErrorWhat();
                            }
                            notifyEvent(errorWhat, error);
                        }
                    });
                    // Bound and given its listeners before realProvision, so a result that arrives
                    // at once still finds them.
                    getDrmSession(MediaPlayerCore.this).bind(MediaPlayerCore.this);
                    ((MaskDrmSession) getDrmSession(MediaPlayerCore.this)).realProvision(keyid);

                } else if (isMaskDrm(MediaPlayerCore.this)) {
                    ((MaskDrmSession) getDrmSession(MediaPlayerCore.this)).realProvision(keyid);
                } else {
                    notifyEvent(400802, 400272);
                }
            } else {
                // Key id missing or empty.
                DebugLog.i(tagOf(MediaPlayerCore.this), "onMaskDrmInit keyid is null");
                notifyEvent(400802, 400271);
            }
        }


    };

    /**
     * Only event 131152 with a bundle is forwarded; the listener receives the bundle's event_type
     * and event_arg1 integers.
     */
    public MediaPlayerApi.PlayerEventListener playerEventCallback = new MediaPlayerApi.PlayerEventListener() {
        @Override
        public void onPlayerEvent(MediaPlayerApi mp, int what, Bundle bundle) {
            // Missing bundle keys read as 0, because Bundle.getInt returns 0 by default.
            if (what == 131152 && bundle != null && getPlayerEventListener(MediaPlayerCore.this) != null) {
                getPlayerEventListener(MediaPlayerCore.this).onInfo(bundle.getInt("event_type"), bundle.getInt("event_arg1"));
            }
        }
    };

    public String currentMode = "NONE";
    public int mStateCode;
    public MgtvPlayerListener.OnRecordVideoListener mRecordVideoListener;
    public MgtvPlayerListener.OnGetFrameImageListener mGetFrameImageListener;
    public boolean mOptionEnabled;
    public MgtvPlayerListener.OnSourceNetHandledListener mSourceNetListener;
    public MgtvPlayerListener.OnSourceFlowHandledListener mSourceFlowListener;
    public String mExtraInfo;
    public String mVersionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    public String mSizeLimitLow = "5000000";
    public String mSizeLimitHigh = "10000000";
    /**
     * Not read; getRetryLimit returns retryCount for the retry check of onSourceNetIntercept.
     */
    public long mRetryLimit = 2L;
    public long mLoadStartTime = 0L;
    public long mLoadEndTime = 0L;
    public long mLastLoadTime = 0L;
    public ImgoMediaPlayerLib mPlayerLib = null;
    public int mPlayerState = 0;
    public boolean mIsPrepared = false;
    public boolean mIsLooping = false;
    public boolean mIsReleased = false;
    public int mTimeoutMs = 1000;
    public int mDecoderMode = 0;
    public String mStreamId = "-1";
    public int mSurfaceType = 0;
    public boolean mIsPaused = false;
    public float mAspectRatio = -1.0F;
    public long mStartPosition = -1L;
    public int mRotation = 0;
    public SurfaceHolder mSurfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder mRenderSurfaceHolder = null;
    public long mPrepareStartTime = 0L;
    public long mPrepareEndTime = 0L;
    public long mLoadCostTime = 0L;
    public long mLastUpdateTime = 0L;
    public int mAudioBitsPerSample = 48;
    public int mAudioChannelCount = 0;
    public int mAudioBufferCount = 8;
    public long mBufferingTime = 0L;
    public int mBufferingCount = 0;
    public boolean mIsBuffering = false;
    public String mDebugTag = "playerdev";
    public boolean mDrmEnabled = false;
    public String mDrmUrl = "";
    public boolean mIsLiveMode = false;
    public boolean mHasStarted = false;
    public long mDnsAbortTimeMs = -1L;
    public String mCurrentUrl = null;
    public int mIoTypeCode = 0;
    public int mIoErrorCode = 0;
    public long mRetryCounter = 0L;
    public boolean mIsSeeking = false;
    public int mSeekMode = 0;
    @Nullable
    public String mTraceId = "";
    public String mNetworkType = "NONE";
    /**
     * Stream info adapter. It keeps decoder names, the DRM method, HLS segment size info and DNS
     * abort time on the core, and passes download progress and frame clocks on to listeners. A
     * missing bundle makes most cases return early.
     */
    public MediaPlayerApi.StreamInfoListenerEx mHandledListener = new MediaPlayerApi.StreamInfoListenerEx() {
        @Override
        public void onStreamInfoEvent(MediaPlayerApi mp, int event, Bundle bundle) {
            // Unknown events fall into default and are ignored.
            switch (event) {
                case 32:
                    // The decoder-name cases only store the bundle string, and null is accepted.
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentVideoDecoderName(MediaPlayerCore.this, bundle.getString("codec_name"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentVideoDecoderName :" + MediaPlayerCore.getCurrentVideoDecoderName(MediaPlayerCore.this));
                    break;
                case 33:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentAudioDecoderName(MediaPlayerCore.this, bundle.getString("codec_name"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentAudioDecoderName :" + MediaPlayerCore.getCurrentAudioDecoderName(MediaPlayerCore.this));
                    break;
                case 41:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentDrmMethodName(MediaPlayerCore.this, bundle.getString("drm_method"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentDrmMetodName :" + MediaPlayerCore.getCurrentDrmMethodName(MediaPlayerCore.this));
                    break;
                case 48:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentHLSSegSizeInfo(MediaPlayerCore.this, bundle.getString("seg_size_info"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentHLSSegSizeInfo :" + MediaPlayerCore.getCurrentHLSSegSizeInfo(MediaPlayerCore.this));
                    if (MediaPlayerCore.getCurrentHLSSegSizeInfo(MediaPlayerCore.this) == null) {
                        return;
                    }
                    // The info string is slash-separated, and a first field of "4" marks an error.
                    // Example: "4/a/b/c/seg7.ts" sets segInfoError and stores "seg7.ts". With
                    // fewer than 5 fields nothing is marked.
                    String[] msg = MediaPlayerCore.getCurrentHLSSegSizeInfo(MediaPlayerCore.this).split("/");
                    if (msg != null && msg.length >= 5 && "4".equalsIgnoreCase(msg[0])) {
                        MediaPlayerCore.setSegInfoError(MediaPlayerCore.this, true);
                        MediaPlayerCore.setLastSegInfoErrFileName(MediaPlayerCore.this, msg[4]);
                        DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                                "update mCurrentHLSSegSizeInfo error mLastSegInfoErrFileName:"
                                        + MediaPlayerCore.getLastSegInfoErrFileName(MediaPlayerCore.this));
                    }
                    break;
                case 49:
                    if (null == bundle) {
                        return;
                    }
                    // The text is kept as received; the number below is derived from it.
                    MediaPlayerCore.setDnsAbortTimeText(MediaPlayerCore.this, bundle.getString("dns_abort_time"));

                    // cost in seconds, capped at 30, bucketed by 5
                    int dnsError = -1;
                    try {
                        // Example: "12500" gives 12 s and extra 2; "45000" gives 45, capped at 30,
                        // and extra 6. Text that is not a number leaves -1.
                        int result = Integer.parseInt(MediaPlayerCore.getDnsAbortTimeText(MediaPlayerCore.this)) / 1000;
                        if (result > 30) {
                            result = 30;
                        }
                        dnsError = result / 5;
                    } catch (Exception ignored) {
                    }

                    // The warning carries the bucket and a "cost:…,url:…" text; the url part holds
                    // deviceId.
                    if (MediaPlayerCore.getWarningListener(MediaPlayerCore.this) != null) {
                        MediaPlayerCore.getWarningListener(MediaPlayerCore.this).onWarning(800102, "" + dnsError,
                                "cost:" + MediaPlayerCore.getDnsAbortTimeText(MediaPlayerCore.this)
                                        + ",url:" + MediaPlayerCore.getDeviceId(MediaPlayerCore.this), null);
                    }
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentDnsAbortTime(ms):" + MediaPlayerCore.getDnsAbortTimeText(MediaPlayerCore.this));
                    break;
                case 64:
                    // reported only once
                    if (MediaPlayerCore.getReportMode(MediaPlayerCore.this) == 1
                            && !MediaPlayerCore.isWarningReported(MediaPlayerCore.this)
                            && MediaPlayerCore.getWarningListener(MediaPlayerCore.this) != null) {
                        // Sent only when reportMode is 1 and the warning was not sent before;
                        // warningReported keeps it to one per core.
                        String sessionId = MediaPlayerCore.getReportSession(MediaPlayerCore.this) != null
                                ? MediaPlayerCore.getReportSession(MediaPlayerCore.this).getSessionId() : "00";
                        MediaPlayerCore.getWarningListener(MediaPlayerCore.this).onWarning(800105, sessionId, "", null);
                        MediaPlayerCore.setWarningReported(MediaPlayerCore.this, true);
                    }
                    break;
                case 74244:
                    // Download bytes and cached milliseconds are joined with "-", for example 2048
                    // and 1500 give "2048-1500", and sent as string info 8.
                    if (MediaPlayerCore.getPlayerListener(MediaPlayerCore.this) != null && bundle != null) {
                        MediaPlayerCore.getPlayerListener(MediaPlayerCore.this).onInfo(
                                8,
                                bundle.getInt("update_dl_bytes") + "-" + bundle.getInt("av_cached_time_ms"));
                    }
                    break;
                // 80 carries the video frame clock and 81 the audio one; both are parsed the same
                // way, from a dash-separated string.
                case 80:
                case 81:
                    String strPlayTs;
                    if (event == 81) {
                        strPlayTs = bundle.getString("afame_coming_info");
                    } else {
                        strPlayTs = bundle.getString("vfame_coming_info");
                        bundle.getString("vfame_coming_info");
                    }
                    if (MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this) != null) {
                        MgtvPlayerListener.OnFrameListener frameCb = MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this)
                                .getInnerFrameListener();
                        if (frameCb != null && !StringUtil.isEmpty(strPlayTs)) {

                            // At least four parts are required even for clock types that use only
                            // two. Parts that are not numbers become -1.
                            String[] actionInfos = strPlayTs.split("-");
                            if (actionInfos != null && actionInfos.length >= 4) {
                                MgtvPlayerListener.FrameClock frameClock = new MgtvPlayerListener.FrameClock();
                                frameClock.clock_type = NumericUtil.parseInt(actionInfos[0], -1);
                                // Example for type 1: "1-100-200-300" gives tTimeMs 100, ptsMs 200
                                // and cTimeMs 300. Types 2, 4 and 5 read start and end pts, 3 adds
                                // seekSerial, and 0 and 6 read pkt_pts and vframe_time.
                                if (frameClock.clock_type == 1) {
                                    frameClock.tTimeMs = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.ptsMs = NumericUtil.parseLong(actionInfos[2], -1L);
                                    frameClock.cTimeMs = NumericUtil.parseLong(actionInfos[3], -1L);
                                } else if (frameClock.clock_type == 0) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.vframe_time = NumericUtil.parseLong(actionInfos[2], -1L);
                                } else if (frameClock.clock_type == 2
                                        || frameClock.clock_type == 4
                                        || frameClock.clock_type == 5) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.startPts = NumericUtil.parseLong(actionInfos[2], -1L);
                                    frameClock.endPts = NumericUtil.parseLong(actionInfos[3], -1L);
                                } else if (frameClock.clock_type == 3) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.vframe_time = NumericUtil.parseLong(actionInfos[2], -1L);
                                    frameClock.seekSerial = NumericUtil.parseLong(actionInfos[3], -1L);
                                } else if (frameClock.clock_type == 6) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.vframe_time = NumericUtil.parseLong(actionInfos[2], -1L);
                                }

                                // checkValid decides, for the given type, whether the parsed
                                // fields are good enough; invalid clocks are dropped.
                                if (frameClock.checkValid(frameClock.clock_type)) {
                                    frameCb.onVFrameClockCome(frameClock);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Network event adapter registered on the engine. onSourceNetHandled records timings and hosts
     * and then relays every event, while onSourceNetIntercept decides whether a failed HTTP open
     * is retried.
     */
    public MediaPlayerApi.SourceNetHandledListener mSourceNetEventListener = new MediaPlayerApi.SourceNetHandledListener() {
        @Override
        public void onSourceNetHandled(MediaPlayerApi mp, int event, Bundle bundle) {
            DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener.onSourceNetEvent 0x%5x", event);
            switch (event) {
                case 22:
                {
                    // Despite the key name, 1 means paused and any other value playing.
                    long is_paused = bundle.getLong("time_consume");
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "playerdev paused status is_paused:%d ", is_paused);
                    if (MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this) != null) {
                        MgtvPlayerListener.OnAVPlayListener avCb = MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this).getOnAVPlayListener();
                        if (avCb != null) {
                            avCb.onAVPauseOrPlay(is_paused == 1L);
                        }
                    }
                }
                    break;
                case 78337:
                {
                    int errorCode = bundle.getInt("host_error");
                    int family = bundle.getInt("host_family");
                    String hostname = bundle.getString("host_hostname");
                    String ip = bundle.getString("host_ip");
                    int port = bundle.getInt("host_port");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent tcp will host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d", hostname, family, errorCode, ip, port);
                }
                    break;
                case 78338:
                {
                    int errorCode = bundle.getInt("host_error");
                    int family = bundle.getInt("host_family");
                    String hostname = bundle.getString("host_hostname");
                    String ip = bundle.getString("host_ip");
                    int port = bundle.getInt("host_port");
                    int dns_type = bundle.getInt("host_dns_type");
                    int dns_time = bundle.getInt("host_dns_time");
                    long dnsTime = dns_time;
                    // The DNS time and type are kept only when the time exceeds getDnsAbortTimeMs,
                    // which reads mDnsAbortTimeMs (-1 by default).
                    if (dnsTime > MediaPlayerCore.getDnsAbortTimeMs(MediaPlayerCore.this)) {
                        MediaPlayerCore.setDnsTimeMs(MediaPlayerCore.this, dnsTime);
                        MediaPlayerCore.setDnsType(MediaPlayerCore.this, dns_type);
                    }
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this), "loading video data(dns) " + dns_time + " ms");
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent tcp did host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d, dns_type:%d, dns_time:%d ms", hostname, family, errorCode, ip, port, dns_type, dns_time);
                }
                    break;
                case 1:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    String url = bundle.getString("http_url");
                    bundle.getString("player_hash");
                    bundle.getString("user_msg");
                    bundle.getInt("retry_counter");
                    long switch_key = bundle.getLong("switch_key");
                    // The URL about to be opened is kept; the other bundle reads here only touch
                    // keys without using the values.
                    MediaPlayerCore.setHttpOpenUrl(MediaPlayerCore.this, url);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http will open: url:%s, offset:%d, error:%d, switch_key:%d",
                            url, contextOff, errorCode, switch_key);
                }
                    break;
                case 2:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    int http_code = bundle.getInt("http_code");
                    String url = bundle.getString("http_url");
                    long filesize = bundle.getLong("http_filesize");
                    long switch_key = bundle.getLong("switch_key");
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http did open: url:%s, offset:%d, error:%d, http_code:%d, http_filesize:%d, switch_key:%d",
                            url, contextOff, errorCode, http_code, filesize, switch_key);
                }
                    break;
                case 3:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http will seek: url:%s, offset:%d, error:%d",
                            url, contextOff, errorCode);
                }
                    break;
                case 4:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    int http_code = bundle.getInt("http_code");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http did seek: url:%s, offset:%d, error:%d, http_code:%d",
                            url, contextOff, errorCode, http_code);
                }
                    break;
                case 5:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http will close: url:%s, offset:%d, error:%d",
                            url, contextOff, errorCode);
                }
                    break;
                case 6:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    int http_code = bundle.getInt("http_code");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http did close: url:%s, offset:%d, error:%d, http_code:%d",
                            url, contextOff, errorCode, http_code);
                }
                    break;
                case 17:
                    // The timing cases 17 to 20 store microseconds and log milliseconds through
                    // TimeUtil.us2ms.
                    long tcp_connect = bundle.getLong("time_consume");
                    MediaPlayerCore.setTcpConnectUs(MediaPlayerCore.this, tcp_connect);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(tcp connect):%d ms", TimeUtil.us2ms(tcp_connect));
                    break;
                case 18:
                    long http_response = bundle.getLong("time_consume");
                    MediaPlayerCore.setHttpResponseUs(MediaPlayerCore.this, http_response);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(http response):%d ms", TimeUtil.us2ms(http_response));
                    break;
                case 19:
                    long find_stream_info = bundle.getLong("time_consume");
                    MediaPlayerCore.setFindStreamInfoUs(MediaPlayerCore.this, find_stream_info);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(find stream info):%d ms", TimeUtil.us2ms(find_stream_info));
                    break;
                case 20:
                    long first_buffer = bundle.getLong("time_consume");
                    MediaPlayerCore.setFirstBufferUs(MediaPlayerCore.this, first_buffer);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(fist buffer):%d ms", TimeUtil.us2ms(first_buffer));
                    break;
                default:
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent %5x", event);
                    break;
            }

            // Every event, handled or not, is passed on to the app listener with its original
            // bundle.
            if (MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this) != null) {
                MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this).onSourceNetEvent(event, bundle);
            }
        }

        // Returns true to let the source retry a failed request and false to give up.
        @Override
        public boolean onSourceNetIntercept(MediaPlayerApi mp, int event, Bundle bundle) {
            // An app listener takes over completely: its answer is returned, and none of the state
            // below is updated.
            if (MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this) != null) {
                return MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this).onSourceNetCtrl(event, bundle);
            }
            DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener.onSourceNetCtrl 0x%5x", event);
            switch (event)
            {
                // The TCP connect and close events are only logged, and the method falls through
                // to return false.
                case 131073:
                {
                    String ip = bundle.getString("ip");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener will tcp connect ip:%s", ip);
                    break;
                }
                case 131074:
                {
                    int port = bundle.getInt("port");
                    int family = bundle.getInt("family");
                    int error_code = bundle.getInt("error");
                    String ip = bundle.getString("ip");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener did tcp connect: ip:%s, port:%d, family:%d, error_code:%d", ip, port, family, error_code);
                    break;
                }
                // Only a non-zero error_code is acted on; a zero error breaks out and returns
                // false.
                case 131075:
                {
                    int errorCode = bundle.getInt("error_code");
                    if (errorCode != 0) {
                        MediaPlayerCore core = MediaPlayerCore.this;
                        // The failed URL is kept without any hook prefix in front of its http
                        // part.
                        MediaPlayerCore.setLastRedirectUrl(core, MediaPlayerCore.resolveSourceUrl(core, bundle.getString("url")));
                        MediaPlayerCore.setIoErrorCode(MediaPlayerCore.this, errorCode);
                        MediaPlayerCore.setRetryCounter(MediaPlayerCore.this, (long) bundle.getInt("retry_counter"));
                        MediaPlayerCore.setIoTypeCode(MediaPlayerCore.this, bundle.getInt("io_type"));

                        // network broken: always let the source retry
                        if (errorCode == 300005
                                || (MediaPlayerCore.isPreloaded(MediaPlayerCore.this) && errorCode == 300600)) {
                            // Example: error 300005 is retried whatever the counter says, and
                            // 300600 is retried only once the play has been prepared.
                            DebugLog.efmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) network broken,RetryCount:%d,error_code:%d",
                                    MediaPlayerCore.getRetryCounter(MediaPlayerCore.this), errorCode);
                            return true;
                        }

                        // exhaust the retry budget where no further retry is wanted
                        if (!MediaPlayerCore.isLiveMode(MediaPlayerCore.this)) {
                            // For VOD the retry budget is used up while preparing or before the
                            // first prepare, so the check below refuses and the error is reported
                            // early.
                            if (MediaPlayerCore.isPreparing(MediaPlayerCore.this) || !MediaPlayerCore.isPreloaded(MediaPlayerCore.this)) {
                                core = MediaPlayerCore.this;
                                MediaPlayerCore.setRetryCounter(core, MediaPlayerCore.getRetryLimit(core));
                            }
                        } else if ((!MediaPlayerCore.isPreparing(MediaPlayerCore.this) || !MediaPlayerCore.this.isM3u8()
                                || !UrlUtil.isSegment(MediaPlayerCore.getCurrentUrl(MediaPlayerCore.this)))
                                && MediaPlayerCore.isPreloaded(MediaPlayerCore.this)) {
                            // In this live branch the counter keeps the value the source reported,
                            // so the budget check below counts real attempts.
                            UrlUtil.isM3u8(MediaPlayerCore.getCurrentUrl(MediaPlayerCore.this));
                        } else {
                            // Other live cases, such as a segment URL of an m3u8 still being
                            // prepared, use up the budget as well.
                            core = MediaPlayerCore.this;
                            MediaPlayerCore.setRetryCounter(core, MediaPlayerCore.getRetryLimit(core));
                        }

                        DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN)  url:%s,iotype:%d, RetryCount:%d,error_code:%d",
                                MediaPlayerCore.getCurrentUrl(MediaPlayerCore.this), MediaPlayerCore.getIoTypeCode(MediaPlayerCore.this),
                                MediaPlayerCore.getRetryCounter(MediaPlayerCore.this), errorCode);
                        // Example: limit 2, counter 1 and error 300001 give true; the same with
                        // error 300404 or 300503 gives false, because 4xx and 5xx style codes are
                        // never retried.
                        if (MediaPlayerCore.getRetryLimit(MediaPlayerCore.this) > MediaPlayerCore.getRetryCounter(MediaPlayerCore.this)
                                && (errorCode < 300400 || errorCode > 300499)
                                && (errorCode < 300500 || errorCode > 300599)) {
                            return true;
                        }
                        DebugLog.efmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) skip,RetryCount:%d,error_code:%d",
                                MediaPlayerCore.getRetryCounter(MediaPlayerCore.this), errorCode);
                        // The budget is used up or the error is excluded, so the source stops
                        // retrying.
                        return false;
                    }
                    break;
                }
                case 131076:
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener did tcp close");
                    break;
                default:
                    break;
            }
            // Events not handled above do not ask for a retry.
            return false;
        }
    };

    /**
     * Same relay as sourceFlowInfoListener, which is the listener that setSourceListeners
     * registers.
     */
    public MediaPlayerApi.SourceFlowHandledListener mSourceFlowInfoListener = new MediaPlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowHandled(MediaPlayerApi mp, int what, Bundle bundle) {
            if (MediaPlayerCore.getSourceFlowListener(MediaPlayerCore.this) != null) {
                MediaPlayerCore.getSourceFlowListener(MediaPlayerCore.this).onSourceFlowInfoEvent(what, bundle);
            }
        }
    };
    public float mPlaybackSpeed = 1.0F;
    public boolean mSpeedChanged = false;
    public boolean mRenderEnabled = true;
    public boolean mDrmProxyEnabled = false;
    public WasabiDrmProxy mWasabiDrmProxy = null;
    public int mDrmPendingPosition = -999;
    /**
     * Registered on every session through setDrmSession. It finishes a setDataSource2 call that
     * was put off, then tells the session that the license is prepared.
     */
    public IDrmSession.OnProvisionSuccessListener mProvisionSuccessListener = new IDrmSession.OnProvisionSuccessListener() {
        @Override
        public void onSuccess(IDrmSession session) {
            // drmDelayed is set only when setDataSource2 returned early on playerType 0 because
            // the license was not ready.
            if (MediaPlayerCore.isDrmProxyDelayed(MediaPlayerCore.this)) {
                DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this), "provision success. goto drm proxy delay logic");
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The deferred URL was kept in currentUrl; an empty one means nothing
                            // to replay.
                            if (!StringUtil.isEmpty(MediaPlayerCore.getDelayedDrmUrl(MediaPlayerCore.this))) {
                                // -999 means no start position was given
                                if (MediaPlayerCore.getDelayedDrmPosition(MediaPlayerCore.this) != -999) {
                                    MediaPlayerCore core = MediaPlayerCore.this;
                                    core.setVideoPathWithPosition(MediaPlayerCore.getDelayedDrmUrl(core),
                                            MediaPlayerCore.getDelayedDrmPosition(MediaPlayerCore.this));
                                } else {
                                    MediaPlayerCore core = MediaPlayerCore.this;
                                    core.setVideoPath(MediaPlayerCore.getDelayedDrmUrl(core));
                                }
                                // The source is set again, and this time takes the proxy branch
                                // because the session is now ready, then prepares through
                                // startPlayback and prepareWithDrm.
                                MediaPlayerCore.this.startPlayback();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Runs even when no replay was needed, so the session always learns that its license
            // is prepared.
            if (session != null) {
                session.setDrmLicensePrepared();
            }
        }
    };
    public List<MgtvDrmParams.DrmInfo> mDrmInfoList = null;
    public boolean mDrmInfoReady = false;
    @Nullable
    public Bundle mBundleConfig;

    static {
        TAG = "h";
    }

    /**
     * Same as the bundle constructor with no configuration bundle.
     */
    public MediaPlayerCore(int playerType, Context context) {
        this(playerType, context, null);
    }

    public static MgtvPlayerListener.OnRecordVideoListener getRecordVideoListener(MediaPlayerCore core) {
        return core.mRecordVideoListener;
    }

    public static MgtvPlayerListener.OnGetFrameImageListener getGetFrameImageListener(MediaPlayerCore core) {
        return core.mGetFrameImageListener;
    }

    /**
     * Asks the native library for a number, but only after all player libraries are loaded.
     */
    public static int getTinkerNumber() {
        // The catch clauses are ordered from most to least specific: -1 linkage error, -2 other
        // exception, -3 any other throwable.
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                return ImgoMediaPlayerLib.getTinkerNumber();
            } catch (UnsatisfiedLinkError e) {
                return -1;
            } catch (Exception e) {
                return -2;
            } catch (Throwable e) {
                return -3;
            }
        }
        // -99 means the libraries were not loaded, so nothing was asked.
        return -99;
    }

    public static MgtvPlayerListener.OnSourceNetHandledListener getSourceNetListener(MediaPlayerCore core) {
        return core.sourceNetListener;
    }

    public static String getCurrentUrl(MediaPlayerCore ctx) {
        return ctx.currentUrl;
    }

    public static long getRetryCounter(MediaPlayerCore core) {
        return core.mRetryCounter;
    }

    /**
     * Like the other static setters here, it returns the stored value so callers can assign and
     * test in one expression.
     */
    public static int setSeekMode(MediaPlayerCore core, int seekMode) {
        core.mSeekMode = seekMode;
        return seekMode;
    }

    public static int getIoTypeCode(MediaPlayerCore core) {
        return core.mIoTypeCode;
    }

    public static int setStateCode(MediaPlayerCore core, int stateCode) {
        core.mStateCode = stateCode;
        return stateCode;
    }

    public static long getRetryLimit(MediaPlayerCore core) {
        return core.retryCount;
    }

    public static long getLoadCostTime(MediaPlayerCore core) {
        return core.mLoadCostTime;
    }

    public static int setIoErrorCode(MediaPlayerCore core, int errorCode) {
        core.mIoErrorCode = errorCode;
        return errorCode;
    }

    public static long getDnsAbortTimeMs(MediaPlayerCore core) {
        return core.mDnsAbortTimeMs;
    }

    public static MgtvPlayerListener.OnSourceFlowHandledListener getSourceFlowListener(MediaPlayerCore core) {
        return core.sourceFlowListener;
    }
    public String drmServer;
    public int errorCode;
    public String ipAddress;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public int downloadSpeed;
    public boolean hwDecoderOpened;
    public String extraInfo;
    public String detailInfo;
    public String sourceInfo;
    public String reasonInfo;
    public String noteInfo;
    public String sourceUrl;
    public MediaPlayerApi.NotifyListener notifyListener;
    public long statTimeMs = 0L;
    public long statBytes = 0L;
    public long statDurationMs = 0L;
    public int renderOption = 0;
    public int decodeOption = 0;
    public boolean loopEnabled = false;
    public boolean muteEnabled = false;
    public boolean hwDecodeEnabled = false;
    public int seekMode = 0;
    public boolean warningReported = false;
    public int decoderType = 0;
    public long totalBytes = 0L;
    public long lastReadBytes = 0L;
    public long startTimeMs = 0L;
    /**
     * Updated by network event 78338; -1 until a DNS time is recorded.
     */
    public long dnsTimeMs = -1L;
    /**
     * -1 until setDnsType stores a DNS type.
     */
    public int dnsType = -1;
    public int lastStatusCode = 0;
    public boolean enableImgoStatReport = true;
    public boolean videoDecoderOpened = false;
    public boolean switchFinished = false;
    public int audioEffectResult = -999;
    @Nullable
    public String playerTag = "";
    public boolean loopABPlay = false;
    /**
     * Offset last passed to startPlayback; the loop-switch callbacks use it as the key of the
     * current switch. Volatile because engine callbacks read it.
     */
    public volatile int switchPosition = -1;
    public boolean isNetBroken = false;
    /**
     * Set by startPlayback; returned by isSourceSet.
     */
    public volatile boolean sourceSet = false;
    public String stateName = "NONE";
    /**
     * Written by info events 801 and 810; returned by isSeekEnabled.
     */
    public boolean seekEnabled = false;
    public boolean renderReady = false;
    public int lastResultCode = -999;
    /**
     * Set by setDrmInfos. The first entry's drmType is sent as drm_flag, a value of "20" makes
     * prepareWithDrm check the DRM library, and onKeyData builds the session config from the list.
     */
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    @Nullable
    public Bundle bundleConfig;

    public static int setDnsType(MediaPlayerCore ctx, int type) {
        ctx.dnsType = type;
        return type;
    }

    public static String getDrmServer(MediaPlayerCore ctx) {
        return ctx.drmServer;
    }

    public static int getLastResultCode(MediaPlayerCore ctx) {
        return ctx.lastResultCode;
    }

    public static int incrementSwitchCount(MediaPlayerCore ctx) {
        return ctx.switchCount++;
    }

    public static long getFirstRenderCostMs(MediaPlayerCore ctx) {
        return ctx.firstRenderCostMs;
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
     * Returns "n" when the libraries are not loaded; otherwise the library's own status string, or
     * "n1", "n2" or "n3" for the three kinds of failure, in the same order as getTinkerNumber.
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

    public int getDnsType() {
        return dnsType;
    }

    /**
     * @return 0 未开启，1 开启，2 开启且为高模式
     */
    public int getDecodeMode() {
        // hwDecoderOpened counts only while videoDecoderOpened is true. With videoDecoderOpened off,
        // the result is always 0.
        return videoDecoderOpened ? (hwDecoderOpened ? 2 : 1) : 0;
    }

    public int getBufferingCount() {
        return bufferingCount;
    }

    /**
     * Asks the engine for its current speed, unlike getPlaybackSpeed, which returns the stored
     * field.
     */
    public float getCurrentSpeed() {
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
        // When initPlayer wrapped the engine, the inner one is returned so the instanceof
        // ImgoMediaPlayerLib checks elsewhere still reach native features.
        MediaPlayerApi ap = player;
        if (ap instanceof MediaPlayerWrapper) {
            MediaPlayerApi cp = ((MediaPlayerWrapper) ap).getPlayer();
            if (cp != null) {
                return cp;
            }
        }
        // Unwrapped engines, and wrappers whose inner engine is null, are returned as they are.
        return player;
    }

    public int getP2pState() {
        return p2pState;
    }

    /**
     * The native-only queries in this class return a sentinel when the active engine is not
     * native: -1 here, 0 for the AV difference and the cache figures, and null for getMediaInfo.
     */
    public float getDecodeFps() {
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

    /**
     * True for any audio suffix that isAudioUrl knows, or when audioTypeMp3 is configured,
     * whatever the P2P mode is.
     */
    public boolean isDirectOrP2p() {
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
        // Non-native engines return the caller's default unchanged.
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
        // Maps a P2P mode to its report code: 0 gives 0, 1 gives 2, 2 gives 1, 3 gives 10, and any
        // other mode gives 0.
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
        // Asks the engine; the bufferedPercent field is a separate value that resetPlayerState
        // clears.
        return player.getBufferedPercentage();
    }

    public boolean isNetBroken() {
        return isNetBroken;
    }

    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    /**
     * The native engine's speed is cast to int; other engines fall back to the downloadSpeed
     * field.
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

    /**
     * The engine's long position is cast to int milliseconds.
     */
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    /**
     * Also cast to int; getDurationSec divides this value.
     */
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

    public long getDnsTimeMs() {
        return dnsTimeMs;
    }

    /**
     * bundleConfig is stored before initPlayer, because initPlayer reads it for the log tag and
     * hands it to the engines it creates.
     */
    public MediaPlayerCore(int playerType, Context context, Bundle conf) {
        this.context = context;
        this.playerType = playerType;
        this.bundleConfig = conf;
        // No wrapping here; the five-argument constructor can ask for it.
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

    /**
     * Reads warningReported, the same flag that the one-time 800105 warning sets.
     */
    public static boolean isSeekInProgress(MediaPlayerCore ctx) {
        return ctx.warningReported;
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

    /**
     * The DRM kind is judged only by the class of the current session; with no session every kind
     * test returns false.
     */
    public final boolean isCbcsDrm() {
        return drmSession instanceof CbcsDrmSession;
    }

    /**
     * 循环切换播放源，p2pMode 为 2 时尝试通过 P2P 数据源播放，为 1 时使用 driveUrl 播放
     */
    public synchronized int startPlayback(int p2pMode, String url, IP2pTask p2PTask, String driveUrl, int offsetMs, int autoResume) {
        // Start of a loop-switch play. The timers, report state and P2P task state are reset
        // first, then the URL, task, proxy URL and offset are recorded; the offset becomes the key
        // the loop-switch callbacks match against.
        startTimeMs = System.currentTimeMillis();
        resetPlayStats();
        resetReportStats();
        abortTasks();
        setP2pMode(p2pMode);
        sourceSet = true;
        this.switchFinished = false;
        this.sourceUrl = url;
        currentUrl = url;
        this.p2pTask = p2PTask;
        this.p2pUrl = driveUrl;
        switchPosition = offsetMs;
        // Mode 2 uses a P2P direct data source only with a native engine, an existing task and an
        // m3u8 source. Otherwise the report gets p2ps 3 and the code falls through to the plain
        // URL.
        if (p2pMode == 2) {
            MediaPlayerApi activePlayer = getActivePlayer();
            if (activePlayer instanceof ImgoMediaPlayerLib) {
                if (this.p2pTask != null && UrlUtil.isM3u8(this.sourceUrl) && P2pMgr.isTaskExist(this.p2pTask)) {
                    // The timeouts are microsecond strings, parsed to numbers for the data source
                    // config.
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                    // The previous data source is released before the new one is assigned, so only
                    // one stays open.
                    releaseDataSource();
                    (mediaDataSource = new MGTVP2pDirectMediaDataSource(this, this.sourceUrl, cacheSizeIndex, this.p2pTask.getImgoTask(), config))
                            .setLogTag("loop");
                    // Each source info update moves the CDN address to the player handle, when one
                    // exists, as its last IP.
                    mediaDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object info) {
                            String hostIp = P2pMgr.getCdnIpFromSourceInfo(info);
                            if (MediaPlayerCore.getPlayer(MediaPlayerCore.this) != null) {
                                DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                                        "setDataSource onSourceInfoUpdate cdnip:" + hostIp);
                                MediaPlayerCore.getPlayer(MediaPlayerCore.this).setLastIP(hostIp);
                            }
                        }
                    });
                    DebugLog.i(buildLogTag(), "switchLoopSource MGTVP2pDirectMediaDataSource");
                    // The native engine's result code is returned directly.
                    return ((ImgoMediaPlayerLib) activePlayer).loopSwitchVideoSource(mediaDataSource, url, offsetMs, autoResume, 0);
                }
                // 未能启用 P2P 数据源
                ReportParams params = reportParams;
                if (params != null) {
                    params.setP2ps(3);
                }
            }
        } else if (p2pMode == 1 && !StringUtil.isEmpty(driveUrl)) {
            // Mode 1 plays the proxy URL and records it as currentUrl, so later retries and
            // fallbacks use the proxy URL.
            this.p2pMode = 1;
            currentUrl = driveUrl;
            return player.loopSwitchVideoSource(driveUrl, offsetMs, autoResume, 0);
        }
        // All other cases, including a mode 2 that failed, play the plain URL. The field is
        // written directly, so a report code of 3 set above is kept.
        this.p2pMode = 0;
        return player.loopSwitchVideoSource(url, offsetMs, autoResume, 0);
    }

    public final boolean isCencDrm() {
        return drmSession instanceof CencDrmSession;
    }

    public boolean isDnsCacheEnabled() {
        return dnsCacheEnable > 0;
    }

    public long getAvCachedBytes() {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).getAVCachedBytes();
        }
        return 0L;
    }

    /**
     * Ready means a session is present and its status is 2, the same value setDrmSession checks.
     */
    public boolean isDrmReady() {
        IDrmSession drmSession = this.drmSession;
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

    /**
     * Judged on currentUrl, which points at the proxy URL in mode 1.
     */
    public boolean isM3u8() {
        return UrlUtil.isM3u8(currentUrl);
    }

    /**
     * True for every type except 1; shouldUseAiqe uses it.
     */
    public boolean isAltPlayer() {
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

    /**
     * Example: playerTag "" gives "[][MediaPlayerCore]".
     */
    public final String buildLogTag() {
        return "[" + playerTag + "][" + MediaPlayerCore.class.getSimpleName() + "]";
    }

    public IMGTVMediaDataSource getMediaDataSource() {
        return mediaDataSource;
    }

    /**
     * This constructor also records the decoder type, and showRender asks initPlayer to wrap
     * engines other than type 1.
     */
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

    public static long setDnsTimeMs(MediaPlayerCore ctx, long timeMs) {
        ctx.dnsTimeMs = timeMs;
        return timeMs;
    }

    public static long setStartTimeMs(MediaPlayerCore ctx, long time) {
        ctx.startTimeMs = time;
        return time;
    }

    public static long setTcpConnectUs(MediaPlayerCore ctx, long time) {
        ctx.tcpConnectUs = time;
        return time;
    }

    public static long setHttpResponseUs(MediaPlayerCore ctx, long time) {
        ctx.httpResponseUs = time;
        return time;
    }

    public static long setClockOffsetMs(MediaPlayerCore ctx, long offset) {
        ctx.clockOffsetMs = offset;
        return offset;
    }

    public static String convertUrl(MediaPlayerCore ctx, String url) {
        return ctx.convertUrl(url);
    }

    public static long setFirstRenderCostMs(MediaPlayerCore ctx, long time) {
        ctx.firstRenderCostMs = time;
        return time;
    }

    /**
     * 根据渲染视图类型返回渲染模式，TextureRenderView 为 1，其余为 0
     */
    public int getRenderViewType(IMgtvRenderView renderView) {
        // 1 for a texture view, 0 for anything else including null. resetVideoPathWithType stops
        // its rebuild when the value is 1.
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

    /**
     * -999 means no native engine received the config.
     */
    public int setAudioEffectConfig(byte[] config) {
        MediaPlayerApi ap = getActivePlayer();
        if (ap instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) ap).setWanosAudioEffectConfig(config);
        }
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

    /**
     * Returns the new total after adding count.
     */
    public static long addTotalBytes(MediaPlayerCore ctx, long count) {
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

    /**
     * Example: mode 2 stores 2 and reports p2ps 1. This is the only setter that keeps the report
     * in step with the mode.
     */
    public void setP2pMode(int p2pMode) {
        this.p2pMode = p2pMode;
        ReportParams params = reportParams;
        if (params != null) {
            params.setP2ps(mapP2pCode(p2pMode));
        }
    }

    /**
     * Values of 0 or below are ignored, as are non-native engines.
     */
    public void setVideoFrameTimeMs(int timeMs) {
        MediaPlayerApi ap = getActivePlayer();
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
    /**
     * Kept by the video-size adapter; the snapshot methods use them to clamp sizes and to detect
     * that no video is shown yet.
     */
    public int videoWidth;
    public int videoHeight;

    public boolean autoPlay;

    public boolean featureEnabled = false;
    /**
     * Marks that a seek was requested before the play was prepared; seek(), seekWithAccuracy and
     * info event 2880 set it.
     */
    public boolean seekPending = false;
    /**
     * Set by the prepared adapter and by info event 3; seek() tests it.
     */
    public boolean prepared = false;

    public boolean stopped = false;

    /**
     * Switches to another source without a restart. Returns 0 on success, -20 for a blank URL, -10
     * for an unknown read type, 400198 when the engine refuses with IllegalStateException, 400199
     * on OutOfMemoryError and -11 for any other exception. The task state is cleared even when the
     * URL is rejected.
     */
    public int switchSmoothSource(SmoothMediaSource source) {
        clearTaskState();
        DebugLog.i(buildLogTag(), "switchSmoothSource " + source);
        try {
            String url = source.url;
            if (url == null || "".equals(url.trim())) {
                return -20;
            }

            // Read type 0 plays url, 1 plays proxyUrl, and 2 wraps url in a new P2P direct data
            // source that has no task.
            switch (source.readType) {
                case 0:
                    player.smoothSwitchVideoSource(source.url,
                            source.getKey(),
                            source.getSwitchMod(),
                            source.getLevel(),
                            source.getArg(),
                            source.getTsFlowTag());
                    break;
                case 1:
                    player.smoothSwitchVideoSource(source.proxyUrl,
                            source.getKey(),
                            source.getSwitchMod(),
                            source.getLevel(),
                            source.getArg(),
                            source.getTsFlowTag());
                    break;
                case 2:
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                    // The read type doubles as the stream type, and the null task means the data
                    // source works without a P2P task.
                    MGTVP2pDirectMediaDataSource p2pDirectDataSource =
                            new MGTVP2pDirectMediaDataSource(this,
                                    source.getUrl(),
                                    source.getReadType(),
                                    null, config);
                    p2pDirectDataSource.setLogTag("smooth");
                    p2pDirectDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object info) {
                            String ip = P2pMgr.getCdnIpFromSourceInfo(info);
                            if (MediaPlayerCore.getPlayer(MediaPlayerCore.this) != null) {
                                DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                                        "setDataSource onSourceInfoUpdate cdnip:" + ip);
                                MediaPlayerCore.getPlayer(MediaPlayerCore.this).setLastIP(ip);
                            }
                        }
                    });
                    // The data source is kept on the source object so it can be reached after the
                    // switch.
                    source.setP2pDirectSource(p2pDirectDataSource);
                    player.smoothSwitchVideoSource(source.getP2pDirectSource(),
                            source.url,
                            source.getKey(),
                            source.getSwitchMod(),
                            source.getLevel(),
                            source.getArg(),
                            source.getTsFlowTag());
                    break;
                default:
                    return -10;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 400198;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return 400199;
        } catch (Exception e) {
            return -11;
        }
        return 0;
    }

    /**
     * 截屏功能
     *
     * @param destWidth  指定输出图片的宽
     * @param destHeight 指定输出图片的高
     * @return
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public Bitmap getSnapshot(int destWidth, int destHeight) {
        // -1 for either size means the current video size. Values below 0 are then rejected, a
        // video size of 0 returns null, and larger requests are clamped to the video size.
        // Example: 1920x1080 asked for 1280x720 video gives 1280x720.
        if (destWidth == -1) {
            destWidth = videoWidth;
        }
        if (destHeight == -1) {
            destHeight = videoHeight;
        }
        //check destWidth and destHeight
        if (destWidth < 0 || destHeight < 0) {
            DebugLog.e(buildLogTag(), "chodison setting video scale w/h is invalid,w:"
                    + destWidth + ",h:"
                    + destHeight);
            return null;
        }
        if ((videoWidth == 0) || (videoHeight == 0)) {
            DebugLog.e(buildLogTag(), "chodison current video w/h is 0");
            return null;
        } else {
            if (videoWidth < destWidth) {
                destWidth = videoWidth;
            }
            if (videoHeight < destHeight) {
                destHeight = videoHeight;
            }
        }

        // Render views are tried first: a texture view hands back its bitmap, and a surface view
        // is copied on Android N and later.
        if (renderSurfaceHolder != null) {
            IMgtvRenderView renderView = renderSurfaceHolder.getRenderView();
            if (renderView instanceof TextureRenderView) {
                try {
                    return ((TextureRenderView) renderView).getBitmap(destWidth, destHeight);
                } catch (Exception e) {
                    DebugLog.e(buildLogTag(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            } else if (renderView instanceof SurfaceRenderView) {
                if (renderView.getView() instanceof SurfaceView) {
                    // Before Android N a surface view falls through to the native grab below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            return SurfaceViewUtil.getSnapshot((SurfaceView) renderView.getView(), destWidth, destHeight);
                        } catch (Exception e) {
                            DebugLog.e(buildLogTag(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }

        // Only the native engine can grab pixels; every other engine gives null.
        if (!(player instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        // Fall back to the native player's frame grab
        int[] pixels = new int[destWidth * destHeight];
        // The buffer holds one int per pixel, 921600 for 1280x720. A result of 0 or below counts
        // as failure.
        int r = ((ImgoMediaPlayerLib) player).getPicture32(destWidth, destHeight, pixels);
        if (r <= 0) {
            DebugLog.e(buildLogTag(), "chodison getPicture32 failed ");
            return null;
        } else {
            return Bitmap.createBitmap(pixels, destWidth, destHeight, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * The seek is always passed on; before prepare it also marks seekPending.
     */
    public void seek(int seekTo) {
        if (!prepared) {
            seekPending = true;
        }
        player.seekTo(seekTo);
    }

    /**
     * 设置音频流类型
     */
    public void setAudioStream(int streamType) {
        player.setAudioStreamType(streamType);
    }

    /**
     * Only a native engine receives the flag; the isNetBroken field is not changed here.
     */
    public void setNetBroken(boolean isBroken) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setNETIsBroken(isBroken);
        }
    }

    public void setScreenOn(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public static boolean getStopped(MediaPlayerCore core) {
        return core.stopped;
    }

    public static boolean setPrepared(MediaPlayerCore core, boolean value) {
        core.prepared = value;
        return value;
    }

    /**
     * -1 means no native engine took the key frame data.
     */
    public int setKeyFrameInfo(byte[] jsonBuf) {
        int ret = -1;
        final MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ret = ((ImgoMediaPlayerLib) player).setKeyFrameInfoFileBuf(jsonBuf);
        }
        return ret;
    }

    /**
     * 设置统计回调
     *
     * @param statReport StatReport对象。
     */
    public MediaPlayerCore setStatReporter(final ReportManager statReport) {
        // Returns this so calls can be chained.
        this.statReporter = statReport;
        return this;
    }

    public void triggerCrashTest(int type) {
        final MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).nativeCrashTest(type);
        }
    }

    // imgoasync in-memory seek window sizes, in bytes
    public int asyncBackwardWithoutSeekBytes;
    public int asyncForwardWithoutSeekBytes;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;

    public String emptyState = "NONE";

    public boolean oplusSrEnabled = false;

    public boolean oplusOsieEnabled = false;
    public boolean mediacodecSwRenderMark = false;

    // Applies one player option, selected by its numeric config id.
    public void setConfig(int configCode, int configValue) {
        // Only stores values; nearly all of them reach the engine the next time setDataSource2
        // pushes options, so they must be set before the source. Unknown codes are logged and
        // ignored.
        switch (configCode) {
            case 201507061:
                // Milliseconds become a microsecond string: 3000 gives "3000000".
                connectTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig connecttimeout(ms):" + configValue);
                break;
            case 201507062:
                receiveTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig dataTimeout(ms):" + configValue);
                break;
            case 201507063:
                retryCount = configValue;
                DebugLog.d(buildLogTag(), "setConfig reconnect count:" + retryCount);
                break;
            case 201507065:
                // Stored in bufferingCount, which getBufferingCount returns and resetPlayStats
                // sets back to 0.
                bufferingCount = configValue;
                DebugLog.d(buildLogTag(), "setConfig video render type:" + bufferingCount);
                break;
            case 201507066:
                audioRenderType = configValue;
                DebugLog.d(buildLogTag(), "setConfig audio render type:" + audioRenderType);
                break;
            case 201507067:
                if (configValue == 1) {
                    audioTypeMp3 = true;
                    DebugLog.d(buildLogTag(), "setConfig player audio type,eg:mp3");
                } else {
                    audioTypeMp3 = false;
                }
                break;
            case 2016010201:
                maxBufferTimeMs = configValue;
                DebugLog.d(buildLogTag(), "setConfig player max buffer time(ms):" + configValue);
                break;
            case 2016010202:
                // Megabytes to bytes, in int arithmetic before the widening to long.
                maxBufferSize = configValue * 1024 * 1024;
                DebugLog.d(buildLogTag(), "setConfig player max buffer size(MB):" + configValue);
                break;
            case 2016010203:
                // Writes the same isBuffering field that info events 701 and 702 update.
                if (configValue == 1) {
                    isBuffering = true;
                    DebugLog.d(buildLogTag(), "setConfig player reconfig surface from key frame for mediacodec");
                } else {
                    isBuffering = false;
                }
                break;
            case 2016010204:
                maxBufferingTimeoutMs = configValue;
                DebugLog.d(buildLogTag(), "setConfig player max buffering timeout time(ms):" + configValue);
                break;
            case 2016021701:
                skipLoopFilter = configValue;
                DebugLog.i(buildLogTag(), "setConfig skip loop filter type:" + skipLoopFilter);
                break;
            case 2016021702:
                skipFrame = configValue;
                DebugLog.d(buildLogTag(), "setConfig skip frame type:" + skipFrame);
                break;
            case 2016021703:
                frameDrop = configValue;
                DebugLog.d(buildLogTag(), "setConfig frame drop num:" + frameDrop);
                break;
            case 2016021704:
                if (configValue == 1) {
                    hlsSeekWithinSegment = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable seek within segment for hls");
                } else {
                    hlsSeekWithinSegment = false;
                }
                break;
            case 2016021705:
                if (configValue == 1) {
                    customProtocolDisabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo custom protocol");
                } else {
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo custom protocol");
                    customProtocolDisabled = false;
                }
                break;
            case 2016021706:
                timeAdjustType = configValue;
                DebugLog.d(buildLogTag(), "setConfig player time adjust type:" + timeAdjustType);
                break;
            case 2016032101:
                // add start seek position for player
                lastPlayTime = configValue;
                DebugLog.d(buildLogTag(), "setConfig player seek position(ms) start:" + lastPlayTime);
                break;
            case 2016041201:
                hlsSkipTsNum = configValue;
                DebugLog.d(buildLogTag(), "setConfig hls skip ts num:" + hlsSkipTsNum);
                break;
            case 2016060201:
                if (configValue == 1) {
                    disableBufferingTimeoutBeforeFirstFrame = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable buffering timeout before first frame!");
                } else {
                    disableBufferingTimeoutBeforeFirstFrame = false;
                }
                break;
            case 2016060202:
                if (configValue == 1) {
                    disableBufferingTimeoutAfterFirstFrame = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable buffering timeout after first frame!");
                } else {
                    disableBufferingTimeoutAfterFirstFrame = false;
                }
                break;
            case 2016070401:
                if (configValue == 1) {
                    imgoHlsDataSourceEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo hls datasource protocol!");
                } else {
                    imgoHlsDataSourceEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo hls datasource protocol!");
                }
                break;
            case 2016081801:
                if (configValue == 1) {
                    final int curVersion = BuildHelper.getSDKVersion();
                    // Speed mode is kept only on SDK 23 and later; on older systems the request is
                    // logged and turned off.
                    if (curVersion >= 23) {
                        imgoHwSpeedMode = true;
                        DebugLog.d(buildLogTag(), "setConfig player enable imgo HW speed mode!");
                    } else {
                        imgoHwSpeedMode = false;
                        DebugLog.d(buildLogTag(), "setConfig player enable imgo HW speed mode, but auto disable for not support,cur_version:!" + curVersion);
                    }
                } else {
                    imgoHwSpeedMode = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo HW speed mode!");
                }
                break;
            case 2017031301:
                if (configValue == 1) {
                    httpKeepAlive = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable http keep alive mode");
                } else {
                    httpKeepAlive = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable http keep alive mode");
                }
                break;
            case 2017031302:
                if (configValue == 1) {
                    accurateSeek = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo accurate seek mode!");
                } else {
                    accurateSeek = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo accurate seek mode!");
                }
                break;
            case 2017051801:
                maxKeyFrameInterval = configValue;
                DebugLog.d(buildLogTag(), "setConfig accuate seek key frame interval num:" + maxKeyFrameInterval);
                break;
            case 2017061201:
                // only applied when the new value is within 0..2
                if (configValue >= 0 && configValue <= 0x02) {
                    addrInfoType = configValue;
                }
                DebugLog.i(buildLogTag(), "setConfig player setting getaddrinfo dns family type:" + addrInfoType);
                break;
            case 2017061202:
                addrInfoTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig AddrinfoTimeout(ms):" + configValue);
                break;
            case 2017080701:
                if (configValue == 1) {
                    enableSeekKeyframe = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo seek force from key frame mode!");
                } else {
                    enableSeekKeyframe = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo seek force from key frame mode!");
                }
                break;
            case 2017112301:
                startOnPrepared = configValue;
                DebugLog.i(buildLogTag(), "setConfig player prepared data to start mode:" + startOnPrepared);
                break;
            case 2017122201:
                // Kilobytes to bytes: 64 gives 65536.
                asyncBackwardWithoutSeekBytes = configValue * 1024;
                DebugLog.d(buildLogTag(), "setConfig imgoasync data memory seek backward without seeking,BWSize:" + asyncBackwardWithoutSeekBytes);
                break;
            case 2017122202:
                asyncForwardWithoutSeekBytes = configValue * 1024;
                DebugLog.d(buildLogTag(), "setConfig imgoasync data memory seek forwards without seeking,BWSize:" + asyncForwardWithoutSeekBytes);
                break;

            case 2018022701:
                dnsCacheEnable = configValue;
                DebugLog.d(buildLogTag(), "setConfig player network dns cache enable:" + configValue);
                break;
            case 2018022702:
                // Milliseconds to a microsecond string, like the other timeouts.
                dnsCacheTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig network dns cache timeout(ms):" + configValue);
                break;
            case 2018022703:
                dnsCacheClear = configValue;
                DebugLog.d(buildLogTag(), "setConfig player network dns cache clear enable:" + configValue);
                break;
            case 2018042401:
                if (configValue == 1) {
                    autoRotate = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable auto rotate!");
                } else {
                    autoRotate = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable auto rotate!");
                }
                break;
            case 2021031501:
                if (configValue == 1) {
                    flowReport = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable flow report!");
                } else {
                    flowReport = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable flow report!");
                }
                break;
            case 2018051001:
                if (configValue == 1) {
                    forceHwDecoder = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable force hw decoder mode!");
                } else {
                    forceHwDecoder = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable force hw decoder mode!");
                }
                break;
            case 2018071401:
                if (configValue == 1) {
                    imgoMuxingEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable muxing video function!");
                } else {
                    imgoMuxingEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable muxing video function!");
                }
                break;
            case 2018091301:
                // Only 1 and 2 are kept; any other value turns the backup off.
                if (configValue == 1 || configValue == 2) {
                    amcKeyframeBackup = configValue;
                    DebugLog.d(buildLogTag(), "setConfig player enable mediacodec key frame backup function mode: " + amcKeyframeBackup);
                } else {
                    amcKeyframeBackup = 0;
                    DebugLog.d(buildLogTag(), "setConfig player disable mediacodec key frame backup function!");
                }
                break;
            case 2018091302:
                liveStartIndex = configValue;
                DebugLog.d(buildLogTag(), "setConfig player live start index : " + liveStartIndex);
                break;
            case 2018100801:
                // 1, 2 and 3 select live, loop and smooth mode; anything else selects normal mode
                // 0.
                if (configValue == 1) {
                    playerMode = 1;
                    DebugLog.d(buildLogTag(), "setConfig player enable live mode ");
                } else if (configValue == 2) {
                    playerMode = 2;
                    DebugLog.d(buildLogTag(), "setConfig player enable loop mode ");
                } else if (configValue == 3) {
                    playerMode = 3;
                    DebugLog.d(buildLogTag(), "setConfig player enable smooth mode ");
                } else {
                    playerMode = 0;
                    DebugLog.d(buildLogTag(), "setConfig player enable normal mode ");
                }
                break;
            case 2018110701:
                dnsAsyncEnable = configValue;
                DebugLog.d(buildLogTag(), "setConfig player network dns native async enable:" + dnsAsyncEnable);
                break;
            case 2018112701:
                loopMode = configValue;
                DebugLog.d(buildLogTag(), "setConfig loopplayer loop mode: " + loopMode);
                break;
            case 2018112702:
                prepareStartPositionMs = configValue;
                DebugLog.d(buildLogTag(), "setConfig player prepare start positon(ms): " + prepareStartPositionMs);
                break;
            case 2019050601:
                if (configValue == 1) {
                    skipTsErrorEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable hls skip ts num >= 5 error completed!");
                } else {
                    skipTsErrorEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable hls skip ts num >= 5 error completed!");
                }
                break;
            case 2019050602:
                if (configValue == 1) {
                    contextModifyErrorCompleted = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable context modify error completed!");
                } else {
                    contextModifyErrorCompleted = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable context modify error completed!");
                }
                break;
            case 2019052701:
                // Only 1 and 2 are kept; other values turn the check off. The type is sent only
                // for local m3u8 files.
                if (configValue == 1 || configValue == 2) {
                    md5CheckType = configValue;
                    DebugLog.d(buildLogTag(), "setConfig player enable local hls file play md5 check, type:" + md5CheckType);
                } else {
                    md5CheckType = 0;
                    DebugLog.d(buildLogTag(), "setConfig player disable local hls file play md5 check");
                }
                break;
            case 2019053101:
                // Sets isAudioOnly, which setDataSource2 turns into the enable_mgtvmediacodec
                // option and the flush check.
                if (configValue == 1) {
                    isAudioOnly = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable mgtvmediacodec(support async create codec)!");
                } else {
                    isAudioOnly = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable mgtvmediacodec(support async create codec)!");
                }
                break;
            case 2019090401:
                if (configValue == 1) {
                    hdjMode = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable HDJ mode!");
                } else {
                    hdjMode = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable HDJ mode!");
                }
                break;
            case 2019090402:
                if (configValue == 1) {
                    hdjUrlIsLast = true;
                    DebugLog.d(buildLogTag(), "setConfig player HDJ URL is last!");
                } else {
                    hdjUrlIsLast = false;
                    DebugLog.d(buildLogTag(), "setConfig player HDJ url is not last!");
                }
                break;
            case 2019121101:
                if (configValue == 1) {
                    mgtvCodecFlushCheck = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable mgtvmediacodec(support async flush)!");
                } else {
                    mgtvCodecFlushCheck = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable mgtvmediacodec(support async flush)!");
                }
                break;
            case 2019121102:
                if (configValue == 1) {
                    codecFlushRecreate = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable mediacodec(support flush to recreate codec)!");
                } else {
                    codecFlushRecreate = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable mediacodec(support flush to recreate codec)!");
                }
                break;
            case 2020021001:
                if (configValue == 1) {
                    frameImageMode = true;
                    DebugLog.d(buildLogTag(), "setConfig player get frame imgage mode,only for ffmpeg decoder");
                } else {
                    frameImageMode = false;
                }
                break;
            case 2020060901:
                if (configValue == 1) {
                    checkKeyTsNumDisabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable keyframe seek ts num check!");
                } else {
                    checkKeyTsNumDisabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player enable keyframe seek ts num check!");
                }
                break;
            case 2020072001:
                if (configValue == 1) {
                    mediacodecSwRender = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable mediacodec sw render!");
                } else {
                    mediacodecSwRender = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable mediacodec sw render!");
                }
                break;
            case 2020072002:
                if (configValue == 1) {
                    mediacodecSwRenderMark = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable mediacodec sw render mark!");
                } else {
                    mediacodecSwRenderMark = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable mediacodec sw render mark!");
                }
                break;
            case 2020072201:
                if (configValue == 1) {
                    avDecoderStartDisabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable AV decoder start!");
                } else {
                    avDecoderStartDisabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player enable AV decoder start!");
                }
                break;
            case 2020080601:
                if (configValue == 1) {
                    completedSeekEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable seekto on completed!");
                } else {
                    completedSeekEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable seekto on completed!");
                }
                break;

            case 2020102101:
                if (configValue == 1) {
                    oplusSrEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable vendor.oplus-sr-enable.value!");
                } else {
                    oplusSrEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable vendor.oplus-sr-enable.value!");
                }
                break;
            case 2020110501:
                if (configValue == 1) {
                    oplusOsieEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable vendor.oplus-osie-enable.value!");
                } else {
                    oplusOsieEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable vendor.oplus-osie-enable.value!");
                }
                break;
            case 2021030401:
                if (configValue == 1) {
                    liveLowLatency = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable live low lantacy!");
                } else {
                    liveLowLatency = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable live low lantacy)!");
                }
                break;

            case 2022031001:
                if (configValue == 1) {
                    aiqeEnabled = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable imgovsr!");
                } else {
                    aiqeEnabled = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable imgovsr!");
                }
                break;
            case 2023020801:
                // Sent only when above 0, so 0 or less keeps the option unset.
                mediacodecTimeoutMs = configValue;
                DebugLog.i(buildLogTag(), "setConfig player mediacodec timeout ms=" + configValue);
                break;
            default:
                DebugLog.e(buildLogTag(), "setConfig unknown arg_type:" + configCode + ",arg_value:" + configValue);
        }
    }
    /**
     * Set by openDataSource. setDataSource2 checks it for MgtvByteBufferPlayerDataSource in mode
     * 3; its local String variable of the same name is a different thing.
     */
    public MgtvPlayerDataSource dataSource;
    public MgtvMediaPlayer mediaPlayer;
    /**
     * 1 forces the GL overlay format ahead of every other render choice.
     */
    public int videoRenderType = 0;
    /**
     * Sent as no-time-adjust; local m3u8 sources send 1 later in the same call.
     */
    public int noTimeAdjust = 0;
    /**
     * Sent as keep-alive only while imgoHlsDataSourceEnabled is true.
     */
    public boolean keepAlive = false;
    public boolean muted = false;
    /**
     * Set by setVideoPathWithPosition and sent as prepare_start_pos when above 0. It keeps its
     * value for later sources until it is set again.
     */
    public int prepareStartPos = 0;
    /**
     * Chooses 2 over 3 for the resolution-change option in smooth mode with frame notify.
     */
    public boolean seamlessResolutionChange = false;
    /**
     * Microseconds; sent as video_start_time only from 0 up to but not including 604800000000, and
     * then it also moves fastMode.
     */
    public long videoStartTime = -1L;
    /**
     * Holds the time of the first setDataSource2 call only; later calls keep it.
     */
    public long dataSourceSetTime = 0L;
    public boolean releasing = false;
    public boolean resetting = false;
    public boolean screenOnWhilePlaying = true;
    public int videoRotation = 0;
    public boolean paused = false;
    public boolean sourceStarted = false;
    @Nullable
    public String lastErrorMessage = "";
    /**
     * Enables LocalDataSource for "file:" and absolute paths on the native engine.
     */
    public boolean localDataSourceEnabled = false;
    public String proxyUrl = null;
    /**
     * True only while a source waits for its DRM license; setDataSource2 clears it once it goes
     * on, and resetSession also clears it.
     */
    public boolean drmDelayed = false;
    public WasabiDrmProxy drmProxy = null;
    /**
     * With spatializerEnabled this turns on multi-channel output and turns off the extra audio
     * path.
     */
    public boolean isDrmRequired = false;

    // Pushes every configured option to the native player, then hands the path to the active player.
    public void setDataSource2(String path) throws IOException {

        // On the system player (type 0), a session that is not yet provisioned defers the whole
        // call: the path and a -999 marker are kept, and the provisioning listener calls
        // setVideoPath again later.
        if (isSoftwareDecoder() && getDrmSessionValue() != null && !isDrmReady()) {
            DebugLog.i(buildLogTag(),"setDataSource goto drm proxy delay logic");
            this.drmDelayed = true;
            this.currentUrl = path;
            this.audioEffectResult = -999;
            return;
        }

        // From here on the source is set for real, whether or not DRM is in use.
        DebugLog.i(buildLogTag(), "setDataSource:" + path);

        // 获取播放源地址
        String dataSource = path;

        // Once provisioned, the system player reads through a local DRM proxy, whose URL replaces
        // the path.
        if (isSoftwareDecoder() && getDrmSessionValue() != null && isDrmReady()) {
            try {
                // 重新makeurl后添加drmFlag参数
                this.drmProxy = new WasabiDrmProxy();
                this.drmProxy.init();
                this.drmProxy.start();
                // drmFlag and then sftc are copied from the original path, each added with "&"
                // when the proxy URL already has a query and "?" otherwise. Example: a proxy URL
                // with no query becomes "…?drmFlag=1&sftc=2".
                dataSource = this.drmProxy.makeUrl(path);
                boolean isExistParams = UrlUtil.existParams(dataSource);
                String drmFlag = UrlUtil.getUrlParamsValue(path, "drmFlag");
                if (StringUtil.isEmpty(drmFlag) == false) {
                    dataSource = dataSource + (isExistParams == true ? "&" : "?") + "drmFlag=" + drmFlag;
                }

                // 重新makeurl后添加sftc参数
                isExistParams = UrlUtil.existParams(dataSource);
                String sftc = UrlUtil.getUrlParamsValue(path, "sftc");
                if (StringUtil.isEmpty(sftc) == false) {
                    dataSource = dataSource + (isExistParams == true ? "&" : "?") + "sftc=" + sftc;
                }

                dataSource = FlowReportProcessor.replaceUrlSftcNoP2p(dataSource, reportParams);
                DebugLog.i(buildLogTag(), "setDataSource after drm makeUrl:" + dataSource);
            } catch (MgtvDrmErrorCodeException e) {
                // If the proxy fails, the path as it stood is used, which is the original path
                // when makeUrl itself threw.
                DebugLog.i(buildLogTag(), "setDataSource drm makeUrl error:" + e.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The source is no longer waiting, so a later provisioning success does not replay it.
        this.drmDelayed = false;

        this.sourceStarted = false;
        // p2pKey always follows the final source string; currentSource only does so in mode 0, so
        // P2P modes keep the URL stored for them.
        this.p2pKey = dataSource;
        if (p2pMode == 0) {
            this.currentSource = dataSource;
        }

        this.emptyState = null;

        // The old data source is released before any new one is built below.
        clearTaskState();
        releaseDataSource();
        // 设置当前 P2P模式
        setP2pMode(p2pMode);

        // Only the first call records its time.
        if (this.dataSourceSetTime == 0){
            this.dataSourceSetTime =System.currentTimeMillis();
        }

        // On OTT builds, when no native engine exists, the start position is sought after prepare
        // instead of being sent as an option.
        boolean isOtt = Constants.FOR_OTT;
        if (isOtt && nativePlayer == null) {
            this.pendingSeekPosition = (int)this.lastPlayTime;
        }
        // Options are pushed only for types 1 and 2 with a native engine; other engines go
        // straight to choosing the data source.
        if (playerType == 1 || playerType == 2) {
            if (null != nativePlayer) {
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_CODEC, "skip_loop_filter", this.skipLoopFilter);
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_CODEC, "skip_frame", this.skipFrame);
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "framedrop", this.frameDrop);
                //设置视频播放时UA
                {
                    // The user agent depends on the type. Type 2 before API 16 is turned into type
                    // 1 here, and the app is told with info 5, 501.
                    if (playerType == 1) {
                        DebugLog.i(buildLogTag(), "------jdoe----set to Imgomediaplayer ffmpeg");
                        versionInfo = playerConfig.getUserAgent(context, 1);
                    } else {
                        if (BuildHelper.isApi16_JellyBeanOrLater()) {
                            DebugLog.i(buildLogTag(), "------jdoe----set to Imgomediaplayer mediacodec");
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                            versionInfo = playerConfig.getUserAgent(context, 2);
                        } else {
                            DebugLog.i(buildLogTag(), "------jdoe--mediacodec--set to Imgomediaplayer ffmpeg");
                            playerType = 1;
                            versionInfo = playerConfig.getUserAgent(context,1);

                            if (infoListener != null) {
                                infoListener.onInfo(5, 501);
                            }
                        }
                    }

                    int checkVsr = NetPlayConfig.getPlayCheckVsrVulkan();
                    int imgovsrType = NetPlayConfig.getPlayImgoVsrType();
                    DebugLog.i(buildLogTag(), "jdoe enable_imgovsr " + aiqeEnabled + ", checkVsr:" + checkVsr + ", imgovsrType:" + imgovsrType);
                    // vsr types 3 and above are reduced by 3, so 4 becomes 1.
                    if (imgovsrType >= 3) {
                        imgovsrType -= 3;
                    }
                    // When the DeviceInfo chip check passes, check value 9 becomes 0 and every
                    // other value becomes 4. Otherwise vsr types 1 and 2 become 0 and check value
                    // 4 becomes 3.
                    if (DeviceInfo.isKirinChip()) {
                        if (checkVsr != 9) {
                            checkVsr = 4;
                        } else {
                            checkVsr = 0;
                        }
                    } else{
                        if (imgovsrType == 1 || imgovsrType == 2) {
                            imgovsrType = 0;
                        }
                        if (checkVsr == 4) {
                            checkVsr = 3;
                        }

                        DebugLog.i(buildLogTag(), "jdoe disable NPU enable_imgovsr " + aiqeEnabled + ", checkVsr:" + checkVsr + ", imgovsrType:" + imgovsrType);
                    }

                    // x86 builds and rooted devices turn vsr off completely, and the change is
                    // written back to aiqeEnabled.
                    if(BuildHelper.supportX86()){
                        aiqeEnabled = false;
                        checkVsr = 0;
                    }

                    if(!SystemUtil.isNotRoot()){
                        aiqeEnabled = false;
                        checkVsr = 0;
                        DebugLog.e(buildLogTag(), "jdoe disable vsr enable_imgovsr = 0");
                    }
                    //check backend version support vsr;
                    if (aiqeEnabled) {
                        // vsr is enabled only when the backend reports a version other than
                        // "none", and then software render is forced on, which also decides the
                        // overlay choice below.
                        DebugLog.i(buildLogTag(), "jdoe imgovsr_is_supported " + ImgoVsrApi.imgovsr_is_supported() + ", imgovsr_get_version:" + ImgoVsrApi.imgovsr_get_version());
                        if (!"none".equals(ImgoVsrApi.imgovsr_get_version())) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr_type", imgovsrType);
                            mediacodecSwRender = true;
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr", 0);
                        }
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr", 0);
                    }
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_imgovsr", checkVsr);
                    //视频渲染类型
                    if(videoRenderType == 1) {
                        DebugLog.i(buildLogTag(), "------jdoe----set to video render type opengles");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 1397050439L);
                    } else if(mediacodecSwRender || ((aiqeEnabled || NetPlayConfig.isEnableSWOpengl()) && playerType == 1)) {
                        DebugLog.i(buildLogTag(), "------jdoe--EnableMediacodecSW--change to video render type opengles");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 1397050439L);
                    } else {
                        DebugLog.i(buildLogTag(), "------jdoe----set to video render type Anativewindow");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                    }
                    //音频渲染类型
                    if(audioRenderType == 1) {
                        DebugLog.i(buildLogTag(), "------jdoe----set to audio render type opensles");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "opensles", 1);
                    } else {
                        DebugLog.i(buildLogTag(), "------jdoe----set to audio render type audiotrack");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "opensles", 0);
                    }

                    // Asks the engine to release the surface itself only when the engine is a
                    // TextureMediaPlayer.
                    if(player instanceof TextureMediaPlayer) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "inside-release-surface", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "inside-release-surface", 0);
                    }

                    //seek跨片段开关
                    if (hlsSeekWithinSegment) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "seek_within_segment", 1);
                    }
                }
                //播放ua
                if(versionInfo != null) {
                    // versionInfo was replaced above for types 1 and 2, so the user agent of the
                    // current type is sent.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "user_agent",versionInfo);
                }
                DebugLog.i(buildLogTag(), "setDataSource connecttimeout" + this.connectTimeout + ",dataTimeout:" + this.receiveTimeout);
                // The timeouts go out as microsecond strings, exactly as they are stored.
                if (this.receiveTimeout != null) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "timeout", this.receiveTimeout);
                }
                if (this.connectTimeout != null) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "open_timeout", this.connectTimeout);
                }

                // An audio URL or audioTypeMp3 turns video off and also sets accurateSeek to true
                // in the field. That value feeds enable-accurate-seek below and stays set for
                // later calls.
                if (isAudioUrl(dataSource) || audioTypeMp3) {
                    // Audio sources play without video, and accurate seek is turned on for them as
                    // well.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "video-disable", 1);
                    this.accurateSeek = true;
                }

                // Raw .h264 and .hevc streams are played without audio.
                if (dataSource != null && dataSource.indexOf(".h264") > 0 ||dataSource != null && dataSource.indexOf(".hevc") > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "audio-disable", 1);
                }

                // Frame-image mode decodes video only and does not wait for packet buffering.
                if (frameImageMode) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "audio-disable", 1);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "get_frame_image_mode", 1);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                }

                // Concat lists need safe 0 so that their entries can be opened.
                if (dataSource != null) {
                    if (dataSource.indexOf(".concat") > 0 || dataSource.indexOf(".ffconcat") > 0) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "safe", 0);
                    }
                }

                // set buffer
                if (maxBufferSize > 0) {
                    // The buffer limits are sent only when configured above 0.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-buffer-size", maxBufferSize);
                }
                if (maxBufferTimeMs > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-buffer-time", maxBufferTimeMs);
                }

                if (liveLowLatency) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec-reconfig-keyframe", 1);
                }

                // customProtocolDisabled picks between custom protocol off, and custom protocol on together
                // with the TCP hook.
                if (customProtocolDisabled) {
                    // With the custom protocol off, no TCP hook is installed either.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-custom-protocol", 0);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-custom-protocol", 1);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "http-tcp-hook", "imgotcphook");
                }
                // The set of protocols the engine may open is fixed and does not depend on config.
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "protocol_whitelist", "cache,crypto,file,http,https,mgtvmediadatasource,imgohlsds,imgohttphook,imgotcphook,pipe,rtp,srtp,tcp,tls,udp,udplite,rtmp,data,imgoasync,mgtvjsource,mgtvcrypto,mgtvdrmcrypto,mgtvio");
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "no-time-adjust", noTimeAdjust);

                // The buffering timeout and skip count are sent only when above 0.
                if (maxBufferingTimeoutMs > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-buffering-timeout-time", maxBufferingTimeoutMs);
                }
                if (hlsSkipTsNum > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "skip_ts_num", hlsSkipTsNum);
                }

                // These values are inverted: a disable flag of true sends 0.
                if (disableBufferingTimeoutBeforeFirstFrame) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-before-frame", 0);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-before-frame", 1);
                }

                if (disableBufferingTimeoutAfterFirstFrame) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-after-frame", 0);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-after-frame", 1);
                }

                // keep-alive and ds_http_dns are only set when imgoHlsDataSourceEnabled is true. When it is
                // false they are left unset, not set to 0.
                if (imgoHlsDataSourceEnabled) {
                    // The HLS data source option also carries keep-alive and free HTTP DNS; with
                    // custom protocol disabled it also turns on resolution-change handling.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-imgohlsds-protocol", 1);
                    if (customProtocolDisabled) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", 1);
                    }

                    if (keepAlive) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "keep-alive", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "keep-alive", 0);
                    }
                    // 使能免费HTTPDNS
                    if (this.freeHttpDnsEnabled && this.httpDnsMode == HttpDnsConfig.HttpDnsMode.FREE_HTTP_DNS) {
                        // Free HTTP DNS needs both the flag and the FREE_HTTP_DNS mode.
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "ds_http_dns", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "ds_http_dns", 0);
                    }
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-imgohlsds-protocol", 0);
                }

                // The flags in this section are all sent as 1 or 0 on every call, so a flag
                // cleared in config is actively turned off.
                if (imgoHwSpeedMode) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "speed-play-mode", 1);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "speed-play-mode", 0);
                }

                // accurateSeek may have been set to true just above for audio sources.
                if(accurateSeek){
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0);
                }
                // The value comes from maxKeyFrameInterval.
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-key-frame-interval", this.maxKeyFrameInterval);

                // 设置AddrInfo策略
                {
                    // The DNS family type and the timeout strings go out as stored.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "addrinfo_type", this.addrInfoType);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "addrinfo_timeout", this.addrInfoTimeout);

                    //DNS优化设置
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_cache_enable", this.dnsCacheEnable);
                    // The DNS cache timeout is a microsecond string; "-1" is sent as it is.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_cache_timeout", this.dnsCacheTimeout);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_cache_clear", this.dnsCacheClear);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_async_enable", this.dnsAsyncEnable);

                    // start-on-prepared takes startOnPrepared as it is. The low-latency live
                    // branch below may overwrite it with 1.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "start-on-prepared", this.startOnPrepared);
                    // play-on-started can be overridden with 0 further down for DRM type 2.
                    if (avDecoderStartDisabled) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "play-on-started", 0);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "play-on-started", 1);
                    }

                    // Keyframe seek and auto-rotate are sent as 1 or 0 every time.
                    if (enableSeekKeyframe) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-seek-keyframe", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-seek-keyframe", 0);
                    }

                    if (autoRotate) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "avfilter-auto-rotate", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "avfilter-auto-rotate", 0);
                    }
                    // open thread name debug
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "log_thread_name", this.logThreadName);
                    //开启流量上报
                    {
                        // flow_ts_flag is sent only together with enable_flow_report 1.
                        if (flowReport) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "enable_flow_report", 1);
                            if (StringUtil.isEmpty(flowTsFlag))
                                flowTsFlag = "";
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "flow_ts_flag", flowTsFlag);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "enable_flow_report", 0);
                        }


                        // 是否强制使用硬解
                        if (forceHwDecoder) {
                            // forceHwDecoder also blocks the software fallback in
                            // resetVideoPathWithType on OTT builds.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "only_hw", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "only_hw", 0);
                        }

                        if (imgoMuxingEnabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgomuxing", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgomuxing", 0);
                        }

                        // 0, 1 or 2, as setConfig filtered it.
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-amc-keyframe-backup", amcKeyframeBackup);

                        if (skipTsErrorEnabled)
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_skip_ts_error", 1);
                        else
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_skip_ts_error", 0);

                        // Comes from NetPlayConfig and is written back to the field before use.
                        contextModifyErrorCompleted = NetPlayConfig.isCtxModifyErrEnable();
                        if (contextModifyErrorCompleted)
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_context_modify_error", 1);
                        else
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_context_modify_error", 0);

                        // 本地m3u8文件校验
                        if (UrlUtil.isLocal(dataSource) && UrlUtil.isM3u8(dataSource)) {
                            // Local m3u8 files get the md5 check and a fixed no-time-adjust 1;
                            // other sources send md5r_check_type 0.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "md5r_check_type", md5CheckType);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "no-time-adjust", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "md5r_check_type", 0);
                        }

                        // isAudioOnly is mirrored into mgtvCodecFlushCheck, and that field later
                        // decides enable_mgtvcodec_flush_check.
                        if (isAudioOnly) {
                            // Audio-only mode also switches on the codec flush check that is sent
                            // further down.
                            mgtvCodecFlushCheck = true;
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvmediacodec", 1);
                        } else {
                            mgtvCodecFlushCheck = false;
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvmediacodec", 0);
                        }
                        //-------配置外置音频处理---------
                        boolean enable_imgoWanosaudio_aac = (NetPlayConfig.isAACExAudioEnable() && this.reportParams != null && "101".equalsIgnoreCase(this.reportParams.getDef())
                                && this.mediaPlayer != null && this.mediaPlayer.getDataSourceInfo() != null
                                && "aac".equalsIgnoreCase(this.mediaPlayer.getDataSourceInfo().getAudioFormat())) ? true : false;
                        // The extra audio path is wanted for aac at definition "101" (on OTT any
                        // definition) or for that format tag, and in audio mode always. All three
                        // need the data source info of the player handle, except audio mode.
                        boolean enbale_imgoWanosaudio_wanos = (NetPlayConfig.isWanosAudioInnerEnable() && this.mediaPlayer != null && this.mediaPlayer.getDataSourceInfo() != null &&
                                "wanos".equalsIgnoreCase(this.mediaPlayer.getDataSourceInfo().getAudioFormat())) ? true : false;
                        if (isOtt) {
                            enable_imgoWanosaudio_aac = (NetPlayConfig.isAACExAudioEnable() && this.mediaPlayer != null && this.mediaPlayer.getDataSourceInfo() != null
                                    && "aac".equalsIgnoreCase(this.mediaPlayer.getDataSourceInfo().getAudioFormat())) ? true : false;
                        }
                        this.wanosAudioEnabled = enable_imgoWanosaudio_aac || enbale_imgoWanosaudio_wanos;
                        if (this.isAudioMode()) {
                            this.wanosAudioEnabled = true;
                            DebugLog.i(buildLogTag(), "------jdoe--audio type--isAudioMode mEnableWanosAudio: " + this.wanosAudioEnabled);
                        }

                        // Without a player handle or its source info, the channel count is 0 and
                        // the format is "".
                        int localChannel = 0;
                        String localAudioFormat = "";
                        // Without a mediaPlayer or its source info the channel count is 0 and the
                        // format is "".
                        if (mediaPlayer != null && mediaPlayer.getDataSourceInfo() != null) {
                            localChannel = mediaPlayer.getDataSourceInfo().getAudioChannel();
                            localAudioFormat = mediaPlayer.getDataSourceInfo().getAudioFormat();
                        }
                        DebugLog.i(buildLogTag(), "enable_imgoWanosaudio: " + this.wanosAudioEnabled + ",mIsSpatializerEnable: "
                                + NetPlayConfig.isSpatializerEnable() + "dataSource channel : " + localChannel +
                                "dataSource audioformat : " + localAudioFormat + ",WanosV2Enable: " + NetPlayConfig.getConfigWanosV2Enable()
                                + ",WanosVersion: " + NetPlayConfig.getConfigWanosVersion());

                        // spatializerEnabled comes from the spatializer config only for definition "101"
                        // with wanos audio or at least 4 channels. Otherwise it keeps its previous
                        // value.
                        if (this.reportParams != null && "101".equalsIgnoreCase(this.reportParams.getDef()) &&
                                (("wanos".equalsIgnoreCase(localAudioFormat) || localChannel >= 4))) {
                            this.spatializerEnabled = NetPlayConfig.isSpatializerEnable();
                        }

                        // Multi-channel output and the extra audio path exclude each other:
                        // turning the first on clears the second.
                        if (this.spatializerEnabled && isDrmRequired) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_multi_channel", 1);
                            this.wanosAudioEnabled = false;
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_multi_channel", 0);
                        }

                        if (this.wanosAudioEnabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosaudio", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosvir_v2", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosvir_ver", 2);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosaudio", 0);
                        }

                        // A non-empty blacklist turns recreate on and an empty one turns it off,
                        // whatever setConfig stored.
                        if (!MediaCodecHelp.sFlushCodecBlackList.isEmpty()) {
                            DebugLog.i(TAG, "flush in blacklist EnableCodecFlushRecreate");
                            this.codecFlushRecreate = true;
                        } else {
                            this.codecFlushRecreate = false;
                        }

                        if (mgtvCodecFlushCheck) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvcodec_flush_check", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvcodec_flush_check", 0);
                        }

                        if (codecFlushRecreate) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_codec_flush_recreate", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_codec_flush_recreate", 0);
                        }

                        // 针对低延时
                        if (dataSource.startsWith("imgolivehook:")) {
                            // Low-latency live hook sources: RTMP or FLV also skip packet
                            // buffering, all of them start once prepared with a picture queue of
                            // 2, and type 1 also skips frames and caps output at 25 fps.
                            if (dataSource.indexOf("rtmp://") != -1 || dataSource.indexOf(".flv") != -1) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                            }
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "video-pictq-size", 2);
                            if (playerType == 1) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_CODEC, "skip_frame", 8);
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-fps", 25);
                            }

                        }

                        // Sent on every call; the engine decides whether it applies.
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "live_start_index", liveStartIndex);
                        // A frozen state forces playerMode to 1 in the field before
                        // enable-player-mode is sent, so it also affects later calls.
                        if (isFrozen) {
                            playerMode = 1;
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-live-lowlantacy", 1);
                        }

                        // playerMode may have just been forced to 1 by isFrozen.
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-player-mode", playerMode);
                        // Smooth mode with frame notify picks 2 or 3 by seamlessResolutionChange;
                        // without frame notify it picks 1.
                        if (playerMode == 3) {
                            if (isFrameNotify) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", seamlessResolutionChange ? 2 : 3);
                            } else {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", 1);
                            }
                        }

                        // 针对循环播放
                        if (playerMode == 2) {
                            // Loop mode always handles resolution changes and passes loopMode on.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "loop_mode_enable", loopMode);
                        }

                        // 设置起播时间
                        if (videoStartTime >= 0 && videoStartTime < (1 * 24 * 3600 * 1000000L * 7L)) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "video_start_time", videoStartTime);
                            // Example: fastMode 1 with a valid start time becomes 3 and stays 3
                            // for later calls; 2 and 3 stay as they are.
                            if (fastMode == 0) {
                                fastMode = 2;
                            } else if (fastMode == 1) {
                                fastMode = 3;
                            }
                        }

                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "enable_mgtv_fast_mode", fastMode);
                        // No session or no config sends 0, config types "4", "5" and "6" send 2,
                        // and every other type sends 1. It is sent both as a format option and as
                        // a player option.
                        int drmType = 0;
                        if (drmSession != null && drmSession.getSessionConfig() != null) {
                            if ("4".equalsIgnoreCase(drmSession.getSessionConfig().drmType) || "5".equalsIgnoreCase(drmSession.getSessionConfig().drmType) || "6".equalsIgnoreCase(drmSession.getSessionConfig().drmType)) {
                                drmType = 2;
                            } else {
                                drmType = 1;
                            }
                        }
                        DebugLog.i(buildLogTag(), "set drm_type:" + drmType);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "drm_type", drmType);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "drm_type", drmType);
                        // Type 2 holds decoding after start until the license state arrives,
                        // replacing the play-on-started value sent earlier.
                        if(drmType == 2){
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "play-on-started", 0);
                        }

                        // The first entry's type string is sent as drm_flag, 0 when the list is
                        // empty.
                        if (drmInfoList != null && drmInfoList.size() > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "drm_flag", drmInfoList.get(0).drmType);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "drm_flag", 0);
                        }
                        // prepareStartPos and lastPlayTime both use the prepare_start_pos key;
                        // lastPlayTime is sent afterwards and also sets seek-at-start.
                        if (prepareStartPos > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "prepare_start_pos", prepareStartPos);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "prepare_start_pos", prepareStartPos);
                            DebugLog.i(buildLogTag(), "jdoe prepare_start_pos:" + prepareStartPos + ",enable_mgtv_fast_mode:" + fastMode);
                        }
                        //记录之前的播放位置
                        if (lastPlayTime > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "prepare_start_pos", lastPlayTime);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "seek-at-start", lastPlayTime);
                            DebugLog.i(buildLogTag(), "jdoe prepare_start_pos(seek):" + lastPlayTime + ",enable_mgtv_fast_mode:" + fastMode);
                        }

                        // The URL option is skipped only when customProtocolDisabled is true and
                        // imgoHlsDataSourceEnabled is false. With ioDataSourceMode it goes through the
                        // mgtvio scheme.
                        if (this.customProtocolDisabled == false || imgoHlsDataSourceEnabled) {
                            // The io data source reaches the engine through the mgtvio scheme
                            // prefix.
                            if (ioDataSourceMode) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoplayer-url", "mgtvio:" + dataSource);
                            } else {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoplayer-url", dataSource);
                            }
                        }
                        // Retry plays skip the key TS check and are marked is_retry. Normal plays
                        // check, unless checkKeyTsNumDisabled is set.
                        if (this.reportParams != null && "1".equalsIgnoreCase(this.reportParams.getIstry())) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 0);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "is_retry", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 1);
                            if (checkKeyTsNumDisabled) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 0);
                            }
                        }

                        // Applies to both branches above, so the disable flag holds even for
                        // retries.
                        if (checkKeyTsNumDisabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 0);
                        }

                        if (completedSeekEnabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_completed_seekto", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_completed_seekto", 0);
                        }

                        // Software render mode 3 is used when the chip check passes and the image
                        // output config is off, or when buffer output is configured; otherwise
                        // mode 2.
                        if (mediacodecSwRender) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw", (DeviceInfo.isKirinChip() && !NetPlayConfig.isCodecSWRenderOutputImager()) || NetPlayConfig.isCodecSWRenderOutBuffer() ? 0x03 : 0x02);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw", 0);
                        }

                        if (mediacodecSwRenderMark) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw_mark", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw_mark", 0);
                        }
                        // mediacodec_timeout_ms
                        if (mediacodecTimeoutMs > 0) {
                            // Sent only when above 0.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_timeout_ms", mediacodecTimeoutMs);
                        }
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "icy", 0);
                        // The native log and crash settings are applied again for each source.
                        nativePlayer.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                        nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);

                        //set hard decoder support format
                        if (playerType == 2) {//硬解
                            // Hardware type: mediacodec on, then every profile that an earlier
                            // info 10002 or 10003 recorded as unsupported is turned off. The
                            // preferences read true until such an event writes false.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                            //h264
                            if (!preferences.getBoolean("prekey_h264_support_high", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_avchigh to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_avchigh", 0);
                            }
                            if (!preferences.getBoolean("prekey_h264_support_main", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_avcmain to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_avcmain", 0);
                            }
                            if (!preferences.getBoolean("prekey_h264_support_base", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_avcbase to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_avcbase", 0);
                            }
                            //h265
                            if (!preferences.getBoolean("prekey_h265_support", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_hevc to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_hevc", 0);
                            }
                        } else {
                            // Every other native type decodes without mediacodec.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                        }

                        // The capacities are sent only when above 0.
                        if (asyncBackwardsCapacity > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoasync-backwards-capacity", asyncBackwardsCapacity);
                        }
                        if (asyncForwardsCapacity > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoasync-forwards-capacity", asyncForwardsCapacity);
                        }
                    }
                }
                // Called once all options are in place, before the data source is chosen.
                this.updateAudioTimestamp();
            }
        }

        // An RTMP source carries its real URL after the 25-character prefix, which substring(25)
        // removes. It always plays in mode 0 through the MediaInfoHolder.
        if (dataSource.startsWith("ImgoRtmpIMediaDataSource:")) {
            if (mediaInfo == null)
                mediaInfo = new MediaInfoHolder();
            setP2pMode(0);

            mediaInfo.setUrl(dataSource.substring(25));
            this.p2pMode = 0;
            player.setDataSource(mediaInfo);
            DebugLog.i(buildLogTag(), "setDataSource RtmpIMediaDataSource");
        } else {
            // Order of choice on the native engine: local file, byte buffer in mode 3, P2P direct
            // in mode 2, then the plain URL.
            MediaPlayerApi mp = getActivePlayer();
            if (mp instanceof ImgoMediaPlayerLib) {
                // Local files use LocalDataSource only when localDataSourceEnabled is set; in io
                // mode they go through the two-argument call.
                if (this.localDataSourceEnabled && (dataSource.startsWith("file:") || dataSource.startsWith("/"))) {
                    mediaDataSource = new LocalDataSource(dataSource, cacheSizeIndex);
                    if (ioDataSourceMode) {
                        ((ImgoMediaPlayerLib) mp).setDataSource(mediaDataSource, 1); // force use io media data source through mgtvio
                        DebugLog.i(buildLogTag(), "setDataSource MGTVDataSourceLocal io");
                    } else {
                        ((ImgoMediaPlayerLib)mp).setDataSource(mediaDataSource);
                        DebugLog.i(buildLogTag(), "setDataSource MGTVDataSourceLocal");
                    }
                } else if (p2pMode == 3 && this.dataSource instanceof MgtvByteBufferPlayerDataSource) {
                    MgtvByteBufferPlayerDataSource byteBufferPlayerDataSource = (MgtvByteBufferPlayerDataSource) this.dataSource;
                    // The byte buffer source serves the buffer map under its own path, and the
                    // engine reaches it through an "mgtvio:" URL.
                    mediaDataSource = new ByteBufferDataSource(byteBufferPlayerDataSource.getBufferMap(), byteBufferPlayerDataSource.getPath());
                    mediaDataSource.setLogTag("main");
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoplayer-url", "mgtvio:" + dataSource);
                    ((ImgoMediaPlayerLib) mp).setDataSource(mediaDataSource, 1); // force use io media data source through mgtvio
                } else if (p2pMode == 2 && p2pTask != null) {
                    // P2P direct needs an m3u8 currentSource and a task that still exists;
                    // otherwise the mode drops to 0 with report code 3.
                    if (UrlUtil.isM3u8(this.currentSource)) {
                        boolean bTaskExist = P2pMgr.isTaskExist(p2pTask);
                        if (bTaskExist) {
                            MGTVP2pDirectMediaDataSource.Config msConfig = new MGTVP2pDirectMediaDataSource.Config()
                                    .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                                    .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                            // The stream type is sent to the engine before the data source that
                            // uses it is set.
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "video-source-type", cacheSizeIndex);
                            mediaDataSource = new MGTVP2pDirectMediaDataSource(this, this.currentSource, cacheSizeIndex, p2pTask.getImgoTask(), msConfig);
                            mediaDataSource.setLogTag("main");
                            // As in startPlayback, CDN address updates go to the player handle.
                            mediaDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                                @Override
                                public void onSourceInfoUpdate(Object sourceInfo) {
                                    String cdnIp = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                                    if (MediaPlayerCore.getPlayer(MediaPlayerCore.this) != null) {
                                        DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + cdnIp);
                                        MediaPlayerCore.getPlayer(MediaPlayerCore.this).setLastIP(cdnIp);
                                    }
                                }
                            });
                            ((ImgoMediaPlayerLib) mp).setDataSource(mediaDataSource);
                            DebugLog.i(buildLogTag(), "setDataSource MGTVP2pDirectMediaDataSource");
                        } else {
                            // The task is gone, so the play falls back to the plain URL and the
                            // report says so.
                            this.p2pMode = 0;
                            if (reportParams != null) {
                                reportParams.setP2ps(3);
                            }
                            // setUrlOption repeats the imgoplayer-url option with the final string
                            // before the engine opens it.
                            setUrlOption(dataSource,cacheSizeIndex);
                            mp.setDataSource(dataSource);
                            DebugLog.i(buildLogTag(), "setDataSource1 NORMAL path:" + dataSource);
                        }
                    } else {
                        // A mode 2 source that is not m3u8 falls back as well.
                        if (this.p2pMode == 2) {
                            this.p2pMode = 0;
                            if (reportParams != null) {
                                reportParams.setP2ps(3);
                            }
                        }
                        setUrlOption(dataSource,cacheSizeIndex);
                        mp.setDataSource(dataSource);
                        DebugLog.i(buildLogTag(), "setDataSource2 " + getPlaybackTypeName(p2pMode) + " path:" + dataSource);
                    }
                } else {
                    // Any remaining mode 2 case (no task) also drops to 0 with report code 3.
                    if (this.p2pMode == 2) {
                        this.p2pMode = 0;
                        if (reportParams != null) {
                            reportParams.setP2ps(3);
                        }
                    }
                    setUrlOption(dataSource,cacheSizeIndex);
                    mp.setDataSource(dataSource);

                    DebugLog.i(buildLogTag(), "setDataSource2 " + getPlaybackTypeName(p2pMode) + " path:" + dataSource);
                }

            } else {
                // Non-native engines always take the plain URL; a requested mode 2 is reported as
                // fallen back.
                if (this.p2pMode == 2) {
                    this.p2pMode = 0;
                    if (reportParams != null) {
                        reportParams.setP2ps(3);
                    }
                }
                setUrlOption(dataSource,cacheSizeIndex);
                player.setDataSource(dataSource);
                DebugLog.i(buildLogTag(), "setDataSource3 " + getPlaybackTypeName(p2pMode) + " path:" + dataSource);
            }
        }
    }

    public boolean isCompleted;

    public String cacheDir;

    public boolean oppoFuncOneEnabled;
    public boolean oppoFuncTwoEnabled;

    public String userAgent = "ImgoMediaPlayer for Android 5.6.4 20230921";
    /**
     * Seconds from setFloatConfig; prepareStartTime keeps the same value in microseconds.
     */
    public float startTimeSec = -1.0F;
    public long prepareStartTime = -1L;

    public boolean sourceReady = false;

    /**
     * seekWithAccuracy marks seekPending while this is false.
     */
    public boolean seekHandled = false;

    @Nullable
    public String logTag = "";

    public volatile boolean isStopped = false;

    /**
     * The flow relay that setSourceListeners registers on every engine.
     */
    public MediaPlayerApi.SourceFlowHandledListener sourceFlowInfoListener = new MediaPlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowHandled(MediaPlayerApi mp, int type, Bundle bundle) {
            if (getSourceFlowListener(MediaPlayerCore.this) != null) {
                getSourceFlowListener(MediaPlayerCore.this).onSourceFlowInfoEvent(type, bundle);
            }
        }
    };
    /**
     * false stops OTT builds on the system player from clearing the display with a null holder.
     */
    public boolean displayAllowed = true;

    /**
     * Passes a license state to the native engine only; setDrmLicenseReady uses state 2.
     */
    public void setDrmLicenseState(int state) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setDrmLicensePrepared(state);
        }
    }

    public void setFastMode(int fastMode) {
        this.fastMode = fastMode;
    }

    /**
     * 设置视频画面保持在播放器的第一帧
     */
    public void setPlaybackStep2(final int step) {
        // Forwarded only to a native engine.
        DebugLog.i(buildLogTag(), "setPlaybackStep:" + step);
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setPlaybackStep(step);
        }
    }

    public static String tagOf(MediaPlayerCore core) {
        return core.buildLogTag();
    }

    public static boolean setAudioEffectOn(MediaPlayerCore core, boolean on) {
        core.isAudioEffectOn = on;
        return on;
    }

    /**
     * Non-native engines return the caller's default.
     */
    public long getPropertyLong2(final int arg_type, long defaultVal) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getPropertyLong(arg_type, defaultVal);
        }

        return defaultVal;
    }

    /**
     * Posts to the UI thread. The event reaches eventListener.onBufferingTimeout, which forwards
     * it to errorCallback, so DRM codes arrive at the app error listener asynchronously.
     */
    public void notifyEvent(final int arg1, final int arg2) {
        ThreadUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getMediaEventListener(MediaPlayerCore.this) != null) {
                    getMediaEventListener(MediaPlayerCore.this).onBufferingTimeout(getPlayer2(MediaPlayerCore.this), arg1, arg2);
                }
            }
        });
    }

    public void setDisplayAllowed(boolean allowed) {
        displayAllowed = allowed;
    }

    public void setP2pSmoothFailMode(boolean enabled) {
        MediaPlayerApi player = getActivePlayer();
        DebugLog.i(buildLogTag(), "enableP2PSmoothFailMode :" + enabled);
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).enableP2PSmoothFailMode(enabled);
        }
    }

    public void startVideoRecording(String path) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).startRecordVideo(path);
        }
    }

    public void setDrmRequired(boolean isRequired) {
        isDrmRequired = isRequired;
    }

    public void setManageDrm(boolean isManage) {
    }

    public static long setFirstRenderTime(MediaPlayerCore core, long time) {
        core.firstRenderTime = time;
        return time;
    }

    public static String setAltUrl(MediaPlayerCore core, String url) {
        core.altUrl = url;
        return url;
    }

    public static boolean isPreparing(MediaPlayerCore core) {
        return core.isPreparingSource;
    }

    public static boolean isSeekingToLive(MediaPlayerCore core) {
        return core.isSeekingToLive;
    }

    public static boolean setVideoStop(MediaPlayerCore core, boolean isVideoStop) {
        core.isStopped = isVideoStop;
        return isVideoStop;
    }

    public static boolean setEnded(MediaPlayerCore core, boolean ended) {
        core.isEnded = ended;
        return ended;
    }

    /**
     * Property 90013 is set to 1 or 0 on the native engine only; the accurateSeek field used by
     * setDataSource2 is not changed.
     */
    public void setAccurateSeek(boolean enable) {
        setPropertyLong2(90013, enable ? 1L : 0L);
    }

    public void setSmoothAccSeek(boolean enable) {
        MediaPlayerApi player = getActivePlayer();
        DebugLog.i(buildLogTag(), "enableSmoothAccSeek :" + enable);
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).enableSmoothAccSeek(enable);
        }
    }

    public static boolean setReportingEnabled(MediaPlayerCore core, boolean enabled) {
        core.isReportingEnabled = enabled;
        return enabled;
    }

    public static boolean setSeekPending(MediaPlayerCore core, boolean pending) {
        core.seekPending = pending;
        return pending;
    }

    public static boolean setCompleted(MediaPlayerCore core, boolean completed) {
        core.isCompleted = completed;
        return completed;
    }

    public static boolean setHwDecodeFlag(MediaPlayerCore core, boolean flag) {
        core.hwDecodeFlag = flag;
        return flag;
    }

    /**
     * From API 14 on this is getSnapshot, with its -1 handling and clamping.
     */
    public Bitmap captureFrame(int width, int height) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            return getSnapshot(width, height);
        }
        // Older systems read the frame pixels straight from the native player
        MediaPlayerApi current = player;
        if (!(current instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        int[] pixels = new int[width * height];
        if (((ImgoMediaPlayerLib) current).getPicture32(width, height, pixels) <= 0) {
            DebugLog.e(buildLogTag(), "devlog getPicture32 failed ");
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 截取从 http:// 或 https:// 开始的部分
     */
    public final String extractHttpUrl(String url) {
        int index = url.indexOf("http://");
        return url.substring(index == -1 ? url.indexOf("https://") : index);
    }

    public static IDrmSession assignDrmSession(MediaPlayerCore core, IDrmSession session) {
        core.drmSession = session;
        return session;
    }

    /**
     * Without a bundle, logTag keeps its default.
     */
    public final void loadLogTag() {
        Bundle config = this.bundleConfig;
        if (config != null) {
            logTag = config.getString("BUNDLE_KEY_LOG_TAG_KEY");
        }
    }

    /**
     * Exact, case-sensitive match against each entry.
     */
    public final boolean isListedPackage(String target) {
        String[] packages = this.blockedPackages;
        for (String item : packages) {
            if (target.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Suffix test for the audio extensions; a match makes setDataSource2 disable video.
     */
    public final boolean isAudioUrl(String url) {
        return UrlUtil.isSuffixUrl(url, ".mp3") || UrlUtil.isSuffixUrl(url, ".amr") || UrlUtil.isSuffixUrl(url, ".m4a")
                || UrlUtil.isSuffixUrl(url, ".mgm4a") || UrlUtil.isSuffixUrl(url, ".ogg")
                || UrlUtil.isSuffixUrl(url, ".aac") || UrlUtil.isSuffixUrl(url, ".wanos")
                || UrlUtil.isSuffixUrl(url, ".ape") || UrlUtil.isSuffixUrl(url, ".flac")
                || UrlUtil.isSuffixUrl(url, ".mgflac");
    }

    public static IP2pTask setP2pTask(MediaPlayerCore core, IP2pTask task) {
        core.p2pTask = task;
        return task;
    }

    /**
     * Only code 2019081201 is known: seconds become microseconds, so 1.5 gives 1500000. Other
     * codes are ignored silently.
     */
    public void setFloatConfig(int argType, float value) {
        if (argType == 2019081201) {
            startTimeSec = value;
            prepareStartTime = (long) (1E06F * value);
            DebugLog.d(buildLogTag(), "setConfig player prepare video start time(s): " + value);
        }
    }

    public void setPropertyLong2(final int arg_type, long value) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setPropertyLong(arg_type, value);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public MediaPlayerCore setSmoothSwitchListener(MediaPlayerApi.SmoothSwitchSourceListener listener) {
        this.smoothSwitchListener = listener;
        return this;
    }

    /**
     * 设置底层seek
     *
     * @param msec
     * @param accSeek
     */
    public void seekWithAccuracy(int msec, boolean accSeek) {
        // A native engine gets the accuracy flag as 1 or 0; other engines receive a plain seek.
        if (!seekHandled) {
            seekPending = true;
        }

        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).seekTo(msec, accSeek ? 1 : 0);
        } else {
            player.seekTo(msec);
        }
    }

    public MediaPlayerCore setReporter(ReportManager reporter) {
        this.reporter = reporter;
        return this;
    }

    /**
     * On OTT builds the system player ignores a null display while display is not allowed, so the
     * surface stays attached.
     */
    public void setDisplay(SurfaceHolder display) {
        DebugLog.i(buildLogTag(), "setDisplay " + display);

        if (Constants.FOR_OTT && !displayAllowed && isSoftwareDecoder() && display == null) {
            return;
        }

        // The engine gets the holder first; bindHolder then validates it, so an invalid surface
        // throws after it has been handed over.
        player.setDisplay(display);

        bindHolder(display);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 重设ImgoMediaPlayerLib 的 url选项
     */
    public final void setUrlOption(String url, int flag) {
        // Option category 1 holds the imgoplayer-url key. Without a native engine nothing is sent.
        ImgoMediaPlayerLib lib = nativePlayer;
        // Applies while the native instance exists and either the custom protocol is not disabled or
        // imgoHlsDataSourceEnabled is set.
        if (lib != null && (!customProtocolDisabled || imgoHlsDataSourceEnabled)) {
            lib.setOption(1, "imgoplayer-url", url);
        }
    }

    /**
     * Mode 3 and other unknown values are named "NONE".
     */
    public String getPlaybackTypeName(int type) {
        switch (type) {
            case 0:
                return "NORMAL";
            case 1:
                return "PROXY";
            case 2:
                return "P2PDIRECT";
            default:
                return "NONE";
        }
    }

    /**
     * 切换片源
     *
     * @param url
     */
    public void switchSource(String url, int flags, int type, int srid) {
        // Clears the P2P switch state and updates the audio timestamp before asking the engine to
        // switch.
        clearTaskState();
        updateAudioTimestamp();
        player.switchVideoSource(url, flags, type, srid);
    }

    public static String setCacheDir(MediaPlayerCore core, String dir) {
        core.cacheDir = dir;
        return dir;
    }

    /**
     * 精准seek开关
     */
    public void setAccurateSeekEnabled(boolean enable) {
        // Same as setAccurateSeek.
        setAccurateSeek(enable);
    }

    public static boolean setSeekingToLive(MediaPlayerCore core, boolean seeking) {
        core.isSeekingToLive = seeking;
        return seeking;
    }

    public void setPlaybackRate(float rate) {
        // The rate is kept so that resetVideoPathWithType can reapply it to a rebuilt play.
        playbackRate = rate;
        player.setPlaybackSpeed(rate);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        MediaPlayerApi current = player;
        if (current != null) {
            current.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * 释放当前播放器并改用ffmpeg解码重新准备
     */
    public final boolean fallbackToFfmpeg(String url, int what, int extra) {
        // Without an engine the error goes straight to the app listener.
        MediaPlayerApi current = player;
        if (current != null) {
            // The current engine is stopped and released before anything else, so a rebuild always
            // starts from a fresh prepare.
            current.stop();
            player.release();
            // The rebuild needs a surface to show on; with neither holder set it returns true
            // without rebuilding or reporting.
            if (surfaceHolder != null || renderSurfaceHolder != null) {
                try {
                    DebugLog.e(buildLogTag(), "------devlog----reprepare Imgomediaplayer change decoder to ffmpeg   url:" + url);
                    // The type is set to 1 before setDataSource2, so the options below are built
                    // for type 1.
                    playerType = 1;
                    bufferedPosition = 0L;
                    if (nativePlayer == null) {
                        // A new native engine carries none of the old registrations, so every
                        // adapter and app listener is registered again.
                        player = nativePlayer = new ImgoMediaPlayerLib(context, bundleConfig);
                        setSourceListeners(player);
                        setOnPreparedListener(preparedListener);
                        setOnErrorListener(errorListener);
                        setOnInfoListener(infoListener);
                        setOnInfoStringListener(infoStringListener);
                        setOnCompletionListener(completionListener);
                        setOnSeekCompleteListener(seekCompleteListener);
                        setOnVideoSizeChangedListener(onVideoSizeChangedListener);
                        setBufferingUpdateListener(bufferingUpdateListener);
                        setBufferingTimeoutListener(bufferingTimeoutListener);
                        setOnSwitchSourceListener(switchSourceListener);
                        setOnRecordVideoListener(recordVideoListener);
                    }
                    // The source is set, the display reattached and prepare started, in that
                    // order.
                    setDataSource2(url);
                    SurfaceHolder holder = surfaceHolder;
                    if (holder != null) {
                        player.setDisplay(holder);
                    } else {
                        IMgtvRenderView.ISurfaceHolder renderHolder = renderSurfaceHolder;
                        if (renderHolder != null) {
                            renderHolder.bindToMediaPlayer(this);
                        }
                    }
                    player.prepareAsync();
                    // info 5, 503 tells the app that decoding moved to type 1.
                    MgtvPlayerListener.OnInfoListener listener = infoListener;
                    if (listener != null) {
                        listener.onInfo(5, 503);
                    }
                } catch (Exception e) {
                    // Any failure reports the original error codes to the app.
                    e.printStackTrace();
                    MgtvPlayerListener.OnErrorListener listener = errorListener;
                    if (listener != null) {
                        return listener.onError(what, extra);
                    }
                }
            }
        } else {
            MgtvPlayerListener.OnErrorListener listener = errorListener;
            if (listener != null) {
                return listener.onError(what, extra);
            }
        }
        // true means the error was handled here.
        return true;
    }

    /**
     * 2018042501 sets the log thread name and 2021031001 the flow TS flag; other codes are logged
     * and ignored.
     */
    public void setStringConfig(int argType, String argValue) {
        if (argType == 2018042501) {
            logThreadName = argValue;
            DebugLog.d(buildLogTag(), "setConfig player log thread name:" + logThreadName);
        } else if (argType == 2021031001) {
            flowTsFlag = argValue;
            DebugLog.d(buildLogTag(), "setConfig player flow ts flag:" + flowTsFlag);
        } else {
            DebugLog.e(buildLogTag(), "setConfig unknown arg_type:" + argType + ",arg_svalue:" + argValue);
        }
    }

    /**
     * Source switch with P2P. p2pState takes the report code of the type, and the task is kept as
     * backupP2pTask until a switch callback makes it current.
     */
    public void switchP2pSource(int type, String url, IP2pTask task, String proxyUrl, int flags, int switchType, int srid) {
        clearTaskState();
        updateAudioTimestamp();
        p2pState = toP2pState(type);
        this.backupP2pTask = task;
        MediaPlayerApi activePlayer = getActivePlayer();
        // Type 2 with a native engine and a living task switches through a new data source that
        // replaces and releases the previous backup.
        if (activePlayer instanceof ImgoMediaPlayerLib && type == 2) {
            if (task != null && P2pMgr.isTaskExist(task)) {
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                MGTVP2pDirectMediaDataSource source = new MGTVP2pDirectMediaDataSource(this, url, type, task.getImgoTask(), config);
                if (backupMediaDataSource != null) {
                    backupMediaDataSource.release();
                }
                backupMediaDataSource = source;
                source.setLogTag("switch");
                ((ImgoMediaPlayerLib) activePlayer).switchVideoSource(backupMediaDataSource, url, flags, switchType, srid);
                return;
            }
            // P2P task is gone, fall back to the plain url
            p2pState = 3;
        }
        // A missing task, or any other type, switches by URL: type 1 uses the proxy URL when one
        // is given, all others the plain URL.
        if (type == 1 && !StringUtil.isEmpty(proxyUrl)) {
            player.switchVideoSource(proxyUrl, flags, switchType, srid);
        } else {
            player.switchVideoSource(url, flags, switchType, srid);
        }
    }

    /**
     * Sets the source URL, the key and the mode together, with the report code kept in step.
     */
    public void setP2pInfo(int mode, String url, String key) {
        this.currentSource = url;
        this.p2pKey = key;
        setP2pMode(mode);
    }

    public void enableOppoFunc(int type, boolean enable) {
        // Only devices that pass the AndroidOSUtils vendor check go on; type 1 and type 2 also
        // need the matching DeviceInfo support check.
        if (!AndroidOSUtils.isOppo()) {
            return;
        }
        if (type == 1) {
            if (!DeviceInfo.isOsieSupported(context)) {
                DebugLog.e(buildLogTag(), "enableOppoFunc :" + type + "," + enable + " not support");
                return;
            }
            oppoFuncOneEnabled = enable;
        } else if (type == 2) {
            if (!DeviceInfo.isSrSupported(context)) {
                DebugLog.e(buildLogTag(), "enableOppoFunc :" + type + "," + enable + " not support");
                return;
            }
            oppoFuncTwoEnabled = enable;
        }
        // Other types skip the checks and the stored flags, but are still forwarded to a native
        // engine.
        MediaPlayerApi player = getActivePlayer();
        DebugLog.i(buildLogTag(), "enableOppoFunc :" + type + "," + enable);
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).enableOppoFunc(type, enable);
        }
    }

    /**
     * Forwarded only to a native engine.
     */
    public void setVideoFrameTimeClockNotify(long start, long interval) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setVideoFrameTimeClockNotify(start, interval);
        }
    }

    /**
     * Builds the engine once. The config, preferences and log value are set up again on each call,
     * but an existing player makes it return before any engine is created.
     */
    public final void initPlayer(Context appContext, boolean wrap) {
        loadLogTag();
        playerConfig = new PlayerConfig();
        preferences = new PreferencesUtil(appContext);
        // The log value starts with "1" when the app package is listed in blockedPackages and "0"
        // otherwise.
        ImgoMediaPlayerHelp.ImgoLogValueSet((isListedPackage(appContext.getPackageName()) ? "1" : "0") + "12345678test");
        if (player != null) {
            return;
        }
        // Type 0 and any unknown type use the system player with a user agent of kind 0; unknown
        // types are then stored as 0.
        if (playerType == 0) {
            DebugLog.e(buildLogTag(), "------devlog----prepare to new Imgomediaplayer system player");
            String ua = userAgent = playerConfig.getUserAgent(context, 0);
            player = new AndroidMediaPlayer(context, ua, bundleConfig);
        } else if (playerType == 1 || playerType == 2) {
            DebugLog.e(buildLogTag(), "------devlog----prepare to new Imgomediaplayer ffmpeg(1) or mediacodec(2) type=" + playerType);
            // Type 2 on API 16 up to below 18, with the PlayerConfig switch on and a chip that
            // MediaCodecHelp matches, falls back to the system player as type 0.
            if (PlayerConfig.mMTK_Chip_use_systemplayer && playerType == 2 && BuildHelper.isApi16_JellyBeanOrLater()
                    && MediaCodecHelp.isMTKMediaCodec() && BuildHelper.isApiLess18_JellyBeanMR2()) {
                DebugLog.e(buildLogTag(), "------devlog--HW->SYS--prepare to new Imgomediaplayer system player");
                String ua = userAgent = playerConfig.getUserAgent(context, 0);
                player = new AndroidMediaPlayer(context, ua, bundleConfig);
                playerType = 0;
            } else if (nativePlayer == null) {
                // The native engine is stored both as nativePlayer and as player, so option
                // pushing and playback use the same instance.
                ImgoMediaPlayerLib lib = new ImgoMediaPlayerLib(context, bundleConfig);
                nativePlayer = lib;
                player = lib;
                lib.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);
            }
        } else if (playerType == 3) {
            DebugLog.e(buildLogTag(), "------devlog----prepare to new Imgomediaplayer ExoPlayer");
            // No ExoPlayer is in this build, so type 3 gets the system player and becomes type 0.
            String ua = userAgent = playerConfig.getUserAgent(context, 0);
            player = new AndroidMediaPlayer(context, ua, bundleConfig);
            playerType = 0;
        } else {
            DebugLog.e(buildLogTag(), "------devlog----default prepare to new Imgomediaplayer system player");
            String ua = userAgent = playerConfig.getUserAgent(context, 0);
            player = new AndroidMediaPlayer(context, ua);
            playerType = 0;
        }
        // Wrapping leaves nativePlayer pointing at the inner engine; getActivePlayer unwraps
        // player for native-only calls.
        if (wrap && playerType != 1) {
            player = new MediaPlayerWrapper(player);
        }
        // The internal adapters go on the final object, wrapped or not.
        setSourceListeners(player);
    }

    private void setSourceListeners(MediaPlayerApi player) {
        // Registers the eight internal adapters. App listeners are registered separately by the
        // setOn…Listener methods, and both sets must be repeated on any new engine.
        player.setOnSourceNetHandledListener(mSourceNetEventListener);
        player.setOnSourceFlowHandledListener(sourceFlowInfoListener);
        player.setOnStreamInfoListener(mHandledListener);
        player.setOnLoopSwitchSourceListener(loopSwitchCallback);
        player.setOnSmoothSwitchSourceListener(smoothSwitchCallback);
        player.setOnGetFrameImageListener(frameImageCallback);
        player.setOnDrmListener(drmPsshCallback);
        player.setOnPlayerEventListener(playerEventCallback);
    }

    /**
     * Skipped when no engine exists.
     */
    public void setAudioAttributes(AudioAttributes attributes) {
        MediaPlayerApi current = player;
        if (current != null) {
            current.setAudioAttributes(attributes);
        }
    }

    /**
     * Hands the crypto object to the native engine only.
     */
    public void setDrmCrypto(MediaCrypto crypto) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setDrmLicensePrepared(crypto);
        }
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setSurfaceWithKey(Surface surface, int key) {
        player.setSurface(surface, key);
    }

    /**
     * The holder is stored before it is checked, so a rejected holder is still remembered. null is
     * accepted and clears it.
     */
    public final void bindHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (holder != null) {
            if (holder.getSurface() == null) {
                throw new InvalidParameterException("the surface is null");
            }
            if (holder.getSurface() != null && !holder.getSurface().isValid()) {
                throw new InvalidParameterException("the surface is not valid from holder");
            }
        }
    }

    /**
     * Unlike setDisplay, there is no OTT guard here.
     */
    public void setDisplayWithKey(SurfaceHolder display, int key) {
        DebugLog.i(buildLogTag(), "setDisplay " + display + ",key:" + key);
        player.setDisplay(display, key);
        bindHolder(display);
    }

    /**
     * bind runs before the ready check, so a session that is already provisioned (status 2) makes
     * the native engine ready at once. The success listener then handles a source deferred later.
     */
    public void setDrmSession(IDrmSession session) {
        this.drmSession = session;
        if (session != null) {
            session.bind(this);
        }
        IDrmSession current = this.drmSession;
        if (current != null) {
            if (current.getCurrentStatus() == 2) {
                setDrmLicenseReady();
            }
            this.drmSession.addOnProvisionSuccessListener(mProvisionSuccessListener);
        }
    }

    public void assignP2pTask(IP2pTask p2pTask) {
        this.p2pTask = p2pTask;
    }

    /**
     * A null holder detaches the display through setDisplay, with its OTT guard. A key above 0
     * selects the keyed binding.
     */
    public void setRenderHolder(IMgtvRenderView.ISurfaceHolder holder, int newKey) {
        DebugLog.i(buildLogTag(), "setSurfaceHolder in. holder:" + holder + ",newKey:" + newKey);
        this.renderSurfaceHolder = holder;
        if (holder == null) {
            setDisplay((SurfaceHolder) null);
            return;
        }

        if (newKey > 0) {
            holder.bindToMediaPlayer(this, newKey);
        } else {
            holder.bindToMediaPlayer(this);
        }
        DebugLog.i(buildLogTag(), "setSurfaceHolder out");
    }

    public void setPlayerHandle(MgtvMediaPlayer player) {
        mediaPlayer = player;
    }

    /**
     * The order matters: io mode and mode 3 are set before setDataSource2, so it builds the byte
     * buffer source when the object supports it.
     */
    public void openDataSource(MgtvPlayerDataSource dataSource) throws IOException {
        ioDataSourceMode = true;
        this.dataSource = dataSource;
        this.setP2pMode(3);
        setDataSource2(dataSource.getPath());
    }

    /**
     * Registered on the engine that exists now. On timeout it stops the engine before calling the
     * app listener; with no app listener it returns true and leaves the engine running.
     */
    public void setBufferingTimeoutListener(MgtvPlayerListener.OnBufferingTimeoutListener l) {
        this.bufferingTimeoutListener = l;
        this.player.setOnBufferingTimeoutListener(new MediaPlayerApi.BufferingTimeoutListener() {
            @Override
            public boolean onBufferingTimeout(MediaPlayerApi mp, int arg1, int arg2) {
                if (getBufferingTimeoutListener(MediaPlayerCore.this) != null) {
                    DebugLog.d(tagOf(MediaPlayerCore.this), "buffreing timeout to stop player in!");
                    getPlayer2(MediaPlayerCore.this).stop();
                    DebugLog.d(tagOf(MediaPlayerCore.this), "buffreing timeout to stop player out!");
                    return getBufferingTimeoutListener(MediaPlayerCore.this).onBufferingTimeout(arg1, arg2);
                }
                return true;
            }
        });
    }

    /**
     * 设置缓冲进度监听
     *
     * @param l
     */
    public void setBufferingUpdateListener(MgtvPlayerListener.OnBufferingUpdateListener l) {
        // The adapter reads the field on each update, so a later null silences it.
        this.bufferingUpdateListener = l;
        this.player.setOnBufferingUpdateListener(new MediaPlayerApi.BufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayerApi mp, int percent) {
                if (getBufferingUpdateListener(MediaPlayerCore.this) != null) {
                    getBufferingUpdateListener(MediaPlayerCore.this).onBufferingUpdate(percent);
                }
            }
        });
    }
    /**
     * loadDataPaused, when set, makes resetVideoPathWithType keep the current position;
     * resetSession clears it, as well as sessionStarted and the loop flag.
     */
    public boolean pendingStart = false;
    public boolean pendingRelease = false;
    public boolean keepScreenOn = true;
    public boolean isPrepared;
    public boolean reportIntervalAdjusted = false;
    public boolean bigCardReported = false;
    public boolean sessionStarted = false;
    public boolean loadDataPaused = false;

    /**
     * Same adapter pattern: the field is read on each event, so it can be swapped after
     * registration.
     */
    public void setOnCompletionListener(MgtvPlayerListener.OnCompletionListener listener) {
        this.completionListener = listener;
        this.player.setOnCompletionListener(new MediaPlayerApi.CompletionListener() {
            @Override
            public void onCompletion(MediaPlayerApi mp, int what, int extra) {
                if (MediaPlayerCore.completionListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.completionListenerOf(MediaPlayerCore.this).onCompletion(what, extra);
                }
            }
        });
    }

    /**
     * Installs the shared errorCallback, which also handles decoder fallback.
     */
    public void setOnErrorListener(MgtvPlayerListener.OnErrorListener listener) {
        this.errorListener = listener;
        this.player.setOnErrorListener(this.errorCallback);
    }


    /**
     * Only stores the listener: frameImageCallback was registered by setSourceListeners and reads
     * this field.
     */
    public void setOnGetFrameImageListener(MgtvPlayerListener.OnGetFrameImageListener listener) {
        this.frameImageListener = listener;
    }

    /**
     * Installs infoCallback; without a listener that callback skips its state updates.
     */
    public void setOnInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        this.infoListener = listener;
        this.player.setOnInfoListener(infoCallback);
    }

    public void setOnInfoStringListener(MgtvPlayerListener.OnInfoStringListener listener) {
        this.infoStringListener = listener;
        this.player.setOnInfoStringListener(this.infoStringCallback);
    }

    /**
     * Only stores the listener; playerEventCallback is already registered.
     */
    public void setOnPlayerEventListener(MgtvPlayerListener.OnPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    /**
     * On prepare the core is marked prepared, a pending position above 0 is sought and then
     * cleared, type 0 also gets info 10022, and the app listener comes last. Example: pending
     * 42000 seeks to 42000 with seekPending left unset.
     */
    public void setOnPreparedListener(final MgtvPlayerListener.OnPreparedListener listener) {
        this.preparedListener = listener;
        this.player.setOnPreparedListener(new MediaPlayerApi.PreparedListener() {
            @Override
            public void onPrepared(MediaPlayerApi mp) {
                MediaPlayerCore.setPrepared(MediaPlayerCore.this, true);
                if (MediaPlayerCore.pendingSeekPositionOf(MediaPlayerCore.this) > 0) {
                    try {
                        MediaPlayerCore core = MediaPlayerCore.this;
                        core.seek(MediaPlayerCore.pendingSeekPositionOf(core));
                    } catch (IllegalStateException e) {
                        // seeking is skipped when the player rejects it
                    }
                }
                // Cleared even when the seek threw, so the same position is never sought twice.
                MediaPlayerCore.setPendingSeekPosition(MediaPlayerCore.this, 0);
                if (MediaPlayerCore.playerTypeOf(MediaPlayerCore.this) == 0
                        && MediaPlayerCore.infoListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.infoListenerOf(MediaPlayerCore.this).onInfo(10022, 0);
                }
                if (MediaPlayerCore.preparedListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.preparedListenerOf(MediaPlayerCore.this).onPrepared();
                }
            }
        });
    }

    /**
     * Record start reports its error and status, and record stop its info and percent.
     */
    public void setOnRecordVideoListener(final MgtvPlayerListener.OnRecordVideoListener listener) {
        this.recordVideoListener = listener;
        this.player.setOnRecordVideoListener(new MediaPlayerApi.RecordVideoListener() {
            @Override
            public void onRecordStart(MediaPlayerApi mp, int err, int status) {
                if (MediaPlayerCore.recordVideoListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.recordVideoListenerOf(MediaPlayerCore.this).onRecordVideoErr(err, status);
                }
            }

            @Override
            public void onRecordStop(MediaPlayerApi mp, int what, int percent) {
                if (MediaPlayerCore.recordVideoListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.recordVideoListenerOf(MediaPlayerCore.this).onRecordVideoInfo(what, percent);
                }
            }
        });
    }

    /**
     * Passes whatMsg and the UTC time on unchanged.
     */
    public void setOnSeekCompleteListener(MgtvPlayerListener.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
        this.player.setOnSeekCompleteListener(new MediaPlayerApi.SeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayerApi mp, int whatMsg, int utcMs) {
                if (MediaPlayerCore.seekCompleteListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.seekCompleteListenerOf(MediaPlayerCore.this).onSeekComplete(whatMsg, utcMs);
                }
            }
        });
    }

    /**
     * These three setters only store the listener, since the matching adapters were registered by
     * setSourceListeners.
     */
    public void setOnSourceFlowHandledListener(MgtvPlayerListener.OnSourceFlowHandledListener listener) {
        this.sourceFlowListener = listener;
    }

    public void setOnSourceNetHandledListener(MgtvPlayerListener.OnSourceNetHandledListener listener) {
        this.sourceNetListener = listener;
    }

    /**
     * Switch adapter: a begin with whatMsg 0 or a success with whatMsg 2 makes backupP2pTask the
     * current task before the app is told.
     */
    public void setOnSwitchSourceListener(final MgtvPlayerListener.OnSwitchSourceListener listener) {
        this.switchSourceListener = listener;
        this.player.setOnSwitchSourceListener(new MediaPlayerApi.SwitchSourceListener() {
            @Override
            public void onSwitchBegin(MediaPlayerApi mp, String url, int whatMsg, int utcMs) {
                if (whatMsg == 0
                        && MediaPlayerCore.backupP2pTaskOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore core = MediaPlayerCore.this;
                    MediaPlayerCore.setP2pTask(core, MediaPlayerCore.backupP2pTaskOf(core));
                }
                if (MediaPlayerCore.switchSourceListenerOf(MediaPlayerCore.this) != null) {
                    DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this), "switch video source complete (" + whatMsg + "," + utcMs + "," + url + ")");
                    MediaPlayerCore.switchSourceListenerOf(MediaPlayerCore.this).onSwitchSourceComplete(url, whatMsg, utcMs);
                }
            }

            @Override
            public void onSwitchSuccess(MediaPlayerApi mp, String url, int whatMsg, int utcMs) {
                if (whatMsg == 2
                        && MediaPlayerCore.backupP2pTaskOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore core = MediaPlayerCore.this;
                    MediaPlayerCore.setP2pTask(core, MediaPlayerCore.backupP2pTaskOf(core));
                }
                if (MediaPlayerCore.switchSourceListenerOf(MediaPlayerCore.this) != null) {
                    DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this), "switch video source info (" + whatMsg + "," + utcMs + "," + url + ")");
                    MediaPlayerCore.switchSourceListenerOf(MediaPlayerCore.this).onSwitchSourceInfo(url, whatMsg, utcMs);
                }
            }

            @Override
            public void onSwitchFailed(MediaPlayerApi mp, String url, int whatMsg, int utcMs) {
                if (MediaPlayerCore.switchSourceListenerOf(MediaPlayerCore.this) != null) {
                    DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this), "switch video source failed (" + whatMsg + "," + utcMs + "," + url + ")");
                    MediaPlayerCore.switchSourceListenerOf(MediaPlayerCore.this).onSwitchSourceFailed(url, whatMsg, utcMs);
                }
            }
        });
    }

    /**
     * The size is stored before the app is told, so snapshot code sees the new size from then on.
     */
    public void setOnVideoSizeChangedListener(final MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
        this.player.setOnVideoSizeChangedListener(new MediaPlayerApi.VideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(MediaPlayerApi mp, int width, int height, int sarNum, int sarDen) {
                MediaPlayerCore.setVideoWidth(MediaPlayerCore.this, width);
                MediaPlayerCore.setVideoHeight(MediaPlayerCore.this, height);
                if (MediaPlayerCore.videoSizeChangedListenerOf(MediaPlayerCore.this) != null) {
                    MediaPlayerCore.videoSizeChangedListenerOf(MediaPlayerCore.this).onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        this.warningListener = listener;
    }

    public void setReportParams(ReportParams params) {
        this.reportParams = params;
    }

    /**
     * Skipped when initPlayer has not created the config.
     */
    public void setProxyType(String ptype) {
        if(this.playerConfig !=null){
            this.playerConfig.setProxyType(ptype);
        }
    }

    public void setDataSource3(String mmsUri, int dataType) throws IOException {
        this.setDataSource2(mmsUri);
    }

    /**
     * Forwarded only to a native engine.
     */
    public void requestFrameImage(String vrId, long startTime, long endTime, int width, int height, int format) {
        MediaPlayerApi p = this.getActivePlayer();
        if(p instanceof ImgoMediaPlayerLib){
            ((ImgoMediaPlayerLib)p).setFrameImageAtTime(vrId,startTime,endTime,width,height,format);
        }
    }

    public static boolean isLibPlayer(MediaPlayerApi player) {
        return player != null && player instanceof ImgoMediaPlayerLib;
    }

    public boolean isImgoLibPlayer() {
        return isLibPlayer(getActivePlayer());
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setPreparingSource(MediaPlayerCore core, boolean value) {
        core.isPreparingSource = value;
        return value;
    }

    /**
     * Stores the task, source and proxy URL. Mode 1 with a proxy URL plays it and reports p2ps 2;
     * mode 1 without one drops to mode 0. All other cases set the source URL, and setDataSource2
     * picks P2P direct for mode 2 there.
     */
    public void setP2pDataSource(String vrsUri, @Nullable IP2pTask vrsTask, @Nullable String proxyUrl, int bufferSize) throws IOException {
        DebugLog.i(buildLogTag(), "setP2pDataSource path:" + vrsUri + ",p2pTask:"+ vrsTask +",proxyPath:"+proxyUrl+",stream_type:"+bufferSize);
        this.p2pTask = vrsTask;
        this.currentSource = vrsUri;
        this.p2pUrl = proxyUrl;
        if(1 == p2pMode){
            if (!StringUtil.isEmpty(proxyUrl)) {
                if(null != reportParams){
                    reportParams.setP2ps(2);
                }
                this.setDataSource2(proxyUrl);
                return;
            } else {
                this.setP2pMode(0);
            }
        }
            this.setDataSource2(vrsUri);
    }

    /**
     * Used by prepareWithDrm, by onKeyData and for the drm_flag option.
     */
    public void setDrmInfos(List<MgtvDrmParams.DrmInfo> drmInfos) {
        this.drmInfoList = drmInfos;
    }

    public void enableFramePtsNotify(boolean mode) {
        MediaPlayerApi p = this.getActivePlayer();
        if (isLibPlayer(p)) {
            ((ImgoMediaPlayerLib) p).enableFramePTSNotify(mode);
        }
    }

    /**
     * Forwarded only to a native engine.
     */
    public void setLoopSeekPlay2(boolean loop, int videoSrc) {
        MediaPlayerApi p = this.getActivePlayer();
        if (isLibPlayer(p)) {
            ((ImgoMediaPlayerLib) p).setLoopSeekPlay(loop, videoSrc);
        }
    }

    /**
     * The loop flag is stored only when a native engine accepted the call.
     */
    public void setLoopABPlay2(boolean loop, long start, long end) {
        MediaPlayerApi p = this.getActivePlayer();
        if (isLibPlayer(p)) {
            this.loopABPlay = loop;
            ((ImgoMediaPlayerLib) p).setLoopABPlay(loop, start, end);
        }
    }

    /**
     * Used by setDataSource2 for the ds_http_dns option.
     */
    public void setRenderMode(boolean enable, HttpDnsConfig.HttpDnsMode mode) {
        this.freeHttpDnsEnabled = enable;
        this.httpDnsMode = mode;
    }

    /**
     * Both flags are read by the next setDataSource2 call.
     */
    public void setStreamFlags(boolean frameNotify, boolean frozen) {
        this.isFrameNotify = frameNotify;
        this.isFrozen = frozen;
    }

    /**
     * True only when the feature is on and the type is not 1, and then when the requested type is
     * 0 or equals the configured default.
     */
    public boolean shouldUseAiqe(int type, int index, int aiqeType) {
        if (this.aiqeEnabled && this.isAltPlayer()) {
            int defaultType = NetPlayConfig.getConfigAIQEDef();
            return aiqeType == 0 || defaultType == aiqeType;
        }
        return false;
    }

    /**
     * Static entry used by errorCallback for type 3.
     */
    public static boolean tryDecoderFallback(MediaPlayerCore core, String path, int what, int extra) {
        return core.fallbackToFfmpeg(path, what, extra);
    }

    /**
     * Re-prepares as type 1.
     */
    public boolean resetVideoPath(String path, int what, int extra) {
        return resetVideoPathWithType(path, what, extra, 1);
    }

    public boolean resetVideoPathWithType(String path, int what, int extra, int targetPlayerType) {
        // The old type is kept for the log and for the 2-to-1 notice.
        int source = this.playerType;
        // The play is not rebuilt without an engine, on OTT builds with forced hardware decoding,
        // or under CENC DRM; CENC errors are reported as what 400802.
        if (null == player || Constants.FOR_OTT && this.forceHwDecoder || this.isCencDrmActive()) {
            if (this.forceHwDecoder) {
                DebugLog.i(buildLogTag(), " resetVideoPath2FFmpeg HW -> SW failed. Because Enable ForceHWMode");
            } else {
                DebugLog.i(buildLogTag(), " resetVideoPath2FFmpeg HW -> SW failed");
            }
            if (this.isCencDrmActive()) {
                what = 400802;
            }
            DebugLog.i(buildLogTag(), " resetVideoPath2TargetPlayerType " + source + "-> " + targetPlayerType  + " failed error:" + what + "-" + extra);
            if (errorListener != null) {
                return errorListener.onError(what, extra);
            }
            return true;
        }
        // The current engine is kept; only its state and type change before it is prepared again.
        player.pause();
        player.setDisplay(null);
        // try to keep video location
        if (loadDataPaused) { // load data paused state
            // While loading is paused, the current position is kept so the prepared adapter seeks
            // back to it.
            pendingSeekPosition = (int) player.getCurrentPosition();
        }

        try {
            this.resetPlayerState();
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the app gets 7000006, 10; without a listener the rebuild
            // continues.
            if (this.errorListener != null) {
                return this.errorListener.onError(7000006, 10);
            }
        }
        // A blank path is reported as 7000011, 10.
        if (path == null || "".equals(path.trim())) {
            return this.errorListener != null ? this.errorListener.onError(7000011, 10) : true;
        }
        // The speed and frame clock notify settings of the handle are reapplied to the reset
        // engine.
        player.setPlaybackSpeed(playbackRate);
        if (mediaPlayer != null) {
            if (mediaPlayer.getVideoFrameClockNotifyType() == 1) {
                setVideoFrameTimeMs(mediaPlayer.getVideoFrameClockNotifyMs());
            } else if (mediaPlayer.getVideoFrameClockNotifyType() == 2) {
                setVideoFrameTimeClockNotify(mediaPlayer.getmVideoFrameClockNotifyTimeStart(),mediaPlayer.getmVideoFrameClockNotifyTimeEnd());
            }
        }
        try {
            DebugLog.e(buildLogTag(), "------playerdev----reprepare resetVideoPath2TargetPlayerType " + source + "->" + targetPlayerType + " url:" + path);
            // Set before setDataSource2, so the options are built for the target type.
            playerType = targetPlayerType;
            // A texture render view is not re-prepared here; the app gets info 200001 with the new
            // type and is expected to rebuild.
            if ((renderSurfaceHolder != null) && (renderSurfaceHolder.getRenderView() != null) && (getRenderViewType(renderSurfaceHolder.getRenderView()) == 1)) {
                if(infoListener!=null)
                    infoListener.onInfo(200001, playerType);
                return true;
            }
            bufferedPosition = 0;
            // The source, display and prepare are applied in the same order as in
            // fallbackToFfmpeg.
            this.setDataSource2(path);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            } else if (renderSurfaceHolder != null) {
                renderSurfaceHolder.bindToMediaPlayer(this);
            }
            player.prepareAsync();
            DebugLog.i(buildLogTag(), " resetVideoPath2TargetPlayerType " + source + "-> " + targetPlayerType + " success");
            // Only a move from 2 to 1 sends info 5, 503.
            if(source != targetPlayerType && source == 2 && targetPlayerType == 1){
                if(infoListener!=null)
                    infoListener.onInfo(5, 503);
            }
            return true;
        } catch (Exception e) {
            // Failures report the original codes to the app.
            e.printStackTrace();
            DebugLog.i(buildLogTag(), " resetVideoPath2FFmpeg HW -> SW failed");
            return this.errorListener != null ? this.errorListener.onError(what, extra) : true;
        }
    }

    /**
     * Releases and clears the data source, so a second call does nothing.
     */
    public final void releaseDataSource() {
        if (this.mediaDataSource != null) {
            this.mediaDataSource.release();
            this.mediaDataSource = null;
        }
    }

    /**
     * Clears the switch state that switchP2pSource set up.
     */
    public final void clearTask(){
        this.p2pState =0;
        this.backupP2pTask = null;
    }

    /**
     * Returns false only when an app listener got the error: 7000006 with extra 11 for
     * OutOfMemoryError and 12 for any other throwable. Without a listener it returns true.
     */
    public boolean resetPlayer() {
        this.pendingSeekPosition = 0;
        this.resetSession();

        try {
            this.resetPlayerState();
        } catch (OutOfMemoryError e) {
            if (this.errorListener != null) {
                this.errorListener.onError(7000006, 11);
                return false;
            }
        } catch (Throwable err) {
            if (this.errorListener != null) {
                this.errorListener.onError(7000006, 12);
                return false;
            }
        }
        return true;
    }

    /**
     * Ends a session. Inner DRM sessions are closed, while sessions from setDrmSession only lose
     * the provisioning listener, since their owner closes them. The DRM proxy is stopped and the
     * source state released.
     */
    public final void resetSession(){
        this.sessionStarted = false;
        this.loopABPlay = false;
        this.loadDataPaused = false;
        this.decoderType = 0;
        this.isReportingEnabled = false;
        this.prepareStartPositionMs = 0;

        this.lastPlayTime = 0;

        this.playbackSpeed = -1.0f;

        this.isEnded = false;
        this.currentUrl2 = null;
        // After an inner session is closed the field is null, so the second block only runs for
        // outer sessions.
        if (this.drmSession != null) {
            if (this.drmSession.isInnerSession()) {
                this.drmSession.close();
                this.drmSession = null;
            }

            if(this.drmSession !=null){
                this.drmSession.removeOnProvisionSuccessListener(this.mProvisionSuccessListener);
                this.drmSession = null;
            }
        }
        this.drmDelayed = false;
        // A failure to stop is only logged, and the proxy is dropped either way.
        if (this.drmProxy != null) {
            try {
                this.drmProxy.stop();
            } catch (MgtvDrmErrorCodeException e) {
                e.printStackTrace();
            }

            this.drmProxy = null;
        }

        this.currentUrl = null;
        // Clears the -999 marker that the DRM deferral uses.
        this.audioEffectResult = -999;
        this.resetSourceState();
    }

    /**
     * Releases both the main and the backup data source and forgets every P2P task and URL.
     */
    public final void resetSourceState() {
        this.cacheSizeIndex = -1;
        this.p2pTask = null;
        this.p2pKey = null;
        this.currentSource = null;
        this.p2pUrl = null;
        this.backupP2pTask = null;
        this.isAutoPlay = true;
        this.dataSource = null;
        this.clearTask();
        this.releaseDataSource();
        if (this.backupMediaDataSource != null) {
            this.backupMediaDataSource.release();
            this.backupMediaDataSource = null;
        }
        this.isAudioEffectOn = false;
    }

    /**
     * Fields are cleared before the engine reset, and the rest after it. If player.reset throws,
     * the fields set after it keep their old values.
     */
    public final void resetPlayerState() {
        this.bufferedPosition = 0;
        this.cacheTimeMs = 0;
        this.firstRenderTime = 0;
        this.bufferedPercent = 0;
        this.audioCodecName = null;
        this.ioTypeCode = 0;
        this.connectCount = 0;
        this.bufferedBytes = 0;
        this.isPreparingSource = false;
        this.hwDecodeFlag = false;
        this.isAutoPlay = true;
        this.currentVideoIndex = 0;
        this.player.reset();
        this.altUrl = null;
        this.cacheDir = null;
        this.audioTimestampMs = -1;
        this.tcpConnectUs = -1;
        this.httpResponseUs = -1;
        this.clockOffsetMs = -1;
        this.lastDurationMs = -1;
        this.dnsAbortTimeMs = -1;
        this.errorStatus = -1;
        this.emptyState = null;
        this.mediaId = null;
        this.isInitialized = false;
    }

    /**
     * Does nothing while loading runs; only a native engine flips the flag back.
     */
    public void resumeLoadData() {
        if (isAutoPlay) {
            return;
        }
        final MediaPlayerApi p=getActivePlayer();
        if(p instanceof ImgoMediaPlayerLib){
            DebugLog.i(buildLogTag(), "call native resumeLoadData");
            ((ImgoMediaPlayerLib) p).pauseLoadData(false);
            isAutoPlay = true;
        }
    }

    /**
     * State 2 is the ready value.
     */
    public void setDrmLicenseReady(){
        MediaPlayerApi p = this.getActivePlayer();
        if(p instanceof ImgoMediaPlayerLib){
            ((ImgoMediaPlayerLib)p).setDrmLicensePrepared(2);
        }
    }

    public void start() {
        player.start();
    }

    /**
     * The buffered position is cleared before the engine stops.
     */
    public void stopPlayback() {
        this.bufferedPosition = 0;
        player.stop();
    }

    public void stopRecording() {
        MediaPlayerApi p = getActivePlayer();
        if(p instanceof ImgoMediaPlayerLib){
            ((ImgoMediaPlayerLib)p).stopRecordVideo();
        }
    }

    /**
     * Runs resetSession when the object is collected, which closes inner DRM sessions and the
     * proxy.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        resetSession();
    }

    /**
     * Returns the isDrmReady field, which is separate from isDrmReady().
     */
    public boolean isPreparedFlag() { return isDrmReady; }

    public boolean isSmoothSwitching() {
        return isSmoothSwitching;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isLoadDataPaused() {
        return loadDataPaused;
    }

    public boolean isAmcKeyframeBackup() {
        return amcKeyframeBackup > 0;
    }

    /**
     * Mirrors getSnapshot: no size means unsupported. The native flag is the default, a texture
     * view always supports snapshots, and a surface view supports them when SurfaceViewUtil says
     * so.
     */
    public boolean isSnapshotSupported() {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return false;
        }

        boolean isSnapShotSupported = false;
        if (player instanceof ImgoMediaPlayerLib) {
            isSnapShotSupported = ((ImgoMediaPlayerLib) player).isSupportedSnapshot();
        }

        if (renderSurfaceHolder != null) {
            IMgtvRenderView renderView = renderSurfaceHolder.getRenderView();

            if (renderView instanceof TextureRenderView) {
                isSnapShotSupported = true;
            }

            if (renderView instanceof SurfaceRenderView) {
                isSnapShotSupported = SurfaceViewUtil.isSnapshotSupport();
            }
        }

        return isSnapShotSupported;
    }

    /**
     * True only for type 0, the system player; this is the type that the DRM deferral and proxy
     * apply to.
     */
    public boolean isSoftwareDecoder() {
        return playerType == 0;
    }


    public boolean isRecordingVideo() {
        MediaPlayerApi p = getActivePlayer();
        if (p instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) p).isVideoRecording();
        }
        return false;
    }

    /**
     * Forwarded only to a native engine.
     */
    public void updateAudioTimestamp() {
        final MediaPlayerApi p = getActivePlayer();
        if (p instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) p).maybeUpdateAudioTimestamp();
        }
    }

    public void pausePlayback() {
        player.pause();
    }

    /**
     * Does nothing once loading is paused; only a native engine sets the flag.
     */
    public void pauseLoadData2() {
        if (!isAutoPlay) {
            return;
        }
        final MediaPlayerApi p = getActivePlayer();
        if (p instanceof ImgoMediaPlayerLib) {
            DebugLog.i(buildLogTag(),"call native pauseLoadData");
            ((ImgoMediaPlayerLib) p).pauseLoadData(true);
            isAutoPlay = false;
        }
    }

    public void prepareWithDrm() {
        // DRM type "20" needs the DRM library; without it 400802, 400299 goes through
        // errorCallback and no prepare happens.
        if (drmInfoList != null && drmInfoList.size() > 0 && String.valueOf(20).equals(drmInfoList.get(0).drmType)) {
            if (!ImgoLibLoader.getInstance().isMgtvDrmLibLoaded()) {
                if (errorCallback != null) {
                    errorCallback.onError(player, 400802, 400299);
                }
                return;
            }
        }
        // On OTT builds a deferred source is not prepared now; the provisioning listener prepares
        // it later.
        if (Constants.FOR_OTT && drmDelayed) {
            return;
        }
        player.prepareAsync();
    }



    /**
     * Session state is cleared before the engine is released.
     */
    public void release() {
        resetSession();
        player.release();
    }


    // Fields and accessors that the parts above reach under these names.
    public String currentVideoDecoderName;
    /**
     * Stream and network figures filled by the adapters; none of them is cleared by the reset
     * methods.
     */
    public String currentAudioDecoderName;
    public String currentDrmMethodName;
    public String currentHLSSegSizeInfo;
    public String lastSegInfoErrFileName;
    public String dnsAbortTimeText;
    public String httpOpenUrl;
    public String lastRedirectUrl;
    public long findStreamInfoUs;
    public long firstBufferUs;
    public boolean segInfoError;
    public long bufferingStartTimeMs;
    public long bufferingDurationMs;
    public boolean openedFlag;
    /**
     * Cleared when a loop switch sends event 10.
     */
    public boolean stopRequested;
    /** 1 sends the 800105 warning once a play; nothing sets it yet. */
    public int reportMode = 0;
    /**
     * Events the core raises itself: loop-switch failures and DRM failures both go to the error
     * callback.
     */
    public MediaPlayerApi.EventListener eventListener = new MediaPlayerApi.EventListener() {
        // Both paths feed the error adapter, so buffering timeouts posted by notifyEvent reach the
        // app as errors.
        @Override
        public boolean onError(MediaPlayerApi mp, int what, int extra) {
            return errorCallback.onError(mp, what, extra);
        }

        @Override
        public boolean onBufferingTimeout(MediaPlayerApi mp, int what, int extra) {
            return errorCallback.onError(mp, what, extra);
        }
    };
    public MediaPlayerApi.StateListener stateListener;

    /**
     * Returns the engine; getPlayer and getMgtvMediaPlayer return the player handle instead.
     */
    public static MediaPlayerApi getPlayer2(MediaPlayerCore core) {
        return core.player;
    }

    public static MgtvMediaPlayer getPlayer(MediaPlayerCore core) {
        return core.mediaPlayer;
    }

    public static MgtvMediaPlayer getMgtvMediaPlayer(MediaPlayerCore core) {
        return core.mediaPlayer;
    }

    public static String getPlayUrl(MediaPlayerCore core) {
        return core.currentUrl;
    }

    /** The key of the running loop switch: the offset startPlayback handed to the player. */
    public static int getSourceSwitchCode(MediaPlayerCore core) {
        // Volatile read of the key used by the loop-switch callbacks.
        return core.switchPosition;
    }

    public static MediaPlayerApi.SmoothSwitchSourceListener getSmoothSwitchListener(MediaPlayerCore core) {
        return core.smoothSwitchListener;
    }

    public static MediaPlayerApi.InfoListener getInfoCallback(MediaPlayerCore core) {
        return core.infoCallback;
    }

    public static MediaPlayerApi.EventListener getMediaEventListener(MediaPlayerCore core) {
        return core.eventListener;
    }

    public static MgtvPlayerListener.OnCompletionListener completionListenerOf(MediaPlayerCore core) {
        return core.completionListener;
    }

    public static MgtvPlayerListener.OnInfoListener infoListenerOf(MediaPlayerCore core) {
        return core.infoListener;
    }

    public static MgtvPlayerListener.OnPreparedListener preparedListenerOf(MediaPlayerCore core) {
        return core.preparedListener;
    }

    public static MgtvPlayerListener.OnRecordVideoListener recordVideoListenerOf(MediaPlayerCore core) {
        return core.recordVideoListener;
    }

    public static MgtvPlayerListener.OnSeekCompleteListener seekCompleteListenerOf(MediaPlayerCore core) {
        return core.seekCompleteListener;
    }

    public static MgtvPlayerListener.OnSwitchSourceListener switchSourceListenerOf(MediaPlayerCore core) {
        return core.switchSourceListener;
    }

    public static MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListenerOf(MediaPlayerCore core) {
        return core.onVideoSizeChangedListener;
    }

    /** The string info listener, which also takes the download progress as info 8. */
    public static MgtvPlayerListener.OnInfoStringListener getPlayerListener(MediaPlayerCore core) {
        // Returns the string info listener, which the stream info adapter uses for event 8.
        return core.infoStringListener;
    }

    public static IP2pTask backupP2pTaskOf(MediaPlayerCore core) {
        return core.backupP2pTask;
    }

    public static int playerTypeOf(MediaPlayerCore core) {
        return core.playerType;
    }

    public static String getCurrentVideoDecoderName(MediaPlayerCore core) {
        return core.currentVideoDecoderName;
    }

    public static String setCurrentVideoDecoderName(MediaPlayerCore core, String name) {
        core.currentVideoDecoderName = name;
        return name;
    }

    public static String getCurrentAudioDecoderName(MediaPlayerCore core) {
        return core.currentAudioDecoderName;
    }

    public static String setCurrentAudioDecoderName(MediaPlayerCore core, String name) {
        core.currentAudioDecoderName = name;
        return name;
    }

    public static String getCurrentDrmMethodName(MediaPlayerCore core) {
        return core.currentDrmMethodName;
    }

    public static String setCurrentDrmMethodName(MediaPlayerCore core, String name) {
        core.currentDrmMethodName = name;
        return name;
    }

    public static String getCurrentHLSSegSizeInfo(MediaPlayerCore core) {
        return core.currentHLSSegSizeInfo;
    }

    public static String setCurrentHLSSegSizeInfo(MediaPlayerCore core, String info) {
        core.currentHLSSegSizeInfo = info;
        return info;
    }

    public static String getLastSegInfoErrFileName(MediaPlayerCore core) {
        return core.lastSegInfoErrFileName;
    }

    public static String setLastSegInfoErrFileName(MediaPlayerCore core, String name) {
        core.lastSegInfoErrFileName = name;
        return name;
    }

    public static String getDnsAbortTimeText(MediaPlayerCore core) {
        return core.dnsAbortTimeText;
    }

    public static String setDnsAbortTimeText(MediaPlayerCore core, String text) {
        core.dnsAbortTimeText = text;
        return text;
    }

    public static String getDeviceId(MediaPlayerCore core) {
        return core.deviceId;
    }

    public static String setHttpOpenUrl(MediaPlayerCore core, String url) {
        core.httpOpenUrl = url;
        return url;
    }

    /** The URL a failed source request went to, without any hook prefix before "http". */
    public static String resolveSourceUrl(MediaPlayerCore core, String url) {
        // Used for the redirect URL that a failed request records.
        return core.convertUrl(url);
    }

    /** url without any hook prefix before its "http://" or "https://" part. */
    public String convertUrl(String url) {
        // Null, or a string without an http scheme, is returned unchanged, so extractHttpUrl only
        // ever gets strings that contain one.
        if (url == null || (!url.contains("http://") && !url.contains("https://"))) {
            return url;
        }
        return extractHttpUrl(url);
    }

    public static MgtvPlayerListener.OnGetFrameImageListener getFrameImageListener(MediaPlayerCore core) {
        return core.frameImageListener;
    }

    public static boolean setSeekable(MediaPlayerCore core, boolean seekable) {
        core.seekEnabled = seekable;
        return seekable;
    }

    public static boolean setSwitchPending(MediaPlayerCore core, boolean pending) {
        core.isSwitchPending = pending;
        return pending;
    }

    public static boolean isAudioOnly(MediaPlayerCore core) {
        return core.isAudioOnly;
    }

    public boolean isAudioMode() {
        return isAudioOnly;
    }

    public static String setLastRedirectUrl(MediaPlayerCore core, String url) {
        core.lastRedirectUrl = url;
        return url;
    }

    public boolean isLoopABPlay() {
        return loopABPlay;
    }

    public boolean isPlaybackStarted() {
        return sessionStarted;
    }

    /** The URL the current play was asked for. */
    public String getOriginalUrlValue() {
        // The URL given to startPlayback; currentUrl may point at the proxy URL instead.
        return sourceUrl;
    }

    /** CENC DRM is in use for the current source. */
    public boolean isCencDrmActive() {
        // Blocks the software fallback in resetVideoPathWithType.
        return isCencDrm();
    }

    /** The io type of the last failed source request; getIoTypeCode reads it. */
    public static int setIoTypeCode(MediaPlayerCore core, int ioType) {
        // Set by onSourceNetIntercept for each failed request.
        core.mIoTypeCode = ioType;
        return ioType;
    }

    /** The retry counter of the last failed source request; getRetryCounter reads it. */
    public static long setRetryCounter(MediaPlayerCore core, long retryCounter) {
        // onSourceNetIntercept may overwrite the source's value with the limit to stop further
        // retries.
        core.mRetryCounter = retryCounter;
        return retryCounter;
    }

    public static long setFindStreamInfoUs(MediaPlayerCore core, long time) {
        core.findStreamInfoUs = time;
        return time;
    }

    public static long setFirstBufferUs(MediaPlayerCore core, long time) {
        core.firstBufferUs = time;
        return time;
    }

    public static boolean setSegInfoError(MediaPlayerCore core, boolean value) {
        core.segInfoError = value;
        return value;
    }

    /** The 800105 warning goes out once; this flag records that it did. */
    public static boolean isWarningReported(MediaPlayerCore core) {
        // Shared with isSeekInProgress.
        return core.warningReported;
    }

    public static boolean setWarningReported(MediaPlayerCore core, boolean value) {
        core.warningReported = value;
        return value;
    }

    public static int getReportMode(MediaPlayerCore core) {
        return core.reportMode;
    }

    /**
     * Reads the prepared flag that the prepared adapter and info event 3 set.
     */
    public static boolean isPreloaded(MediaPlayerCore core) {
        return core.prepared;
    }

    /** The position kept across a player reset, sought once the new player is prepared. */
    public static int pendingSeekPositionOf(MediaPlayerCore core) {
        // Sought by the prepared adapter when above 0.
        return core.pendingSeekPosition;
    }

    public static int setPendingSeekPosition(MediaPlayerCore core, int position) {
        core.pendingSeekPosition = position;
        return position;
    }

    public static int setVideoWidth(MediaPlayerCore core, int width) {
        core.videoWidth = width;
        return width;
    }

    public static int setVideoHeight(MediaPlayerCore core, int height) {
        core.videoHeight = height;
        return height;
    }

    /** The start time that event 3 measures the first render from. */
    public static long getStartTimeMs(MediaPlayerCore core) {
        // Set by startPlayback and set back to 0 after the first render is measured.
        return core.startTimeMs;
    }

    /** Kind 1 is software decoding, 2 hardware; getDecodeMode reads it back. */
    public static int setPlayerKind(MediaPlayerCore core, int kind) {
        // Called only by info event 6.
        core.videoDecoderOpened = true;
        core.hwDecoderOpened = kind == 2;
        return kind;
    }

    public static long setBufferingStartTime(MediaPlayerCore core, long time) {
        core.bufferingStartTimeMs = time;
        return time;
    }

    public static long getBufferingStartTime(MediaPlayerCore core) {
        return core.bufferingStartTimeMs;
    }

    public static long setBufferingDuration(MediaPlayerCore core, long duration) {
        core.bufferingDurationMs = duration;
        return duration;
    }

    public static boolean setBufferingFlag(MediaPlayerCore core, boolean buffering) {
        core.isBuffering = buffering;
        return buffering;
    }

    public static boolean setOpenedFlag(MediaPlayerCore core, boolean opened) {
        core.openedFlag = opened;
        return opened;
    }

    public static boolean setStopRequested(MediaPlayerCore core, boolean requested) {
        core.stopRequested = requested;
        return requested;
    }

    /** The live flag of the play: VOD reports check it against the duration. */
    public static boolean isLiveMode(MediaPlayerCore core) {
        // Read by info event 810 and by the retry decision.
        return core.mIsLiveMode;
    }

    public static boolean isDrmProxyDelayed(MediaPlayerCore core) {
        return core.drmDelayed;
    }

    /** The URL kept while the DRM license was not ready. */
    public static String getDelayedDrmUrl(MediaPlayerCore core) {
        // Returns currentUrl, where the DRM deferral stored the path.
        return core.currentUrl;
    }

    /** The start position kept with it, -999 for none. */
    public static int getDelayedDrmPosition(MediaPlayerCore core) {
        // Returns audioEffectResult, which the deferral set to -999; the provisioning listener
        // calls setVideoPath alone when it sees -999.
        return core.audioEffectResult;
    }

    public IDrmSession getDrmSessionValue() {
        return drmSession;
    }

    /**
     * Integer division: 59999 ms gives 59 and anything under 1000 gives 0, which the info 810
     * checks treat as no duration.
     */
    public int getDurationSec() {
        return getDuration() / 1000;
    }

    /**
     * Same mapping as mapP2pCode.
     */
    public int toP2pState(int type) {
        return mapP2pCode(type);
    }

    /**
     * Both task clearers reduce to clearTask.
     */
    public final void abortTasks() {
        clearTask();
    }

    public final void clearTaskState() {
        clearTask();
    }

    /** Clears the per-play download and buffer figures before a new source. */
    public final void resetPlayStats() {
        // Unlike resetPlayerState, this leaves the engine alone and also sets bufferingCount back
        // to 0.
        bufferedPosition = 0;
        cacheTimeMs = 0;
        firstRenderTime = 0;
        bufferedPercent = 0;
        bufferedBytes = 0;
        bufferingCount = 0;
    }

    /**
     * Skipped without a reporter.
     */
    public final void resetReportStats() {
        if (reporter != null) {
            reporter.resetState();
        }
    }

    public void setVideoPath(String path) throws IOException {
        setDataSource2(path);
    }

    /**
     * The position stays in prepareStartPos and is sent again by later setDataSource2 calls until
     * it is set again.
     */
    public void setVideoPathWithPosition(String path, int position) throws IOException {
        prepareStartPos = position;
        setDataSource2(path);
    }

    /** Prepares the source that was set; the player starts once prepared. */
    public void startPlayback() {
        // Goes through prepareWithDrm, so the DRM library check and the OTT deferral apply.
        prepareWithDrm();
    }
}
