/*
 * Treats small-window playback as unsupported when server-side config disables it or the device
 * model is rtd299x_tv030, compared ignoring case.
 */
package app.channel.jump;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import app.util2.DeviceInfo;

public abstract class SmallWindowUtils {
    public static boolean isSmallWindowUnsupported() {
        return !ServerSideConfigs.isSmallWindowsPlayEnable() || "rtd299x_tv030".equalsIgnoreCase(DeviceInfo.getModel());
    }
}
