/*
 * Builds and shows the live page's load-failure prompt through the shared CommonDialog builder,
 * and shows nothing without a context.
 */
package com.cyvenor.tv.live.util;

import android.content.Context;

import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.lib.function.view.CommonDialog;
import com.cyvenor.tv.live.R;

/**
 * 直播弹窗
 */
public class LiveDialogHelper {

    private LiveDialogHelper() {
    }

    /**
     * Tells that the channel list failed to load; confirm retries through the callback.
     */
    public static void showLoadFailedDialog(Context context, CommonDialog.RetryCallback callback) {
        if (context == null) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context, CommonDialog.DialogType.TYPE_PROMPT);
        builder.setContent(context.getString(R.string.ottlive_load_failed_retry));
        // Touches outside leave the prompt open, while setCancelable(true) below still lets it be
        // cancelled.
        builder.setCanceledOnTouchOutside(false);
        builder.setCallback(callback);
        // Applied to the builder before build so the built dialog carries the adaptation.
        if (DeviceUtil.isSpecialDevice()) {
            builder.adaptSpecialDevice();
        }
        CommonDialog dialog = builder.build();
        dialog.setCancelable(true);
        dialog.show();
    }
}
