package com.cyvenor.tv.base.core.activity.tv.helper;

import player.holder.PlayerHolder;

/**
 * Tells the idle countdown behind the screen saver about user activity that does not come as a
 * key or touch on a TV page: a page brought to the front, and voice commands. Like a key, each
 * restarts the countdown.
 */
public enum TvActivityHelper {
    INSTANCE;

    /**
     * A page becoming active restarts the countdown, as resuming a TV page does; leaving changes
     * nothing.
     */
    public void setActive(boolean active) {
        if (active) {
            PlayerHolder.INSTANCE.release();
        }
    }

    public void onVoiceCommandStart() {
        PlayerHolder.INSTANCE.release();
    }

    public void onVoiceCommandPrepare() {
        PlayerHolder.INSTANCE.release();
    }
}
