// Stand-in for the player core's native player (com.rallerel.media.player.libnative.ImgoMediaPlayerLib,
// the JNI face of the native player library), which no registry serves. It decodes nothing: it plays
// a silent clip of STANDIN_DURATION_MS on the main looper (from "seek-at-start", and started at once
// unless "start-on-prepared" is 0, as the native player does), and
// reports prepared, first frame, position, seek, pause and completion the way the native player
// does. Native-only queries answer "nothing measured" (0, or their default).
package com.rallerel.media.player.libnative;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaCrypto;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.BasePlayer;
import com.rallerel.media.player.MediaInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Simulates a native player without decoding anything. Position is a stored offset plus the uptime
 * elapsed since start, scaled by speed, and a task on the main looper fires completion when the
 * fixed clip would end. prepareAsync posts a step that moves to prepared, applies "seek-at-start",
 * reports a fixed 1920x1080 size and then prepared, and calls start unless "start-on-prepared" is
 * 0. start posts the first-frame infos only once, until reset clears the flag. Events go out
 * through BasePlayer's notify methods and listener fields, some posted to the main handler and
 * some sent on the caller's thread. Source switches only swap the stored source and report
 * success.
 */
public class ImgoMediaPlayerLib extends BasePlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** Length of the clip the stand-in plays for every source. */
    public static final long STANDIN_DURATION_MS = 60_000L;
    public static final int STANDIN_VIDEO_WIDTH = 1920;
    public static final int STANDIN_VIDEO_HEIGHT = 1080;

    // what codes of the info callback, as MediaPlayerCore reads them
    private static final int INFO_VIDEO_RENDERING_START = 3;
    // the first frame shown, as player3.StatisticsController reads it
    private static final int INFO_FIRST_FRAME = 900;
    private static final int INFO_PLAYER_STATE = 2830;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Map<String, Object> options = new HashMap<>();

    private PlayerState state = PlayerState.MP_STATE_IDLE;
    private String dataSource;
    private IMediaDataSource mediaDataSource;
    private long positionMs = 0L;
    private long startedAt = -1L;
    private float speed = 1.0f;
    private boolean firstFrameSent = false;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private IMGTVMediaDataSource ioDataSource;
    private final Map<Integer, Long> longProperties = new HashMap<>();
    private final Map<Integer, Float> floatProperties = new HashMap<>();
    private int drmPreparedStatus = 0;
    private boolean loadPaused = false;
    private boolean netBroken = false;
    private String recordPath;
    private int audioEffectChoice = 0;
    private boolean audioEffectEnabled = false;
    private int reportLevel;
    private int logLevel;
    private String crashRecordPath;

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.MP_STATE_STARTED) {
                return;
            }
            positionMs = getDuration();
            startedAt = -1L;
            state = PlayerState.MP_STATE_COMPLETED;
            notifyOnCompletion(0, 0);
        }
    };

    public ImgoMediaPlayerLib(Context context, Bundle option) {
        super(option);
        this.context = context;
    }

    public void setLogReport(int reportLevel, int logLevel) {
        this.reportLevel = reportLevel;
        this.logLevel = logLevel;
    }

    public void setCrashRecordPath(String path) {
        crashRecordPath = path;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDataSource(String url) throws IOException {
        if (url == null) {
            throw new IOException("no data source");
        }
        dataSource = url;
        state = PlayerState.MP_STATE_INITIALIZED;
    }

    @Override
    public void setDataSource(IMediaDataSource source) {
        mediaDataSource = source;
        state = PlayerState.MP_STATE_INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != PlayerState.MP_STATE_INITIALIZED && state != PlayerState.MP_STATE_STOPPED) {
            handler.post(() -> notifyOnError(-38, 0));
            return;
        }
        state = PlayerState.MP_STATE_ASYNC_PREPARING;
        handler.post(() -> {
            if (state != PlayerState.MP_STATE_ASYNC_PREPARING) {
                return;
            }
            state = PlayerState.MP_STATE_PREPARED;
            positionMs = Math.max(0L, Math.min(longOption(OPT_CATEGORY_PLAYER, "seek-at-start", 0L), STANDIN_DURATION_MS));
            notifyOnVideoSizeChanged(STANDIN_VIDEO_WIDTH, STANDIN_VIDEO_HEIGHT, 1, 1);
            notifyOnPrepared();
            if (state == PlayerState.MP_STATE_PREPARED && longOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1L) != 0L) {
                start();
            }
        });
    }

    @Override
    public void start() {
        if (state != PlayerState.MP_STATE_PREPARED && state != PlayerState.MP_STATE_PAUSED
                && state != PlayerState.MP_STATE_COMPLETED) {
            return;
        }
        if (state == PlayerState.MP_STATE_COMPLETED) {
            positionMs = 0L;
        }
        state = PlayerState.MP_STATE_STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        notifyOnInfo(INFO_PLAYER_STATE, PlayerState.MP_STATE_STARTED.ordinal());
        if (!firstFrameSent) {
            firstFrameSent = true;
            handler.post(() -> {
                notifyOnInfo(INFO_VIDEO_RENDERING_START, 0);
                notifyOnInfo(INFO_FIRST_FRAME, 0);
            });
        }
    }

    @Override
    public void pause() {
        if (state != PlayerState.MP_STATE_STARTED) {
            return;
        }
        positionMs = getCurrentPosition();
        startedAt = -1L;
        handler.removeCallbacks(completionTask);
        state = PlayerState.MP_STATE_PAUSED;
        notifyOnInfo(INFO_PLAYER_STATE, PlayerState.MP_STATE_PAUSED.ordinal());
    }

    @Override
    public void stop() {
        handler.removeCallbacks(completionTask);
        positionMs = getCurrentPosition();
        startedAt = -1L;
        state = PlayerState.MP_STATE_STOPPED;
    }

    @Override
    public void seekTo(long msec) {
        seekTo(msec, 0);
    }

    public void seekTo(long msec, int accurate) {
        long target = Math.max(0L, Math.min(msec, getDuration()));
        positionMs = target;
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(() -> notifyOnSeekComplete(0, 0));
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.MP_STATE_END;
        startedAt = -1L;
        surface = null;
        surfaceHolder = null;
        mediaDataSource = null;
        ioDataSource = null;
        resetListeners();
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.MP_STATE_IDLE;
        dataSource = null;
        mediaDataSource = null;
        positionMs = 0L;
        startedAt = -1L;
        firstFrameSent = false;
    }

    @Override
    public long getDuration() {
        if (state == PlayerState.MP_STATE_IDLE || state == PlayerState.MP_STATE_INITIALIZED
                || state == PlayerState.MP_STATE_ASYNC_PREPARING) {
            return 0L;
        }
        return STANDIN_DURATION_MS;
    }

    @Override
    public long getCurrentPosition() {
        long pos = positionMs;
        if (startedAt >= 0) {
            // A real player reports the position of the media it has played, while this one counts
            // wall-clock time. For example, 2,000 ms after a start from 10,000 at speed 1.5 gives
            // 13,000, and the result is capped at the 60,000 ms duration.
            pos += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return Math.min(pos, getDuration());
    }

    @Override
    public float getPlaybackSpeed() {
        return speed;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        positionMs = getCurrentPosition();
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (startedAt >= 0) {
            scheduleCompletion();
        }
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.MP_STATE_STARTED;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        surfaceHolder = sh;
    }

    @Override
    public void setDisplay(SurfaceHolder sh, int showpath) {
        setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setSurface(Surface surface, int showpath) {
        setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getVideoHeight() {
        return isPrepared() ? STANDIN_VIDEO_HEIGHT : 0;
    }

    @Override
    public int getVideoWidth() {
        return isPrepared() ? STANDIN_VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getVideoParNum() {
        return 1;
    }

    @Override
    public int getVideoParDen() {
        return 1;
    }

    @Override
    public int getVideoDarNum() {
        return 16;
    }

    @Override
    public int getVideoDarDen() {
        return 9;
    }

    @Override
    public boolean isMediaCodecSWRender() {
        return false;
    }

    /** Nothing is downloaded, so the whole clip counts as buffered once it is prepared. */
    @Override
    public int getBufferedPercentage() {
        return isPrepared() ? 100 : 0;
    }

    @Override
    public int getBufferingPercent() {
        return isPrepared() ? 100 : 0;
    }

    @Override
    public long getBufferedPositionMs() {
        return getDuration();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void switchVideoSource(String url, int arg1, int arg2, int flags) {
        dataSource = url;
        postSwitchSuccess(url);
    }

    /** The new source plays on from the current position; the listener hears of it at once. */
    @Override
    public int smoothSwitchVideoSource(IMGTVMediaDataSource source, String url, int arg1, int arg2, int flags, int retry, String cdnUrl) {
        ioDataSource = source;
        return smoothSwitchVideoSource(url, arg1, arg2, flags, retry, cdnUrl);
    }

    @Override
    public int smoothSwitchVideoSource(String url, int timeoutMs, int retryCount, int flags, int checkCode, String source) {
        dataSource = url;
        handler.post(() -> {
            if (smoothSwitchSourceListener != null) {
                smoothSwitchSourceListener.onSmoothSwitchSourceComplete(this, 0, (int) getCurrentPosition(), url);
            }
        });
        return 0;
    }

    @Override
    public int loopSwitchVideoSource(String url, int timeoutMs, int retryCount, int checkCode) {
        dataSource = url;
        return 0;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes) {
    }

    /** No native library is loaded: the stand-in has no patch number. */
    public static int getTinkerNumber() {
        return 0;
    }

    /** "y" when the native library was opened; the stand-in has it built in. */
    public static String getDlopenStatus() {
        return "y";
    }

    public void setDataSource(IMGTVMediaDataSource source) {
        setDataSource(source, 0);
    }

    public void setDataSource(IMGTVMediaDataSource source, int ioMode) {
        ioDataSource = source;
        state = PlayerState.MP_STATE_INITIALIZED;
    }

    public void switchVideoSource(IMGTVMediaDataSource source, String url, int flags, int switchType, int srid) {
        ioDataSource = source;
        dataSource = url;
        postSwitchSuccess(url);
    }

    /**
     * Switches to url and reports it under key offsetMs, as the native player does: event 5 when
     * the new source is prepared, then 9 for its first frame.
     */
    public int loopSwitchVideoSource(IMGTVMediaDataSource source, String url, int offsetMs, int autoResume, int flags) {
        ioDataSource = source;
        dataSource = url;
        handler.post(() -> {
            if (loopSwitchSourceListener != null) {
                loopSwitchSourceListener.onLoopSwitchSuccess(this, url, 5, offsetMs);
                loopSwitchSourceListener.onLoopSwitchSuccess(this, url, 9, offsetMs);
            }
        });
        return 0;
    }

    private void postSwitchSuccess(String url) {
        handler.post(() -> {
            if (switchSourceListener != null) {
                switchSourceListener.onSwitchSuccess(this, url, 0, 0);
            }
        });
    }

    public long getPropertyLong(int property, long defaultValue) {
        Long value = longProperties.get(property);
        return value == null ? defaultValue : value;
    }

    public void setPropertyLong(int property, long value) {
        longProperties.put(property, value);
    }

    public float getPropertyFloat(int property, float defaultValue) {
        Float value = floatProperties.get(property);
        return value == null ? defaultValue : value;
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getAVDiff() {
        return 0f;
    }

    public float getFileStartTime() {
        return 0f;
    }

    /** Nothing is downloaded. */
    public long getTcpDownloadSpeed() {
        return 0L;
    }

    public long getAVCachedBytes() {
        return 0L;
    }

    public long getAVCachedTimeMs() {
        return isPrepared() ? Math.max(0L, getDuration() - getCurrentPosition()) : 0L;
    }

    public long getBitRate() {
        return 0L;
    }

    public long getPImgoVsrExeInfo(int what, long defaultValue) {
        return defaultValue;
    }

    public long getVVTimeStatisticVVT() {
        return 0L;
    }

    public long getVVTimeStatisticVVBT() {
        return 0L;
    }

    public long getVVTimeStatisticT1() {
        return 0L;
    }

    public long getVVTimeStatisticT2() {
        return 0L;
    }

    public long getVVTimeStatisticT3() {
        return 0L;
    }

    public long getVVTimeStatisticT4() {
        return 0L;
    }

    public long getVVTimeStatisticT5() {
        return 0L;
    }

    public long getVVTimeStatisticT6() {
        return 0L;
    }

    public long getVVTimeStatisticDLPT() {
        return 0L;
    }

    public int getDrmPreparedStatus() {
        return drmPreparedStatus;
    }

    public void setDrmLicensePrepared(int status) {
        drmPreparedStatus = status;
    }

    public void setDrmLicensePrepared(MediaCrypto crypto) {
        drmPreparedStatus = crypto == null ? 0 : 1;
    }

    /** No frame is decoded, so there is no picture to copy: returns 0 pixels. */
    public int getPicture32(int width, int height, int[] pixels) {
        return 0;
    }

    public boolean isSupportedSnapshot() {
        return false;
    }

    public void setFrameImageAtTime(String id, long startMs, long endMs, int width, int height, int format) {
    }

    public void startRecordVideo(String path) {
        recordPath = path;
    }

    public void stopRecordVideo() {
        recordPath = null;
    }

    public boolean isVideoRecording() {
        return recordPath != null;
    }

    public void pauseLoadData(boolean pause) {
        loadPaused = pause;
    }

    public void setNETIsBroken(boolean broken) {
        netBroken = broken;
    }

    public int setKeyFrameInfoFileBuf(byte[] buffer) {
        return buffer == null ? -1 : 0;
    }

    public void setPlaybackStep(int step) {
    }

    public void setLoopABPlay(boolean loop, long startMs, long endMs) {
    }

    public void setLoopSeekPlay(boolean loop, int videoSrc) {
    }

    public void enableFramePTSNotify(boolean enable) {
    }

    public void enableOppoFunc(int type, boolean enable) {
    }

    public void enableP2PSmoothFailMode(boolean enable) {
    }

    public void enableSmoothAccSeek(boolean enable) {
    }

    public void setVideoFrameTimeClockNotify(long start, long interval) {
    }

    public void setVideoFrameTimeMsClockNotify(int timeMs) {
    }

    public void maybeUpdateAudioTimestamp() {
    }

    public int getWanosAudioEffectChoice() {
        return audioEffectChoice;
    }

    public void setWanosAudioEffectChoice(int choice) {
        audioEffectChoice = choice;
    }

    public int setWanosAudioEffectConfig(byte[] config) {
        return config == null ? -1 : 0;
    }

    public void setWanosAudioEffectEnable(boolean enable) {
        audioEffectEnabled = enable;
    }

    /** The stand-in has no native code to crash. */
    public void nativeCrashTest(int type) {
    }

    private long longOption(int category, String name, long defaultValue) {
        Object value = options.get(category + ":" + name);
        if (value instanceof Long) {
            return (Long) value;
        }
        try {
            return value == null ? defaultValue : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private boolean isPrepared() {
        return state == PlayerState.MP_STATE_PREPARED || state == PlayerState.MP_STATE_STARTED
                || state == PlayerState.MP_STATE_PAUSED || state == PlayerState.MP_STATE_COMPLETED;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        long left = (long) ((getDuration() - getCurrentPosition()) / speed);
        handler.postDelayed(completionTask, Math.max(0L, left));
    }
}
