/*
 * Paints an optional drawable behind the element's text, stretched to the element's full width and
 * height. Nothing is drawn, not even the text, while the text is empty or layout params are unset.
 * setOverlayDrawable swaps the drawable and requests a redraw, and draw checks it for validity on
 * every pass.
 */
package com.cyvenor.tv.search.view.result;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ui.element.TextElement;

import app.util2.StringUtils;

/**
 * 支持Drawable背景的TextElement
 */

public class DrawableBackgroundView extends TextElement {

    private Drawable background;

    /**
     * A BitmapDrawable whose bitmap is null or recycled is rejected so that drawing it cannot
     * fail; other drawable kinds are accepted as they are.
     */
    private boolean isDrawableValid(Drawable d) {
        if (d == null) {
            return false;
        }
        if ((d instanceof BitmapDrawable)) {
            BitmapDrawable bd = (BitmapDrawable) d;
            return bd.getBitmap() != null && !bd.getBitmap().isRecycled();
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!StringUtils.isEmpty(this.text) && null != this.layoutParams) {
            if (isDrawableValid(background)) {
                // Bounds are reset on every draw, so size changes are picked up without extra
                // bookkeeping.
                background.setBounds(0, 0, getWidth(), getHeight());
                background.draw(canvas);
            }
            super.draw(canvas);
        }
    }

    public void setOverlayDrawable(Drawable drawable) {
        // Setting the same instance again skips the redundant invalidate.
        if(this.background == drawable) {
            return;
        }
        this.background = drawable;
        invalidate();
    }
}
