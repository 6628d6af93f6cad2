package com.cyvenor.tv.channel.views.element;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;

/**
 * A circle of the given radius at the centre of the element: only its ring when the stroke is
 * enabled, filled otherwise.
 */
public class RoundRingElement extends AbstractElement {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean strokeEnabled;

    public RoundRingElement() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        if (layoutParams == null || radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is drawn inside the radius, so a wide stroke does not spill out of the element.
        float r = strokeEnabled ? radius - paint.getStrokeWidth() / 2f : radius;
        canvas.drawCircle(cx, cy, r, paint);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStrokeEnabled(boolean enabled) {
        strokeEnabled = enabled;
        paint.setStyle(enabled ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
