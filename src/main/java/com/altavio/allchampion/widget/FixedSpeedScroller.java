/*
 * Sends both startScroll forms to the five-argument super call with mDuration, so any duration a
 * caller asks for is replaced by the fixed one.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose every scroll takes the same time (mDuration ms), whatever the distance.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * In milliseconds, and 250 until setmDuration changes it. A new value applies only to scrolls
     * started afterwards.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
