/*
 * Detects when a marquee pass on this text view has finished and reports it to a listener. Each
 * onDraw compares the gap since the previous frame with a frame interval that is measured right
 * after setOnMarqueeCompleteListener resets the counters. A gap more than three times that
 * interval counts as a completed pass. Both markStartTime and the reset open a 2-second window in
 * which no completion is reported.
 */
package com.cyvenor.tv.oversea.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleTextView;

public class MarqueeTextView extends ScaleTextView {

    /**
     * Time of the previous frame in ms; -1 tells onDraw to record the next frame's time before
     * measuring anything.
     */
    private long lastFrameTime = 0L;

    /**
     * Normal gap between frames in ms. While both fields are 0, onDraw checks nothing, and -1 asks
     * the next frames to measure it.
     */
    private long frameInterval = 0L;

    private MarqueeCompleteListener listener;

    private long resetTime = 0L;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Restarts the 2-second window during which onDraw suppresses completion callbacks.
     */
    public void markStartTime() {
        resetTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -1 marks a reset: the first frame records the time, the second measures the normal frame interval
        if (lastFrameTime == -1) {
            lastFrameTime = System.currentTimeMillis();
        } else if (frameInterval == -1L) {
            long now = System.currentTimeMillis();
            frameInterval = now - lastFrameTime;
            lastFrameTime = now;
        } else if (frameInterval != 0L) {
            long now = System.currentTimeMillis();
            long interval = now - lastFrameTime;
            lastFrameTime = now;
            // a gap much longer than the measured interval is taken as the end of a marquee pass
            if (interval > (frameInterval * 3) && System.currentTimeMillis() - resetTime > 2000L && listener != null) {
                listener.onMarqueeComplete();
            }
        }
    }

    public void setOnMarqueeCompleteListener(MarqueeCompleteListener listener) {
        this.listener = listener;
        // The reset is posted rather than run inline, so it happens on the UI thread after the
        // current work; until then onDraw keeps its old state.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                lastFrameTime = -1L;
                frameInterval = -1L;
                resetTime = System.currentTimeMillis();
            }
        }, 0L);
    }

    // always report focus so the marquee keeps running
    @Override
    public boolean isFocused() {
        return true;
    }

    public static interface MarqueeCompleteListener {
        void onMarqueeComplete();
    }
}
