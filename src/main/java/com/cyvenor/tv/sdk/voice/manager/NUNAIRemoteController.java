/*
 * Receives voice actions through the dispatcher client base class and passes each action string
 * unchanged to VoiceServiceManager.parseVoiceCommand, which parses it and posts the routing to the
 * main handler.
 */
package com.cyvenor.tv.sdk.voice.manager;

import android.content.Context;
import android.os.RemoteException;

import log.Logger;
import com.cyvenor.voice.control.dispatcher.client.AbstractRemoteController;

public class NUNAIRemoteController extends AbstractRemoteController {
    private static final String TAG = "NUNAIRemoteController";

    public NUNAIRemoteController(Context paramContext) {
        super(paramContext, 2);
    }

    @Override
    public void onVoiceCommand(String action) {
        // Handed off before logging; an empty action is dropped inside parseVoiceCommand without
        // further work.
        VoiceServiceManager.parseVoiceCommand(action);
        Logger.debug(TAG, "receive voiceAction：" + action);
    }

    @Override
    public void sendResult(String value) throws RemoteException {
        super.sendResult(value);
    }
}
