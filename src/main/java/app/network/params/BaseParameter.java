/*
 * Adds device, user, license, platform and version fields to every request, then defers to the
 * wrapper's own combineParams. Subclasses put their own keys first and then call this. The
 * platform value is sent under both "platform" and "type".
 */
package app.network.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;
import app.util2.DeviceInfo;

public abstract class BaseParameter extends BaseParameterWrapper {
    @Override
    public BaseParameterWrapper combineParams() {
        put("device_id", DeviceInfo.getDeviceId());
        put("uid", UserPayManager.getInstance().getUuidOrMac());
        put("license", ServerSideConfigs.getLicense());
        put("buss_id", ServerSideConfigs.getBussId());
        put("platform", ServerSideConfigs.getPlatform());
        put("type", ServerSideConfigs.getPlatform());
        put("_support", ServerSideConfigs.getSupport());
        put("net_id", ServerSideConfigs.getNetId());
        put("mac_id", DeviceInfo.getMacAddress());
        put("version", ServerSideConfigs.getAppVerName());
        put("ticket", UserPayManager.getInstance().getTicket());
        put("from", 4);
        return super.combineParams();
    }
}
