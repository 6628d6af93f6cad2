package com.rallerel.media.drm;

import android.media.MediaDrm;

import java.util.UUID;

/**
 * Which DRM systems the device offers, for the reports: "1_<security level>" when supported,
 * "0" when not.
 */
public class MgtvDrmHelper {
    public static String getWidevineSupportMsg() {
        return supportMsg(MgtvDrmConstans.WIDEVINE_UUID);
    }

    /** WisePlay is the ChinaDRM system on Huawei devices. */
    public static String getWisePlaySupportMsg() {
        return supportMsg(MgtvDrmConstans.CHINADRM_UUID);
    }

    private static String supportMsg(UUID uuid) {
        MediaDrm drm = null;
        try {
            if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
                return "0";
            }
            drm = new MediaDrm(uuid);
            return "1_" + drm.getPropertyString("securityLevel");
        } catch (Exception e) {
            return "0";
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }
}
