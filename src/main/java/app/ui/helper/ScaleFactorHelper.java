/*
 * Returns {horizontal, vertical} scale factors taken from ScreenAdapter, except where customSize
 * gives a positive extent for an axis. For example, a 1280-wide rect gives a horizontal factor of
 * about 0.667, while the vertical factor stays the adapter's.
 */
package app.ui.helper;

import android.graphics.Rect;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

public abstract class ScaleFactorHelper {
    // Scales are relative to a 1920x1080 design size
    public static float[] computeScaleFactors(Rect customSize) {
        float verticalScale = ScreenAdapter.getInstance().getVerticalScale();
        float horizontalScale = ScreenAdapter.getInstance().getHorizontalScale();
        if(customSize != null) {
            if(customSize.height() > 0) {
                verticalScale = 1.0f * customSize.height() / 1080.0f;
            }
            if(customSize.width() > 0) {
                horizontalScale = 1.0f * customSize.width() / 1920.0f;
            }
        }
        return new float[]{horizontalScale, verticalScale};
    }
}
