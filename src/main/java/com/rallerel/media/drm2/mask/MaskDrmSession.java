package com.rallerel.media.drm2.mask;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmProxy;
import com.rallerel.media.drm.MgtvDrmSession;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.report.sink.ParamBuilder;

/**
 * A mask DRM session: the stream's key id goes to the native DRM library, which holds the key
 * that the player decrypts with. Without that library provisioning fails.
 */
public class MaskDrmSession extends MgtvDrmSession {
    public static final int ERROR_NO_KEY_ID = 400271;
    public static final int ERROR_NO_DRM_LIB = 400273;

    private byte[] keyId;

    public MaskDrmSession(IDrmManager.SessionConfig sessionConfig) {
        mSessionConfig = sessionConfig;
    }

    public void realProvision(byte[] keyId) {
        synchronized (mSessionLocker) {
            sf = 1;
            if (keyId == null || keyId.length == 0) {
                ec_msg = "no key id";
                publishProvisionError(ERROR_NO_KEY_ID);
                return;
            }
            if (!ImgoLibLoader.getInstance().isMgtvDrmLibLoaded()) {
                ec_msg = "drm library not loaded";
                publishProvisionError(ERROR_NO_DRM_LIB);
                return;
            }
            this.keyId = keyId.clone();
            sf = 3;
            publishProvisionSuccess();
        }
    }

    @Override
    public IDrmProxy createProxy() {
        return null;
    }

    @Override
    public boolean provision() {
        return keyId != null;
    }

    @Override
    public void provisionAsync() {
    }

    /** The native library reads the key by its id; the player only learns that it is ready. */
    @Override
    public void setDrmLicensePrepared() {
        if (mPlayer != null && keyId != null) {
            mPlayer.setDrmLicenseState(1);
        }
    }

    @Override
    public int close() {
        synchronized (mListenerLocker) {
            mRequestClose = true;
            mOnProvisionSuccessListenerSet.clear();
            mOnProvisionErrorListenerSet.clear();
            mOnInfoListenerSet.clear();
        }
        keyId = null;
        return 0;
    }

    @Override
    public String getErrorCode() {
        return String.valueOf(ec);
    }

    @Override
    public String getDrmt() {
        return String.valueOf(getDrmType());
    }

    @Override
    public String getDrmdi() {
        ParamBuilder params = new ParamBuilder("__");
        params.add("sf", String.valueOf(sf));
        params.add("ec", String.valueOf(ec));
        params.add("msg", ec_msg);
        return params.toString();
    }

    /** Mask DRM is DRM type 20, as the player's DRM infos name it. */
    @Override
    public int getDrmType() {
        return 20;
    }
}
