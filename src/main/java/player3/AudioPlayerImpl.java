/*
 * Plays audio through an MgtvVideoView behind the IAudioPlayer interface and forwards the view's
 * callbacks to registered EventListeners. Every open path builds or takes an AudioInfo and goes
 * through openInternal. That method first destroys whichever instance the static currentPlayer
 * holds, then creates a view, sets the path and start position, starts a 500 ms polling loop that
 * infers the first frame from a moving position, and arms a timeout. The first frame cancels the
 * timeout. An error or timeout gets one reopen at the last position before the player is released
 * and EVENT_TYPE_ERROR_NOTIFY is sent. The prepared callback starts playback automatically, and
 * all timers run on a main-looper Handler.
 */
package player3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.cyvenor.tv.lib.coreplayer.util.DataUtils;
import com.cyvenor.tv.lib.coreplayer.util.SharePreferTools;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.IAudioPlayer;
import com.cyvenor.tv.proxy.libplayer.model.AudioInfo;
import com.cyvenor.tv.proxy.libplayer.model.EndType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.AppContextHolder;
import app.util2.StringUtils;
import log.Logger;

public class AudioPlayerImpl implements IAudioPlayer {
    /**
     * The identity hash in the tag lets log lines from separate instances be told apart.
     */
    private final String tag = "AudioPlayerImpl@" + Integer.toHexString(hashCode());
    private final int playerType = 1;
    /**
     * Message codes for the main-thread handler below; the seek-complete code is only ever posted
     * by seekTo.
     */
    private static final int MSG_WHAT_CHECK_FIRST_FRAME = 100;
    private static final int MSG_WHAT_TIMEOUT = 101;
    private static final int MSG_WHAT_SEEK_COMPLETE = 102;
    /**
     * Polling interval for first-frame detection, so positions are compared roughly half a second
     * apart.
     */
    private static final int DELAY_CHECK_FIRST_FRAME_MS = 500;
    private static final int DELAY_CHECK_SEEK_COMPLETE_MS = 500;
    /**
     * Caps reopen attempts per open call; retryIndex counts them and openInternal resets it to 0.
     */
    private static final int DEFAULT_RETRY_TIMES = 1;
    private Context context;
    private AudioInfo audioInfo;
    private MgtvVideoView videoView;
    /**
     * Set once by notifyFirstFrame and cleared by openAudio on each open or reopen.
     */
    private boolean firstFrameShown;
    /**
     * Position read at the previous poll; openAudio zeroes it so a fresh open needs two positive
     * readings again.
     */
    private int lastPosition;
    /**
     * Effective timeout for the current attempt; a positive value from SharePreferTools overrides
     * the AudioInfo timeout.
     */
    private long timeoutMs;
    private int retryIndex = 0;
    /***
     * 接口回调
     */
    private List<EventListener> listeners;
    /***
     * 用于查问题，每start底层播放器的时候，调用该变量自增一次
     */
    private int openCount = 0;
    /**
     * 全局$播放器$
     */
    private static IAudioPlayer currentPlayer;
    /**
     * Bound to the main looper, so polling and timeout handling run on the main thread whichever
     * thread posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CHECK_FIRST_FRAME:
                    // Polling stops once a first frame has been seen; a retry starts it again.
                    if (firstFrameShown) {
                        return;
                    }
                    checkFirstFrame();
                    // Re-arms the next poll; scheduleCheck does nothing once videoView is null,
                    // which ends the loop after destroyAll.
                    scheduleCheck();
                    break;
                case MSG_WHAT_TIMEOUT:
                    onTimeout();
                    break;
            }
        }

    };

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Releases and drops the view and clears the static currentPlayer, so a later open does not
     * try to destroy this instance again; with no view it returns without touching currentPlayer.
     */
    private void resetInternalPlayer(EndType endType) {
        if (videoView == null) {
            return;
        }
        Logger.info(tag, "-----> resetInternalPlayer..." + this);
        videoView.release();
        videoView = null;
        currentPlayer = null;
    }

    /**
     * Used before a retry: once playback has started, the current position becomes the start position, so the reopen resumes
     * instead of restarting. A position of 0 or less keeps the earlier start.
     */
    private void releaseKeepingPosition(String pathReopen) {
        // Unlike resetInternalPlayer, this leaves videoView non-null, so the following openAudio
        // sets the new path on the same view object.
        int posPause = videoView.getCurrentPosition();
        if (posPause > 0 && hasFirstFrame()) {
            audioInfo.setStartPosition(posPause);
        }
        audioInfo.setPath(pathReopen);
        videoView.release();
    }

    private void startTimeout(long timeout) {
        // Example: preference 0 and AudioInfo timeout 15000 gives timeoutMs 15000 and a timeout
        // message in 15 s; preference 20000 wins over either; if both are 0 or less, no timeout is
        // armed.
        int sortResult = SharePreferTools.getTotalTimeout();
        if (sortResult > 0) {
            this.timeoutMs = sortResult;
        } else {
            this.timeoutMs = timeout;
        }

        if (timeoutMs > 0) {
            handler.sendEmptyMessageDelayed(MSG_WHAT_TIMEOUT, timeoutMs);
        }
    }

    /**
     * Shared by player errors and timeouts: it tries one reopen and, only if that is refused,
     * releases and reports the error with position, path state and first-frame flag captured
     * beforehand.
     */
    private void dealError(int errorType, String extra) {
        Logger.info(tag, "-----> dealError,what:" + errorType + ",extra:" + extra);
        // Captured before recovery or release changes the player, so the error report carries the
        // position at failure.
        int pos = getCurrentPosition();
        String path = getPath();
        boolean hasStart = hasFirstFrame();
        if (tryRecoverError(path, hasStart, pos)) {
            return;
        }
        release();
        notifyListeners(EventType.EVENT_TYPE_ERROR_NOTIFY, errorType, extra, pos, hasStart, false);
    }

    /**
     * A timeout is routed through the same retry path as a player error, with the effective
     * timeout in milliseconds as the extra text.
     */
    private void onTimeout() {
        String extra = String.valueOf(timeoutMs);
        dealError(7002001, extra);
    }

    /**
     * Uses a fresh message each time; the caller is responsible for removing any pending poll
     * first to avoid parallel loops.
     */
    private void scheduleCheck() {
        if (videoView == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_CHECK_FIRST_FRAME;
        handler.sendMessageDelayed(msg, DELAY_CHECK_FIRST_FRAME_MS);
    }

    /**
     * An empty path is never retried. The start position moves to the current position only after
     * a first frame and a positive position; otherwise the earlier start position stays.
     */
    private boolean tryRecoverError(String path, boolean hasStart, int posCurrent) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        if (hasStart && posCurrent > 0) {
            audioInfo.setStartPosition(posCurrent);
        }
        if (retryPath(path)) {
            return true;
        }
        return false;
    }

    /**
     * Example with one allowed retry: first error moves retryIndex from 0 to 1 and reopens; a
     * second error finds 1 >= 1, returns false, and dealError releases and notifies.
     */
    private boolean retryPath(String path) {
        if (videoView == null) {
            return false;
        }
        if (retryIndex >= DEFAULT_RETRY_TIMES) {
            return false;
        }
        retryIndex = retryIndex + 1;
        Logger.warn(tag, "-----> doRetryPath ,mRetryIndex: " + retryIndex);
        releaseKeepingPosition(path);
        openAudio();
        // Clears pending poll and timeout messages before re-arming both, so the reopened attempt
        // gets exactly one polling loop and a full timeout.
        handler.removeMessages(MSG_WHAT_CHECK_FIRST_FRAME);
        handler.removeMessages(MSG_WHAT_TIMEOUT);
        scheduleCheck();
        startTimeout(audioInfo.getTimeout());
        return true;
    }

    /**
     * Called from openAudio on every open and reopen, so the view's prepared, completion, info and
     * error callbacks all lead back into this instance.
     */
    private void bindPlayerListeners() {
        if (videoView == null) {
            return;
        }
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onPlayerPrepared();
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                onPlayerCompletion(what, extra);
            }
        });
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                return onPlayerInfo(what, extra);
            }
        });

        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                return onPlayerError(what, String.valueOf(extra));
            }
        });
    }

    /**
     * Falls back to the application context when init was never called or resetState cleared the
     * context, and records this instance as the global current player.
     */
    private void initPlayView(Context context, boolean newVideoView) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }
        videoView = new MgtvVideoView(context);
        AudioPlayerImpl.currentPlayer = this;
        Logger.info(tag, "-----> initPlayView..." + this);
    }

    /**
     * The first frame is inferred when two consecutive polls both read positive, different
     * positions. Example: reads 0, 480, 980 give lastPosition 0 then 480; only the 980 reading
     * fires notifyFirstFrame. A missing view reads -1 and never counts.
     */
    private void checkFirstFrame() {
        int currentPosition = getCurrentPosition();
        Logger.debug(tag, "getCurrentPosition:" + currentPosition);
        if (currentPosition > 0 && lastPosition > 0) {
            if (currentPosition != lastPosition) {
                // Records that first-frame detection came from position polling, but only when no
                // info-based first frame has been recorded; CommonPlayerController.onPrepared
                // skips its own check once either flag is set.
                if (!SharePreferTools.getHasFirstFrameInfo() && !SharePreferTools.getHasFirstFrameJudgeTime()) {
                    SharePreferTools.setHasFirstFrameJudgeTime(true);
                }
                if (!hasFirstFrame()) {
                    notifyFirstFrame();
                }
            }
        }
        lastPosition = currentPosition;
    }

    //------------------------------------------------------
    //----------------------- 回调相关 -----------------------
    //------------------------------------------------------
    private void notifyListeners(EventType eventType, Object... args) {
        // The list is created lazily by addListener; CopyOnWriteArrayList lets a listener remove
        // itself while events are being dispatched.
        if (listeners != null && listeners.size() > 0) {
            for (EventListener listener : listeners) {
                listener.onEvent(eventType, args);
            }
        }
    }

    private void onPlayerCompletion(int what, int extra) {
        Logger.info(tag, "----->onPlayerCompletion , what: " + what + " , extra: " + extra);
        notifyListeners(EventType.EVENT_TYPE_COMPLETED, what, extra);
    }

    private boolean onPlayerError(int what, String extra) {
        Logger.info(tag, "----->onPlayerError , what: " + what + " , extra: " + extra);
        dealError(what, extra);
        // Returning true tells the view the error was handled here.
        return true;
    }

    private boolean onPlayerInfo(int what, int extra) {
        Logger.info(tag, "----->onPlayerInfo , what: " + what + " , extra: " + extra);
        notifyListeners(EventType.EVENT_TYPE_ONINFO, what, extra);
        return true;
    }

    private void onPlayerPrepared() {
        Logger.info(tag, "----->onPlayerPrepared");
        notifyListeners(EventType.EVENT_TYPE_PREPARED);
        // Playback starts as soon as the view is prepared, after listeners have been told.
        start();
    }

    /**
     * A null AudioInfo is ignored. If the global current player is this same instance,
     * releaseLastPlayer destroys it too, nulling videoView and context, so initPlayView then
     * builds a new view on the application context.
     */
    private void openInternal(AudioInfo audioInfo, boolean fullPrepare) {
        if (audioInfo == null) {
            return;
        }
        Logger.info(tag, "-----> AudioInfo:" + audioInfo.toString());
        releaseLastPlayer();
        if (videoView == null) {
            initPlayView(context, false);
        }
        // Each new open gets a fresh retry budget, while reopens from retryPath keep counting.
        retryIndex = 0;
        this.audioInfo = audioInfo;
        if (videoView == null) {
            return;
        }
        // Order matters: the path is set before polling and the timeout start, so both measure
        // this attempt.
        openAudio();
        scheduleCheck();
        startTimeout(audioInfo.getTimeout());
    }

    /**
     * Resets the first-frame state so polling starts over, binds callbacks, and sets the start
     * position before the path so the view can begin from it.
     */
    private void openAudio() {
        if (videoView == null || audioInfo == null) {
            return;
        }
        this.firstFrameShown = false;
        this.lastPosition = 0;
        this.openCount++;
        bindPlayerListeners();
        Logger.info(tag, "----->openAudio  mPlayUrl:" + audioInfo.getPath() + ",startPos:" + audioInfo.getStartPosition());
        ReportParams playParams = new ReportParams();
        playParams.setVideoType(DataUtils.transVideoType(audioInfo.getVideoType()));
        videoView.setReportParams(playParams);
        videoView.setStartPosMs(audioInfo.getStartPosition());
        videoView.setAudioPath(audioInfo.getPath());
    }

    private void resetState() {
        // Passing null removes every pending poll, timeout and seek message.
        handler.removeCallbacksAndMessages(null);
        timeoutMs = 0;
        // Clearing the context makes a later open without init fall back to the application
        // context.
        context = null;
        lastPosition = 0;
    }

    /**
     * Ensures only one instance plays at a time by destroying the previously opened one, whichever
     * instance that is.
     */
    private void releaseLastPlayer() {
        if (currentPlayer != null) {
            Logger.error(tag, "-----> lastPlayer not release,doing..." + currentPlayer);
            currentPlayer.destroyAll(EndType.MEDIA_STOP);
            currentPlayer = null;
        }
    }

    @Override
    public void addListener(EventListener listener) {
        // Created on first use; a listener already present is not added twice.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void destroyAll(EndType endType) {
        // Unlike release, this also drops the view reference and the global current player, so
        // isPlayerInited becomes false.
        resetInternalPlayer(endType);
        resetState();
    }

    @Override
    public void forward(int time) {
        // No clamping here; seekTo treats a target at or past the duration as completion.
        seekTo(getCurrentPosition() + time);
    }


    @Override
    public int getCurrentPosition() {
        if (videoView == null) {
            // -1 signals that no view exists, which checkFirstFrame and dealError treat as no
            // progress.
            return -1;
        }
        return videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (videoView == null) {
            return -1;
        }
        return videoView.getDuration();
    }

    @Override
    public int getDurationMedia() {
        return getDuration();
    }

    @Override
    public String getPath() {
        if (audioInfo != null) {
            return audioInfo.getPath();
        }
        return null;
    }

    @Override
    public boolean hasFirstFrame() {
        return firstFrameShown;
    }

    @Override
    public boolean isPlayerInited() {
        return videoView != null;
    }

    @Override
    public boolean isPlaying() {
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        if (videoView == null) {
            return false;
        }
        return videoView.isPrepared();
    }

    public void notifyFirstFrame() {
        // Idempotent: listeners hear the first frame once per open. Removing the timeout here is
        // what stops a slow but working stream from being treated as failed.
        if (firstFrameShown) {
            return;
        }
        Logger.info(tag, "----->dealNotifyFirstFrame");
        notifyListeners(EventType.EVENT_TYPE_FIRST_FRAME);
        firstFrameShown = true;
        handler.removeMessages(MSG_WHAT_TIMEOUT);
    }

    @Override
    public void open(String path) {
        // Starts at position 0.
        open(path, 0);
    }

    @Override
    public void open(String path, int startPos) {
        // Wraps the arguments in an AudioInfo with no explicit timeout, so only the preference
        // timeout can apply.
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setPath(path);
        audioInfo.setStartPosition(startPos);
        open(audioInfo);
    }

    @Override
    public void pause() {
        if (videoView == null) {
            return;
        }
        videoView.pause();
    }

    @Override
    public void release() {
        // Keeps the videoView reference, so isPlayerInited stays true after release.
        if (videoView != null) {
            videoView.release();
        }
        resetState();
    }

    @Override
    public void rewind(int time) {
        int currentPosition = getCurrentPosition();
        // Clamped at 0: position 3000 with time 5000 seeks to 0, position 8000 seeks to 3000.
        seekTo(currentPosition > time ? currentPosition - time : 0);
    }

    @Override
    public void rmListener(EventListener listener) {
        if (listeners == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void seekTo(int position) {
        if (videoView == null) {
            return;
        }
        int duration = getDurationMedia();
        // Targets are compared in whole seconds. Example: duration 180500 and position 180200 both
        // give 180, so completion is reported with -1, -1 instead of seeking. An unknown or -1
        // duration skips this check.
        if (position < 0) {
            Logger.info(tag, "----->seekTo pos < 0, pos:" + position);
            position = 0;
        }
        if ((position / 1000) >= (duration / 1000) && duration > 0) {
            Logger.info(tag, "----->seekTo pos > dur, pos:" + position + ",dur:" + duration);
            onPlayerCompletion(-1, -1);
            return;
        }
        // Exceptions from the view's seek are logged and swallowed, and the seek-complete message
        // is still posted.
        try {
            videoView.seekTo(position);
            Logger.info(tag, "----->seekTo true, position: " + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message message = handler.obtainMessage();
        message.what = MSG_WHAT_SEEK_COMPLETE;
        // The requested target travels in arg1 of the delayed message.
        message.arg1 = position;
        handler.sendMessageDelayed(message, DELAY_CHECK_SEEK_COMPLETE_MS);
    }

    @Override
    public void start() {
        if (videoView == null) {
            return;
        }
        videoView.start();
    }

    @Override
    public void destroyAll() {
        // Passes a null end type.
        destroyAll(null);
    }

    @Override
    public void open(AudioInfo audioInfo) {
        // Every open through this interface uses fullPrepare true.
        openInternal(audioInfo, true);
    }
}
