/*
 * Shared Handlers: two on the main looper and one on a background thread named "HandlerUtils",
 * which is started when the class loads.
 */
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class HandlerUtils {
    private static Handler uiHandler;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final HandlerThread handlerThread = new HandlerThread("HandlerUtils");
    private static Handler backgroundHandler = null;

    static {
        // The thread must be started before getLooper(), which otherwise returns null. The thread
        // is never quit.
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    public static Handler getUiHandler() {
        // Lazily made and distinct from mainHandler, although both post to the main looper.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        return uiHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /** The handler of the background thread. */
    public static Handler getHandler() {
        return backgroundHandler;
    }

    /**
     * Clears every pending message on mainHandler and backgroundHandler; anything posted through
     * getUiHandler() stays queued.
     */
    public static void removeAllCallbacks() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }
    }
}
