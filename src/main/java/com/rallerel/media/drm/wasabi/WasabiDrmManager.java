/*
 * Keeps one process-wide Wasabi runtime. init sets the rooted-device property and initialises the
 * runtime from the config's storage path, and release shuts the runtime down. The stored result
 * reaches the init listener whenever both a listener and a result exist, so a listener set after
 * init still hears it.
 */
package com.rallerel.media.drm.wasabi;

import android.app.Application;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;

/**
 * Sets up the Wasabi (Marlin) runtime that CBCS sessions use for the Marlin solution. It opens no
 * sessions of its own.
 */
public class WasabiDrmManager implements IDrmManager {
    private static WasabiDrmManager instance;

    private boolean inited = false;
    /**
     * -1 means there is no result yet, and notifyInit stays silent while it holds.
     */
    private int initResult = -1;
    private OnInitListener onInitListener;

    public static synchronized WasabiDrmManager getInstance() {
        if (instance == null) {
            instance = new WasabiDrmManager();
        }
        return instance;
    }

    @Override
    public synchronized int init(Application application, InitConfig config) {
        // A second init after success is a no-op that returns 0 and does not notify again.
        if (inited) {
            return 0;
        }
        try {
            // The property is set before initialize. A null config leaves rooted devices off and
            // passes a null storage path.
            Runtime.setProperty(Runtime.Property.ROOTED_OK, config != null && config.rootEnable);
            Runtime.initialize(config == null ? null : config.storagePath);
            inited = true;
            initResult = 0;
        } catch (ErrorCodeException e) {
            // On failure inited stays false, so a later init tries again.
            initResult = e.getErrorCode();
        }
        notifyInit();
        return initResult;
    }

    @Override
    public synchronized boolean isInited() {
        return inited;
    }

    @Override
    public synchronized void setOnInitListener(OnInitListener listener) {
        onInitListener = listener;
        notifyInit();
    }

    @Override
    public IDrmSession genDrmSession(SessionConfig config) {
        return null;
    }

    /** "wasabi" while the runtime is up, "" before. */
    @Override
    public synchronized String getVersion() {
        return inited ? "wasabi" : "";
    }

    @Override
    public synchronized void release() {
        if (!inited) {
            return;
        }
        try {
            Runtime.shutdown();
        } catch (ErrorCodeException e) {
            // A failed shutdown is only logged; the manager still counts as uninitialised
            // afterwards.
            e.printStackTrace();
        }
        inited = false;
        initResult = -1;
    }

    private void notifyInit() {
        if (onInitListener == null || initResult == -1) {
            return;
        }
        if (inited) {
            onInitListener.onInitSuccess();
        } else {
            onInitListener.onInitError("wasabi", String.valueOf(initResult));
        }
    }
}
