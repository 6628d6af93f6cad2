/*
 * Declares the playback callbacks that VoiceServiceManager calls on the listener registered under
 * "1003", one per voice operation, each returning whether it handled the command.
 */
package com.cyvenor.tv.sdk.voice.listener;

import com.cyvenor.tv.lib.voice.listener.IPageVoiceListener;

public interface IVodPlayPageVoiceListener extends IPageVoiceListener {
    boolean voicePlay();

    boolean voicePause();

    boolean voiceStop();

    boolean voiceForwardTo(String parameters);

    boolean voiceBackwardTo(String parameters);

    boolean voiceForwardBy(String parameters);

    boolean voiceBackwardBy(String parameters);

    boolean voiceLastVideo();

    boolean voiceNextVideo();

    boolean voicePickVideo(String parameters);

    boolean voiceSwitchDefinition(String parameters);

    boolean voiceRecordStateChanged(String parameters);
}
