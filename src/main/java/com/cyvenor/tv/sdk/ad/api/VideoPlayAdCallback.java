/*
 * Lets the ad engine read the host's current player, position and played time, and reset that
 * played time.
 */
package com.cyvenor.tv.sdk.ad.api;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;

public interface VideoPlayAdCallback {
    ICorePlayer getCurVideoPlayer();

    int getCurVideoPos();

    /**
     * 获取当前已播放时间
     */
    long getCurPlayedTime();

    /**
     * 重置已播放时间
     */
    void resetPlayedTime();
}
