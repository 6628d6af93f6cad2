/*
 * Opens the system screen for granting overlay permission and reports the outcome through a
 * callback. A caller uses start, which stores the callback in a static field and launches this
 * activity. onCreate then sends the user to the overlay settings page for this package. When the
 * user returns, onActivityResult checks the permission itself, calls onSuccess or onFailure, and
 * closes the activity. onDestroy clears the stored callback.
 */
package com.cyvenor.tv.message.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import app.permission.OverlayPermissionUtils;

import callback.PermissionCallback;

public class PermissionActivity extends Activity {

    /**
     * Request code used for the settings launch; onActivityResult ignores any result whose code
     * does not match it.
     */
    private final int requestCode = 756232212;

    /**
     * Static, so the callback set in start is still there when the new activity instance handles
     * the result; onDestroy clears it.
     */
    private static PermissionCallback resultCallback;

    /**
     * Synchronized on the class so that two calls cannot interleave the callback assignment with
     * the launch; NEW_TASK is needed because the context may not be an activity.
     */
    public synchronized static void start(Context activity, PermissionCallback resultCallback) {
        PermissionActivity.resultCallback = resultCallback;
        Intent it = new Intent(activity, PermissionActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(it);
    }

    private void requestOverlayPermission() {
        Intent it = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        it.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(it, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission is judged by querying the current state rather than by resultCode, which the
        // settings screen does not use to report the user's choice.
        if (resultCallback != null && requestCode == this.requestCode) {
            if (OverlayPermissionUtils.hasOverlayPermission(this)) {
                resultCallback.onSuccess();
            } else {
                resultCallback.onFailure();
            }
        }
        // Runs even when the code does not match or no callback is set, so the activity never
        // lingers after the settings screen returns.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay settings action exists only from API 23, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultCallback = null;
    }
}
