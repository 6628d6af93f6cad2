/*
 * Provides one lazily created, process-wide factory that picks the DeviceInfo implementation by
 * platform: PhilipsDeviceInfo when PlatformUtils reports a Philips platform, otherwise
 * DefaultDeviceInfo.
 */
package deviceinfo;

import android.content.Context;

import com.cyvenor.tvos.middle.utils.PlatformUtils;

import device.info.DeviceInfo;

public class DeviceInfoFactory {

    private volatile static DeviceInfoFactory instance;

    private DeviceInfoFactory() {

    }

    public static DeviceInfoFactory getInstance() {
        // Double-checked locking; volatile makes the instance visible fully built to other
        // threads.
        if (instance == null) {
            synchronized (DeviceInfoFactory.class) {
                if (instance == null) {
                    instance = new DeviceInfoFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new object.
     */
    public DeviceInfo createDeviceInfo(Context context) {
        if (PlatformUtils.isPhilipsPlatform()) {
            return new PhilipsDeviceInfo(context);
        }
        return new DefaultDeviceInfo(context);
    }
}
