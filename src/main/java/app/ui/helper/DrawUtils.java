/*
 * Builds Paint and TextPaint objects with anti-aliasing and dithering turned on, and converts
 * pixel sizes through the ScreenAdapter singleton. Methods with "Size" in their name use its
 * horizontal scaling and those with "Dimen" use its vertical scaling, so the caller picks the axis
 * by choosing the method.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

public abstract class DrawUtils {
    public static Paint createAntiAliasPaint() {
        Paint antiAliasPaint = new Paint();
        antiAliasPaint.setAntiAlias(true);
        antiAliasPaint.setDither(true);
        return antiAliasPaint;
    }

    public static TextPaint createTextPaint() {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        return textPaint;
    }
    public static void resetView(View view) {
    }
    public static int scaleSize(int size) {
        return ScreenAdapter.getInstance().scaleHorizontal(size);
    }
    /**
     * The resource is first resolved to whole pixels by getDimensionPixelOffset, which drops any
     * fraction, and is scaled only after that.
     */
    public static int scaleSizeFromContext(Context context, int dimenRes) {
        return ScreenAdapter.getInstance().scaleHorizontal(context.getResources().getDimensionPixelOffset(dimenRes));
    }
    public static int scaleDimenFromContext(Context context, int dimenRes) {
        return ScreenAdapter.getInstance().scaleVertical(context.getResources().getDimensionPixelOffset(dimenRes));
    }
    public static int scaleDimen(int dimen) {
        return ScreenAdapter.getInstance().scaleVertical(dimen);
    }
}
