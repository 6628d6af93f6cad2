/*
 * Carries a voice task's result back to the voice layer.
 */
package com.cyvenor.tv.voice.listener;

public interface VoiceTaskCallback {
    void onResult(String result);
}
