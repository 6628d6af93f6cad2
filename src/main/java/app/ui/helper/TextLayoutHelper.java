/*
 * Builds StaticLayout objects whose text is cut with an end ellipsis to fit a line limit.
 * buildStaticLayout returns null for bad input and otherwise picks a path by SDK level. From API
 * 23, StaticLayout.Builder applies the line limit directly. On older levels the constructor takes
 * no line limit, so the text is ellipsized to ever smaller widths until the layout fits.
 * createStaticLayout makes the same call with font padding included.
 */
package app.ui.helper;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class TextLayoutHelper {
    public static StaticLayout createStaticLayout(CharSequence text,
                                                  TextPaint textPaint,
                                                  int textWidth,
                                                  Layout.Alignment alignment,
                                                  int maxLines,
                                                  float spacingMulti,
                                                  float spacingAdd) {
        return buildStaticLayout(text, textPaint, textWidth, alignment, maxLines, spacingMulti, spacingAdd, true);
    }
    public static StaticLayout buildStaticLayout(CharSequence text,
                                             TextPaint textPaint,
                                             int textWidth,
                                             Layout.Alignment alignment,
                                             int maxLines,
                                             float spacingMulti,
                                             float spacingAdd,
                                             boolean includeFontPadding) {
        // Returns null for a null text, paint or alignment, or for a width of 0 or less, so
        // callers must check the result.
        if(text == null || textPaint == null || textWidth <= 0 || alignment == null) {
            return null;
        }
        StaticLayout result;
        if(Build.VERSION.SDK_INT < 23) {
            result = buildLayoutLegacy(text, textPaint, textWidth, alignment, maxLines, spacingMulti, spacingAdd, includeFontPadding);
        }else {
            result = buildLayoutApi23(text, textPaint, textWidth, alignment, maxLines, spacingMulti, spacingAdd, includeFontPadding);
        }
        return result;
    }
    private static StaticLayout buildLayoutApi23(CharSequence text,
                                                TextPaint textPaint,
                                                int textWidth,
                                                Layout.Alignment alignment,
                                                int maxLines,
                                                float spacingMulti,
                                                float spacingAdd,
                                                boolean includeFontPadding) {
        StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth);
        // The builder takes line spacing as (add, multiplier), which is the reverse of this
        // method's parameter order.
        layoutBuilder.setAlignment(alignment)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setLineSpacing(spacingAdd, spacingMulti)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(StaticLayout.BREAK_STRATEGY_HIGH_QUALITY);
        // With maxLines at 0 or less, setMaxLines is never called.
        if(maxLines > 0) {
            layoutBuilder.setMaxLines(maxLines);
        }
        return layoutBuilder.build();
    }
    private static StaticLayout buildLayoutLegacy(CharSequence text,
                                                  TextPaint textPaint,
                                                  int textWidth,
                                                  Layout.Alignment alignment,
                                                  int maxLines,
                                                  float spacingMulti,
                                                  float spacingAdd,
                                                  boolean includeFontPadding) {
        float textSize = textPaint.getTextSize();
        // Without a line limit or a usable text size, the whole text is laid out with no ellipsis.
        if((maxLines <= 0) || textSize <= 0) {
            return new StaticLayout(text, textPaint, textWidth, alignment, spacingMulti, spacingAdd, includeFontPadding);
        }

        // Shorten the ellipsized text by one more character width until it fits in maxLines
        StaticLayout staticLayout = null;
        int rollTimes = 1;
        // With textWidth 300, maxLines 2 and text size 20, the text is ellipsized to 580 px, then
        // 560, then 540, and so on until the layout has at most 2 lines.
        while((staticLayout == null) || (staticLayout.getLineCount() > maxLines)) {
            float availableWidth = textWidth * maxLines;
            float adjustHallf = rollTimes * textSize;
            CharSequence drawText = TextUtils.ellipsize(text, textPaint, availableWidth - adjustHallf, TextUtils.TruncateAt.END);
            staticLayout = new StaticLayout(drawText, textPaint, textWidth, alignment, spacingMulti, spacingAdd, includeFontPadding);
            rollTimes++;
        }
        return staticLayout;
    }
}
