/*
 * Builds system-level request parameters: app type, OS version, app version name, session id as
 * guid, model, MAC and the current network type, with sdkver sent empty. Every value is read fresh
 * on each combineParams call.
 */
package network.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;

public class SystemParams extends BaseParameterWrapper {
    private static final String APP = "app";
    private static final String SYS_VER = "sysver";
    private static final String SDK_VER = "sdkver";
    private static final String PT = "pt";
    private static final String WS = "ws";
    private static final String MODEL = "model";
    private static final String MAC = "mac";
    private static final String VERSION = "version";
    private static final String GUID = "guid";

    @Override
    public BaseParameterWrapper combineParams() {
        put(APP, ServerSideConfigs.getAppType());
        put(SYS_VER, DeviceInfo.getOsVersion());
        put(SDK_VER, "");
        put(VERSION, ServerSideConfigs.getAppVerName());
        put(GUID, ServerSideConfigs.getSessionId());
        put(MODEL, DeviceInfo.getModel());
        put(MAC, DeviceInfo.getMac());
        // ws is the network type name looked up with the application context, so it reflects the
        // connection at the time of the call.
        put(WS, NetworkUtils.getNetworkTypeName(AppContextHolder.getAppContext()));
        return this;
    }
}
