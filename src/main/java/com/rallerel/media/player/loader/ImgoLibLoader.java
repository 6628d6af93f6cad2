package com.rallerel.media.player.loader;

import com.rallerel.media.drm.wasabi.WasabiDrmManager;

import loader.DrmLibLoader;

/**
 * Knows which of the player library's native parts are in place: the player itself (its JNI
 * class), the DRM libraries, which the first question about them loads, and the Wasabi runtime.
 */
public class ImgoLibLoader {
    private static final String PLAYER_LIB_CLASS = "com.rallerel.media.player.libnative.ImgoMediaPlayerLib";

    private static ImgoLibLoader instance;

    private Boolean drmLibLoaded;
    private String drmLibLoadErrorMsg = "";

    public static synchronized ImgoLibLoader getInstance() {
        if (instance == null) {
            instance = new ImgoLibLoader();
        }
        return instance;
    }

    public boolean isAllPlayerLibLoaded() {
        try {
            Class.forName(PLAYER_LIB_CLASS);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public synchronized boolean isMgtvDrmLibLoaded() {
        if (drmLibLoaded == null) {
            drmLibLoaded = DrmLibLoader.getInstance().loadDrmLibraries();
            drmLibLoadErrorMsg = drmLibLoaded ? "" : "drm libraries not loaded";
        }
        return drmLibLoaded;
    }

    public boolean isWasabiDrmLibLoaded() {
        return WasabiDrmManager.getInstance().isInited();
    }

    /** Why the DRM libraries could not be loaded, or "" when they were or were not tried yet. */
    public synchronized String getDrmLibLoadErrorMsg() {
        return drmLibLoadErrorMsg;
    }
}
