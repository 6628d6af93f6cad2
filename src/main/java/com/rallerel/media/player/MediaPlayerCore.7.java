package com.rallerel.media.player;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaCrypto;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.global.Constants;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.info.MediaInfoHolder;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerHelp;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.ThreadUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.report.util.DeviceInfo;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.NumericUtil;

import java.io.IOException;
import java.security.InvalidParameterException;

public class MediaPlayerCore {
    public static final String TAG;

    public ReportManager reporter;

    public MgtvPlayerDataSource dataSource;

    public MediaInfoHolder mediaInfo;

    public MgtvMediaPlayer mediaPlayer;

    public MgtvPlayerListener.OnInfoListener infoListener;

    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;

    public MgtvPlayerListener.OnErrorListener errorListener;

    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;

    public boolean isCompleted;
    public PreferencesUtil preferences;
    public PlayerConfig playerConfig;

    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetListener;

    public String cacheDir;

    public String altUrl;

    public String currentSource;

    public MediaPlayerApi.SmoothSwitchSourceListener smoothSwitchListener;

    public boolean oppoFuncOneEnabled;
    public boolean oppoFuncTwoEnabled;

    public IMGTVMediaDataSource backupMediaDataSource;

    public IDrmSession drmSession;

    public String userAgent = "ImgoMediaPlayer for Android 5.6.4 20230921";

    /**
     * Both timeouts are microsecond strings, parsed in switchP2pSource.
     */
    public String connectTimeout = "5000000";
    public String receiveTimeout = "10000000";
    public long retryCount = 2L;

    public long lastDnsTimeMs = 0L;
    public long bufferedPosition2 = 0L;
    public long bufferStartTime = 0L;

    public ImgoMediaPlayerLib nativePlayer = null;
    public MediaPlayerApi player = null;
    public int playerType = 1;// 1 full ffmpeg dec 2 mediacodec dec 3 exoplayer dec
    public boolean isReleased = false;
    public boolean disableBufferingTimeoutBeforeFirstFrame = true;
    public boolean fallbackAllowed = true;
    public boolean imgoHwSpeedMode = false;
    public boolean buffering = false;
    public boolean accurateSeek = false;
    public String addrInfoTimeout = "0";
    public boolean isAudioEffectOn = false;
    /**
     * Starts at -1. setFloatConfig stores seconds here and microseconds in prepareStartTime.
     */
    public float startTimeSec = -1.0F;
    public long prepareStartTime = -1L;
    public int bitrate = 0;

    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    public Context context = null;

    public long firstRenderTime = 0L;

    public long bufferedPosition = 0L;
    public String logThreadName = "devlog";
    public String flowTsFlag = "";
    public boolean flowEnabled = false;

    public boolean aiqeEnabled = false;

    public boolean sourceReady = false;

    public boolean ioDataSourceMode = false;

    public boolean isPreparingSource = false;

    public boolean hwDecodeFlag = false;

    public boolean isSeekingToLive = false;

    public boolean seekPending = false;

    public boolean seekHandled = false;

    @Nullable
    public String logTag = "";
    public IP2pTask p2pTask = null;
    public String p2pKey = null;
    public int p2pState = 0;
    public IP2pTask backupP2pTask = null;
    public boolean isReportingEnabled = false;

    public boolean isEnded = false;

    /**
     * volatile, so a write from one thread is seen by others without locking.
     */
    public volatile boolean isStopped = false;

    public MediaPlayerApi.PlayerEventListener playerEventCallback = new MediaPlayerApi.PlayerEventListener() {
        @Override
        public void onPlayerEvent(MediaPlayerApi mp, int type, Bundle bundle) {
            // Only event type 131152 is forwarded, reduced to the "event_type" and "event_arg1"
            // ints of the bundle. Missing keys read as 0.
            if (type == 131152 && bundle != null && getPlayerEventListener(MediaPlayerCore.this) != null) {
                getPlayerEventListener(MediaPlayerCore.this).onInfo(bundle.getInt("event_type"), bundle.getInt("event_arg1"));
            }
        }
    };

    public MediaPlayerApi.SourceFlowHandledListener sourceFlowInfoListener = new MediaPlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowHandled(MediaPlayerApi mp, int type, Bundle bundle) {
            if (getSourceFlowListener(MediaPlayerCore.this) != null) {
                getSourceFlowListener(MediaPlayerCore.this).onSourceFlowInfoEvent(type, bundle);
            }
        }
    };

    public float playbackRate = 1.0F;
    public boolean displayAllowed = true;

    public boolean isDrmRequired = false;
    @Nullable
    public Bundle bundleConfig;

    public void setDrmLicenseState(int state) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setDrmLicensePrepared(state);
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * 设置视频画面保持在播放器的第一帧
     */
    public void setPlaybackStep2(final int step) {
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

    public long getPropertyLong2(final int arg_type, long defaultVal) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getPropertyLong(arg_type, defaultVal);
        }

        // Non-native players always get defaultVal.
        return defaultVal;
    }

    public void notifyEvent(final int arg1, final int arg2) {
        // Runs on the UI thread. The listener is read when the runnable runs, not when it is
        // posted.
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

    public static long setPlayerStartTime(MediaPlayerCore core, long time) {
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

    public void setAccurateSeek(boolean enable) {
        // Property 90013 takes 1 or 0. Non-native players ignore it, and the accurateSeek field is
        // not touched.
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

    public Bitmap captureFrame(int width, int height) {
        // API 14 and later use getSnapshot. Older systems need the native player and get null
        // otherwise.
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            return getSnapshot(width, height);
        }
        // Older systems read the frame pixels straight from the native player
        MediaPlayerApi current = player;
        if (!(current instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        // One ARGB int per pixel: 320x180 needs 57600 ints.
        int[] pixels = new int[width * height];
        // A non-positive result counts as failure and yields null.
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

    public final void loadLogTag() {
        Bundle config = this.bundleConfig;
        if (config != null) {
            // Bundle.getString returns null for a missing key, so logTag can become null here.
            logTag = config.getString("BUNDLE_KEY_LOG_TAG_KEY");
        }
    }

    public final boolean isListedPackage(String target) {
        String[] packages = this.blockedPackages;
        // target must be non-null; a null entry in the list never matches.
        for (String item : packages) {
            if (target.equals(item)) {
                return true;
            }
        }
        return false;
    }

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

    public void setFloatConfig(int argType, float value) {
        // Only config 2019081201 is handled; other types are ignored without a log.
        if (argType == 2019081201) {
            startTimeSec = value;
            // The time is also stored in microseconds: 1.5 s gives 1500000.
            prepareStartTime = (long) (1E06F * value);
            DebugLog.d(buildLogTag(), "setConfig player prepare video start time(s): " + value);
        }
    }

    public static MgtvMediaPlayer getMediaPlayer(MediaPlayerCore core) {
        return core.mediaPlayer;
    }

    public void setPropertyLong2(final int arg_type, long value) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setPropertyLong(arg_type, value);
        }
    }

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
        // seekPending is raised only while seekHandled is false.
        if (!seekHandled) {
            seekPending = true;
        }

        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).seekTo(msec, accSeek ? 1 : 0);
        } else {
            // Non-native players get no accuracy flag, so accSeek is ignored there.
            player.seekTo(msec);
        }
    }

    public MediaPlayerCore setReporter(ReportManager reporter) {
        this.reporter = reporter;
        return this;
    }

    public void setDisplay(SurfaceHolder display) {
        DebugLog.i(buildLogTag(), "setDisplay " + display);

        // On OTT builds a null display is ignored while display is disallowed and a software
        // decoder is active, so the surface stays attached.
        if (Constants.FOR_OTT && !displayAllowed && isSoftwareDecoder() && display == null) {
            return;
        }

        // The player receives the holder before bindHolder validates it. An invalid surface
        // therefore throws only after the player was given it.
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
        ImgoMediaPlayerLib lib = nativePlayer;
        // Applies while the native instance exists and either it is not released or fallback is
        // allowed.
        if (lib != null && (!isReleased || fallbackAllowed)) {
            lib.setOption(1, "imgoplayer-url", url);
        }
    }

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
        setAccurateSeek(enable);
    }

    public static boolean setSeekingToLive(MediaPlayerCore core, boolean seeking) {
        core.isSeekingToLive = seeking;
        return seeking;
    }

    public void setPlaybackRate(float rate) {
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
        // Stops and releases the current player, then rebuilds it on the ffmpeg path (playerType
        // 1). Returns the error listener's answer when there is no player or rebuilding throws.
        // Otherwise it returns true, also when nothing is re-prepared.
        MediaPlayerApi current = player;
        if (current != null) {
            current.stop();
            player.release();
            // Re-preparing needs a target to render to. Without a plain or render holder the
            // released player is left as it is and no error is reported.
            if (surfaceHolder != null || renderSurfaceHolder != null) {
                try {
                    DebugLog.e(buildLogTag(), "------devlog----reprepare Imgomediaplayer change decoder to ffmpeg   url:" + url);
                    playerType = 1;
                    // The buffered position of the old decoder does not carry over.
                    bufferedPosition = 0L;
                    if (nativePlayer == null) {
                        player = nativePlayer = new ImgoMediaPlayerLib(context, bundleConfig);
                    }
                    setDataSource2(url);
                    // A plain SurfaceHolder wins over the render holder; only one of them is
                    // bound.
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
                    MgtvPlayerListener.OnInfoListener listener = infoListener;
                    // The listener hears (5, 503) only once prepareAsync has been issued without
                    // throwing.
                    if (listener != null) {
                        listener.onInfo(5, 503);
                    }
                } catch (Exception e) {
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
        return true;
    }

    public void setStringConfig(int argType, String argValue) {
        if (argType == 2018042501) {
            logThreadName = argValue;
            DebugLog.d(buildLogTag(), "setConfig player log thread name:" + logThreadName);
        } else if (argType == 2021031001) {
            flowTsFlag = argValue;
            DebugLog.d(buildLogTag(), "setConfig player flow ts flag:" + flowTsFlag);
        } else {
            // Unknown types are only logged and change no state.
            DebugLog.e(buildLogTag(), "setConfig unknown arg_type:" + argType + ",arg_svalue:" + argValue);
        }
    }

    public void switchP2pSource(int type, String url, IP2pTask task, String proxyUrl, int flags, int switchType, int srid) {
        clearTaskState();
        updateAudioTimestamp();
        p2pState = toP2pState(type);
        this.backupP2pTask = task;
        MediaPlayerApi activePlayer = getActivePlayer();
        // Direct P2P (type 2, "P2PDIRECT" in getPlaybackTypeName) feeds the native player through
        // a P2P data source. It needs both the native player and a task that P2pMgr still knows.
        if (activePlayer instanceof ImgoMediaPlayerLib && type == 2) {
            if (task != null && P2pMgr.isTaskExist(task)) {
                // The timeout strings are in microseconds: "5000000" gives 5 s to connect and
                // "10000000" gives 10 s to wait for data.
                MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                        .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                        .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                MGTVP2pDirectMediaDataSource source = new MGTVP2pDirectMediaDataSource(this, url, type, task.getImgoTask(), config);
                backupMediaDataSource = source;
                source.setLogTag("switch");
                ((ImgoMediaPlayerLib) activePlayer).switchVideoSource(backupMediaDataSource, url, flags, switchType, srid);
                return;
            }
            // P2P task is gone, fall back to the plain url
            p2pState = 3;
        }
        // Type 1 plays through proxyUrl when one is given. Every other case, including type 2
        // without a usable task, switches to url.
        if (type == 1 && !StringUtil.isEmpty(proxyUrl)) {
            player.switchVideoSource(proxyUrl, flags, switchType, srid);
        } else {
            player.switchVideoSource(url, flags, switchType, srid);
        }
    }

    public void setP2pInfo(int mode, String url, String key) {
        this.currentSource = url;
        this.p2pKey = key;
        setP2pMode(mode);
    }

    public void enableOppoFunc(int type, boolean enable) {
        // Non-Oppo devices ignore the call. An unsupported feature returns before its flag is
        // stored. Types other than 1 and 2 skip the checks and go straight to the native player.
        if (!AndroidOSUtils.isOppo()) {
            return;
        }
        if (type == 1) {
            if (!DeviceInfo.isOppoFeatureOneSupported(context)) {
                DebugLog.e(buildLogTag(), "enableOppoFunc :" + type + "," + enable + " not support");
                return;
            }
            oppoFuncOneEnabled = enable;
        } else if (type == 2) {
            if (!DeviceInfo.isOppoFeatureTwoSupported(context)) {
                DebugLog.e(buildLogTag(), "enableOppoFunc :" + type + "," + enable + " not support");
                return;
            }
            oppoFuncTwoEnabled = enable;
        }
        MediaPlayerApi player = getActivePlayer();
        DebugLog.i(buildLogTag(), "enableOppoFunc :" + type + "," + enable);
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).enableOppoFunc(type, enable);
        }
    }

    public void setVideoFrameTimeClockNotify(long start, long interval) {
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setVideoFrameTimeClockNotify(start, interval);
        }
    }

    public final void initPlayer(Context appContext, boolean wrap) {
        // The log tag is read first so every log line below carries it.
        loadLogTag();
        playerConfig = new PlayerConfig();
        preferences = new PreferencesUtil(appContext);
        // This runs on every call, before the early return, so repeated calls send the log value
        // again.
        ImgoMediaPlayerHelp.ImgoLogValueSet((isListedPackage(appContext.getPackageName()) ? "1" : "0") + "12345678test");
        // An existing player is kept as it is and its listeners are not rewired.
        if (player != null) {
            return;
        }
        if (playerType == 0) {
            DebugLog.e(buildLogTag(), "------devlog----prepare to new Imgomediaplayer system player");
            String ua = userAgent = playerConfig.getUserAgent(context, 0);
            player = new SystemMediaPlayer(context, ua, bundleConfig);
        } else if (playerType == 1 || playerType == 2) {
            DebugLog.e(buildLogTag(), "------devlog----prepare to new Imgomediaplayer ffmpeg(1) or mediacodec(2) type=" + playerType);
            // With the flag set, MTK MediaCodec on API 16 and 17 gets the system player instead.
            // playerType becomes 0 so later checks treat it as the system player.
            if (PlayerConfig.mMTK_Chip_use_systemplayer && playerType == 2 && BuildHelper.isApi16_JellyBeanOrLater()
                    && MediaCodecHelp.isMTKMediaCodec() && BuildHelper.isApiLess18_JellyBeanMR2()) {
                DebugLog.e(buildLogTag(), "------devlog--HW->SYS--prepare to new Imgomediaplayer system player");
                String ua = userAgent = playerConfig.getUserAgent(context, 0);
                player = new SystemMediaPlayer(context, ua, bundleConfig);
                playerType = 0;
            } else if (nativePlayer == null) {
                ImgoMediaPlayerLib lib = new ImgoMediaPlayerLib(context, bundleConfig);
                nativePlayer = lib;
                player = lib;
                lib.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);
            }
        } else if (playerType == 3) {
            DebugLog.e(buildLogTag(), "------devlog----prepare to new Imgomediaplayer ExoPlayer");
        } else {
            // Unknown types fall back to the system player, created without bundleConfig.
            DebugLog.e(buildLogTag(), "------devlog----default prepare to new Imgomediaplayer system player");
            String ua = userAgent = playerConfig.getUserAgent(context, 0);
            player = new SystemMediaPlayer(context, ua);
            playerType = 0;
        }
        // Every type except 1 is wrapped. The listeners are attached afterwards, so they land on
        // the proxy.
        if (wrap && playerType != 1) {
            player = new MediaPlayerProxy(player);
        }
        player.setOnSourceNetHandledListener(sourceNetEventListener);
        player.setOnSourceFlowHandledListener(sourceFlowInfoListener);
        player.setOnStreamInfoListener(streamInfoListener);
        player.setOnLoopSwitchSourceListener(loopSwitchCallback);
        player.setOnSmoothSwitchSourceListener(smoothSwitchCallback);
        player.setOnGetFrameImageListener(frameImageCallback);
        player.setOnDrmListener(drmPsshCallback);
        player.setOnPlayerEventListener(playerEventCallback);
    }

    public void setAudioAttributes(AudioAttributes attributes) {
        MediaPlayerApi current = player;
        if (current != null) {
            current.setAudioAttributes(attributes);
        }
    }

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

    public final void bindHolder(SurfaceHolder holder) {
        // The field is set before validation, so it holds the holder even when an exception
        // follows. A null holder clears it without checks.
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

    public void setDisplayWithKey(SurfaceHolder display, int key) {
        DebugLog.i(buildLogTag(), "setDisplay " + display + ",key:" + key);
        player.setDisplay(display, key);
        bindHolder(display);
    }

    public void setDrmSession(IDrmSession session) {
        this.drmSession = session;
        // Binding comes before the status check. Status 2 marks the license ready at once, and the
        // provision listener covers a later success. A null session only clears the field.
        if (session != null) {
            session.bind(this);
        }
        IDrmSession current = this.drmSession;
        if (current != null) {
            if (current.getCurrentStatus() == 2) {
                setDrmLicenseReady();
            }
            this.drmSession.addOnProvisionSuccessListener(provisionSuccessListener);
        }
    }

    public void assignP2pTask(IP2pTask p2pTask) {
        this.p2pTask = p2pTask;
    }

    public void setRenderHolder(IMgtvRenderView.ISurfaceHolder holder, int newKey) {
        DebugLog.i(buildLogTag(), "setSurfaceHolder in. holder:" + holder + ",newKey:" + newKey);
        this.renderSurfaceHolder = holder;
        // A null holder detaches through setDisplay(null), so the OTT guard there applies.
        if (holder == null) {
            setDisplay((SurfaceHolder) null);
            return;
        }

        // Only a positive key is passed on; 0 or a negative key binds without one.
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

    public void openDataSource(MgtvPlayerDataSource dataSource) throws IOException {
        // Mode 3 is used for caller-supplied data sources. ioDataSourceMode stays true after this
        // call.
        ioDataSourceMode = true;
        this.dataSource = dataSource;
        this.setP2pMode(3);
        setDataSource2(dataSource.getPath());
    }

    public void setBufferingTimeoutListener(MgtvPlayerListener.OnBufferingTimeoutListener l) {
        this.bufferingTimeoutListener = l;
        // This needs an existing player. The wrapper stops the player before the caller's listener
        // runs and returns its answer, or true when there is no listener. The listener is looked
        // up on each callback, so replacing the field takes effect without registering again.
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
        this.bufferingUpdateListener = l;
        // This needs an existing player. The listener is looked up on each update, so replacing
        // the field takes effect at once.
        this.player.setOnBufferingUpdateListener(new MediaPlayerApi.BufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayerApi mp, int percent) {
                if (getBufferingUpdateListener(MediaPlayerCore.this) != null) {
                    getBufferingUpdateListener(MediaPlayerCore.this).onBufferingUpdate(percent);
                }
            }
        });
    }
}
