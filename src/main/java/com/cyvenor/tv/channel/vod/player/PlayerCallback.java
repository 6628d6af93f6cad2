package com.cyvenor.tv.channel.vod.player;

/**
 * What PlayerController tells the view that shows its video. onError returns true when the
 * error was handled.
 */
public interface PlayerCallback {

    void onVideoStart();

    void onCompletion();

    boolean onError(String message);
}
