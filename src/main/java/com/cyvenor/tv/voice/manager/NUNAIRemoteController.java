/*
 * Client of the voice control dispatcher. Commands received in onVoiceCommand are passed to
 * VoiceDispatcher, and results go back through sendResult, which only calls the base
 * implementation.
 */
package com.cyvenor.tv.voice.manager;

import android.content.Context;
import android.os.RemoteException;

import log.Logger;
import com.cyvenor.tv.voice.dispatcher.VoiceDispatcher;
import com.cyvenor.voice.control.dispatcher.client.AbstractRemoteController;

public class NUNAIRemoteController extends AbstractRemoteController {

    private static final String TAG = "NUNAIRemoteController";

    public NUNAIRemoteController(Context context) {
        super(context, 2);
    }

    @Override
    public void onVoiceCommand(String voiceAction) {
        VoiceDispatcher.dispatcherVoiceCommand(voiceAction);
        Logger.debug(TAG, "receive voiceAction：" + voiceAction);
    }

    @Override
    public void sendResult(String result) throws RemoteException {
        super.sendResult(result);
    }
}
