/*
 * Draws an outline around the element's own area, and only while the parent has focus. The outline
 * is a rounded rectangle in a solid color, or in a bitmap pattern stretched over it when the
 * pattern paint and matrix exist. The stroke mode moves the drawn rectangle by half the stroke
 * width, which decides whether the stroke lies inside, across or outside the element's edges. The
 * setters store a value and trigger a redraw only when it changes; the mode setters just store the
 * mode for the next draw.
 */
package app.ui.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;

import app.ui.helper.DrawUtils;

/**
 * 描边组件（矩形区域）
 */
public class BorderElement extends AbstractElement {
    /**
     * Reused rectangle for the outline path, refilled on every draw so no rectangle is allocated
     * per frame.
     */
    protected RectF bounds;
    private Paint strokePaint;

    private int strokeColor;
    protected int strokeWidth;

    private int cornerRadius;//圆角大小

    private Bitmap patternBitmap;
    private Paint patternPaint;
    private Shader patternShader;
    private Matrix patternMatrix;

    private StrokeMode strokeMode;

    public enum StrokeMode {
        /**
         * 描边矩形轮廓在内
         */
        STROKE_IN_RECT,
        /**
         * 中间
         */
        STROKE_HALF_IN_RECT,
        /**
         * 描边在矩形轮廓外
         */
        STROKE_OUT_RECT
    }

    public BorderElement() {
        this(StrokeMode.STROKE_OUT_RECT);
    }

    public BorderElement(StrokeMode strokeMode) {
        this.strokeMode = strokeMode;
        this.bounds = new RectF();
        strokePaint = DrawUtils.createAntiAliasPaint();
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean hasPattern() {
        return patternPaint != null && patternMatrix != null;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn without layout params, or when the stroke width is zero or negative.
        if (layoutParams == null || strokeWidth <= 0) {
            return;
        }
        if (hasParentFocus()) {
            // A paint stroke is centered on its path, so shifting the rectangle by half the width
            // places the stroke. With width 4, IN uses offset 2: the rect runs from 2 to w-2 and
            // the stroke covers 0..4, inside the edge. OUT uses -2: the rect runs from -2 to w+2
            // and the stroke covers -4..0, outside. HALF keeps the stroke straddling the edge.
            float offset;
            switch (strokeMode) {
                case STROKE_IN_RECT:
                    offset = strokeWidth / 2.0f;
                    break;
                case STROKE_HALF_IN_RECT:
                    offset = 0;
                    break;
                case STROKE_OUT_RECT:
                default:
                    offset = -strokeWidth / 2.0f;
                    break;
            }

            //对矩形区域轮廓进行绘制
            bounds.set(offset, offset, getWidth() - offset, getHeight() - offset);
            //轮廓圆角大小
            int outsideRadius = cornerRadius > 0 ? (int) (cornerRadius - offset) : cornerRadius;

            //绘制轮廓/描边
            if (patternBitmap != null && hasPattern() && patternBitmap.getWidth() > 0 && patternBitmap.getHeight() > 0) {
                // The pattern is scaled to the rectangle plus one stroke width, so it reaches the
                // stroke's outer edge. For example, a 100 px wide rect with stroke 4 and a 52 px
                // bitmap gives scaleX 2.
                float scaleX = (bounds.width() + strokeWidth) / patternBitmap.getWidth();
                float scaleY = (bounds.height() + strokeWidth) / patternBitmap.getHeight();
                patternMatrix.setScale(scaleX, scaleY);
                patternShader.setLocalMatrix(patternMatrix);

                //用图案绘制描边
                patternPaint.setShader(patternShader);
                // The corner radius is shifted along with the rectangle so the curve stays
                // concentric with the requested one. Radius 10 in OUT mode with stroke 4 (offset
                // -2) becomes 12; a radius of zero or below is used unchanged.
                canvas.drawRoundRect(bounds, outsideRadius, outsideRadius, patternPaint);
            } else {
                //用纯色绘制描边
                canvas.drawRoundRect(bounds, outsideRadius, outsideRadius, strokePaint);
            }

        }
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 设置轮廓圆角半径
     */
    public void setCornerRadius(int expectRadius) {
        // An equal value returns early, which avoids a redundant invalidate.
        if (expectRadius == this.cornerRadius) {
            return;
        }

        this.cornerRadius = expectRadius;
        invalidate();
    }

    /**
     * 设置描边颜色
     */
    public void setStrokeColor(int color) {
        if (color == this.strokeColor) {
            return;
        }

        this.strokeColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

    /**
     * 设置描边是否在矩形轮廓内部
     */
    public void setStrokeInside(boolean inside) {
        // Only IN or OUT can be chosen here. No redraw is requested, so the change shows on the
        // next draw.
        this.strokeMode = (inside ? StrokeMode.STROKE_IN_RECT : StrokeMode.STROKE_OUT_RECT);
    }

    /**
     * 设置描边模式
     */
    public void setStrokeMode(StrokeMode mode) {
        this.strokeMode = mode;
    }

    public void setStrokeWidth(int width) {
        if (width == strokeWidth) {
            return;
        }

        this.strokeWidth = width;
        strokePaint.setStrokeWidth(width);
        // The pattern paint follows the same width as the solid paint, so both outlines match when
        // draw switches between them.
        if (hasPattern()) patternPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}
