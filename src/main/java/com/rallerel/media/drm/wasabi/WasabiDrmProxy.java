/*
 * Wraps one Wasabi PlaylistProxy, used in the order init, start, makeUrl, stop. init builds the
 * proxy with no flags and a listener that only logs, start runs it, and makeUrl turns a source
 * playlist URL into the URL the player should open. stop tears the proxy down. Every Wasabi
 * ErrorCodeException is rethrown with the same code and message, and start or makeUrl without a
 * built proxy fails with code -1.
 */
package com.rallerel.media.drm.wasabi;

import android.os.Handler;
import android.os.Looper;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.media.PlaylistProxy;
import com.intertrust.wasabi.media.PlaylistProxyListener;
import com.rallerel.media.drm.IDrmProxy;
import com.rallerel.media.drm.MgtvDrmErrorCodeException;
import com.rallerel.media.player.pragma.DebugLog;

import java.util.EnumSet;

/**
 * The local Wasabi playlist proxy that serves a Marlin-protected HLS stream to the player once
 * its license is in place. Wasabi errors come out as MgtvDrmErrorCodeException with their code.
 */
public class WasabiDrmProxy implements IDrmProxy {
    private static final String TAG = "WasabiDrmProxy";

    private PlaylistProxy proxy;

    public void init() throws MgtvDrmErrorCodeException {
        try {
            // The listener callbacks go through a handler on the main looper, so they run on the
            // main thread. Proxy errors are only logged and are not passed to the caller.
            proxy = new PlaylistProxy(EnumSet.noneOf(PlaylistProxy.Flags.class), new PlaylistProxyListener() {
                @Override
                public void onErrorNotification(int code, String message) {
                    DebugLog.e(TAG, "proxy error " + code + ": " + message);
                }

                @Override
                public void onExtLogNotification(String message) {
                    DebugLog.i(TAG, message);
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (ErrorCodeException e) {
            throw new MgtvDrmErrorCodeException(e.getErrorCode(), e.getMessage());
        }
    }

    public void start() throws MgtvDrmErrorCodeException {
        try {
            requireProxy().start();
        } catch (ErrorCodeException e) {
            throw new MgtvDrmErrorCodeException(e.getErrorCode(), e.getMessage());
        }
    }

    /** The proxy URL that serves url, an HLS playlist. */
    public String makeUrl(String url) throws MgtvDrmErrorCodeException {
        try {
            PlaylistProxy.MediaSourceParams params = new PlaylistProxy.MediaSourceParams();
            // The source is declared as an HLS playlist, so makeUrl fits HLS sources only.
            params.sourceContentType = "application/vnd.apple.mpegurl";
            return requireProxy().makeUrl(url, PlaylistProxy.MediaSourceType.HLS, params);
        } catch (ErrorCodeException e) {
            throw new MgtvDrmErrorCodeException(e.getErrorCode(), e.getMessage());
        }
    }

    public void stop() throws MgtvDrmErrorCodeException {
        // A stop before init, or a second stop, does nothing.
        if (proxy == null) {
            return;
        }
        try {
            proxy.stop();
        } catch (ErrorCodeException e) {
            throw new MgtvDrmErrorCodeException(e.getErrorCode(), e.getMessage());
        } finally {
            // The field is cleared even when stop throws, so after any stop the proxy needs a
            // fresh init before it can be used again.
            proxy = null;
        }
    }

    private PlaylistProxy requireProxy() throws MgtvDrmErrorCodeException {
        if (proxy == null) {
            // -1 is this class's own code for a proxy that init has not built or that stop has
            // cleared.
            throw new MgtvDrmErrorCodeException(-1, "proxy not initialised");
        }
        return proxy;
    }
}
