/*
 * Detects the hardware platform the app runs on by reading system properties, a device file, a
 * content provider or a system service. Each check stores a positive answer in its own static
 * flag. Once a flag is set, later calls return true at once without reading anything again. A
 * false answer is never stored, so a failed check runs again on every call. The flags are plain
 * static booleans shared by all callers with no synchronization, and the combined check at the end
 * runs two detectors in order and stops at the first match.
 */
package com.cyvenor.tvos.middle.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PlatformUtils {

    private static final String TAG = PlatformUtils.class.getSimpleName();

    /**
     * Property key that the model-name check below also reads.
     */
    public static final String RO_DEVICE_HW = "ro.device.hw";

    /**
     * Cached positive results, one per detector; each starts false and is only ever set to true.
     */
    private static boolean isImgoMZ1Platform = false;
    private static boolean isBoxPlatform = false;
    private static boolean isPhilipsPlatform = false;
    private static boolean isToshibaMS638 = false;
    private static boolean isToshibaRT2969 = false;

    /**
     * Names are compared with equals, so case and any suffix must match exactly.
     */
    private static final String[] IMGO_MZ1_TVNAME_ARRAY = {"43MZ1", "50MZ1", "55MZ1", "65MZ1", "50MZ1E",
            "55MZ1E", "65MZ1E", "75MZ1E"};
    private static final String[] PHILIPS_MODEL_ARRAY = {"SCN550CN", "NPX120CN", "NPX125CN", "NPX525CN",
            "NPX525CN"};

    /**
     * Returns true only when the running package is one of the three listed names and its manifest
     * meta-data TVOS_CHANNEL equals "COMMON". A null context, missing meta-data or a failed lookup
     * all give false, and the result is not cached.
     */
    public static boolean isLauncherCommonChannel(Context context) {
        if (context == null) {
            return false;
        }

        try {
            // GET_META_DATA is required here; without it metaData would be null and this check
            // would always fail.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                String channel = info.metaData.getString("TVOS_CHANNEL");
                Log.i(TAG, "getChannelValue:" + channel);
                if (("com.cyvenor.mgui".equals(context.getPackageName())
                        || "com.rallerel.license".equals(context.getPackageName())
                        || "com.pivos.tofu".equals(context.getPackageName())) && "COMMON".equals(channel)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "NameNotFoundException:" + e.toString());
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e.toString());
        }
        return false;
    }

    /**
     * Tests the two prefixes against the build product, then the model, then the product name; the
     * first hit sets the cache.
     */
    public static boolean isNunaiBoxPlatform() {
        if (isBoxPlatform) {
            return isBoxPlatform;
        }
        String product = MiddleDeviceUtils.getSystemProp("ro.build.product", "");
        String modelName = MiddleDeviceUtils.getSystemProp("ro.product.model", "");
        String productName = MiddleDeviceUtils.getSystemProp("ro.product.name", "");

        // If any of the three properties is empty, the method returns false even when another one
        // would match. For example, product "nunai_x" with an empty model gives false.
        if (TextUtils.isEmpty(product) || TextUtils.isEmpty(modelName) || TextUtils.isEmpty(productName)) {
            return false;
        }

        if (product.startsWith("nunai_") || product.startsWith("NunaiM")) {
            isBoxPlatform = true;
            return true;
        } else if (modelName.startsWith("nunai_") || modelName.startsWith("NunaiM")) {
            isBoxPlatform = true;
            return true;
        } else if (productName.startsWith("nunai_") || productName.startsWith("NunaiM")) {
            isBoxPlatform = true;
            return true;
        }
        return false;
    }

    /**
     * The brand is compared exactly, the product by prefix and the model against the fixed list.
     * An empty brand or product only skips that step.
     */
    public static boolean isPhilipsPlatform() {
        if (isPhilipsPlatform) {
            return true;
        }

        String product = MiddleDeviceUtils.getSystemProp("ro.build.product", "");
        String modelName = MiddleDeviceUtils.getSystemProp("ro.product.model", "");
        String brandName = MiddleDeviceUtils.getSystemProp("ro.product.brand", "");
        if ("PHILIPS".equals(brandName)) {
            isPhilipsPlatform = true;
            return true;
        } else if (!TextUtils.isEmpty(product) && product.startsWith("philips")) {
            isPhilipsPlatform = true;
            return true;
        } else {
            for (String philips : PHILIPS_MODEL_ARRAY) {
                if (philips.equals(modelName)) {
                    isPhilipsPlatform = true;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Matches when either Build.PRODUCT or the hardware property equals a listed name. For
     * example, "55MZ1" matches but "55MZ1X" does not.
     */
    public static boolean isSkyWorthPlatform() {
        if (isImgoMZ1Platform) {
            return true;
        }

        String deviceHW = MiddleDeviceUtils.getSystemProp(RO_DEVICE_HW, "");
        Log.i(TAG, "RO Device HW:" + deviceHW);
        for (String imgoMZ1 : IMGO_MZ1_TVNAME_ARRAY) {
            if (imgoMZ1.equals(Build.PRODUCT) || imgoMZ1.equals(deviceHW)) {
                Log.i(TAG, "is imgo MZ1 tv platform");
                isImgoMZ1Platform = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a project id from the first byte of a device file, then asks a factory content
     * provider for the client type of that id. Returns true when that type contains "MS638".
     */
    public static boolean isToshibaMS638Platform(Context context) {
        if (isToshibaMS638) {
            return true;
        }

        if (context == null) {
            return false;
        }

        FileInputStream in = null;
        int proId = -1;
        try {
            File productFile = new File("/impdat/project_id.bin");
            if (productFile.exists()) {
                in = new FileInputStream(productFile);
                byte[] readBuffer = new byte[in.available()];
                in.read(readBuffer);
                // Masking with 0xff turns the signed byte into 0–255, so byte -1 becomes 255. This
                // keeps the -1 sentinel meaning only that the file was missing or unreadable.
                proId = 0xff & readBuffer[0];
                Log.i(TAG, "getProjectID:" + proId);
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException:" + e.toString());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String clientType = "";
        // The query is skipped when no id was read, so clientType stays empty and the result is
        // false.
        if (proId != -1) {
            Log.v(TAG, "get factory projectid:" + proId);
            Cursor cr = context.getContentResolver().query(
                    Uri.parse("content://mstar.tv.factory/factoryclienttypetemp/ProjectID/" + proId), null, null,
                    null, null);

            // Only the first row is used, and the cursor is closed whether or not it had rows.
            if (cr != null && cr.moveToFirst()) {
                clientType = cr.getString(cr.getColumnIndex("ClientType"));
                Log.i(TAG, "getClientType:" + clientType);
            }

            if (cr != null) {
                cr.close();
            }
        }

        if (!TextUtils.isEmpty(clientType) && clientType.contains("MS638")) {
            Log.i(TAG, "isToshibaMS638Platform Device HW:" + clientType);
            isToshibaMS638 = true;
            return true;
        } else {
            return false;
        }
    }

    public static boolean isToshibaRT2969Platform(Context context) {
        if (isToshibaRT2969) {
            return true;
        }

        if (context == null) {
            return false;
        }
        String clientType = "";

        // Looks up the "tv" system service by its string name and calls its getClientType method
        // by reflection. Any reflection failure is logged and leaves clientType empty, which gives
        // false.
        Object object = context.getSystemService("tv");
        if (object != null) {
            Class<?> classType = object.getClass();
            try {
                // getDeclaredMethod finds only methods declared on the service's runtime class
                // itself, not inherited ones.
                Method getClientType = classType.getDeclaredMethod("getClientType");
                if (getClientType != null) {
                    clientType = (String) getClientType.invoke(object);
                }
                Log.i(TAG, "getClientType " + clientType);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "NoSuchMethodException:" + e.toString());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "InvocationTargetException:" + e.toString());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "IllegalAccessException:" + e.toString());
            } catch (Exception e) {
                Log.e(TAG, "Exception:" + e.toString());
            }
        }

        if (!TextUtils.isEmpty(clientType) && clientType.contains("RTD2969")) {
            Log.i(TAG, "isToshibaRT2969Platform Device HW:" + clientType);
            isToshibaRT2969 = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The second detector runs only when the first returns false, so the file read and provider
     * query are skipped whenever the reflection check succeeds.
     */
    public static boolean isToshibaPlatform(Context context) {
        boolean isToshibaPlatform = isToshibaRT2969Platform(context) || isToshibaMS638Platform(context);
        Log.i(TAG, "isToshibaPlatform Device " + isToshibaPlatform);
        return isToshibaPlatform;
    }
}
