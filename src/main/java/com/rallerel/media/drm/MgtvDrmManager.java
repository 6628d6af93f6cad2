package com.rallerel.media.drm;

import android.app.Application;

import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.drm.wasabi.WasabiDrmManager;

import loader.DrmLibLoader;

/**
 * The player library's DRM manager. init loads the native DRM libraries and sets up the Wasabi
 * runtime; the result reaches the init listener, also when it is set after init. Sessions are CBCS
 * sessions, handed out only once init succeeded.
 */
public class MgtvDrmManager implements IDrmManager {
    private static final String LIB_NAME = "mgtvdrm";
    /** Init result while the native libraries could not be loaded. */
    private static final int ERROR_LOAD_LIBRARY = 1;
    private static final int NOT_TRIED = -1;

    private static MgtvDrmManager instance;

    private boolean inited = false;
    private int initResult = NOT_TRIED;
    private OnInitListener onInitListener;

    public static synchronized MgtvDrmManager getInstance() {
        if (instance == null) {
            instance = new MgtvDrmManager();
        }
        return instance;
    }

    @Override
    public synchronized int init(Application application, InitConfig config) {
        if (inited) {
            return 0;
        }
        if (!DrmLibLoader.getInstance().loadDrmLibraries()) {
            initResult = ERROR_LOAD_LIBRARY;
        } else {
            initResult = WasabiDrmManager.getInstance().init(application, config);
            inited = initResult == 0;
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
    public synchronized IDrmSession genDrmSession(SessionConfig config) {
        if (!inited || config == null) {
            return null;
        }
        CbcsDrmSession session = new CbcsDrmSession(config);
        session.bindWasabiDrmManager(WasabiDrmManager.getInstance());
        return session;
    }

    /** The name of the loaded DRM library, or "" while it is not loaded. */
    @Override
    public synchronized String getVersion() {
        return inited ? LIB_NAME : "";
    }

    @Override
    public synchronized void release() {
        WasabiDrmManager.getInstance().release();
        inited = false;
        initResult = NOT_TRIED;
    }

    private void notifyInit() {
        if (onInitListener == null || initResult == NOT_TRIED) {
            return;
        }
        if (inited) {
            onInitListener.onInitSuccess();
        } else {
            onInitListener.onInitError(LIB_NAME, String.valueOf(initResult));
        }
    }
}
