/*
 * Wraps another MediaPlayerApi and forwards every playback, query, data-source and display call to
 * it, so subclasses can override single calls and keep the rest. The only state is the one inner
 * player reference. Most callback setters install an adapter around the caller's listener rather
 * than registering it directly. Some adapters replace the player argument with this wrapper, so
 * the listener sees the object it registered on. Others pass the inner player's argument through
 * unchanged, and a few setters hand the listener to the inner player with no adapter at all.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.IMediaDataSource;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class MediaPlayerWrapper implements MediaPlayerApi {
    /**
     * Target of every forwarded call; it is public and assigned only in the constructor, so
     * callers and subclasses can also reach the inner player directly.
     */
    public MediaPlayerApi player;

    /**
     * Stores the player without a null check, so a null argument makes every later forwarded call
     * throw NullPointerException.
     */
    public MediaPlayerWrapper(MediaPlayerApi mediaPlayer) {
        this.player = mediaPlayer;
    }

    public MediaPlayerApi getPlayer() {
        return player;
    }

    @Override
    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public long getBufferedPositionMs() {
        return player.getBufferedPositionMs();
    }

    @Override
    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    /**
     * Appends the runtime class name in brackets, so an inner tag "P" becomes
     * "P[MediaPlayerWrapper]", or "P[TextureMediaPlayer]" when called on that subclass, because
     * getClass() reports the actual instance.
     */
    @Override
    public String getLogTag() {
        return player.getLogTag() + "[" + getClass().getSimpleName() + "]";
    }

    @Override
    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    @Override
    public int getVideoDarDen() {
        return player.getVideoDarDen();
    }

    @Override
    public int getVideoDarNum() {
        return player.getVideoDarNum();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoParDen() {
        return player.getVideoParDen();
    }

    @Override
    public int getVideoParNum() {
        return player.getVideoParNum();
    }

    @Override
    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    @Override
    public int getVideoSarNum() {
        return player.getVideoSarNum();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean isMediaCodecSWRender() {
        return player.isMediaCodecSWRender();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int loopSwitchVideoSource(String url, int recommendIndex, int retryCount, int timeoutSecond) {
        return player.loopSwitchVideoSource(url, recommendIndex, retryCount, timeoutSecond);
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes) {

    }

    @Override
    public void setAudioStreamType(int streamtype) {
        player.setAudioStreamType(streamtype);
    }

    /**
     * A null listener clears the inner player's listener; otherwise the adapter passes the inner
     * player's mp argument through and returns the caller's boolean unchanged.
     */
    @Override
    public void setOnBufferingTimeoutListener(BufferingTimeoutListener listener) {
        if (listener != null) {
            player.setOnBufferingTimeoutListener(new BufferingTimeoutListener() {
                @Override
                public boolean onBufferingTimeout(MediaPlayerApi mp, int timeoutSecond, int count) {
                    return listener.onBufferingTimeout(mp, timeoutSecond, count);
                }
            });
        } else {
            player.setOnBufferingTimeoutListener(null);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        // The adapter substitutes this wrapper for the inner player as the mp argument, so the
        // caller can compare it against the object it registered on; null clears the inner
        // listener.
        if (listener != null) {
            player.setOnBufferingUpdateListener(new BufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayerApi mp, int percent) {
                    listener.onBufferingUpdate(MediaPlayerWrapper.this, percent);
                }
            });
        } else {
            player.setOnBufferingUpdateListener(null);
        }
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        // Substitutes this wrapper for mp and relays frameCount and loadTime as received; null
        // clears the inner listener.
        if (listener != null) {
            player.setOnCompletionListener(new CompletionListener() {
                @Override
                public void onCompletion(MediaPlayerApi mp, int frameCount, int loadTime) {
                    listener.onCompletion(MediaPlayerWrapper.this, frameCount, loadTime);
                }
            });
        } else {
            player.setOnCompletionListener(null);
        }
    }

    @Override
    public void setOnDrmListener(DrmListener listener) {
        // DRM callbacks carry no player argument, so the adapter only relays the PSSH map and key
        // bytes as given; null clears the inner listener.
        if (listener != null) {
            player.setOnDrmListener(new DrmListener() {
                @Override
                public void onPssh(Map<UUID, MgtvDrmUtils.PSSH> psshMap) {
                    listener.onPssh(psshMap);
                }

                @Override
                public void onKeyData(byte[] keyData) {
                    listener.onKeyData(keyData);
                }
            });
        } else {
            player.setOnDrmListener(null);
        }
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        // The wrapper replaces mp, and the caller's boolean is returned to the inner player, so
        // the caller still decides whether the error counts as handled.
        if (listener != null) {
            player.setOnErrorListener(new ErrorListener() {
                @Override
                public boolean onError(MediaPlayerApi mp, int what, int extra) {
                    return listener.onError(MediaPlayerWrapper.this, what, extra);
                }
            });
        } else {
            player.setOnErrorListener(null);
        }
    }

    @Override
    public void setOnGetFrameImageListener(GetFrameImageListener listener) {
        // Unlike the error and info adapters, both frame callbacks receive the inner player's mp,
        // not this wrapper.
        if (listener != null) {
            player.setOnGetFrameImageListener(new GetFrameImageListener() {
                @Override
                public void onFrame(MediaPlayerApi mp, int width, int height) {
                    listener.onFrame(mp, width, height);
                }

                @Override
                public void onFrameWithPath(MediaPlayerApi mp, int width, int height, String path) {
                    listener.onFrameWithPath(mp, width, height, path);
                }
            });
        } else {
            player.setOnGetFrameImageListener(null);
        }
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        // Substitutes this wrapper for mp and returns the caller's boolean to the inner player;
        // null clears the inner listener.
        if (listener != null) {
            player.setOnInfoListener(new InfoListener() {
                @Override
                public boolean onInfo(MediaPlayerApi mp, int what, int extra) {
                    return listener.onInfo(MediaPlayerWrapper.this, what, extra);
                }
            });
        } else {
            player.setOnInfoListener(null);
        }
    }

    @Override
    public void setOnInfoStringListener(InfoStringListener listener) {
        // Passes the inner player's mp through rather than this wrapper, and returns the caller's
        // result unchanged.
        if (listener != null) {
            player.setOnInfoStringListener(new InfoStringListener() {
                @Override
                public boolean onInfoString(MediaPlayerApi mp, int what, String text) {
                    return listener.onInfoString(mp, what, text);
                }
            });
        } else {
            player.setOnInfoStringListener(null);
        }
    }

    @Override
    public void setOnLoopSwitchSourceListener(LoopSwitchSourceListener listener) {
        // All three loop-switch callbacks relay the inner player's mp along with url, index and
        // timeout as received; null clears the inner listener.
        if (listener != null) {
            player.setOnLoopSwitchSourceListener(new LoopSwitchSourceListener() {
                @Override
                public void onLoopSwitchBegin(MediaPlayerApi mp, String url, int recommendIndex, int timeoutSecond) {
                    listener.onLoopSwitchBegin(mp, url, recommendIndex, timeoutSecond);
                }
    
                @Override
                public void onLoopSwitchSuccess(MediaPlayerApi mp, String url, int recommendIndex, int timeoutSecond) {
                    listener.onLoopSwitchSuccess(mp, url, recommendIndex, timeoutSecond);
                }
    
                @Override
                public void onLoopSwitchFailed(MediaPlayerApi mp, String url, int recommendIndex, int timeoutSecond) {
                    listener.onLoopSwitchFailed(mp, url, recommendIndex, timeoutSecond);
                }
            });
        } else {
            player.setOnLoopSwitchSourceListener(null);
        }
    }

    @Override
    public void setOnPlayerEventListener(PlayerEventListener listener) {
        // Registered directly on the inner player with no adapter, so null or not, the inner
        // player gets the caller's object itself.
        player.setOnPlayerEventListener(listener);
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        // The prepared callback hands this wrapper to the caller in place of the inner player.
        if (listener != null) {
            player.setOnPreparedListener(new PreparedListener() {
                @Override
                public void onPrepared(MediaPlayerApi mp) {
                    listener.onPrepared(MediaPlayerWrapper.this);
                }
            });
        } else {
            player.setOnPreparedListener(null);
        }
    }

    @Override
    public void setOnRecordVideoListener(RecordVideoListener listener) {
        // Registered directly on the inner player with no adapter.
        player.setOnRecordVideoListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        // Substitutes this wrapper for mp and relays position and costInMS as received; null
        // clears the inner listener.
        if (listener != null) {
            player.setOnSeekCompleteListener(new SeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayerApi mp, int position, int costInMS) {
                    listener.onSeekComplete(MediaPlayerWrapper.this, position, costInMS);
                }
            });
        } else {
            player.setOnSeekCompleteListener(null);
        }
    }

    @Override
    public void setOnSmoothSwitchSourceListener(SmoothSwitchSourceListener listener) {
        // The three smooth-switch callbacks pass the inner player's mp, status, fail_type and msg
        // through unchanged.
        if (listener != null) {
            player.setOnSmoothSwitchSourceListener(new SmoothSwitchSourceListener() {
                @Override
                public void onSmoothSwitchSourceComplete(MediaPlayerApi mp, int status, int fail_type, String msg) {
                    listener.onSmoothSwitchSourceComplete(mp, status, fail_type, msg);
                }
    
                @Override
                public void onSmoothSwitchSourceFailed(MediaPlayerApi mp, int status, int fail_type, String msg) {
                    listener.onSmoothSwitchSourceFailed(mp, status, fail_type, msg);
                }
    
                @Override
                public void onSmoothSwitchSourceInfo(MediaPlayerApi mp, int status, int fail_type, String msg) {
                    listener.onSmoothSwitchSourceInfo(mp, status, fail_type, msg);
                }
            });
        } else {
            player.setOnSmoothSwitchSourceListener(null);
        }
    }

    @Override
    public void setOnSourceFlowHandledListener(SourceFlowHandledListener listener) {
        // Registered directly on the inner player with no adapter.
        player.setOnSourceFlowHandledListener(listener);
    }

    @Override
    public void setOnSourceNetHandledListener(SourceNetHandledListener listener) {
        // Registered directly on the inner player with no adapter.
        player.setOnSourceNetHandledListener(listener);
    }

    @Override
    public void setOnStreamInfoListener(StreamInfoListener listener) {
        // Registered directly on the inner player with no adapter.
        player.setOnStreamInfoListener(listener);
    }

    @Override
    public void setOnSwitchSourceListener(SwitchSourceListener listener) {
        // Switch callbacks pass the inner player's mp, not this wrapper; null clears the inner
        // listener.
        if (listener != null) {
            player.setOnSwitchSourceListener(new SwitchSourceListener() {
                @Override
                public void onSwitchBegin(MediaPlayerApi mp, String url, int recommendIndex, int timeoutSecond) {
                    listener.onSwitchBegin(mp, url, recommendIndex, timeoutSecond);
                }
    
                @Override
                public void onSwitchSuccess(MediaPlayerApi mp, String url, int recommendIndex, int timeoutSecond) {
                    listener.onSwitchSuccess(mp, url, recommendIndex, timeoutSecond);
                }
    
                @Override
                public void onSwitchFailed(MediaPlayerApi mp, String url, int recommendIndex, int timeoutSecond) {
                    listener.onSwitchFailed(mp, url, recommendIndex, timeoutSecond);
                }
            });
        } else {
            player.setOnSwitchSourceListener(null);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        // Substitutes this wrapper for mp and relays size and sample aspect ratio values as
        // received.
        if (listener != null) {
            player.setOnVideoSizeChangedListener(new VideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayerApi mp, int width, int height, int sar_num, int sar_den) {
                    listener.onVideoSizeChanged(MediaPlayerWrapper.this, width, height, sar_num, sar_den);
                }
            });
        } else {
            player.setOnVideoSizeChangedListener(null);
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        player.setPlaybackSpeed(speed);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void switchVideoSource(String url, int recommendIndex, int retryCount, int timeoutSecond) {
        player.switchVideoSource(url, recommendIndex, retryCount, timeoutSecond);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        player.setDataSource(mediaDataSource);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    /**
     * TextureMediaPlayer overrides this overload to drop the call while it holds a texture, and
     * reaches this version through super.
     */
    @TargetApi(14)
    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    /**
     * Forwards the data source and switch parameters and returns the inner player's int result
     * unchanged.
     */
    @Override
    public int smoothSwitchVideoSource(IMGTVMediaDataSource imgtvMediaDataSource, String recommendIndex, int retryCount, int timeoutSecond, int mode, int extData, String preloadID) {
        return player.smoothSwitchVideoSource(imgtvMediaDataSource, recommendIndex, retryCount, timeoutSecond, mode, extData, preloadID);
    }

    /**
     * TextureMediaPlayer does not override this overload, so a call with a sourceId reaches the
     * inner player even while a texture is bound.
     */
    @Override
    public void setDisplay(SurfaceHolder sh, int sourceId) {
        player.setDisplay(sh, sourceId);
    }

    /**
     * Like the sourceId overload of setDisplay, this is not overridden by TextureMediaPlayer and
     * always forwards.
     */
    @Override
    public void setSurface(Surface surface, int sourceId) {
        player.setSurface(surface, sourceId);
    }

    /**
     * Overload without a data source; the inner player's return value is passed back unchanged.
     */
    @Override
    public int smoothSwitchVideoSource(String recommendIndex, int retryCount, int timeoutSecond, int mode, int extData, String preloadID) {
        return player.smoothSwitchVideoSource(recommendIndex, retryCount, timeoutSecond, mode, extData, preloadID);
    }
}
