package com.cyvenor.tv.shortvideo.listener;

import android.graphics.Rect;

/**
 * Told when the play area of the short video page has moved or changed size.
 */
public interface AreaChangeListener {
    void onAreaChanged(Rect dirtyRect);
}
