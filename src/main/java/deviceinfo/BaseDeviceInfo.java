/*
 * Supplies device and chip details for the DeviceInfo interface by reading them from helper
 * utilities through a stored Context. Methods that need the context return an empty string when it
 * is null instead of calling the helper. The hardware name and build date are read without it, and
 * the ROM version line is the constant "release". Subclasses inherit all of this unchanged.
 */
package deviceinfo;

import android.content.Context;

import app.device.DeviceInfoUtils;

import com.cyvenor.tvos.middle.utils.MacUtils;
import com.cyvenor.tvos.middle.utils.MiddleDeviceUtils;

import device.info.DeviceInfo;

public abstract class BaseDeviceInfo implements DeviceInfo {
    private Context context;

    public BaseDeviceInfo(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        return context == null ? "" : DeviceInfoUtils.getCompany(context);
    }

    @Override
    public String getDeviceType() {
        // The device type is filled with the value of getDeviceEthMac, not with a model string.
        return context == null ? "" : MacUtils.getDeviceEthMac(context);
    }

    @Override
    public String getChipManufacture() {
        return context == null ? "" : DeviceInfoUtils.getChipCompanyName(context);
    }

    @Override
    public String getChipModel() {
        return context == null ? "" : DeviceInfoUtils.getChipTypeName(context);
    }

    /**
     * Needs no context, so a value is returned even when the context is null.
     */
    @Override
    public String getDeviceModel() {
        return MiddleDeviceUtils.getHwName();
    }

    @Override
    public String getDeviceUTC() {
        return DeviceInfoUtils.getBuildDate();
    }

    @Override
    public String getDeviceVersion() {
        return context == null ? "" : DeviceInfoUtils.getConfigRomVersion(context);
    }

    @Override
    public String getOSROMVersionLine() {
        return "release";
    }
}
