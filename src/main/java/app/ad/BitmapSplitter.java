/*
 * Cuts a bitmap into a grid of rows times columns tiles of w by h pixels, returned row by row,
 * left to right, or null when the bitmap is null.
 */
package app.ad;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapSplitter {
    public static List<Bitmap> split(Bitmap bitmap, int columns, int rows, int w, int h) {
        if (bitmap == null) {
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        final int bWidth = bitmap.getWidth();
        final int bHeight = bitmap.getHeight();
        // Shrinks the tile size when the grid would overrun the bitmap: a 300-pixel-wide bitmap
        // with 4 columns and w of 100 needs 400, so w becomes 300 / 4 = 75.
        if (bWidth < columns * w) {
            w = bWidth / columns;
        }
        if (bHeight < rows * h) {
            h = bHeight / rows;
        }
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < columns; i++) {
                Bitmap singleBitmap = Bitmap.createBitmap(bitmap, i * w, j * h, w, h);
                bitmaps.add(singleBitmap);
            }
        }
        return bitmaps;
    }
}
