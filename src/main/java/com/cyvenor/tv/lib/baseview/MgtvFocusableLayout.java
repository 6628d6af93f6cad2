/*
 * A focusable frame layout that shows focus through FocusScaleHelper: the helper animates the
 * layout on focus changes and draws a coloured border. While focused, the content is drawn shrunk
 * by the stroke width so the border fits inside the bounds. A click first runs a short
 * shrink-and-restore animation, and only after it ends does the real click fire.
 */
package com.cyvenor.tv.lib.baseview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public class MgtvFocusableLayout extends ScaleFrameLayout {
    private FocusScaleHelper focusHelper = new FocusScaleHelper() {
        @Override
        public View getTargetView() {
            return MgtvFocusableLayout.this;
        }
    };
    private FocusClickAnimator clickAnimator = new FocusClickAnimator();
    private float radius = 0;
    private float scale = 1f;
    private int strokeSize;

    public interface OnScaleListener {
    }

    public MgtvFocusableLayout(Context context) {
        this(context, null);
    }

    public MgtvFocusableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgtvFocusableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MgtvFocusableLayout);
            // Enlarge sizes and colour default to -1 when the attribute is absent; the stroke
            // defaults to the lib_baseView_focus_stroke dimension.
            int enlargeX = typedArray.getDimensionPixelSize(R.styleable.MgtvFocusableLayout_enlarge_x, -1);
            int enlargeY = typedArray.getDimensionPixelSize(R.styleable.MgtvFocusableLayout_enlarge_y, -1);
            int focusColor = typedArray.getColor(R.styleable.MgtvFocusableLayout_focusColor, -1);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.lib_baseView_focus_stroke);
            int strokeSize = typedArray.getDimensionPixelSize(R.styleable.MgtvFocusableLayout_strokeSize, dimensionPixelSize);
            typedArray.recycle();

            ScreenAdapter instance = ScreenAdapter.getInstance();
            // The smaller of the two scalings is used, so the border is equally thick on both
            // axes.
            this.strokeSize = Math.min(instance.scaleHorizontal(strokeSize), instance.scaleVertical(strokeSize));
            focusHelper.setTargetSize(instance.scaleHorizontal(enlargeX), instance.scaleVertical(enlargeY));
            focusHelper.setBorderColor(focusColor);
            focusHelper.setBorderWidth(this.strokeSize);
        }
        // A ViewGroup that does not draw can have draw() skipped, with only dispatchDraw called,
        // and then the border would never be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        focusHelper.setupAnimators();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        focusHelper.prepareAnimators();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Runs on both gaining and losing focus; the helper is left to pick the direction.
        focusHelper.animateFocus();
    }

    @Override
    public boolean performClick() {
        // The real click is delivered by the animator's end listener. Because start() ignores
        // calls while the animation is running, repeated presses within 240 ms produce only one
        // click.
        clickAnimator.start();
        // No point calling performClick() here, since we call it at the end of the animation
        return hasOnClickListeners();
    }

    @Override
    public void draw(Canvas canvas) {
        focusHelper.applyDrawFilter(canvas);
        int scaleSaveCount = -1;
        // scale drops below 1 only during the click animation, so only then is the whole layout
        // shrunk about its centre.
        if (scale < 1f) {
            scaleSaveCount = canvas.save();
            canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        }
        // 内置子view缩小两边stroke
        int saveCount = canvas.save();
        if (hasFocus()) {
            // This leaves strokeSize free on each side: a width of 300 with a stroke of 4 gives
            // 292/300, about 0.973.
            float scaleX = (float) (getWidth() - 2 * strokeSize) / (float) getWidth();
            float scaleY = (float) (getHeight() - 2 * strokeSize) / (float) getHeight();
            canvas.scale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
        }
        super.draw(canvas);
        // The border is drawn under the same transforms, so it shrinks with the content during a
        // click.
        focusHelper.drawFocusBorder(canvas, radius);
        if (saveCount != -1) {
            canvas.restoreToCount(saveCount);
        }
        if (scaleSaveCount != -1) {
            // Restoring to the outer save count also undoes the inner save, so both transforms are
            // gone after this.
            canvas.restoreToCount(scaleSaveCount);
        }
    }

    public int getExtraScaledHeight() {
        int scaleHeight = 0;
        if (focusHelper != null) {
            // The -1 attribute default, and any other negative value, is reported as 0.
            scaleHeight = focusHelper.mTargetHeight > 0 ? focusHelper.mTargetHeight : 0;
        }
        return scaleHeight;
    }

    public int getExtraScaledWidth() {
        int scaleWidth = 0;
        if (focusHelper != null) {
            scaleWidth = focusHelper.mTargetWidth > 0 ? focusHelper.mTargetWidth : 0;
        }
        return scaleWidth;
    }

    public void setEnlargeX(int enlargeX) {
        if (focusHelper != null) {
            // Unlike the constructor, this value is stored without ScreenAdapter scaling.
            focusHelper.mTargetWidth = enlargeX;
        }
    }

    public void setEnlargeY(int enlargeY) {
        if (focusHelper != null) {
            focusHelper.mTargetHeight = enlargeY;
        }
    }

    public void setFocusColor(int focusColor) {
        if (focusHelper != null) {
            focusHelper.setBorderColor(focusColor);
        }
    }

    public void setOnScaleListener(OnScaleListener listener) {
        focusHelper.setFocusCallback(listener);
    }

    public void setRadius(float radius) {
        if (radius < 0) {
            return;
        }
        this.radius = radius;
    }

    public void setStrokeSize(int size) {
        // The same unscaled size drives both the content shrink in draw and the border width.
        strokeSize = size;
        if (focusHelper != null) {
            focusHelper.setBorderWidth(size);
        }
    }

    /**
     * This class is its own interpolator: each animation frame calls getInterpolation, which
     * updates scale and border alpha and invalidates, so it acts as the frame callback.
     */
    public class FocusClickAnimator implements Interpolator {
        ValueAnimator valueAnimator;

        public FocusClickAnimator() {
            valueAnimator = ValueAnimator.ofFloat(0, 1f);
            valueAnimator.setFloatValues();
            valueAnimator.setInterpolator(this);
            valueAnimator.setDuration(60 * 4);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the 240 ms animation, the click fires 59 ms later, and only if the
                    // layout is still attached.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ViewCompat.isAttachedToWindow(MgtvFocusableLayout.this)) {
                                MgtvFocusableLayout.super.performClick();
                            }
                        }
                    }, 59);
                }
            });
        }

        public void start() {
            if (!valueAnimator.isRunning()) {
                valueAnimator.start();
            }
        }

        @Override
        public float getInterpolation(float t) {
            // sin(πt) rises from 0 to 1 at t=0.5 and falls back to 0, so at the midpoint scale = 1
            // - 0.1 = 0.9 and at the end it is 1 again.
            float alpha = (float) Math.sin(Math.PI * t);
            scale = 1f - 0.1f * alpha;
            focusHelper.setBorderAlpha(alpha);
            invalidate();
            return alpha;
        }
    }
}
