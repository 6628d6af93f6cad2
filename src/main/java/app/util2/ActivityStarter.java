/*
 * Starts activities from an Intent or from a Uri and sends broadcasts, returning true or false in
 * place of throwing for the common failures. The Uri methods wrap the Uri in an Intent and run it
 * with the application context held by AppContextHolder, so that holder must be set first.
 */
package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import log.Logger;

/**
 * Starts screens by intent or by uri (ACTION_VIEW), and sends broadcasts, reporting whether it
 * worked instead of throwing.
 */
public abstract class ActivityStarter {
    private static final String TAG = "ActivityStarter";

    public static boolean startActivity(Intent intent, Context context) {
        if (intent == null || context == null) {
            return false;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity.
        // Without it the call throws instead of launching.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(TAG, "startActivity failed: " + intent + ", " + e.getMessage());
            return false;
        }
    }

    /** Opens the uri with ACTION_VIEW, or with the action given when it is not empty. */
    public static boolean startByUri(Uri uri, String action) {
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(StringUtils.isEmpty(action) ? Intent.ACTION_VIEW : action, uri);
        // With the application context, startActivity always adds NEW_TASK. If no context is held
        // yet, it returns false.
        return startActivity(intent, AppContextHolder.getAppContext());
    }

    public static boolean startByUri(Uri uri) {
        return startByUri(uri, null);
    }

    public static boolean start(Uri uri) {
        return startByUri(uri);
    }

    public static boolean openUri(Uri uri) {
        return startByUri(uri);
    }

    public static boolean sendBroadcast(Intent intent, Context context) {
        if (intent == null || context == null) {
            return false;
        }
        // Reports true once the broadcast is handed off, not when any receiver gets it.
        context.sendBroadcast(intent);
        return true;
    }
}
