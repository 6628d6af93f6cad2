/*
 * Finds the device's wired MAC address and returns it in upper-case, hyphen-separated form. On the
 * box platforms checked through PlatformUtils it reads the first non-empty line of eth0's sysfs
 * address file, and falls back to wlan0 if that gives nothing. On other platforms it reads the
 * persist.sys.device.ethmac system property. getDeviceMACAddress keeps two static caches, one
 * hyphenated and one with the hyphens stripped, and fills each on its first non-empty result.
 */
package com.cyvenor.tvos.middle.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MacUtils {
    private static final String TAG = MacUtils.class.getSimpleName();
    /**
     * Static caches shared by all callers. An empty string means nothing has been found yet, so an
     * empty lookup is retried on the next call.
     */
    private static String deviceLineMACAddress = "";
    private static String deviceMACAddress = "";

    /**
     * Returns an empty string when the file can't be opened or holds no non-empty line, because
     * every exception is caught and printed. Example: 'aa:bb:cc:dd:ee:ff' becomes
     * 'AA-BB-CC-DD-EE-FF'.
     */
    private static String getBoxEthMacAddress() {
        String macAddress = "";
        BufferedReader bufferedReader = null;
        FileReader fineREThr = null;

        try {
            fineREThr = new FileReader("/sys/class/net/eth0/address");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            bufferedReader = new BufferedReader(fineREThr);
            String strMacAddr = null;
            while ((strMacAddr = bufferedReader.readLine()) != null) {
                if (!TextUtils.isEmpty(strMacAddr)) {
                    Log.i(TAG, "MAC ETH:" + strMacAddr);
                    macAddress = strMacAddr.replace(":", "-");
                    macAddress = macAddress.toUpperCase(); // 大写
                    // Only the first non-empty line is used.
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the FileReader beneath it, so the second
            // close has no further effect.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fineREThr != null) {
                    fineREThr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return macAddress;
    }

    /**
     * Uses the same steps and gives the same empty-string result on failure as the Ethernet
     * reader, but reads wlan0.
     */
    private static String getBoxWlanMacAddress() {
        String macAddress = "";
        BufferedReader bufferedReaderThr = null;
        FileReader fineREThr = null;

        try {
            fineREThr = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            bufferedReaderThr = new BufferedReader(fineREThr);
            String strMacAddr = null;
            while ((strMacAddr = bufferedReaderThr.readLine()) != null) {
                if (!TextUtils.isEmpty(strMacAddr)) {
                    Log.i(TAG, "MAC WLAN:" + strMacAddr);
                    macAddress = strMacAddr.replace(":", "-");
                    macAddress = macAddress.toUpperCase(); // 大写
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReaderThr != null) {
                    bufferedReaderThr.close();
                }
                if (fineREThr != null) {
                    fineREThr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return macAddress;
    }

    /**
     * Ethernet takes priority. Wi-Fi is read only when eth0 yields an empty string.
     */
    private static String getBoxMacAddress() {
        String macAddress = getBoxEthMacAddress();

        if (TextUtils.isEmpty(macAddress)) {
            macAddress = getBoxWlanMacAddress();
        }

        return macAddress;
    }

    public static String getDeviceEthMac(Context context) {
        String deviceEthMac = "";
        if (PlatformUtils.isNunaiBoxPlatform() || PlatformUtils.isPhilipsPlatform()) {
            deviceEthMac = getBoxMacAddress();
        } else {
            deviceEthMac = MiddleDeviceUtils.getSystemProp("persist.sys.device.ethmac", "");
        }
        // Normalizing again does no harm on the sysfs path, which is already upper-case with
        // hyphens. It converts a colon-separated property value to the same form.
        if (!TextUtils.isEmpty(deviceEthMac)) {
            deviceEthMac = deviceEthMac.replace(":", "-");
            deviceEthMac = deviceEthMac.toUpperCase(); // 大写
        }
        Log.d(TAG, "return getDeviceEthMac:" + deviceEthMac);
        return deviceEthMac;
    }

    /**
     * With line true, returns the hyphenated form. Otherwise returns the same value with the
     * hyphens removed, e.g. 'AA-BB-CC-DD-EE-FF' becomes 'AABBCCDDEEFF'. Each form is looked up
     * only while its cache is empty.
     */
    public static String getDeviceMACAddress(boolean line, Context context) {
        if (line) {
            if (TextUtils.isEmpty(deviceLineMACAddress)) {
                deviceLineMACAddress = getDeviceEthMac(context);
            }
            return deviceLineMACAddress;
        } else {
            if (TextUtils.isEmpty(deviceMACAddress)) {
                // This branch also refreshes the hyphenated cache before it derives the stripped
                // form from it.
                deviceLineMACAddress = getDeviceEthMac(context);
                if (!TextUtils.isEmpty(deviceLineMACAddress)) {
                    deviceMACAddress = deviceLineMACAddress.replace("-", "");
                }
            }
            return deviceMACAddress;
        }
    }
}
