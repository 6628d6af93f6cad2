package com.cyvenor.tv.live.activity;

/**
 * Told when the live tab's player goes to full window and back to the little window.
 */
public interface PlayModeListener {

    void onFullWindow();

    void onLittleWindow();
}
