/*
 * Extends Scroller to report the start and end of each scroll to one ScrollCallback. startScroll
 * marks a callback as pending and calls onScrollStarted at once on the caller's thread. Later,
 * computeScrollOffset or forceFinish clears the pending flag and posts onScrollFinished or
 * onScrollCancelled to the main looper, so a started scroll posts at most one end callback. The
 * aborted flag is kept apart from Scroller's own finished state, and only forceFinish sets it.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CallbackScroller extends Scroller {
    private boolean aborted = false;
    /**
     * True from a startScroll until an end callback is posted or the base class stops moving; this
     * stops a second end callback from being posted for the same scroll.
     */
    private boolean callbackPending = false;
    private ScrollCallback callback = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ScrollCallback {
        void onScrollCancelled();

        void onScrollFinished();

        void onScrollStarted();
    }

    public CallbackScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    private void postCancelCallback() {
        if (this.callback != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is read again when the Runnable runs, because setCallback may
                    // have replaced or cleared it since the post; a null callback drops the event.
                    if (CallbackScroller.this.callback != null) {
                        CallbackScroller.this.callback.onScrollCancelled();
                    }
                }
            });
        }
    }

    private void postFinishCallback() {
        if (this.callback != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (CallbackScroller.this.callback != null) {
                        CallbackScroller.this.callback.onScrollFinished();
                    }
                }
            });
        }
    }

    private void notifyScrollStart() {
        if (this.callback != null) {
            this.callback.onScrollStarted();
        }
    }

    @Override
    public boolean computeScrollOffset() {
        // Checked before isFinished, so after forceFinish no positions are reported even though
        // the base Scroller was never stopped; this holds until the next startScroll clears the
        // flag.
        if (isAborted()) {
            if (this.callbackPending) {
                postCancelCallback();
            }
            this.callbackPending = false;
            return false;
        } else if (isFinished()) {
            if (this.callbackPending) {
                postFinishCallback();
            }
            this.callbackPending = false;
            return false;
        } else {
            // The pending flag is cleared here without posting anything when the base class
            // reports no further motion.
            boolean running = super.computeScrollOffset();
            if (!running) {
                this.callbackPending = false;
            }
            return running;
        }
    }

    /**
     * Only this class's own flag is set, not Scroller's finished state. A cancel is posted only
     * while a scroll is pending, so a second call posts nothing.
     */
    public void forceFinish() {
        this.aborted = true;
        if (this.callbackPending) {
            postCancelCallback();
        }
        this.callbackPending = false;
    }

    public boolean isAborted() {
        return this.aborted;
    }

    public boolean hasPendingCallback() {
        return this.callbackPending;
    }

    public void setCallback(ScrollCallback scrollCallback) {
        this.callback = scrollCallback;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Both flags are set before the start callback, so a listener that calls
        // hasPendingCallback or isAborted sees the new scroll.
        this.callbackPending = true;
        this.aborted = false;
        notifyScrollStart();
        super.startScroll(startX, startY, dx, dy);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.callbackPending = true;
        this.aborted = false;
        notifyScrollStart();
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
