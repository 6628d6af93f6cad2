package com.rallerel.media.player;

import android.content.Context;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmErrorCodeException;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.wasabi.WasabiDrmProxy;
import com.rallerel.media.global.Constants;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.m.MediaInfoHolder;
import com.rallerel.media.player.n.HttpDnsConfig;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.u.SurfaceRenderView;
import com.rallerel.media.player.u.TextureRenderView;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SurfaceViewUtil;
import com.rallerel.media.report.ReportParams;

import java.io.IOException;
import java.util.List;

public class MediaPlayerCore {
    public static final String TAG;
    public MgtvMediaPlayer mediaPlayer;
    public String versionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    public String connectTimeout = "5000000";
    public String receiveTimeout = "10000000";
    public long retryCount = 2;
    public long lastDnsTimeMs = 0;

    public String mediaId;

    public ImgoMediaPlayerLib nativePlayer = null;

    public MediaPlayerApi player = null;

    public int playerType = 1;

    public int bufferingCount = 0;
    public boolean pendingStart = false;
    public boolean pendingRelease = false;
    public boolean keepScreenOn = true;

    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;

    public Context context = null;
    public int videoWidth;
    public int videoHeight;
    public int asyncBackwardsCapacity;

    public long cacheTimeMs = 0;
    public long firstRenderTime = 0;

    public int bufferedPercent;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public long bufferedPosition = 0;

    public int audioBitsPerSample = 48;

    public long lastPlayTime = 0;


    public String logThreadName = "playerdev";
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnGetFrameImageListener frameImageListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnPlayerEventListener playerEventListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener onVideoSizeChangedListener;
    public MgtvPlayerListener.OnSourceFlowHandledListener sourceFlowListener;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetListener;
    public MgtvPlayerListener.OnWarningListener warningListener;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;

    /**
     * 运行过程中强制硬解
     */
    public boolean forceHwDecoder = false;

    public boolean isEnded;
    public int amcKeyframeBackup = 0;
    public boolean isReportingEnabled;
    public boolean hasFirstFrame = false;

    public boolean contextModifyErrorCompleted = false;

    public int drmErrorCode = 0;
    public boolean isFirstFrameShown = false;
    public boolean isPrepared;

    public IMGTVMediaDataSource mediaDataSource;
    public MgtvPlayerDataSource dataSource;

    public MediaInfoHolder mediaInfo;
    public boolean isAudioOnly = false;
    public boolean isPausedByUser = false;
    public boolean codecFlushRecreate = false;
    public boolean isLooping = false;
    public boolean flowEnabled = false;
    public boolean isP2pStarted = false;
    public boolean isDrmReady;
    public boolean isSmoothSwitching;
    public boolean aiqeEnabled = false;
    public boolean hdjMode = false;
    public boolean hdjUrlIsLast = false;
    public boolean checkKeyTsNumDisabled = false;
    public boolean completedSeekEnabled = false;
    public boolean reportIntervalAdjusted = false;
    public boolean bigCardReported = false;
    public boolean isAudioFocused = false;

    public boolean isStarted = false;
    public int progressIntervalMs = 1000;
    public int mediacodecTimeoutMs = 100;
    public int bufferLevel = 0;
    public int audioTrackIndex = 0;
    public int playbackMode = 1;
    public boolean imgoHwSpeedMode = false;
    public boolean isAudioEffectOn = false;
    public boolean ioDataSourceMode = false;
    public int bitrateLevel = 0;
    public boolean isFrameNotify = false;
    public boolean isFrozen = false;
    public float playbackSpeed = -1.0F;

    public long audioTimestampMs = -1;
    public long firstFrameTimeMs = -1;
    public long audioStartMs = -1;
    public long clockOffsetMs = -1;
    public long lastDurationMs = -1;
    public long dnsAbortTimeMs = -1;
    public int  errorStatus = -1;
    public String audioCodecName = null;
    public int ioTypeCode = 0;
    public int connectCount = 0;
    public long bufferedBytes = 0;
    public boolean isPreparingSource = false;
    public boolean hwDecodeFlag = false;
    public boolean isAutoPlay = true;
    public int currentVideoIndex = 0;
    public boolean sessionStarted = false;
    public boolean loadDataPaused = false;
    public int audioStreamType = 0;

    public IDrmSession drmSession;
    public IP2pTask p2pTask = null;
    public String p2pUrl = null;
    public String p2pKey = null;
    public String currentSource;
    public int p2pMode = 0;
    public int p2pState = 0;
    public int cacheSizeIndex = -1;
    public IP2pTask backupP2pTask = null;
    public boolean freeHttpDnsEnabled = false;
    public HttpDnsConfig.HttpDnsMode httpDnsMode = HttpDnsConfig.HttpDnsMode.NORMAL;
    public int decoderType;
    public String altUrl;
    public String cacheDir;
    public String currentUrl;
    public String currentUrl2;


    public ReportParams reportParams;
    public PlayerConfig playerConfig;

    public WasabiDrmProxy drmProxy = null;

    public boolean drmDelayed = false;
    public int audioEffectResult = -999;

    /**
     * Returns false when no string-info listener is set.
     */
    public MediaPlayerApi.InfoStringListener infoStringCallback = new MediaPlayerApi.InfoStringListener() {
        @Override
        public boolean onInfoString(MediaPlayerApi mp, int what, String extra) {
            if (MediaPlayerCore.infoStringListenerOf(MediaPlayerCore.this) != null) {
                return MediaPlayerCore.infoStringListenerOf(MediaPlayerCore.this).onInfo(what, extra);
            }
            return false;
        }
    };
    public volatile boolean isInitialized = false;

    public String emptyState = "NONE";
    public float playbackRate = 1.0F;

    /**
     * Every listener setter that forwards to the player dereferences player, so it must be created
     * before these are called. The listener field is read on each callback, so passing null
     * silences it without rebinding.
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

    public void setOnErrorListener(MgtvPlayerListener.OnErrorListener listener) {
        this.errorListener = listener;
        this.player.setOnErrorListener(this.errorCallback);
    }


    public void setOnGetFrameImageListener(MgtvPlayerListener.OnGetFrameImageListener listener) {
        this.frameImageListener = listener;
    }

    public void setOnInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        this.infoListener = listener;
        this.player.setOnInfoListener(infoCallback);
    }

    public void setOnInfoStringListener(MgtvPlayerListener.OnInfoStringListener listener) {
        this.infoStringListener = listener;
        this.player.setOnInfoStringListener(this.infoStringCallback);
    }

    public void setOnPlayerEventListener(MgtvPlayerListener.OnPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    public void setOnPreparedListener(final MgtvPlayerListener.OnPreparedListener listener) {
        this.preparedListener = listener;
        this.player.setOnPreparedListener(new MediaPlayerApi.PreparedListener() {
            @Override
            public void onPrepared(MediaPlayerApi mp) {
                // The prepared flag is set before the pending seek and before the listeners run,
                // so callbacks already see the player as prepared.
                MediaPlayerCore.setPrepared(MediaPlayerCore.this, true);
                // Only a positive pending position is sought; an IllegalStateException from the
                // player drops the seek, and the position is cleared afterwards in every case, so
                // it never applies twice.
                if (MediaPlayerCore.pendingSeekPositionOf(MediaPlayerCore.this) > 0) {
                    try {
                        MediaPlayerCore core = MediaPlayerCore.this;
                        core.seek(MediaPlayerCore.pendingSeekPositionOf(core));
                    } catch (IllegalStateException e) {
                        // seeking is skipped when the player rejects it
                    }
                }
                MediaPlayerCore.setPendingSeekPosition(MediaPlayerCore.this, 0);
                // Player type 0 posts info 10022 before the prepared callback.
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

    public void setOnSourceFlowHandledListener(MgtvPlayerListener.OnSourceFlowHandledListener listener) {
        this.sourceFlowListener = listener;
    }

    public void setOnSourceNetHandledListener(MgtvPlayerListener.OnSourceNetHandledListener listener) {
        this.sourceNetListener = listener;
    }

    public void setOnSwitchSourceListener(final MgtvPlayerListener.OnSwitchSourceListener listener) {
        this.switchSourceListener = listener;
        this.player.setOnSwitchSourceListener(new MediaPlayerApi.SwitchSourceListener() {
            @Override
            public void onSwitchBegin(MediaPlayerApi mp, String url, int whatMsg, int utcMs) {
                // Begin with whatMsg 0, or success with whatMsg 2, promotes the backup P2P task to
                // the current one before the listener is told.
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

    public void setProxyType(String ptype) {
        if(this.playerConfig !=null){
            this.playerConfig.setProxyType(ptype);
        }
    }

    /**
     * dataType is not used; this behaves exactly like setDataSource2.
     */
    public void setDataSource3(String mmsUri, int dataType) throws IOException {
        this.setDataSource2(mmsUri);
    }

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
     * Static setter that returns the value it stored.
     */
    public static boolean setPreparingSource(MediaPlayerCore core, boolean value) {
        core.isPreparingSource = value;
        return value;
    }

    public void setP2pDataSource(String vrsUri, @Nullable IP2pTask vrsTask, @Nullable String proxyUrl, int bufferSize) throws IOException {
        DebugLog.i(buildLogTag(), "setP2pDataSource path:" + vrsUri + ",p2pTask:"+ vrsTask +",proxyPath:"+proxyUrl+",stream_type:"+bufferSize);
        this.p2pTask = vrsTask;
        this.currentSource = vrsUri;
        this.p2pUrl = proxyUrl;
        // In P2P mode 1, a non-empty proxy URL is used as the source and P2P is marked as 2 in the
        // report. An empty proxy URL drops the mode to 0 and falls back to the original URI.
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

    public void setDrmInfos(List<MgtvDrmParams.DrmInfo> drmInfos) {
        this.drmInfoList = drmInfos;
    }

    public void enableFramePtsNotify(boolean mode) {
        MediaPlayerApi p = this.getActivePlayer();
        if (isLibPlayer(p)) {
            ((ImgoMediaPlayerLib) p).enableFramePTSNotify(mode);
        }
    }

    public void setLoopSeekPlay2(boolean loop, int videoSrc) {
        MediaPlayerApi p = this.getActivePlayer();
        if (isLibPlayer(p)) {
            ((ImgoMediaPlayerLib) p).setLoopSeekPlay(loop, videoSrc);
        }
    }

    public void setLoopABPlay2(boolean loop, long start, long end) {
        MediaPlayerApi p = this.getActivePlayer();
        if (isLibPlayer(p)) {
            this.isFirstFrameShown = loop;
            ((ImgoMediaPlayerLib) p).setLoopABPlay(loop, start, end);
        }
    }

    public void setRenderMode(boolean enable, HttpDnsConfig.HttpDnsMode mode) {
        this.freeHttpDnsEnabled = enable;
        this.httpDnsMode = mode;
    }

    public void setStreamFlags(boolean frameNotify, boolean frozen) {
        this.isFrameNotify = frameNotify;
        this.isFrozen = frozen;
    }

    public boolean shouldUseAiqe(int type, int index, int aiqeType) {
        // Only with AIQE enabled on the alt player; aiqeType 0 is always accepted, any other value
        // must equal the configured default.
        if (this.aiqeEnabled && this.isAltPlayer()) {
            int defaultType = NetPlayConfig.getConfigAIQEDef();
            return aiqeType == 0 || defaultType == aiqeType;
        }
        return false;
    }

    public static boolean tryDecoderFallback(MediaPlayerCore core, String path, int what, int extra) {
        return core.retryWithFallbackDecoder(path, what, extra);
    }

    public boolean resetVideoPath(String path, int what, int extra) {
        // Defaults the target player type to 1.
        return resetVideoPathWithType(path, what, extra, 1);
    }

    public boolean resetVideoPathWithType(String path, int what, int extra, int targetPlayerType) {
        int source = this.playerType;
        // Reset is refused when there is no player, when an OTT build forces hardware decoding, or
        // while CENC DRM is active; the error then goes to the error listener, and true is
        // returned when none is set.
        if (null == player || Constants.FOR_OTT && this.forceHwDecoder || this.isCencDrmActive()) {
            if (this.forceHwDecoder) {
                DebugLog.i(buildLogTag(), " resetVideoPath2FFmpeg HW -> SW failed. Because Enable ForceHWMode");
            } else {
                DebugLog.i(buildLogTag(), " resetVideoPath2FFmpeg HW -> SW failed");
            }
            // With CENC DRM active, the caller's error code is replaced by 400802 before it is
            // logged and reported.
            if (this.isCencDrmActive()) {
                what = 400802;
            }
            DebugLog.i(buildLogTag(), " resetVideoPath2TargetPlayerType " + source + "-> " + targetPlayerType  + " failed error:" + what + "-" + extra);
            if (errorListener != null) {
                return errorListener.onError(what, extra);
            }
            return true;
        }
        // The old player is paused and detached from its surface before its state is reset, so the
        // reset never runs against a player still drawing.
        player.pause();
        player.setDisplay(null);
        // try to keep video location
        if (loadDataPaused) { // load data paused state
            audioStreamType = (int) player.getCurrentPosition();
        }

        // Only OutOfMemoryError is caught here; with no error listener the method goes on with the
        // path check and re-prepare.
        try {
            this.resetPlayerState();
        } catch (OutOfMemoryError e) {
            if (this.errorListener != null) {
                return this.errorListener.onError(7000006, 10);
            }
        }
        // A null or blank path is reported as 7000011/10 after the old state has already been
        // reset, so the player is left idle.
        if (path == null || "".equals(path.trim())) {
            return this.errorListener != null ? this.errorListener.onError(7000011, 10) : true;
        }
        // The current playback rate is applied to the reset player before the new source is set.
        player.setPlaybackSpeed(playbackRate);
        if (mediaPlayer != null) {
            // The frame clock notify setting from the outer player is carried over: type 1 uses a
            // single time, type 2 uses a start and end range.
            if (mediaPlayer.getVideoFrameClockNotifyType() == 1) {
                setVideoFrameTimeMs(mediaPlayer.getVideoFrameClockNotifyMs());
            } else if (mediaPlayer.getVideoFrameClockNotifyType() == 2) {
                setFrameTimeClockNotify(mediaPlayer.getmVideoFrameClockNotifyTimeStart(),mediaPlayer.getmVideoFrameClockNotifyTimeEnd());
            }
        }
        try {
            DebugLog.e(buildLogTag(), "------playerdev----reprepare resetVideoPath2TargetPlayerType " + source + "->" + targetPlayerType + " url:" + path);
            // The new player type is stored before the render-view check, so it holds even on the
            // early return below.
            playerType = targetPlayerType;
            // With render view type 1, no data source is set and nothing is prepared here; info
            // 200001 carries the new player type, and true is returned.
            if ((renderSurfaceHolder != null) && (renderSurfaceHolder.getRenderView() != null) && (getRenderViewType(renderSurfaceHolder.getRenderView()) == 1)) {
                if(infoListener!=null)
                    infoListener.onInfo(200001, playerType);
                return true;
            }
            bufferedPosition = 0;
            this.setDataSource2(path);
            // A plain SurfaceHolder takes priority over the render view holder; only one of them
            // is bound.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            } else if (renderSurfaceHolder != null) {
                renderSurfaceHolder.bindToMediaPlayer(this);
            }
            player.prepareAsync();
            DebugLog.i(buildLogTag(), " resetVideoPath2TargetPlayerType " + source + "-> " + targetPlayerType + " success");
            // Info 5/503 is posted only for a switch from type 2 to type 1, after prepareAsync has
            // been called.
            if(source != targetPlayerType && source == 2 && targetPlayerType == 1){
                if(infoListener!=null)
                    infoListener.onInfo(5, 503);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.i(buildLogTag(), " resetVideoPath2FFmpeg HW -> SW failed");
            return this.errorListener != null ? this.errorListener.onError(what, extra) : true;
        }
    }

    public final void releaseDataSource() {
        if (this.mediaDataSource != null) {
            this.mediaDataSource.release();
            this.mediaDataSource = null;
        }
    }

    public final void clearTask(){
        this.p2pState =0;
        this.backupP2pTask = null;
    }

    public boolean resetPlayer() {
        // Cleared before the session reset, so the position kept by resetVideoPathWithType does
        // not carry over into a new source.
        this.audioStreamType = 0;
        this.resetSession();

        // Both failure branches return false only when an error listener is set; without one, true
        // is returned even though the reset failed.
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

    public final void resetSession(){
        this.sessionStarted = false;
        this.isFirstFrameShown = false;
        this.loadDataPaused = false;
        this.decoderType = 0;
        this.isReportingEnabled = false;
        this.bitrateLevel = 0;

        this.lastPlayTime = 0;

        // After a session reset, -1 is the speed value, the same as the initial one.
        this.playbackSpeed = -1.0f;

        this.isEnded = false;
        this.currentUrl2 = null;
        // A session created inside the player is closed and dropped; any other session only has
        // its provision listener detached, since closing it is left to its owner. Either way
        // drmSession ends up null.
        if (this.drmSession != null) {
            if (this.drmSession.isInnerSession()) {
                this.drmSession.close();
                this.drmSession = null;
            }

            if(this.drmSession !=null){
                this.drmSession.removeOnProvisionSuccessListener(this.provisionSuccessListener);
                this.drmSession = null;
            }
        }
        this.drmDelayed = false;
        // A failure to stop the DRM proxy is only printed; the proxy is dropped regardless, so the
        // reset always completes.
        if (this.drmProxy != null) {
            try {
                this.drmProxy.stop();
            } catch (MgtvDrmErrorCodeException e) {
                e.printStackTrace();
            }

            this.drmProxy = null;
        }

        this.currentUrl = null;
        this.audioEffectResult = -999;
        // Source state is cleared last, which also releases the native data source.
        this.resetSourceState();
    }

    public final void resetSourceState() {
        this.cacheSizeIndex = -1;
        this.p2pTask = null;
        this.p2pKey = null;
        this.currentSource = null;
        this.p2pUrl = null;
        this.backupP2pTask = null;
        this.isAutoPlay = true;
        this.dataSource = null;
        // clearTask also nulls backupP2pTask, so that field is cleared twice; harmless, since both
        // writes set null.
        this.clearTask();
        this.releaseDataSource();
        this.isAudioEffectOn = false;
    }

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
        // If reset() throws, the fields below keep their old values, including isInitialized.
        this.player.reset();
        this.altUrl = null;
        this.cacheDir = null;
        this.audioTimestampMs = -1;
        this.firstFrameTimeMs = -1;
        this.audioStartMs = -1;
        this.clockOffsetMs = -1;
        this.lastDurationMs = -1;
        this.dnsAbortTimeMs = -1;
        this.errorStatus = -1;
        this.emptyState = null;
        this.mediaId = null;
        // Cleared last; it is volatile, so other threads see false only after the fields above
        // have been reset.
        this.isInitialized = false;
    }

    public void resumeLoadData() {
        // isAutoPlay false means loading is paused; resume only acts then, and only on the native
        // lib player, so repeated calls are no-ops.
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

    public void setDrmLicenseReady(){
        MediaPlayerApi p = this.getActivePlayer();
        if(p instanceof ImgoMediaPlayerLib){
            ((ImgoMediaPlayerLib)p).setDrmLicensePrepared(2);
        }
    }

    public void start() {
        player.start();
    }

    public void stopPlayback() {
        // The buffered position is cleared before stopping, so a stopped player reports no
        // buffered data.
        this.bufferedPosition = 0;
        player.stop();
    }

    public void stopRecording() {
        MediaPlayerApi p = getActivePlayer();
        if(p instanceof ImgoMediaPlayerLib){
            ((ImgoMediaPlayerLib)p).stopRecordVideo();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        resetSession();
    }

    public boolean isPreparedFlag() { return isDrmReady; }

    public boolean isLoopingEnabled() {
        return isSmoothSwitching;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isLoadDataPaused() {
        return loadDataPaused;
    }

    public boolean isBuffering() {
        return amcKeyframeBackup > 0;
    }

    public boolean isSnapshotSupported() {
        // A zero or negative video size always means no snapshot. Otherwise the render view
        // decides over the lib player's answer: texture views always allow it, surface views
        // follow SurfaceViewUtil.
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

    public boolean isSoftwareDecoder() {
        // Player type 0 is taken as the software decoder.
        return playerType == 0;
    }


    public boolean isRecordingVideo() {
        MediaPlayerApi p = getActivePlayer();
        if (p instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) p).isVideoRecording();
        }
        return false;
    }

    public void updateAudioTimestamp() {
        final MediaPlayerApi p = getActivePlayer();
        if (p instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) p).maybeUpdateAudioTimestamp();
        }
    }

    public void pausePlayback() {
        player.pause();
    }

    public void pauseLoadData2() {
        // Mirror of resumeLoadData: pauses only when loading is running and the active player is
        // the native lib player.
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
        // When the first DRM entry has type "20", the DRM library must be loaded; otherwise
        // 400802/400299 goes through the error callback and nothing is prepared.
        if (drmInfoList != null && drmInfoList.size() > 0 && String.valueOf(20).equals(drmInfoList.get(0).drmType)) {
            if (!ImgoLibLoader.getInstance().isMgtvDrmLibLoaded()) {
                if (errorCallback != null) {
                    errorCallback.onError(player, 400802, 400299);
                }
                return;
            }
        }
        // On OTT builds a delayed DRM start skips preparing here.
        if (Constants.FOR_OTT && drmDelayed) {
            return;
        }
        player.prepareAsync();
    }



    public void release() {
        // Session state (DRM, P2P, data source) is cleared before the player itself is released.
        // The player field is not nulled afterwards.
        resetSession();
        player.release();
    }

}
