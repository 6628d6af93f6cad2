package com.rallerel.media.drm;

import android.app.Application;

import java.util.List;

/**
 * A DRM manager: set up once with init, then hands out sessions for the plays that need a license.
 */
public interface IDrmManager {

    /** What a session is opened for: a token and content id, or a DRM type and its infos. */
    class SessionConfig {
        public String token;
        public String cid;
        public String drmType;
        public boolean rootEnable;
        public List<MgtvDrmParams.DrmInfo> drmInfoList;

        public SessionConfig(String token, String cid, boolean rootEnable) {
            this.token = token;
            this.cid = cid;
            this.rootEnable = rootEnable;
        }

        public SessionConfig(String token, String cid, String drmType, boolean rootEnable, List<MgtvDrmParams.DrmInfo> drmInfoList) {
            this(token, cid, rootEnable);
            this.drmType = drmType;
            this.drmInfoList = drmInfoList;
        }
    }

    /** Where the manager keeps its files, and whether a rooted device may play. */
    class InitConfig {
        public String storagePath;
        public boolean rootEnable;

        public InitConfig(String storagePath, boolean rootEnable) {
            this.storagePath = storagePath;
            this.rootEnable = rootEnable;
        }
    }

    interface OnInitListener {
        void onInitError(String domain, String code);

        void onInitSuccess();
    }

    /** Returns 0 on success, or an error code. */
    int init(Application application, InitConfig config);

    boolean isInited();

    void setOnInitListener(OnInitListener listener);

    /** A new session for config, or null while the manager is not set up. */
    IDrmSession genDrmSession(SessionConfig config);

    String getVersion();

    void release();
}
