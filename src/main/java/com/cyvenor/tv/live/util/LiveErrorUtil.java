package com.cyvenor.tv.live.util;

import android.content.Context;
import android.widget.Toast;

import app.popup.MgtvToast;
import app.util2.StringUtils;
import com.cyvenor.tv.live.R;

/**
 * 直播提示
 */
public class LiveErrorUtil {

    private LiveErrorUtil() {
    }

    public static void showTip(Context context, String tip) {
        if (context == null || StringUtils.isEmpty(tip)) {
            return;
        }
        MgtvToast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells that the wanted channel is not in the list, so the first one plays.
     */
    public static void showError(Context context) {
        if (context == null) {
            return;
        }
        showTip(context, context.getString(R.string.ottlive_channel_not_found));
    }
}
