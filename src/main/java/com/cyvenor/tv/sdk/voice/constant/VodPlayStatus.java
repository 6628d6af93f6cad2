/*
 * Playback status strings that both voice handlers' sendResult methods switch on when building
 * their reports.
 */
package com.cyvenor.tv.sdk.voice.constant;

public class VodPlayStatus {

    public static final String PAUSE_PLAY = "pausePlay";
    public static final String START_PLAY = "startPlay";
    public static final String START_LOADING = "startLoading";
    public static final String EXIT_PLAY = "exitPlay";

}
