/*
 * Groups the callback types a player reports through. Each nested interface covers one kind of
 * event and is registered through its own ICorePlayer setter, while OnErrorListenerV2 is an
 * abstract class with a wider error signature. The outer interface has a single generic method,
 * onEvent, added and removed on a player with addListener and rmListener, which takes an EventType
 * plus variadic arguments.
 */
package com.cyvenor.tv.proxy.libplayer.api;

import androidx.annotation.NonNull;

import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.proxy.libplayer.model.UrlSourceInfo;

public interface EventListener {

    public interface OnInfoListener {
        boolean onInfo(ICorePlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(ICorePlayer mp, int what, String extra);
    }

    /**
     * Compared with OnErrorListener, the extra is an int and a cdId string and a selfHandled flag
     * are added; being an abstract class rather than an interface, it cannot be written as a
     * lambda.
     */
    public abstract class OnErrorListenerV2 {
        public abstract boolean onError(ICorePlayer mp, int what, String cdId, int extra, boolean selfHandled);
    }

    public interface OnBufferListener {
        void onBufferingStart(int bufferType);

        void onBufferingUpdate(int percentage);

        void onBufferingEnd();

        /**
         * Unlike the other buffering callbacks, this one receives the player and the buffer type
         * that was last active.
         */
        void onBufferingTimeout(ICorePlayer player, int percentage, int lastBufferType);
    }

    public interface OnPreparedListener {
        void onPrepared(ICorePlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(ICorePlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(ICorePlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ICorePlayer mp, int width, int height);
    }

    public interface SurfaceHolderListener {
        void surfaceCreated();

        void surfaceChanged();

        void surfaceDestroyed();
    }

    public interface OnSetDataSourceListener {
        void onSetDataSource(@NonNull UrlSourceInfo info);
    }

    public interface OnFirstFrameListener {
        void onFirstFrame();
    }

    public interface OnWarningListener {
        void onTsSkip(String cdId, int level, int jumpSec);
    }

    public interface OnDrmEventListener {
        void onError(int errCode, String cdId);
    }

    public interface OnPlayToTargetTimeListener {
        /**
         * Receives the TargetTimeBean registered through ICorePlayer.addPlayToTargetTime, non-null
         * by annotation.
         */
        void onTime(ICorePlayer iCorePlayer, @NonNull TargetTimeBean targetTimeBean);
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnStartListener {
        void onStart();
    }

    /**
     * args may be empty; the count and types of its values depend on the eventType and must be
     * agreed between sender and listener.
     */
    public void onEvent(EventType eventType, Object... args);
}
