/*
 * Draws a bitmap resource at the view's top-left corner and sweeps a soft white highlight band
 * across it in an endless loop. init loads the bitmap and creates the two paints. The first
 * onLayout builds the animator and the gradient from the measured width, so onDraw depends on
 * layout having run first. Each animation tick writes a horizontal offset into the shared matrix
 * and requests a redraw, and onDraw applies that matrix to the gradient before filling the whole
 * view with it. Attaching restarts the animator and detaching cancels it.
 */
package com.cyvenor.tv.sdk.toast;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.sdk.templateview.R;

public class GradientLoadingView extends View {

    public GradientLoadingView(Context context) {
        super(context);
        init();
    }

    public GradientLoadingView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init();
    }

    public GradientLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Paint paint;
    /**
     * Paint for the bitmap; paint holds the moving gradient.
     */
    private Paint bitmapPaint;
    /**
     * Shared between the update listener, which sets the offset, and onDraw, which applies it to
     * the gradient.
     */
    private Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private ValueAnimator animator;
    private Bitmap bitmap;

    private void init() {
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        // Decoded once per view and drawn unscaled at the origin on every frame.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.full_screen_toast_loading);
        bitmapPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Reapplied every frame so the shader picks up the latest offset written by the animator.
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is null until the first layout, so an attach before layout does nothing
        // here; a reattach after detach restarts the cancelled animator from its beginning.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Last animated offset in pixels, from 0 to twice the width at first layout.
     */
    private int translateX;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Built once, so the range uses the width measured at the first layout and later size
        // changes keep the old range.
        if (animator == null) {
            // For a 400 px view the offset runs 0 to 800: at 0 the band sits just left of the
            // view, at 400 it covers the view with its white peak at 200, and at 800 it has passed
            // off the right edge.
            animator = ValueAnimator.ofInt(0, getMeasuredWidth() * 2);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateX = (int) animation.getAnimatedValue();
                    matrix.setTranslate(translateX, 0);
                    // Requests a redraw from the animation callback so onDraw runs with the new
                    // matrix.
                    postInvalidate();
                }
            });
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(3000);
            animator.start();
        }
        if (gradient == null) {
            // Spans x from -width to 0, transparent at both ends and opaque white in the middle;
            // CLAMP keeps everything outside the band transparent, so only the translated band
            // shows.
            gradient = new LinearGradient(
                    -getMeasuredWidth(),
                    0,
                    0, 0,
                    new int[]{Color.parseColor("#00009fe9"), Color.parseColor("#ffffffff"), Color.parseColor("#00009fe9")},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP);
        }
    }
}
