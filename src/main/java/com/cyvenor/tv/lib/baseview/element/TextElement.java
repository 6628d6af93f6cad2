package com.cyvenor.tv.lib.baseview.element;

import android.graphics.Typeface;

/**
 * Single-line text element with a typeface style and end ellipsis.
 */
public class TextElement extends app.ui.element.TextElement {

    /**
     * The element draws one line, so any limit of one or more is already met.
     */
    public void setMaxLines(int maxLines) {
    }

    /**
     * @param style a Typeface style, e.g. Typeface.BOLD (1)
     */
    public void setTextStyle(int style) {
        textPaint.setTypeface(Typeface.defaultFromStyle(style));
        invalidate();
    }

    /**
     * @param ellipsize 1 cuts the text at the end with an ellipsis, other values do not cut
     */
    public void setTextEllipsize(int ellipsize) {
        setEllipsizeMode(ellipsize);
    }
}
