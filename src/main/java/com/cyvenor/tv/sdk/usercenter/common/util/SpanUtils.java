package com.cyvenor.tv.sdk.usercenter.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one coloured stretch.
 */
public abstract class SpanUtils {

    /**
     * Colours length characters from start; a stretch outside the text leaves it plain.
     */
    public static SpannableString getColorSpan(String text, int start, int length, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int end = start + length;
        if (start >= 0 && length > 0 && end <= span.length()) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
