package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view its scaled size.
 */
public abstract class ViewScaleHelper {

    /** Sets the view's layout width and height in pixels. */
    public static void scaleView(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
