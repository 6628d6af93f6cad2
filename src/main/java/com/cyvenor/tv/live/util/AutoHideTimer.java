package com.cyvenor.tv.live.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread timer that calls onTimeout once the delay has passed without a restart. Subclasses
 * give the delay through whichever of getDelayMillis, getTimeoutMillis or getTimeout they
 * override; each falls back to the next, and the last to 5000 ms.
 */
public abstract class AutoHideTimer extends Handler {

    private static final int MSG_TIMEOUT = 1;

    public AutoHideTimer() {
        super(Looper.getMainLooper());
    }

    protected abstract void onTimeout();

    protected int getDelayMillis() {
        return getTimeoutMillis();
    }

    protected int getTimeoutMillis() {
        return getTimeout();
    }

    protected int getTimeout() {
        return 5000;
    }

    /**
     * Starts the countdown; a countdown already running starts over.
     */
    public void start() {
        removeMessages(MSG_TIMEOUT);
        sendEmptyMessageDelayed(MSG_TIMEOUT, getDelayMillis());
    }

    public void stop() {
        removeMessages(MSG_TIMEOUT);
    }

    public void cancel() {
        stop();
    }

    public void restart() {
        stop();
        start();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TIMEOUT) {
            onTimeout();
        }
    }
}
