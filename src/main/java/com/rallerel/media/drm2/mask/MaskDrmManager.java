/*
 * Tracks whether mask DRM is usable, which depends only on the native DRM library being loaded.
 * init records that check, and genDrmSession hands out mask sessions only after it succeeded.
 * release only forgets the state; it unloads nothing. The listener hears the stored result when
 * init runs and also when it is set later.
 */
package com.rallerel.media.drm2.mask;

import android.app.Application;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.player.loader.ImgoLibLoader;

/**
 * The manager of mask DRM, whose keys the native DRM library resolves from the stream's key id.
 * init succeeds only once that library is loaded.
 */
public class MaskDrmManager implements IDrmManager {
    /** init result while the native DRM library is missing. */
    public static final int ERROR_NO_DRM_LIB = 1;
    private static final int NOT_TRIED = -1;

    private static MaskDrmManager instance;

    private boolean inited = false;
    private int initResult = NOT_TRIED;
    private OnInitListener onInitListener;

    public static synchronized MaskDrmManager getInstance() {
        if (instance == null) {
            instance = new MaskDrmManager();
        }
        return instance;
    }

    @Override
    public synchronized int init(Application application, InitConfig config) {
        // After a failure a repeated init checks the library again; after success it returns the
        // stored 0 without notifying.
        if (!inited) {
            inited = ImgoLibLoader.getInstance().isMgtvDrmLibLoaded();
            initResult = inited ? 0 : ERROR_NO_DRM_LIB;
            notifyInit();
        }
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
    public synchronized IDrmSession genDrmSession(SessionConfig config) {
        // Yields null rather than a session when the config is null or the manager is not
        // initialised.
        return inited && config != null ? new MaskDrmSession(config) : null;
    }

    @Override
    public String getVersion() {
        // Goes through the synchronized isInited, because this method is not synchronized itself.
        return isInited() ? "mask" : "";
    }

    @Override
    public synchronized void release() {
        inited = false;
        initResult = NOT_TRIED;
    }

    private void notifyInit() {
        // NOT_TRIED keeps a listener set before init, or after release, from hearing a stale
        // result.
        if (onInitListener == null || initResult == NOT_TRIED) {
            return;
        }
        if (inited) {
            onInitListener.onInitSuccess();
        } else {
            onInitListener.onInitError("mask", String.valueOf(initResult));
        }
    }
}
