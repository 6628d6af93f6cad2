package com.cyvenor.tv.lib.baseview.element;

import android.graphics.Bitmap;

import app.ui.element.DrawableTextElement;

/**
 * Text with an icon before it: a bitmap, or a round rect of one colour.
 */
public class TextIconElement extends DrawableTextElement {

    public void setIconBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * Space between the icon and the text.
     */
    public void setIconMargin(int margin) {
        setTextPadding(margin);
    }

    public void setIconRadius(int radius) {
        setCornerRadius(radius);
    }

    /**
     * Draws the icon as a round rect of this colour instead of a bitmap.
     */
    public void setIconColor(int color) {
        setRoundColor(color);
    }
}
