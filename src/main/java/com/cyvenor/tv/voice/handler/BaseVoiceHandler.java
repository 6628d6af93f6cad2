/*
 * Contract for a channel-specific voice handler: bind, unbind, expose a service connection, and
 * return results.
 */
package com.cyvenor.tv.voice.handler;

import android.content.ServiceConnection;

public abstract class BaseVoiceHandler {
    public abstract void onBindService();

    public abstract void onUnbindService();

    public abstract ServiceConnection getServiceConnection();

    public abstract void sendResult(String result);
}
