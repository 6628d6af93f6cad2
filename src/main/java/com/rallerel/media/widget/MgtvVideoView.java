/*
 * Hosts a render view inside a FrameLayout and drives a MgtvMediaPlayer drawn on it. Each
 * setVideoPath, setAudioPath or setLiveReopen call goes through open. Open releases the old
 * player, builds a new one, copies the options stored in this view's fields into it, wires relays
 * to the view's listeners, attaches the current surface and starts an asynchronous prepare. Some
 * options are read only by open and so take effect on the next path; others are also pushed to the
 * live player at once. Render callbacks and player events both read and write the shared player,
 * surfaceHolder, prepared and switchingSource fields.
 */
package com.rallerel.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.MediaPlayerApi;
import com.rallerel.media.player.MediaPlayerCore;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.RenderViewManager;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.report.ReportParams;

import java.io.IOException;
import java.util.Map;

/**
 * The player library's video view: a render view that the picture is drawn on and a
 * MgtvMediaPlayer made for every path that is set. The player is the native one unless
 * useSystemPlayer(true) asked for the system player; hardware mode picks MediaCodec decoding.
 */
public class MgtvVideoView extends FrameLayout implements IVideoView {
    private static final String TAG = "MgtvVideoView";

    /**
     * Built once in the constructor and kept across players; only release() releases it.
     */
    private final RenderViewManager renderViewManager;
    /**
     * The surface last reported by the render view, or null after it was destroyed; open hands it
     * to each new player, so a player built after the surface appeared still gets it.
     */
    private IMgtvRenderView.ISurfaceHolder surfaceHolder;
    /**
     * Null before the first path is set and after release(); every public method that touches it
     * checks for null first.
     */
    private MgtvMediaPlayer player;
    /**
     * Set true only by the prepared callback; open, reset and releasePlayer clear it.
     * setPlaybackSpeed pushes a speed to the player only while it is true.
     */
    private boolean prepared;

    /**
     * systemPlayer, hardware, forceDecode and codecFlushRecreate are read only by open, so
     * changing them affects the next path; live is also read there but setLiveMode pushes it to
     * the current player too.
     */
    private boolean systemPlayer;
    private boolean hardware;
    private boolean forceDecode;
    private boolean codecFlushRecreate;
    private boolean live;
    private int startPosMs;
    private int readDataSourceType;
    private int dnsFamilyType;
    private int bufferTimeoutMs;
    private int fileStartTimeS;
    private int smoothSwitchMode;
    /**
     * Stored so open can apply the volume to each new player; both channels start at 1f.
     */
    private float volumeLeft = 1f;
    private float volumeRight = 1f;
    /**
     * 1f counts as the default: onPrepared pushes the speed only when it differs, so a speed of
     * 1.5 set before the prepare is applied once the prepare ends.
     */
    private float playbackSpeed = 1f;
    /**
     * Set by the path setters just before open, which copies it to the core's isAudioOnly.
     */
    private boolean audioOnly;
    private boolean audioEffectValid;
    /**
     * The last path given to open, which setLiveReopen opens again.
     */
    private String currentPath;
    private String tsFlowTag;
    private ReportParams reportParams;
    private MgtvMediaPlayer.DataSourceInfo dataSourceInfo;
    private FlowDataStatistic flowDataStatistic;
    private IDrmSession drmSession;
    private MgtvMediaPlayer.Prepared4StartMode prepared4StartMode = MgtvMediaPlayer.Prepared4StartMode.MODE_PREPARED4START_DEFAULT;
    /**
     * The source of the smooth switch in flight, or null. It is set just before the player is
     * asked to switch, and cleared on completion, failure, refusal or releasePlayer; switch
     * callbacks that find it null are dropped.
     */
    private SmoothMediaSource switchingSource;
    private SubtitleSource subtitleSource;
    private boolean subtitleEnabled;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnBufferingTimeoutListener onBufferingTimeoutListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnChangeSourceListener onChangeSourceListener;
    private OnSwitchSmoothSourceListener onSwitchSmoothSourceListener;
    private MgtvPlayerListener.OnWarningListener onWarningListener;
    private ISubtitle.SubtitleCallback subtitleCallback;

    public MgtvVideoView(Context context) {
        this(context, new Configuration());
    }

    public MgtvVideoView(Context context, Configuration configuration) {
        super(context);
        // A null configuration falls back to 1, the same value a new Configuration starts with.
        int renderType = configuration == null ? 1 : configuration.getRenderViewType();
        // The relay reads onWarningListener when a warning arrives, so a listener set after
        // construction still gets the render view's warnings.
        renderViewManager = new RenderViewManager(context, renderType, true, new MgtvPlayerListener.OnWarningListener() {
            @Override
            public void onWarning(int what, String tag, String msg, Object extra) {
                if (onWarningListener != null) {
                    onWarningListener.onWarning(what, tag, msg, extra);
                }
            }

            @Override
            public void onTsSkip(String url, int rangeStart, int rangeEnd) {
                if (onWarningListener != null) {
                    onWarningListener.onTsSkip(url, rangeStart, rangeEnd);
                }
            }
        }, null);
        renderViewManager.bind(this);
        // Keeps surfaceHolder current and passes each change to the live player, so the player
        // follows the surface through its creation and destruction.
        renderViewManager.addRenderCallback(new IMgtvRenderView.IRenderCallback() {
            @Override
            public void onSurfaceCreated(IMgtvRenderView.ISurfaceHolder holder, int width, int height) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setRenderHolder(holder);
                }
            }

            @Override
            public void onSurfaceChanged(IMgtvRenderView.ISurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void onSurfaceDestroyed(IMgtvRenderView.ISurfaceHolder holder) {
                // Both the field and the player drop the holder, so neither the current player nor
                // one opened later is handed a destroyed surface.
                surfaceHolder = null;
                if (player != null) {
                    player.setRenderHolder(null);
                }
            }
        });
        // When the manager gives no view, nothing is added to the layout.
        View view = renderViewManager.getView();
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public void setVideoPath(String path) {
        audioOnly = false;
        open(path);
    }

    @Override
    public void setVideoPath(String key, Map<String, String> headers, String url) {
        audioOnly = false;
        open(url);
        // The P2P info goes to the player that open just built, along with the readDataSourceType
        // stored earlier.
        if (player != null) {
            player.getImgoMediaPlayer().setP2pInfo(readDataSourceType, url, key);
        }
    }

    @Override
    public void setAudioPath(String path) {
        audioOnly = true;
        open(path);
    }

    /** Drops any player and plays path with a new one, from startPosMs once prepared. */
    private void open(String path) {
        // Releasing first also clears prepared and switchingSource, so no state of the old play
        // carries over to the new player.
        releasePlayer();
        currentPath = path;
        prepared = false;
        // 0 for the system player, else 2 for hardware and 1 for software. With systemPlayer true
        // the result is 0 whatever hardware is; with systemPlayer false and hardware true it is 2.
        int playerType = systemPlayer ? 0 : (hardware ? 2 : 1);
        player = new MgtvMediaPlayer(getContext(), playerType);
        player.setHardware(hardware);
        player.setLive(live);
        MediaPlayerCore core = player.getImgoMediaPlayer();
        // These core fields are set before setDataSource and prepareAsync run.
        core.isAudioOnly = audioOnly;
        core.forceHwDecoder = forceDecode;
        core.codecFlushRecreate = codecFlushRecreate;
        // A null tag leaves whatever the core already holds.
        if (tsFlowTag != null) {
            core.flowTsFlag = tsFlowTag;
        }
        // The player's video type comes from the same report params; without params neither is set
        // here.
        if (reportParams != null) {
            core.setReportParams(reportParams);
            player.setVideoType(reportParams.getVideoType());
        }
        if (dataSourceInfo != null) {
            player.setDataSourceInfo(dataSourceInfo);
        }
        // Unlike the neighbouring options, this one is passed even when null.
        player.setFlowDataStatistic(flowDataStatistic);
        if (drmSession != null) {
            core.setDrmSession(drmSession);
        }
        // Listeners and the surface are attached before prepareAsync, so the prepare's callbacks
        // reach this view.
        attachListeners(core);
        if (surfaceHolder != null) {
            player.setRenderHolder(surfaceHolder);
        }
        try {
            player.setDataSource(path);
            // Restores the stored volume on the fresh player once its data source is set.
            core.setVolume(volumeLeft, volumeRight);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            DebugLog.e(TAG, "open " + path + " failed: " + e);
            if (onErrorListener != null) {
                onErrorListener.onError(7000011, 1);
            }
        }
    }

    /**
     * Each relay reads this view's listener field when its event arrives, so a listener set after
     * open still takes effect. The warning listener is the exception: it is passed as an object
     * and must be pushed again whenever it changes.
     */
    private void attachListeners(final MediaPlayerCore core) {
        core.setOnPreparedListener(new MgtvPlayerListener.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Order matters. prepared is set first, so a setPlaybackSpeed call from the app's
                // callback reaches the player. The stored speed and start position are applied
                // next, and the app is told last.
                prepared = true;
                if (playbackSpeed != 1f) {
                    core.setPlaybackRate(playbackSpeed);
                }
                // startPosMs is never cleared, so each open, including setLiveReopen, seeks there
                // again; 0 or less means no seek.
                if (startPosMs > 0) {
                    core.seek(startPosMs);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        core.setOnCompletionListener(new MgtvPlayerListener.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(what, extra);
                }
            }
        });
        core.setOnErrorListener(new MgtvPlayerListener.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // With no listener the error counts as not handled (false).
                return onErrorListener != null && onErrorListener.onError(what, extra);
            }
        });
        // Info is the only event here registered on the player wrapper rather than on the core.
        player.setOnInfoListener(new MgtvPlayerListener.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(what, extra);
            }
        });
        core.setBufferingUpdateListener(new MgtvPlayerListener.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(percent);
                }
            }
        });
        core.setBufferingTimeoutListener(new MgtvPlayerListener.OnBufferingTimeoutListener() {
            @Override
            public boolean onBufferingTimeout(int what, int extra) {
                // With no listener a buffering timeout counts as handled (true), the opposite
                // default to errors and info.
                return onBufferingTimeoutListener == null || onBufferingTimeoutListener.onBufferingTimeout(what, extra);
            }
        });
        core.setOnSeekCompleteListener(new MgtvPlayerListener.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(int what, int extra) {
                // The player's what and extra are dropped, since the app listener takes no
                // arguments.
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        core.setOnVideoSizeChangedListener(new MgtvPlayerListener.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // The render view gets the new size before the app listener does.
                renderViewManager.setVideoSize(width, height);
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
        core.setOnSwitchSourceListener(new MgtvPlayerListener.OnSwitchSourceListener() {
            @Override
            public void onSwitchSourceInfo(String url, int what, int extra) {
                if (onChangeSourceListener != null) {
                    onChangeSourceListener.onChangeSourceInfo(url, what, extra);
                }
            }

            @Override
            public void onSwitchSourceComplete(String url, int what, int extra) {
                if (onChangeSourceListener != null) {
                    onChangeSourceListener.onChangeSourceSuccess(url, what, extra);
                }
            }

            @Override
            public void onSwitchSourceFailed(String url, int what, int extra) {
                if (onChangeSourceListener != null) {
                    onChangeSourceListener.onChangeSourceFailed(url, what, extra);
                }
            }
        });
        core.setSmoothSwitchListener(new MediaPlayerApi.SmoothSwitchSourceListener() {
            @Override
            public void onSmoothSwitchSourceInfo(MediaPlayerApi mp, int what, int from, String url) {
                // Info is forwarded only while a switch started by switchSmoothSource is in
                // flight.
                if (onSwitchSmoothSourceListener != null && switchingSource != null) {
                    onSwitchSmoothSourceListener.onSwitchSmoothSourceInfo(switchingSource, what);
                }
            }

            @Override
            public void onSmoothSwitchSourceFailed(MediaPlayerApi mp, int what, int from, String url) {
                // switchingSource is cleared before the listener runs, so a listener that starts
                // another switch inside the callback keeps its new source.
                SmoothMediaSource source = switchingSource;
                switchingSource = null;
                if (onSwitchSmoothSourceListener != null && source != null) {
                    // what goes through as the error code and from as extra.
                    onSwitchSmoothSourceListener.onSwitchSmoothSourceFail(source, what, from);
                }
            }

            @Override
            public void onSmoothSwitchSourceComplete(MediaPlayerApi mp, int what, int from, String url) {
                SmoothMediaSource source = switchingSource;
                switchingSource = null;
                if (onSwitchSmoothSourceListener != null && source != null) {
                    onSwitchSmoothSourceListener.onSwitchSmoothSourceSuccess(source);
                }
            }
        });
        // Passed as the object itself, so setOnWarningListener pushes any later listener to the
        // core directly.
        core.setOnWarningListener(onWarningListener);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Cleared even with no player, so after any release isPrepared is false and no switch is
        // pending.
        prepared = false;
        switchingSource = null;
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void startAVDecoder() {
        // Identical to start here.
        start();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }
        // The player object is kept, but isPrepared reports false until a prepared callback
        // arrives again.
        prepared = false;
    }

    @Override
    public void release() {
        // The render view manager goes too; releasePlayer alone leaves it in place, as open needs.
        releasePlayer();
        renderViewManager.release();
    }

    @Override
    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    @Override
    public void seekTo(int msec, boolean accurate) {
        if (player != null) {
            // The accuracy flag goes to the core, while seekTo(int) goes through the player
            // wrapper.
            player.getImgoMediaPlayer().seekWithAccuracy(msec, accurate);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public int getCurrentPositionUnsafe() {
        // Same value as getCurrentPosition here.
        return getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public long getBufferedPositionMs() {
        return player == null ? 0L : player.getImgoMediaPlayer().getBufferedPositionMs();
    }

    @Override
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override
    public MgtvMediaPlayer.Ratio getVideoDAR() {
        return player == null ? null : player.getVideoDAR();
    }

    @Override
    public String getLastIP() {
        // An empty string, not null, when there is no player.
        return player == null ? "" : player.getLastIP();
    }

    @Override
    public boolean isHardware() {
        // The requested mode, not a value read back from the player.
        return hardware;
    }

    @Override
    public boolean isSupportedSnapshot() {
        return player != null && player.getImgoMediaPlayer().isSnapshotSupported();
    }

    @Override
    public Bitmap getSnapshot(int width, int height) {
        return player == null ? null : player.getImgoMediaPlayer().getSnapshot(width, height);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        renderViewManager.setAspectRatio(aspectRatio);
    }

    @Override
    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
        if (player != null) {
            player.getImgoMediaPlayer().setVolume(left, right);
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        // Before the prepare ends the speed is only stored, and onPrepared applies it.
        if (player != null && prepared) {
            player.getImgoMediaPlayer().setPlaybackRate(speed);
        }
    }

    @Override
    public void setStartPosMs(int positionMs) {
        // Read in every onPrepared, for the current player and any later one.
        startPosMs = positionMs;
    }

    @Override
    public void setFileStartTimeFloatS(int seconds) {
        fileStartTimeS = seconds;
    }

    @Override
    public void setBufferTimeout(int timeoutMs) {
        bufferTimeoutMs = timeoutMs;
    }

    @Override
    public void setPrepared4StartMode(MgtvMediaPlayer.Prepared4StartMode mode) {
        prepared4StartMode = mode;
    }

    @Override
    public void useSystemPlayer(boolean system) {
        // Takes effect at the next open, which picks the player type from it.
        systemPlayer = system;
    }

    @Override
    public void setPlayerHardwareMode(boolean hardware) {
        // Read by open; the current player keeps its mode until a new path is set.
        this.hardware = hardware;
    }

    @Override
    public void setForceDecodeMode(boolean force) {
        forceDecode = force;
    }

    @Override
    public void setMediacodecRecreateformat(boolean recreate, boolean flushRecreate) {
        // Only flushRecreate is kept, and it reaches the core at the next open.
        codecFlushRecreate = flushRecreate;
    }

    @Override
    public void setReadDataSourceType(int type) {
        // Read by the three-argument setVideoPath when it passes P2P info.
        readDataSourceType = type;
    }

    @Override
    public void setDnsFamilyType(int type) {
        dnsFamilyType = type;
    }

    @Override
    public void setSmoothSwitchMode(int mode) {
        smoothSwitchMode = mode;
    }

    /**
     * The listener may first update the source (such as to read it through P2P); a switch that the
     * player refuses is reported as an error at once.
     */
    @Override
    public void switchSmoothSource(SmoothMediaSource source) {
        // Without a player or a source, nothing is reported at all.
        if (player == null || source == null) {
            return;
        }
        if (onSwitchSmoothSourceListener != null) {
            // The listener sees the source before the player does, so it can change the source
            // first.
            onSwitchSmoothSourceListener.onSwitchSmoothSourceWillUpdate(source);
        }
        // Set before the call, so callbacks the player makes during the switch find the source.
        switchingSource = source;
        int ret = player.getImgoMediaPlayer().switchSmoothSource(source);
        // A non-zero return is a refusal: the pending source is cleared and the code goes to
        // onSwitchSmoothSourceError with extra 0. On success the result waits for the player's
        // complete or failed callback.
        if (ret != 0) {
            switchingSource = null;
            if (onSwitchSmoothSourceListener != null) {
                onSwitchSmoothSourceListener.onSwitchSmoothSourceError(source, ret, 0);
            }
        }
    }

    @Override
    public void setLiveMode(boolean live) {
        this.live = live;
        if (player != null) {
            // Applied now and kept for the next open.
            player.setLive(live);
        }
    }

    /** Opens the current path again, as a live stream needs after a break. */
    @Override
    public void setLiveReopen() {
        if (currentPath != null) {
            // A fresh player opens the same path with the stored options; audioOnly keeps the
            // value left by the last path setter.
            open(currentPath);
        }
    }

    @Override
    public void setTsFlowTag(String tsFlowTag) {
        this.tsFlowTag = tsFlowTag;
        if (player != null) {
            // Pushed to the current core and kept for open, which copies it only when it is
            // non-null.
            player.getImgoMediaPlayer().flowTsFlag = tsFlowTag;
        }
    }

    @Override
    public void setKeyInfoData(byte[] data, int vu, int quality) {
        if (player != null) {
            // Only the current player gets the data; it is not stored for a later open.
            player.getImgoMediaPlayer().setKeyFrameInfo(data);
        }
    }

    @Override
    public void setSmoothKeyFrameInfo(byte[] data, String vid, String definition) {
        if (player != null) {
            player.getImgoMediaPlayer().setKeyFrameInfo(data);
        }
    }

    @Override
    public void setReportParams(ReportParams params) {
        reportParams = params;
        if (player != null) {
            player.getImgoMediaPlayer().setReportParams(params);
            // Null params reset the player's video type to NONE.
            player.setVideoType(params == null ? ReportParams.VideoType.NONE : params.getVideoType());
        }
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    @Override
    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info) {
        dataSourceInfo = info;
        if (player != null) {
            player.setDataSourceInfo(info);
        }
    }

    @Override
    public void setFlowDataStatistic(FlowDataStatistic statistic) {
        flowDataStatistic = statistic;
        if (player != null) {
            player.setFlowDataStatistic(statistic);
        }
    }

    @Override
    public void bindDrmSession(IDrmSession session) {
        drmSession = session;
        if (player != null) {
            player.getImgoMediaPlayer().setDrmSession(session);
        }
    }

    /** True once the player took an audio effect config. */
    @Override
    public boolean isMgtvAudioEffectValid() {
        return audioEffectValid;
    }

    @Override
    public void setMgtvAudioEffectEnable(boolean enable) {
        if (player != null) {
            player.getImgoMediaPlayer().setAudioEffectEnable(enable);
        }
    }

    @Override
    public void setMgtvAudioEffectConfig(byte[] config) {
        // True only when a player exists and takes the config with result 0; with no player it
        // becomes false, and a later open does not change it.
        audioEffectValid = player != null && player.getImgoMediaPlayer().setAudioEffectConfig(config) == 0;
    }

    /** This build shows no side-loaded subtitles, so every source is reported as failed. */
    @Override
    public void setSubtitleSource(SubtitleSource source) {
        subtitleSource = source;
        if (subtitleCallback != null) {
            subtitleCallback.onError(source);
        }
    }

    @Override
    public void removeSubtitleSource() {
        subtitleSource = null;
    }

    @Override
    public void enableSubtitle(boolean enable) {
        subtitleEnabled = enable;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnBufferingTimeoutListener(OnBufferingTimeoutListener listener) {
        onBufferingTimeoutListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnChangeSourceListener(OnChangeSourceListener listener) {
        onChangeSourceListener = listener;
    }

    @Override
    public void setOnSwitchSmoothSourceListener(OnSwitchSmoothSourceListener listener) {
        onSwitchSmoothSourceListener = listener;
    }

    @Override
    public void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        onWarningListener = listener;
        // Pushed to the core now because attachListeners gave the core the listener object itself,
        // not a relay.
        if (player != null) {
            player.getImgoMediaPlayer().setOnWarningListener(listener);
        }
    }

    @Override
    public void setSubtitleCallback(ISubtitle.SubtitleCallback callback) {
        subtitleCallback = callback;
    }
}
