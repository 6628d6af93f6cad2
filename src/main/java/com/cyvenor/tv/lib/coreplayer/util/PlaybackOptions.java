package com.cyvenor.tv.lib.coreplayer.util;

import android.graphics.Rect;

/**
 * How a player shows its video: the scale type and, for a window, the rect it is drawn in (null
 * for the whole screen).
 */
public class PlaybackOptions {
    private final int scaleType;
    private final Rect rect;

    public PlaybackOptions(int scaleType, Rect rect) {
        this.scaleType = scaleType;
        this.rect = rect;
    }
}
