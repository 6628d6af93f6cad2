package com.cyvenor.tv.lib.baseview;

import android.view.View;

/**
 * Scaling from the 1920x1080 design size to the screen, by the ratios that ScreenAdapter works out.
 */
public class ScaleUtils {

    private static final ScaleUtils sInstance = new ScaleUtils();

    private ScaleUtils() {
    }

    public static ScaleUtils getInstance() {
        return sInstance;
    }

    public float getWidthRatio() {
        return ScreenAdapter.getInstance().getHorizontalScale();
    }

    public float getHeightRatio() {
        return ScreenAdapter.getInstance().getVerticalScale();
    }

    public float getScaleWidth() {
        return getWidthRatio();
    }

    public float getScaleHeight() {
        return getHeightRatio();
    }

    public int scaleWidth(int width) {
        return ScreenAdapter.getInstance().scaleHorizontal(width);
    }

    public int scaleHeight(int height) {
        return ScreenAdapter.getInstance().scaleVertical(height);
    }

    /**
     * Scales by the direction that fits the screen's aspect, as ScreenAdapter.scaleSize does.
     */
    public int scaleSize(float size) {
        return ScreenAdapter.getInstance().scaleSize(size);
    }

    public int scale(int size) {
        return scaleSize(size);
    }

    public int getScaledSize(float size) {
        return scaleSize(size);
    }

    public View scaleView(View view) {
        return ScreenAdapter.getInstance().scaleView(view);
    }
}
