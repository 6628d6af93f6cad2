/*
 * Adapts android.media.MediaPlayer to the BasePlayer API by forwarding each control and query call
 * to one wrapped MediaPlayer, which initPlayer creates. The engine's callbacks return through a
 * single PlayerListener, which relays them to the BasePlayer notify methods. Two fields are shared
 * state: bufferedPercent is written by buffering callbacks and cleared by setDataSource, reset,
 * stop and release, while the released flag, set by release, keeps setDisplay and setSurface from
 * touching the engine. The engine requires setDataSource before prepareAsync, and start is valid
 * once the prepared callback has fired.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.IMediaDataSource;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AndroidMediaPlayer extends BasePlayer {
    /**
     * Held while the engine is created and while setDisplay swaps the video output.
     */
    public final Object lock = new Object();
    public MediaPlayer mediaPlayer;
    public String dataSource;
    public PlayerListener listener;
    public int bufferedPercent;
    public Context context;
    public SurfaceHolder surfaceHolder;
    public Surface surface;
    /**
     * Set by release and never cleared, so any later output change is only recorded in
     * surfaceHolder or surface and is not applied to the engine.
     */
    public boolean released;
    /**
     * Sent as a User-Agent header only when context is also non-null and this value is not blank;
     * see setDataSource.
     */
    public String userAgent;

    public AndroidMediaPlayer() {
        // With no context and no user agent, setDataSource can only take the file-path branch or
        // the plain-string branch.
        this(null, null);
    }

    public AndroidMediaPlayer(Context context, String userAgent) {
        initPlayer(context, userAgent);
    }

    public AndroidMediaPlayer(Context context, String userAgent, Bundle option) {
        super(option);
        initPlayer(context, userAgent);
    }

    /**
     * The engine must exist before attachListeners runs; a single PlayerListener is registered for
     * all seven callback types, and the music stream type is set as the default.
     */
    public final void initPlayer(Context context, String userAgent) {
        synchronized (lock) {
            mediaPlayer = new MediaPlayer();
        }
        this.context = context;
        this.userAgent = userAgent;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        listener = new PlayerListener(this);
        attachListeners();
    }

    public final void attachListeners() {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnBufferingUpdateListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
        mediaPlayer.setOnVideoSizeChangedListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        mediaPlayer.setOnInfoListener(listener);
    }

    /**
     * Each callback resolves the owner first, and if the owner has been collected the event is
     * dropped. In that case the boolean callbacks return false, which MediaPlayer reads as not
     * handled.
     */
    public class PlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        /**
         * A weak reference, so the engine's callback registration does not keep the wrapper alive.
         */
        public final WeakReference<AndroidMediaPlayer> ownerRef;

        public PlayerListener(AndroidMediaPlayer owner) {
            ownerRef = new WeakReference<AndroidMediaPlayer>(owner);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            owner.notifyOnBufferingUpdate(percent);
            // Listeners are notified first and the percent is stored afterwards;
            // getBufferedPercentage then returns the stored value.
            AndroidMediaPlayer.setBufferedPercent(owner, percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // MediaPlayer has a single source, so both source-type arguments are passed as 0.
            owner.notifyOnCompletion(0, 0);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return false;
            }
            // The result goes back to MediaPlayer; false makes MediaPlayer go on to call
            // onCompletion for the same failure.
            return owner.notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return false;
            }
            return owner.notifyOnInfo(what, extra);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnPrepared();
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnSeekComplete(0, 0);
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            AndroidMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // A 1:1 sample aspect ratio is reported, matching getVideoSarNum and getVideoSarDen,
            // which both return 1.
            owner.notifyOnVideoSizeChanged(width, height, 1, 1);
        }
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    @Override
    public long getBufferedPositionMs() {
        return 0;
    }

    @Override
    public int getBufferingPercent() {
        return 0;
    }

    /**
     * MediaPlayer throws in states where the position is undefined; the exception is logged and -1
     * is returned instead.
     */
    @Override
    public long getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
        }
        return -1;
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
        }
        return -1;
    }

    /**
     * PlaybackParams exists only from API 23, so older devices, null params and any failure all
     * report 1.0, which is normal speed.
     */
    @Override
    public float getPlaybackSpeed() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                if (params != null) {
                    return params.getSpeed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0F;
    }

    @Override
    public int getVideoDarDen() {
        return 0;
    }

    @Override
    public int getVideoDarNum() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoParDen() {
        return 0;
    }

    @Override
    public int getVideoParNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isMediaCodecSWRender() {
        return false;
    }

    /**
     * Only IllegalStateException is caught, and in that case playback is reported as stopped.
     */
    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
        }
        return false;
    }

    @Override
    public int loopSwitchVideoSource(String urls, int timeoutMs, int retryCount, int retryIntervalMs) {
        return 0;
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
        // report the state change, with the state's ordinal as extra
        notifyOnInfo(2830, PlayerState.MP_STATE_PAUSED.ordinal());
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        // Set before the engine is released, so surface setters called afterwards skip the engine.
        released = true;
        mediaPlayer.release();
        bufferedPercent = 0;
        resetListeners();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
        bufferedPercent = 0;
    }

    @Override
    public void seekTo(long time) {
        // MediaPlayer.seekTo takes an int, so the position is narrowed. Values above
        // Integer.MAX_VALUE (about 24.8 days in ms) wrap to negative numbers.
        mediaPlayer.seekTo((int) time);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        // setAudioAttributes is API 21+, and on older devices the call is silently ignored.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaPlayer.setAudioAttributes(audioAttributes);
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(String url) throws IOException {
        dataSource = url;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
            mediaPlayer.setDataSource(uri.getPath());
        } else if (context != null && !StringUtil.isNullOrSpace(userAgent)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", userAgent);
            mediaPlayer.setDataSource(context, uri, headers);
        } else {
            mediaPlayer.setDataSource(url);
        }
        // Cleared only after the engine has accepted the source, so a throwing setDataSource
        // leaves the old value in place.
        bufferedPercent = 0;
    }

    /**
     * A null holder is ignored. A holder replaces any stored Surface, so only one output is
     * remembered, and any Throwable from the engine is logged and swallowed.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        synchronized (lock) {
            if (surfaceHolder != null) {
                try {
                    this.surfaceHolder = surfaceHolder;
                    this.surface = null;
                    if (!released) {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The index is ignored.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder, int index) {
        setDisplay(surfaceHolder);
    }

    /**
     * Mirrors setDisplay: a null surface is ignored and a surface clears the stored holder. Here,
     * though, exceptions from the engine propagate to the caller.
     */
    @TargetApi(14)
    @Override
    public void setSurface(Surface surface) {
        if (surface == null) {
            return;
        }
        this.surface = surface;
        this.surfaceHolder = null;
        if (!released) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setSurface(Surface surface, int index) {
        // The index is ignored.
        setSurface(surface);
    }

    @Override
    public int smoothSwitchVideoSource(IMGTVMediaDataSource dataSource, String moviedata, int headerfirst, int headersecond, int otherflag, int retryflag, String mCdnUrl) {
        return 0;
    }

    @Override
    public int smoothSwitchVideoSource(String url, int reserved1, int reserved2, int otherflag, int retryflag, String source) {
        return 0;
    }

    @Override
    public void switchVideoSource(String url, int reserved0, int reserved1, int reserved2) {
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        // IMediaDataSource not supported
    }

    /**
     * Called by PlayerListener to store the latest percent; it returns the value it stored.
     */
    public static int setBufferedPercent(AndroidMediaPlayer player, int percent) {
        player.bufferedPercent = percent;
        return percent;
    }

    /**
     * Has no effect below API 23. The current params are reused so their other settings are kept,
     * and a new object is built only if none are returned. A speed the engine rejects throws, and
     * the exception is logged and swallowed.
     */
    @Override
    public void setPlaybackSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                if (params == null) {
                    params = new PlaybackParams();
                }
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        mediaPlayer.start();
        // report the state change, with the state's ordinal as extra
        notifyOnInfo(2830, PlayerState.MP_STATE_STARTED.ordinal());
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        // Cleared together with stop, as in reset and release, so no buffering figure from an
        // earlier session is reported.
        bufferedPercent = 0;
    }
}
