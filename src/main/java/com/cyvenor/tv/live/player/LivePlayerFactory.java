package com.cyvenor.tv.live.player;

import log.Logger;

/**
 * 直播播放器工厂
 * Builds the player that a name asks for: the carousel or the activity live player.
 */
public class LivePlayerFactory {

    private static final String TAG = "LivePlayerFactory";

    public static final String CAROUSEL_PLAYER = "mgtv_carousel_live_player_v1.0";
    public static final String ACTIVITY_PLAYER = "mgtv_activity_live_player_v1.0";

    private LivePlayerFactory() {
    }

    /**
     * @return null for an unknown name
     */
    public static LivePlayer create(String name) {
        if (CAROUSEL_PLAYER.equals(name)) {
            return new LivePlayer(false);
        }
        if (ACTIVITY_PLAYER.equals(name)) {
            return new LivePlayer(true);
        }
        Logger.e(TAG, "unknown player: " + name);
        return null;
    }
}
