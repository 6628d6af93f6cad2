package com.cyvenor.tv.sdk.playerframework.utils;

import com.cyvenor.tv.lib.coreplayer.util.PlaybackOptions;

/**
 * Player scaling presets.
 */
public class PlayerScaleHelper {
    /** Scale type 0 fills the screen with the video. */
    private static final int SCALE_FULL_SCREEN = 0;

    /** The whole screen, no window rect. */
    public static PlaybackOptions getDefaultScale() {
        return new PlaybackOptions(SCALE_FULL_SCREEN, null);
    }
}
