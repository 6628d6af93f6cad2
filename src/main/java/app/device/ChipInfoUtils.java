/*
 * Reads the chip manufacturer and CPU type from the device description held by BaseInit. A missing
 * description, or a null or empty value, becomes an empty string, so callers always get a non-null
 * result.
 */
package app.device;

import android.text.TextUtils;

import com.cyvenor.tvos.middle.bean.DevicesBean;
import com.cyvenor.tvos.middle.utils.BaseInit;

public abstract class ChipInfoUtils {

    public static String getChipManufacturer() {

        String tmp = "";

        DevicesBean.Mgtv.Devices info = BaseInit.getDevice();
        if (info == null) {
            return tmp;
        }

        // getDevice is called a second time here instead of reusing info, so this relies on it
        // returning the same non-null object that was just checked.
        tmp = BaseInit.getDevice().getChipManufacture();
        if (TextUtils.isEmpty(tmp)) {
            tmp = "";
        }

        return tmp;
    }

    public static String getCpuType2() {

        String tmp = "";

        DevicesBean.Mgtv.Devices cpuType = BaseInit.getDevice();
        if (cpuType == null) {
            return tmp;
        }

        tmp = BaseInit.getDevice().getCpuType();
        if (TextUtils.isEmpty(tmp)) {
            tmp = "";
        }

        return tmp;
    }
}
