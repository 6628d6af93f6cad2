/*
 * Answers whether the app may draw overlay windows, choosing the check by Android version, and
 * also tests the channel and device. Below Android M, the hidden AppOpsManager.checkOp is called
 * by reflection for the calling uid and package. From M up to O, Settings.canDrawOverlays decides.
 * From O on, hasOverlayPermission probes by actually adding and removing a zero-size window.
 * canDrawOverlaysCompat uses only the first two checks, so on O and later it relies on
 * Settings.canDrawOverlays. Any exception in the reflective or probing checks counts as no
 * permission.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import java.lang.reflect.Method;

import app.util2.AppUtils;
import app.util2.DeviceInfo;

import log.Logger;

public abstract class OverlayPermissionUtils {

    /**
     * Returns false for the one channel name checked first. For any other channel it returns true
     * unless both the device model and the brand equal the two literals compared below.
     */
    public static boolean isChannelBlocked() {
        String channelName = ServerSideConfigs.getChannelName();

        if ("SHAFA10".equals(channelName)) {
            return false;
        }

        return !"Letv U4".equals(DeviceInfo.getModel()) || !"Letv".equals(DeviceInfo.getBrand());
    }

    public static boolean canDrawOverlaysCompat(Context context) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissionForM = Settings.canDrawOverlays(context);
            Logger.debug("AppMessagePermissionUtil", "get hasPermissionForM:" + hasPermissionForM);
            return hasPermissionForM;

        } else {
            boolean hasPermissionBelowM = hasAppOpsPermission(context);
            Logger.debug("AppMessagePermissionUtil", "get hasPermissionBelowM:" + hasPermissionBelowM);
            return hasPermissionBelowM;

        }


    }

    public static boolean hasAppOpsPermission(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            // With no app-ops service there is nothing to ask, so permission is treated as absent.
            if (object == null) {
                return false;
            }
            Class appOpsClass = AppOpsManager.class;
            Class[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            // checkOp is hidden, so it is called through reflection; 24 is the system alert window op
            Method method = appOpsClass.getMethod("checkOp", paramTypes);
            Object[] args = new Object[3];
            args[0] = 24;
            args[1] = Binder.getCallingUid();
            args[2] = AppUtils.getPackageName(context);
            // Only MODE_ALLOWED counts. Any other mode, or a failure to find or invoke checkOp,
            // yields false.
            int mode = ((Integer) method.invoke(object, args)).intValue();
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {
            return false;
        }
    }

    private static boolean hasWindowPermission(Context context) {
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) {
                return false;
            }
            // A zero-size view is attached with an overlay window type: TYPE_APPLICATION_OVERLAY
            // from O, TYPE_SYSTEM_ALERT before. If addView succeeds, the view is removed at once
            // and permission is assumed. If it throws, the exception is logged and the result is
            // false.
            View viewToAdd = new View(context);
            WindowManager.LayoutParams params = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 24, -2);
            } else {
                params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 24, -2);
            }
            viewToAdd.setLayoutParams(params);
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("AppMessagePermissionUtil", "hasPermissionForO e:" + e.toString());
            return false;
        }
    }
    
    
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                boolean hasPermissionAboveO = hasAppOpsPermission(context);
                Logger.debug("AppMessagePermissionUtil", "get hasPermissionBelowM:" + hasPermissionAboveO);
                return hasPermissionAboveO;
            } else {
                boolean hasPermissionAboveM = Settings.canDrawOverlays(context);
                Logger.debug("AppMessagePermissionUtil", "get hasPermissionForM:" + hasPermissionAboveM);
                return hasPermissionAboveM;
            }
            
        }
        boolean hasPermissionAboveO = hasWindowPermission(context);
        Logger.debug("AppMessagePermissionUtil", "get hasPermissionForO:" + hasPermissionAboveO);
        return hasPermissionAboveO;
    }

}
