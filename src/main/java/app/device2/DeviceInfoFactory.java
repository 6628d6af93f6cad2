/*
 * Chooses the device-info reader. The DHT subclass is used when the running app's package equals
 * the fixed package name, when the brand contains the fixed marker string in any letter case, or
 * when it equals one of the listed codes. Otherwise the base DeviceInfoFetcher is used.
 */
package app.device2;

import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.StringUtils;

public abstract class DeviceInfoFactory {

    public static DeviceInfoFetcher create(String brand) {
        if (isMgtvApp()){
            return createDhtInfo();
        }else {
            return createForBrand(brand);
        }
    }
    private static boolean isSpecialBrand(String brand) {
        if (StringUtils.isEmpty(brand)) {
            return false;
        }
        // These matches are exact and case-sensitive, unlike the marker-string test.
        switch (brand) {
            case "DZ":
            case "GMSY":
            case "IMGO":
            case "JMAO":
            case "JMGO":
            case "HAOWEN":
                return true;
            default:
                return false;
        }
    }
    private static boolean isMgtvApp() {
        final String MGTV_APP_PKG = "com.cyvenor.mgui";
        return MGTV_APP_PKG.equals(AppUtils.getPackageName(AppContextHolder.getAppContext()));
    }
    private static DeviceInfoFetcher createForBrand(String brand) {
        // An empty brand is handled before toUpperCase is called.
        if (StringUtils.isEmpty(brand)) {
            return new DeviceInfoFetcher();
        }
        if ((brand.toUpperCase().indexOf("NUNAI") >= 0) || isSpecialBrand(brand)) {
            return new DhtDeviceInfoFetcher();
        } else {
            return new DeviceInfoFetcher();
        }
    }
    private static DeviceInfoFetcher createDhtInfo(){
        return new DhtDeviceInfoFetcher();
    }
}
