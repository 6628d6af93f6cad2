/*
 * Stateless formatters for player display. They turn a millisecond position into a clock string
 * and a byte rate into a localized KB or MB label. They also compute scale factors of a target
 * rect against a 1920x1080 base, and read the raw received traffic and the current time in
 * seconds.
 */
package app.player.menu;

import android.content.Context;
import android.graphics.Rect;
import android.net.TrafficStats;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.R;

import java.text.DecimalFormat;

import app.util2.AppContextHolder;
import app.util2.DateUtils;

public abstract class PlayerFormatUtils {
    public static String formatTime(int timeMs) {
        if (timeMs < 0) {
            return "0";
        }
        // Integer division truncates each step: 3,725,900 ms gives 3725 s and 62 min, so the
        // result is 01:02:05. Hours are not wrapped, and %02d only pads, so 100 hours prints as
        // 100.
        int totalSeconds = timeMs / 1000;
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int seconds = totalSeconds % 60;
        int minutes = totalMinutes % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static long getTotalTraffic() {
        // Bytes received on all network interfaces since boot, taken straight from TrafficStats.
        return TrafficStats.getTotalRxBytes();
    }

    public static String formatSpeed(double speedBytesPerSec) {
        // Returned unchanged only when something below throws; the exception is printed and not
        // rethrown.
        String result = "1";
        try {
            double speedKB = Math.floor(speedBytesPerSec / 1024.0);
            int formatResId;
            // The floored KB value is compared before any conversion: 3,145,728 B/s gives 3072 KB,
            // which is above 1024, so it becomes 3.00 in the MB string. 1,048,576 B/s gives
            // exactly 1024 and stays 1024.00 in the KB string.
            if (speedKB > 1024.0) {
                speedKB /= 1024.0;
                formatResId = R.string.sdkplayer_loading_speed_mb;
            } else {
                formatResId = R.string.sdkplayer_loading_speed_kb;
            }
            Context context = AppContextHolder.getAppContext();
            // Rates under 1024 B/s floor to 0, and negative rates stay at or below 0, so both are
            // shown as "0" in the KB string.
            if (speedKB > 0.0) {
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                String formattedSpeed = decimalFormat.format(speedKB);
                result = context.getString(formatResId, formattedSpeed);
            } else {
                result = context.getString(formatResId, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float[] getScaleFactors(Rect targetRect) {
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        float verticalScale = screenAdapter.getVerticalScale();
        float horizontalScale = screenAdapter.getHorizontalScale();
        // A null rect keeps ScreenAdapter's scales. Otherwise each positive side replaces its own
        // axis; for example, a 1280x720 rect gives about 0.6667 for both. The array is ordered
        // horizontal, then vertical.
        if (targetRect != null) {
            int heightPixels = 1080;
            if (targetRect.height() > 0) {
                verticalScale = (targetRect.height() * 1.0f) / heightPixels;
            }
            if (targetRect.width() > 0) {
                horizontalScale = (targetRect.width() * 1.0f) / 1920;
            }
        }
        return new float[]{horizontalScale, verticalScale};
    }

    public static long getCurrentTimeSeconds() {
        // Integer division drops the remainder, so the value is truncated, not rounded.
        return DateUtils.now() / 1000;
    }
}
