/*
 * Lazily loads two typefaces from fixed system font paths, falling back to Typeface.DEFAULT when a
 * file is absent. The fallback is cached as well, so the file check runs once per typeface.
 */
package app.util2;

import android.graphics.Typeface;

import java.io.File;

/**
 * 字体加载器
 */
public abstract class FontLoader {

    private static Typeface mediumTypeface;
    private static Typeface lightTypeface;

    public static Typeface getMediumTypeface() {
        // Without synchronization, concurrent first calls may each create a Typeface before one is
        // kept.
        if (mediumTypeface == null) {
            File file = new File("/system/fonts/NotoSansHans-Medium.otf");
            if (!file.exists()) {
                mediumTypeface = Typeface.DEFAULT;
            } else {
                mediumTypeface = Typeface.createFromFile(file);
            }
        }
        return mediumTypeface;
    }

    public static Typeface getLightTypeface() {
        if (lightTypeface == null) {
            File file = new File("/system/fonts/NotoSansHans-Light.otf");
            if (!file.exists()) {
                lightTypeface = Typeface.DEFAULT;
            } else {
                lightTypeface = Typeface.createFromFile(file);
            }
        }
        return lightTypeface;
    }
}
