// Stand-in for the client of the TV system's voice-control dispatcher
// (com.cyvenor.voice.control.dispatcher.client), a device service that no registry serves. No
// dispatcher runs here: no voice command arrives, and results sent back go nowhere.
package com.cyvenor.voice.control.dispatcher.client;

import android.content.Context;
import android.os.RemoteException;

public abstract class AbstractRemoteController {
    private final Context context;
    private final int clientType;

    public AbstractRemoteController(Context context, int clientType) {
        this.context = context;
        this.clientType = clientType;
    }

    /** Called with each voice command the dispatcher sends. */
    public abstract void onVoiceCommand(String voiceAction);

    /** Sends a command's result back to the dispatcher; there is none here to take it. */
    public void sendResult(String result) throws RemoteException {
    }
}
