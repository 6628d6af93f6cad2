/*
 * Draws the bar in two passes over one reused rect: the background across the whole element, then
 * the progress colour over a left part of it. Both passes share one optional rounded clip. Each
 * setter only stores its value and calls invalidate, so calls can come in any order and take
 * effect on the next draw. layoutParams, getWidth and getHeight come from AbstractElement.
 */
package com.cyvenor.tv.lib.baseview.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Horizontal progress bar: the background fills the element and the progress colour its first
 * percentage (0 to 1) of the width. The progress style picks the rounded corners as flags: 1 top
 * left, 2 top right, 4 bottom left, 8 bottom right; so 12 rounds the bottom corners of a bar that
 * sits on a card's bottom edge.
 */
public class ProgressElement extends AbstractElement {
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path clipPath = new Path();
    private float percentage;
    private float radius;
    private int progressStyle;

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until layout params exist and the element has a positive size.
        if (layoutParams == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        // The save and restore pair keeps the rounded clip from reaching later drawing on the same
        // canvas.
        canvas.save();
        // A radius of 0 or a style of 0 skips the clip, so the bar keeps square corners.
        if (radius > 0 && progressStyle != 0) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadii(), Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        canvas.drawRect(bounds, bgPaint);
        if (percentage > 0) {
            // Values above 1 are capped at the full width; for example, width 200 and percentage
            // 0.3 fill 0 to 60.
            bounds.right = getWidth() * Math.min(percentage, 1f);
            canvas.drawRect(bounds, progressPaint);
        }
        canvas.restore();
    }

    private float[] cornerRadii() {
        float topLeft = (progressStyle & CORNER_TOP_LEFT) != 0 ? radius : 0;
        float topRight = (progressStyle & CORNER_TOP_RIGHT) != 0 ? radius : 0;
        float bottomLeft = (progressStyle & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
        float bottomRight = (progressStyle & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
        // addRoundRect takes x,y radius pairs clockwise from top left, so bottom right comes
        // before bottom left; style 12 with radius 8 gives {0,0,0,0,8,8,8,8}.
        return new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public float getPercentage() {
        return percentage;
    }

    /**
     * A percentage of 0 or below draws only the background.
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void setProgressStyle(int progressStyle) {
        this.progressStyle = progressStyle;
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
