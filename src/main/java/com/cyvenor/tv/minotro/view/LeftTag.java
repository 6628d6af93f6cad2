package com.cyvenor.tv.minotro.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.ui.element.TextElement;
import app.util2.StringUtils;

/**
 * The corner tag in the top left of a ranking poster: a background drawable with the rank text on
 * it. Shaped area type 1 rounds the right end of the tag; 0 keeps it square.
 */
public class LeftTag extends TextElement {

    private Drawable backgroundDrawable;
    private int shapedAreaType;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
        invalidate();
    }

    public void setShapedAreaType(int type) {
        shapedAreaType = type;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (StringUtils.isEmpty(text) || layoutParams == null) {
            return;
        }
        if (backgroundDrawable != null) {
            canvas.save();
            if (shapedAreaType == 1) {
                float radius = getHeight() / 2f;
                bounds.set(0, 0, getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(bounds, new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                        Path.Direction.CW);
                canvas.clipPath(clipPath);
            }
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundDrawable.draw(canvas);
            canvas.restore();
        }
        super.draw(canvas);
    }
}
