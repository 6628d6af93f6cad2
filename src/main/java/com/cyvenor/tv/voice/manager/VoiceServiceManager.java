/*
 * Static entry points for binding, unbinding and returning results. Each one gets the handler from
 * VoiceHandlerFactory and only logs when the current channel has none.
 */
package com.cyvenor.tv.voice.manager;

import log.Logger;
import com.cyvenor.tv.voice.handler.BaseVoiceHandler;
import com.cyvenor.tv.voice.handler.VoiceHandlerFactory;

public class VoiceServiceManager {
    private static final String TAG = "VoiceServiceManager";

    public static void bindVoiceService() {
        BaseVoiceHandler voiceHandler = VoiceHandlerFactory.get();
        if (null == voiceHandler) {
            Logger.info(TAG, "bindVoiceService handler is null");
            return;
        }
        voiceHandler.onBindService();
        Logger.info(TAG, "bindVoiceService");
    }

    public static void unbindVoiceService() {
        BaseVoiceHandler voiceHandler = VoiceHandlerFactory.get();
        if (null == voiceHandler) {
            Logger.info(TAG, "unbindVoiceService handler is null");
            return;
        }
        voiceHandler.onUnbindService();
        Logger.info(TAG, "unbindVoiceService");
    }

    /**
     * Target of VoiceDispatcher's callback; it logs the full result after handing it to the
     * handler.
     */
    public static void setResult(String result) {
        BaseVoiceHandler voiceHandler = VoiceHandlerFactory.get();
        if (null == voiceHandler) {
            Logger.info(TAG, "sendResult handler is null");
            return;
        }
        voiceHandler.sendResult(result);
        Logger.info(TAG, "sendResult:" + result);
    }
}
