package com.cyvenor.tv.channel.vod;

/**
 * What the owner of a PlayerVideoView hears of its play: started, completed, or failed.
 */
public interface VideoPlayerListener {

    void onPlayStarted();

    void onPlayCompleted();

    void onError(String message);
}
