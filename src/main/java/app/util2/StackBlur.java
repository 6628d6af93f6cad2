package app.util2;

import android.graphics.Bitmap;

/**
 * Stack blur: a fast approximation of a Gaussian blur that weights each pixel by a triangle of
 * its neighbours, run over rows then columns. The result is opaque.
 */
public abstract class StackBlur {

    /**
     * Blurs the bitmap with the radius; with canReuseInBitmap the source's pixels are replaced,
     * otherwise a copy is blurred. A radius below 1 returns the bitmap unchanged.
     */
    public static Bitmap stackBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int[] r = new int[w * h];
        int[] g = new int[w * h];
        int[] b = new int[w * h];
        blurPass(pix, r, g, b, w, h, radius, true);
        blurPass(null, r, g, b, w, h, radius, false);

        for (int i = 0; i < pix.length; i++) {
            pix[i] = 0xff000000 | (r[i] << 16) | (g[i] << 8) | b[i];
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One direction of the blur. The first pass reads the packed pixels, the second the channels
     * the first wrote; each writes its result back into the channels.
     */
    private static void blurPass(int[] pix, int[] r, int[] g, int[] b, int w, int h, int radius,
            boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int div = (radius + 1) * (radius + 1);
        int[] lr = new int[length];
        int[] lg = new int[length];
        int[] lb = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int index = horizontal ? line * w + i : i * w + line;
                if (pix != null) {
                    int p = pix[index];
                    lr[i] = (p >> 16) & 0xff;
                    lg[i] = (p >> 8) & 0xff;
                    lb[i] = p & 0xff;
                } else {
                    lr[i] = r[index];
                    lg[i] = g[index];
                    lb[i] = b[index];
                }
            }
            for (int i = 0; i < length; i++) {
                int sr = 0;
                int sg = 0;
                int sb = 0;
                for (int k = -radius; k <= radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int weight = radius + 1 - Math.abs(k);
                    sr += lr[j] * weight;
                    sg += lg[j] * weight;
                    sb += lb[j] * weight;
                }
                int index = horizontal ? line * w + i : i * w + line;
                r[index] = sr / div;
                g[index] = sg / div;
                b[index] = sb / div;
            }
        }
    }
}
