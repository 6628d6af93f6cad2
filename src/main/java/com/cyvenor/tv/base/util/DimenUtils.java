/*
 * Reads dimension resources as whole pixels and scales them, or raw pixel sizes, through the
 * shared ScreenAdapter instance. Every resource method first resolves the value with
 * getDimensionPixelSize and then hands it to one of three scaling calls, so the methods differ
 * only in the direction they scale, and the rest forward to those three paths under other names.
 */
package com.cyvenor.tv.base.util;

import android.content.Context;
import android.graphics.Paint;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

/**
 * Dimension resources and pixel sizes of the 1920x1080 design, scaled to the screen by
 * ScreenAdapter: "width" and "horizontal" scale horizontally, "height" and "vertical" vertically,
 * and the rest by the direction that fits the screen's aspect.
 */
public class DimenUtils {

    /**
     * Resolves the resource to unscaled pixels for the current display, rounded as
     * getDimensionPixelSize does, before any design scaling is applied.
     */
    private static int pixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int scaleWidth(int px) {
        return ScreenAdapter.getInstance().scaleHorizontal(px);
    }

    public static int scaleHeight(int px) {
        return ScreenAdapter.getInstance().scaleVertical(px);
    }

    public static int scaleSize(int px) {
        return ScreenAdapter.getInstance().scaleSize(px);
    }

    /**
     * Gives the same result as scaleSize under another name.
     */
    public static int scaledPx(int px) {
        return scaleSize(px);
    }

    public static int getScaledWidth(Context context, int dimenRes) {
        return scaleWidth(pixels(context, dimenRes));
    }

    /**
     * Same as getScaledWidth; both this and getWidthByRes scale the resolved pixels horizontally.
     */
    public static int getHorizontalDimen(Context context, int dimenRes) {
        return getScaledWidth(context, dimenRes);
    }

    public static int getWidthByRes(Context context, int dimenRes) {
        return getScaledWidth(context, dimenRes);
    }

    public static int getScaledHeight(Context context, int dimenRes) {
        return scaleHeight(pixels(context, dimenRes));
    }

    /**
     * This and the three methods below all return getScaledHeight's vertically scaled value.
     */
    public static int getVerticalDimen(Context context, int dimenRes) {
        return getScaledHeight(context, dimenRes);
    }

    public static int getHeightByRes(Context context, int dimenRes) {
        return getScaledHeight(context, dimenRes);
    }

    public static int getScaledHeightDimension(Context context, int dimenRes) {
        return getScaledHeight(context, dimenRes);
    }

    public static int getVerticalDimenPixelSize(Context context, int dimenRes) {
        return getScaledHeight(context, dimenRes);
    }

    public static int getScaledDimension(Context context, int dimenRes) {
        return scaleSize(pixels(context, dimenRes));
    }

    public static int getScaledPx(Context context, int dimenRes) {
        return getScaledDimension(context, dimenRes);
    }

    /**
     * Like the other methods around it, this returns the aspect-chosen scaled size, not the plain
     * resource size.
     */
    public static int getDimension(Context context, int dimenRes) {
        return getScaledDimension(context, dimenRes);
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return getScaledDimension(context, dimenRes);
    }

    public static int getDimenPixelSize(Context context, int dimenRes) {
        return getScaledDimension(context, dimenRes);
    }

    public static int getPixelSize(Context context, int dimenRes) {
        return getScaledDimension(context, dimenRes);
    }

    /**
     * An anti-aliased paint for drawing scaled shapes.
     */
    public static Paint createPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
