package com.rallerel.media.utils;

import java.lang.reflect.Method;

/**
 * HarmonyOS facts, read through the system properties that HarmonyOS adds.
 */
public class HarmonyUtils {

    /** HarmonyOS reports its brand in hw_sc.build.platform.version. */
    public static boolean isHarmonyOs() {
        String version = getHarmonyVersion();
        return version != null && version.length() > 0;
    }

    public static String getHarmonyVersion() {
        return getSystemProperty("hw_sc.build.platform.version");
    }

    /** The chip type HarmonyOS reports, or null. */
    public static String getHarmonyChiptype() {
        String chip = getSystemProperty("ro.hardware.chipname");
        return chip == null || chip.length() == 0 ? null : chip;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
