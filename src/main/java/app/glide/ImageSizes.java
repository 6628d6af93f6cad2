/*
 * Works out a decode size for an ImageView from its measured size, scaling smaller views up more
 * relative to the screen. A view not yet laid out gets {0, 0}, which callers test before applying
 * an override.
 */
package app.glide;

import android.widget.ImageView;

import app.util2.ScreenUtils;

public abstract class ImageSizes {

    /**
     * The ratio is the larger of view/screen width and height. Example: a 270x480 view on a
     * 1080x1920 screen gives a ratio of 0.25, scale 1.3, and a result of {351, 624}.
     */
    public static int[] getTargetSize(ImageView intoView) {
        int[] targetSize = new int[2];
        if (intoView != null && intoView.getWidth() > 0 && intoView.getHeight() > 0) {
            int width = intoView.getWidth();
            int height = intoView.getHeight();
            float ratioW = width * 1f / ScreenUtils.getScreenWidth();
            float ratioH = height * 1f / ScreenUtils.getScreenHeight();
            float ratio = ratioW >= ratioH ? ratioW : ratioH;

            float scale = scaleForRatio(ratio);
            targetSize[0] = (int) (width * scale);
            targetSize[1] = (int) (height * scale);
        }
        return targetSize;
    }

    /**
     * Bands with lower bounds included: below 0.25 gives 1.4, then 1.3, then 1.2, below 1.0 gives
     * 1.05, and from 1.0 up the scale is 1.
     */
    private static float scaleForRatio(float ratio) {
        if (ratio < 0.25) {
            return 1.4f;
        } else if (ratio < 0.5) {
            return 1.3f;
        } else if (ratio < 0.75) {
            return 1.2f;
        } else if (ratio < 1.0) {
            return 1.05f;
        } else {
            return 1f;
        }
    }
}
