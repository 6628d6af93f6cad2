/*
 * Adds nothing to BaseDeviceInfo and is the type DeviceInfoFactory returns on Philips platforms.
 */
package deviceinfo;

import android.content.Context;

public class PhilipsDeviceInfo extends BaseDeviceInfo {
    public PhilipsDeviceInfo(Context context) {
        super(context);
    }
}
