package res;

import android.content.Context;

/**
 * Resource values in pixels.
 */
public abstract class ResUtils {

    /** The dimension in whole pixels, 0 without a context. */
    public static int getDimen(Context context, int dimenId) {
        return context == null ? 0 : context.getResources().getDimensionPixelSize(dimenId);
    }
}
