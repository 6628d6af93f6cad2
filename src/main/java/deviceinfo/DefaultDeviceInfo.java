/*
 * Fills the DeviceInfo interface for the non-Philips case chosen by DeviceInfoFactory, pulling
 * each value from device, chip and MAC helpers. Unlike BaseDeviceInfo, only the device ID checks
 * the context for null. Chip values come from ChipInfoUtils without a context, and the version and
 * version line come from DeviceInfoUtils rather than a constant.
 */
package deviceinfo;

import android.content.Context;

import app.device.ChipInfoUtils;
import app.device.DeviceInfoUtils;

import com.cyvenor.tvos.middle.utils.MacUtils;
import com.cyvenor.tvos.middle.utils.MiddleDeviceUtils;

import device.info.DeviceInfo;

public class DefaultDeviceInfo implements DeviceInfo {
    private Context context;

    public DefaultDeviceInfo(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        return context == null ? "" : DeviceInfoUtils.getCompany(context);
    }

    @Override
    public String getDeviceType() {
        return MacUtils.getDeviceEthMac(context);
    }

    @Override
    public String getChipManufacture() {
        return ChipInfoUtils.getChipManufacturer();
    }

    @Override
    public String getChipModel() {
        return ChipInfoUtils.getCpuType2();
    }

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
        return DeviceInfoUtils.getNunaiosVersion();
    }

    @Override
    public String getOSROMVersionLine() {
        // BaseDeviceInfo returns the fixed value "release" here instead.
        return DeviceInfoUtils.getDeviceLine();
    }
}
