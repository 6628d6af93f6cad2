package com.rallerel.media.config;

import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.util.DeviceInfo;

/**
 * Device facts that the play config and the reports share.
 */
public class NetPlayConfigHelper {

    /** The model the app set for reports, or the device model while it set none. */
    public static String getMod() {
        String mod = ReportParams.GlobalSet.getMod();
        return mod == null || mod.length() == 0 ? DeviceInfo.getModel() : mod;
    }

    /** The CPU chip model. */
    public static String getCputy() {
        return DeviceInfo.resolveChipModel();
    }
}
