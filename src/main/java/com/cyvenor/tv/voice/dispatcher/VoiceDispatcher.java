/*
 * Routes each voice command to the one registered listener, passing a shared callback that hands
 * results to VoiceServiceManager.setResult. Commands that arrive while no listener is set are
 * dropped.
 */
package com.cyvenor.tv.voice.dispatcher;

import com.cyvenor.tv.voice.listener.IVoiceListener;
import com.cyvenor.tv.voice.listener.VoiceTaskCallback;
import com.cyvenor.tv.voice.manager.VoiceServiceManager;

public class VoiceDispatcher {
    private static IVoiceListener mListener;
    private static VoiceTaskCallback mTaskCallback = new VoiceTaskCallback() {
        @Override
        public void onResult(String result) {
            VoiceServiceManager.setResult(result);
        }
    };

    public static void dispatcherVoiceCommand(String command) {
        if (null != mListener) {
            mListener.onNewVoiceTask(command, mTaskCallback);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public static void setVoiceListener(IVoiceListener listener) {
        mListener = listener;
    }
}
