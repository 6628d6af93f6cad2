/*
 * Draws a rounded outline over a ScaleImageView while it is focused or selected. Each constructor
 * calls initStroke to prepare the paint and rectangle, the setters supply colour, width and
 * radius, and onDraw paints the outline after the image. Until setStrokeWidth gets a positive
 * value, nothing extra is drawn.
 */
package com.cyvenor.tv.sdk.templateview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleImageView;

import app.ui.helper.DrawUtils;

/**
 * @ClassName: FocusStrokeImageView
 * @Class description: 图片焦点带描边
 */
public class FocusStrokeImageView extends ScaleImageView {

    // 描边颜色
    private int strokeColor;
    // 描边宽度
    private int strokeWidth;
    // 描边半径
    private int strokeRadius;

    // 焦点显示区域
    private RectF focusRect;
    // 描边
    private Paint strokePaint;

    /**
     * Half of strokeWidth rounded down, so a width of 5 gives 2; onDraw uses it to push the
     * outline outward.
     */
    private int halfStrokeWidth;

    public FocusStrokeImageView(Context context) {
        super(context);
        initStroke();
    }

    public FocusStrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStroke();
    }

    public FocusStrokeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStroke();
    }

    private void initStroke() {
        focusRect = new RectF();

        strokePaint = DrawUtils.createAntiAliasPaint();
        strokePaint.setStyle(Paint.Style.STROKE);

        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (strokeWidth <= 0) {
            return;
        }

        if (isFocused() || isSelected()) {
            // A stroke is centred on its path, so moving each edge out by halfStrokeWidth puts the
            // inner side of the line at about the view border; a width of 4 gives a rect from
            // -2,-2 to w+2,h+2.
            focusRect.set(-halfStrokeWidth, -halfStrokeWidth, this.getMeasuredWidth() + halfStrokeWidth,
                    this.getMeasuredHeight() + halfStrokeWidth);
            canvas.drawRoundRect(focusRect, strokeRadius, strokeRadius, strokePaint);
        }
    }

    /**
     * 设置描边颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(this.strokeColor);
    }

    /**
     * 设置描边圆角
     */
    public void setStrokeRadius(int strokeRadius) {
        this.strokeRadius = strokeRadius;
    }

    /**
     * 设置描边宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(this.strokeWidth);
        halfStrokeWidth = (int) Math.floor(strokeWidth / 2f);
    }

}
