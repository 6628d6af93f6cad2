/*
 * Draws a focus outline that grows with the view's scale, and plays a shrink-and-return animation
 * before it delivers a click. initAttributes reads the enlarge, colour, stroke size and radius
 * attributes and scales them with ScreenAdapter. On each onDraw the current scaleY is turned into
 * a fraction of the configured enlargement, which sets the outline's width and alpha. While the
 * click animator runs, ClickFeedbackInterpolator shrinks the canvas and raises that alpha.
 * performClick only starts the animation; the real click is issued from the animator's end
 * callback.
 */
package com.cyvenor.tv.sdk.desktop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.sdk.templateview.R;

public class ItemElementView extends UnionElementView {
    private int cachedHeight;

    private int cachedWidth;

    private ClickFeedbackInterpolator clickEffect = new ClickFeedbackInterpolator();

    private int extraScaledHeight;

    private int extraScaledWidth;

    private int focusedColor;

    private boolean focusColorClickChanged = true;

    private float scale = 1.0F;

    private RectF strokeRect = new RectF();

    private int strokeRadius;

    private int strokeWidth;

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemElementView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ItemElementView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public ItemElementView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }

    /**
     * Acts as both the animator's interpolator and its per-frame hook: each getInterpolation call
     * writes the outer scale and redraws, and onDraw reads interpolatedValue.
     */
    public class ClickFeedbackInterpolator implements Interpolator {
        float interpolatedValue;

        ValueAnimator animator;

        public ClickFeedbackInterpolator() {
            animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            this.animator.setFloatValues(new float[0]);
            this.animator.setInterpolator(this);
            this.animator.setDuration(240L);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // The click is sent 59 ms after the 240 ms animation ends, and only while the
                    // view is still attached. It calls the superclass performClick, because this
                    // class's override only restarts the animation.
                    ItemElementView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ViewCompat.isAttachedToWindow(ItemElementView.this)) {
                                ItemElementView.super.performClick();
                            }
                        }
                    }, 59);
                }
            });
        }

        public void startAnimation() {
            // A press while the animation runs is ignored, so it does not lead to a second click.
            if (!this.animator.isRunning()) {
                this.animator.start();
            }
        }

        @Override // android.animation.TimeInterpolator
        public float getInterpolation(float input) {
            // sin(pi * t) rises from 0 to 1 at t = 0.5 and falls back to 0, so the scale goes from
            // 1.0 down to 0.9 at 120 ms and back to 1.0.
            this.interpolatedValue = (float) Math.sin(((double) input) * 3.141592653589793d);
            ItemElementView.this.scale = 1.0f - (0.1f * this.interpolatedValue);
            ItemElementView.this.invalidate();
            return this.interpolatedValue;
        }
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        super.setContext(context);
        // With no attribute set, as from the one-argument constructor, nothing is read.
        // strokeWidth and extraScaledHeight then stay 0, and onDraw draws no outline until the
        // setters supply values.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ItemElementView);
            int enlargeX = typedArray.getDimensionPixelSize(R.styleable.ItemElementView_enlarge_x, -1);
            int enlargeY = typedArray.getDimensionPixelSize(R.styleable.ItemElementView_enlarge_y, -1);
            // The default -1 has all bits set, which as an ARGB colour is opaque white.
            int color = typedArray.getColor(R.styleable.ItemElementView_focusColor, -1);
            int strokeSize = typedArray.getDimensionPixelSize(R.styleable.ItemElementView_strokeSize, getResources().getDimensionPixelSize(com.cyvenor.tv.lib.baseview.R.dimen.lib_baseView_focus_stroke));
            int radiusSize = typedArray.getDimensionPixelSize(R.styleable.ItemElementView_strokeRadius, 0);
            ScreenAdapter instance = ScreenAdapter.getInstance();
            int scaleHorizontal = instance.scaleHorizontal(strokeSize);
            int scaleVertical = instance.scaleVertical(strokeSize);
            this.strokeWidth = Math.min(scaleHorizontal, scaleVertical);
            int radiusVertical = instance.scaleVertical(radiusSize);
            int radiusHorizontal = instance.scaleHorizontal(radiusSize);
            this.strokeRadius = Math.min(radiusVertical, radiusHorizontal);
            this.extraScaledWidth = instance.scaleHorizontal(enlargeX);
            this.extraScaledHeight = instance.scaleVertical(enlargeY);
            this.focusedColor = color;
            this.strokePaint.setColor(this.focusedColor);
            this.strokePaint.setStrokeWidth((float) this.strokeWidth);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            typedArray.recycle();
        }
    }

    private void updateFocusColor(float fraction, float clickProgress) {
        if (!this.focusColorClickChanged) {
            return;
        }
        // The unsigned shift keeps the alpha byte in 0 to 255; for 0xFF000000 a signed shift would
        // give -1.
        int alpha = this.focusedColor >>> 24;
        int scaledAlpha = (int) ((this.focusedColor >>> 24) * fraction);
        // A negative fraction (scaleY below 1) or a large one can push scaledAlpha outside 0..255,
        // and then the paint keeps its previous colour.
        if (scaledAlpha >= 0 && scaledAlpha <= 255) {
            // Only alpha is computed; the stroke keeps the focused colour. Example: focused alpha
            // 100 and fraction 0.5 give 50 at rest and 50 + 155 = 205 at the click peak.
            int color = ColorUtils.setAlphaComponent(this.focusedColor, (int) (clickProgress * (255 - alpha) + scaledAlpha));
            this.strokePaint.setColor(color);
        }
    }

    public int getExtraScaledHeight() {
        return this.extraScaledHeight;
    }

    public int getExtraScaledWidth() {
        return this.extraScaledWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Click feedback: scales the whole drawing around the centre by the value that
        // ClickFeedbackInterpolator sets.
        canvas.scale(this.scale, this.scale, (float) (getWidth() / 2), (float) (getHeight() / 2));
        int save = canvas.save();
        float scaleFraction = 0.0f;
        float scaledStrokeWidth = 0.0f;
        if (getExtraScaledHeight() > 0) {
            // Share of the enlargement reached. Example: height 200, extraScaledHeight 20 and
            // scaleY 1.05 give 0.05 * 200 / 20 = 0.5, so the stroke is drawn at half width; at
            // scaleY 1.1 it is drawn at full width.
            scaleFraction = (getScaleY() - 1.0f) * ((float) getHeight()) / getExtraScaledHeight();
            scaledStrokeWidth = ((float) this.strokeWidth) * scaleFraction;
            this.strokePaint.setStrokeWidth(scaledStrokeWidth);
        }
        super.onDraw(canvas);
        if (scaledStrokeWidth != 0.0f) {
            // The first positive size is cached and reused for the outline rectangle on later
            // frames.
            if (this.cachedHeight <= 0 || this.cachedWidth <= 0) {
                this.cachedWidth = getWidth();
                this.cachedHeight = getHeight();
            }
            this.strokeRect.set(0.0f, 0.0f, (float) this.cachedWidth, (float) this.cachedHeight);
            // A negative inset grows the rectangle by half the stroke width on each side, so the
            // centred stroke's inner edge lies on the view's edge.
            this.strokeRect.inset(-(this.strokePaint.getStrokeWidth() / 2.0f), -(this.strokePaint.getStrokeWidth() / 2.0f));
            updateFocusColor(scaleFraction, this.clickEffect.interpolatedValue);
            canvas.drawRoundRect(this.strokeRect, (float) this.strokeRadius, (float) this.strokeRadius, this.strokePaint);
        }
        if (save != -1) {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean performClick() {
        this.clickEffect.startAnimation();
        return ViewCompat.hasOnClickListeners(this);
    }

    /**
     * Takes pixels as given, unlike the XML values, which pass through ScreenAdapter.
     */
    public void setEnlargeX(int enlargeX) {
        this.extraScaledWidth = enlargeX;
    }

    public void setEnlargeY(int enlargeY) {
        this.extraScaledHeight = enlargeY;
    }

    public void setFocusColorClickChanged(boolean changed) {
        this.focusColorClickChanged = changed;
    }

    /**
     * Read only in updateFocusColor, so the paint changes at the next outline draw, and not at all
     * when focusColorClickChanged is false.
     */
    public void setFocusedColor(int color) {
        this.focusedColor = color;
    }

    public void setStrokeRadius(int radius) {
        this.strokeRadius = radius;
    }

    public void setStrokeSize(int size) {
        this.strokeWidth = size;
        this.strokePaint.setStrokeWidth((float) size);
    }
}
