// Stand-in for the Intertrust Wasabi DRM SDK (com.intertrust.wasabi.media.PlaylistProxy), which no
// registry serves. It starts and stops, but it has no decrypting proxy behind it: makeUrl fails, so
// protected content never plays.
package com.intertrust.wasabi.media;

import android.os.Handler;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;

import java.util.EnumSet;

public class PlaylistProxy {

    public enum Flags {
    }

    public enum MediaSourceType {
        HLS, DASH, SINGLE_FILE
    }

    public static class MediaSourceParams {
        public String sourceContentType;
    }

    private final PlaylistProxyListener listener;
    private final Handler handler;
    private boolean started = false;

    public PlaylistProxy(EnumSet<Flags> flags, PlaylistProxyListener listener, Handler handler) throws ErrorCodeException {
        this.listener = listener;
        this.handler = handler;
    }

    public void start() throws ErrorCodeException {
        started = true;
    }

    public void stop() throws ErrorCodeException {
        started = false;
    }

    public String makeUrl(String url, MediaSourceType type, MediaSourceParams params) throws ErrorCodeException {
        if (!started) {
            throw new ErrorCodeException(Runtime.ERROR_NO_LICENSE, "proxy not started");
        }
        throw new ErrorCodeException(Runtime.ERROR_NO_LICENSE, "no license to serve " + url);
    }
}
