/*
 * Keeps one public slot per listener kind, 19 in all, and each setOn* method simply overwrites its
 * slot. Only the last listener of a kind is kept, and passing null clears it. A backend subclass
 * calls a notifyOn* helper when its engine reports an event; seven kinds have one, and each checks
 * its slot before forwarding with this player as the first argument. For the other twelve kinds,
 * code holding the player reads the public field directly. resetListeners nulls every slot at
 * once, after which every helper does nothing.
 */
package com.rallerel.media.player;

import android.os.Bundle;

/**
 * Keeps the listeners registered through MediaPlayerApi; a backend reports its events through the
 * notifyOn* methods, which pass this player as the source. An event with no listener is dropped,
 * and one that needs a result then returns false.
 */
public abstract class BasePlayer implements MediaPlayerApi {
    /**
     * Construction options kept for the backend; this class never reads them, and they stay null
     * when the no-argument constructor is used.
     */
    public Bundle option;

    /**
     * Public, so a subclass can invoke a listener kind that has no notifyOn* helper here, such as
     * drmListener or streamInfoListener, through the field itself; it must then do its own null
     * check.
     */
    public PreparedListener preparedListener;
    public CompletionListener completionListener;
    public BufferingUpdateListener bufferingUpdateListener;
    public SeekCompleteListener seekCompleteListener;
    public VideoSizeChangedListener videoSizeChangedListener;
    public ErrorListener errorListener;
    public BufferingTimeoutListener bufferingTimeoutListener;
    public InfoListener infoListener;
    public InfoStringListener infoStringListener;
    public StreamInfoListener streamInfoListener;
    public SourceFlowHandledListener sourceFlowHandledListener;
    public SourceNetHandledListener sourceNetHandledListener;
    public PlayerEventListener playerEventListener;
    public SwitchSourceListener switchSourceListener;
    public SmoothSwitchSourceListener smoothSwitchSourceListener;
    public LoopSwitchSourceListener loopSwitchSourceListener;
    public DrmListener drmListener;
    public GetFrameImageListener getFrameImageListener;
    public RecordVideoListener recordVideoListener;

    public BasePlayer() {
    }

    public BasePlayer(Bundle option) {
        this.option = option;
    }

    /**
     * Every setter follows the same rule: the new listener replaces the old one, and null stops
     * events of that kind.
     */
    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnBufferingTimeoutListener(BufferingTimeoutListener listener) {
        bufferingTimeoutListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnInfoStringListener(InfoStringListener listener) {
        infoStringListener = listener;
    }

    @Override
    public void setOnStreamInfoListener(StreamInfoListener listener) {
        streamInfoListener = listener;
    }

    @Override
    public void setOnSourceFlowHandledListener(SourceFlowHandledListener listener) {
        sourceFlowHandledListener = listener;
    }

    @Override
    public void setOnSourceNetHandledListener(SourceNetHandledListener listener) {
        sourceNetHandledListener = listener;
    }

    @Override
    public void setOnPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    @Override
    public void setOnSwitchSourceListener(SwitchSourceListener listener) {
        switchSourceListener = listener;
    }

    @Override
    public void setOnSmoothSwitchSourceListener(SmoothSwitchSourceListener listener) {
        smoothSwitchSourceListener = listener;
    }

    @Override
    public void setOnLoopSwitchSourceListener(LoopSwitchSourceListener listener) {
        loopSwitchSourceListener = listener;
    }

    @Override
    public void setOnDrmListener(DrmListener listener) {
        drmListener = listener;
    }

    @Override
    public void setOnGetFrameImageListener(GetFrameImageListener listener) {
        getFrameImageListener = listener;
    }

    @Override
    public void setOnRecordVideoListener(RecordVideoListener listener) {
        recordVideoListener = listener;
    }

    /** Drops every registered listener, as release() does. */
    public void resetListeners() {
        // After this block every notifyOn* helper becomes a no-op, and every boolean helper
        // returns false, until listeners are set again.
        preparedListener = null;
        completionListener = null;
        bufferingUpdateListener = null;
        seekCompleteListener = null;
        videoSizeChangedListener = null;
        errorListener = null;
        bufferingTimeoutListener = null;
        infoListener = null;
        infoStringListener = null;
        streamInfoListener = null;
        sourceFlowHandledListener = null;
        sourceNetHandledListener = null;
        playerEventListener = null;
        switchSourceListener = null;
        smoothSwitchSourceListener = null;
        loopSwitchSourceListener = null;
        drmListener = null;
        getFrameImageListener = null;
        recordVideoListener = null;
    }

    @Override
    public String getLogTag() {
        // Uses the runtime class, so each backend subclass logs under its own name without
        // overriding this; an anonymous subclass yields an empty simple name.
        return getClass().getSimpleName();
    }

    public void notifyOnPrepared() {
        // The null check lets a backend raise events before any listener is set, or after
        // resetListeners, without guarding each call itself.
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public void notifyOnCompletion(int mainSrcType, int subSrcType) {
        if (completionListener != null) {
            completionListener.onCompletion(this, mainSrcType, subSrcType);
        }
    }

    public void notifyOnBufferingUpdate(int percent) {
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    public void notifyOnSeekComplete(int mainSrcType, int subSrcType) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this, mainSrcType, subSrcType);
        }
    }

    /**
     * The sample aspect ratio is passed on as its two integer parts, unreduced and unchecked,
     * together with the pixel size.
     */
    public void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    public boolean notifyOnError(int what, int extra) {
        // Short-circuit: with no error listener the result is false and onError is never called;
        // otherwise the listener's own boolean is returned unchanged.
        return errorListener != null && errorListener.onError(this, what, extra);
    }

    public boolean notifyOnInfo(int what, int extra) {
        // Same rule as notifyOnError: false without an info listener, else whatever onInfo
        // returns.
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }
}
