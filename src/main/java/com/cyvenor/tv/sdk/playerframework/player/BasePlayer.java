package com.cyvenor.tv.sdk.playerframework.player;

import android.view.KeyEvent;

import com.cyvenor.tv.lib.coreplayer.util.PlaybackOptions;

/**
 * A screen's player, opened with the screen's own play request (a live channel switch, for
 * example). The display calls let the screen hand the picture over to another view and back.
 *
 * @param <T> the play request the player opens
 */
public abstract class BasePlayer<T> {

    public abstract void open(T request);

    public abstract void release();

    /**
     * Returns true when the player used the key.
     */
    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract void setPlaybackOptions(PlaybackOptions options);

    public abstract void pauseDisplay();

    public abstract void resumeDisplay();

    public abstract void refreshDisplay();

    public abstract boolean isTipEnabled();
}
