/*
 * Gives a focusable view a zoom-on-focus animation and a rounded stroke border drawn around it. A
 * subclass supplies the view through getTargetView and calls these methods itself. setTargetSize,
 * or the default 1.14 factors, decides the zoom. prepareAnimators builds the two scale animators
 * from those factors, and animateFocus plays or reverses both when focus changes. drawFocusBorder
 * and applyDrawFilter work on a Canvas passed in during drawing, and setBorderAlpha fades the
 * border between the base color's alpha and fully opaque.
 */
package com.cyvenor.tv.lib.baseview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import app.util2.AppContextHolder;

public abstract class FocusScaleHelper {

    private float mScaleXFactor = 1.14f;
    private float mScaleYFactor = 1.14f;
    /**
     * Extra size in pixels to grow by on focus; a negative value (the default -1) keeps the
     * matching 1.14 factor.
     */
    int mTargetWidth = -1;
    int mTargetHeight = -1;

    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mFocusRect = new RectF();
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    private int mStrokeWidth;
    private AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Shared by every instance; each constructor replaces it with a new filter object, and
     * applyDrawFilter compares it by reference.
     */
    private static DrawFilter drawFilter;

    ObjectAnimator mScaleXAnimator;
    ObjectAnimator mScaleYAnimator;

    protected abstract View getTargetView();

    void setFocusCallback(MgtvFocusableLayout.OnScaleListener onScaleListener) {

    }

    /**
     * 根据目标增量尺寸与测量尺寸计算缩放系数
     */
    private void computeScaleFactors() {
        // The factor is 1 plus the extra size over the measured size: a target of 20 on a
        // 200-pixel-wide view gives 1.1. The view must already be measured for this to reflect its
        // real size.
        if (mTargetWidth >= 0) {
            mScaleXFactor = 1 + (mTargetWidth * 1f / getTargetView().getMeasuredWidth());
        }
        if (mTargetHeight >= 0) {
            mScaleYFactor = 1 + (mTargetHeight * 1f / getTargetView().getMeasuredHeight());
        }
    }

    private static final int DEFAULT_BORDER_COLOR = 0xffffffff;

    /**
     * 初始化参数，主要是边框的画笔,大小等<br>
     */
    public FocusScaleHelper() {
        // The stroke comes from a dimension resource scaled on both axes, keeping the smaller
        // result: on a 1280x720 screen a 3-pixel stroke becomes round(3 * 0.667) = 2.
        int strokeWidth = AppContextHolder.getAppContext().getResources().
                getDimensionPixelSize(R.dimen.lib_baseView_focus_stroke);
        int scaleStrokeWidthH = ScreenAdapter.getInstance().scaleHorizontal(strokeWidth);
        int scaleStrokeWidthV = ScreenAdapter.getInstance().scaleVertical(strokeWidth);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(Math.min(scaleStrokeWidthH, scaleStrokeWidthV));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Sets bitmap filtering on any canvas that receives it, so bitmaps drawn while scaled are
        // filtered.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    protected void drawFocusBorder(Canvas canvas, float round) {
        View view = getTargetView();

        // hasFocus is also true when a descendant holds focus, unlike isFocused in animateFocus; a
        // stroke width of 0 turns the border off.
        if (view.hasFocus() && mBorderPaint.getStrokeWidth() > 0) {
            mFocusRect.setEmpty();
            mFocusRect.set(0, 0, view.getWidth(), view.getHeight());
            // Growing the rect by half the stroke on each side puts the stroke's inner edge on the
            // view bounds: with a 4-pixel stroke the rect is (-2, -2, w+2, h+2), so the border
            // sits outside the content.
            mFocusRect.inset(
                    -mBorderPaint.getStrokeWidth() / 2,
                    -mBorderPaint.getStrokeWidth() / 2);
            canvas.drawRoundRect(mFocusRect, round, round, mBorderPaint);
        }
    }

    protected void prepareAnimators() {
        setupAnimators();

    }


    protected void applyDrawFilter(Canvas canvas) {
        // The filter is set only when the canvas holds a different filter object, which avoids
        // setting it again on every draw.
        if (canvas.getDrawFilter() != drawFilter) {
            canvas.setDrawFilter(drawFilter);
        }
    }

    protected void setTargetSize(int width, int height) {
        mTargetWidth = width;
        mTargetHeight = height;
    }

    protected void setBorderColor(int color) {
        if (mBorderPaint != null) {
            mBorderColor = color;
            mBorderPaint.setColor(color);
        }
    }

    protected void setBorderWidth(int width) {
        // Negative widths are ignored.
        if (mBorderPaint != null && width >= 0) {
            mStrokeWidth = width;
            mBorderPaint.setStrokeWidth(width);
        }
    }

    protected void animateFocus() {

        // The animators used below are created by setupAnimators through prepareAnimators, which
        // must run before the first call.
        boolean hasFocus = getTargetView().isFocused();

        // 只有两个方向的缩放系数都不为 1 时才执行动画
        if (!(1 > mScaleXFactor || 1 < mScaleXFactor)
                || !(1 > mScaleYFactor || 1 < mScaleYFactor)) {
            // Also reached when a factor is NaN, since both comparisons are then false.
            return;
        }
        if (hasFocus) {
            if (Build.VERSION.SDK_INT < 21) {
                // 低版本上重绘一次父容器
                if (getTargetView().getParent() instanceof View) {
                    ((View) getTargetView().getParent()).invalidate();
                }
            }

            mScaleXAnimator.start();
            mScaleYAnimator.start();
        } else {
            // reverse plays back from the current scale toward 1, so losing focus mid-animation
            // shrinks from wherever the zoom had reached.
            mScaleXAnimator.reverse();
            mScaleYAnimator.reverse();
        }
    }

    protected void setupAnimators() {
        // The factors are recomputed here, so this must run again after setTargetSize or a size
        // change for the new sizes to apply.
        computeScaleFactors();
        mScaleXAnimator = ObjectAnimator.ofFloat(getTargetView(),
                "scaleX", 1f, mScaleXFactor);
        mScaleYAnimator = ObjectAnimator.ofFloat(getTargetView(),
                "scaleY", 1f, mScaleYFactor);

        // Both axes share the 200 ms duration and interpolator so they stay in step.
        mScaleXAnimator.setDuration(200);
        mScaleXAnimator.setInterpolator(mInterpolator);
        mScaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 没有注册缩放回调，无需处理
            }
        });

        mScaleYAnimator.setDuration(200);
        mScaleYAnimator.setInterpolator(mInterpolator);
    }

    protected void setBorderAlpha(float progress) {
        // The unsigned shift yields the alpha byte as a value from 0 to 255.
        int alpha = mBorderColor >>> 24;
        if (alpha < 0 || alpha > 255) {
            return;
        }
        // Interpolates from the base alpha to 255: base 128 with progress 0.5 gives 128 + 127 *
        // 0.5 = 191.5, cast to 191. mBorderColor is left unchanged, so each call starts from the
        // base color.
        int realAlpha = (int) (alpha + (255 - alpha) * progress);
        int newColor = ColorUtils.setAlphaComponent(mBorderColor, realAlpha);
        mBorderPaint.setColor(newColor);
    }


}
