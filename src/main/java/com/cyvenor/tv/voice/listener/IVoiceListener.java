/*
 * Receives a voice command string plus the callback through which its result is returned.
 */
package com.cyvenor.tv.voice.listener;

public interface IVoiceListener {
    void onNewVoiceTask(String task, VoiceTaskCallback callback);
}
