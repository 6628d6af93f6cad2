/*
 * Reads MAC addresses three ways: from the eth0 or the wlan0 network interface, formatted as
 * upper-case hex pairs joined by colons, or from the Wi-Fi service's connection info in whatever
 * form it reports. A missing interface, a missing context or any exception gives "" rather than
 * null or a throw.
 */
package app.util2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Locale;

/**
 * MAC addresses from the system's network interfaces and from the Wi-Fi service; each source
 * gives "" when it has none.
 */
public abstract class MacProvider {

    /** The wired interface's hardware address. */
    public static String getPrimaryMac() {
        return interfaceMac("eth0");
    }

    /** The wireless interface's hardware address. */
    public static String getFallbackMac() {
        return interfaceMac("wlan0");
    }

    /** The address the Wi-Fi service reports. */
    public static String getLastResortMac() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    private static String interfaceMac(String name) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            // A null interface, a null address and a zero-length address all end here with "".
            if (address == null || address.length == 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // %02X pads to two upper-case digits, so the bytes 0x0a and 0xff give "0A:FF"; a
                // negative byte still prints as two digits because Formatter treats a Byte as
                // unsigned for %X.
                builder.append(String.format(Locale.US, "%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
