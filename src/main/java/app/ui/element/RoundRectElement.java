/*
 * Draws text over a filled rounded rectangle that covers the element's whole area. The fill is
 * painted first and the text from TextElement on top, and both are skipped when there is no text.
 * The setters for fill color and radius redraw only on change.
 */
package app.ui.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.ui.helper.DrawUtils;
import app.util2.StringUtils;

/**
 * 圆角矩形（文本控件）
 */
public class RoundRectElement extends TextElement {
    private int fillColor;
    private int cornerRadius;
    private Paint fillPaint;
    private RectF bounds;

    public RoundRectElement() {
        bounds = new RectF();
        fillPaint = DrawUtils.createAntiAliasPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        if (StringUtils.isEmpty(text) || layoutParams == null) {
            return;
        }
        // The fill always spans the full element, ignoring padding, which applies only to the
        // text.
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        // The background is drawn before the text so the text stays on top.
        super.draw(canvas);
    }

    public void setFillColor(int color) {
        if (color == fillColor) return;

        fillColor = color;
        // The color lives on the reused paint, so draw needs no per-frame setup.
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(int radiusPx) {
        if (radiusPx == this.cornerRadius) {
            return;
        }

        this.cornerRadius = radiusPx;
        invalidate();
    }

    /**
     * @param style a Typeface style, e.g. Typeface.BOLD (1)
     */
    public void setStyle(int style) {
        // The typeface is replaced on every call without an equality check, and a redraw is always
        // requested.
        textPaint.setTypeface(Typeface.defaultFromStyle(style));
        invalidate();
    }

    /**
     * The tag draws one line, so any limit cuts overlong text at the end with an ellipsis.
     */
    public void setMaxLines(int maxLines) {
        setEllipsizeMode(maxLines > 0 ? 1 : 0);
    }
}
