/*
 * Draws three coloured dots that swap places in a loop. One animator drives them with this view as
 * its interpolator, so each frame recomputes the dot positions and redraws. Each pass plays
 * forward for 600 ms, waits 125 ms, plays in reverse, waits 500 ms and repeats; reverseRunnable,
 * posted from the end callback, switches the direction. onMeasure sets the step and start
 * positions that updateCircles uses, so the dots only spread out once the view is measured.
 * stop(), also called on detach, ends the loop.
 */
package com.cyvenor.tv.sdk.desktop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.sdk.templateview.R;

public class LoadingView extends ScaleView implements TimeInterpolator {

    private ValueAnimator animator;

    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float circlePadding;

    private float circleRadius;

    private float circleStep;

    private float firstCircleX;

    private int firstColor;

    private float firstRotation = 0.0f;

    private float leftBound;

    private int secondColor;

    private float secondCircleX;

    /**
     * True while the animator plays in reverse; it picks the pause length and the rotation
     * formulas in updateCircles.
     */
    private volatile boolean reversing = false;

    /**
     * Alternates direction: after a forward pass it calls reverse(), and after a reverse pass it
     * starts forward again.
     */
    private Runnable reverseRunnable = new Runnable() {
        public void run() {
            if (LoadingView.this.reversing) {
                LoadingView.this.reversing = false;
                LoadingView.this.animator.start();
                return;
            }
            LoadingView.this.reversing = true;
            LoadingView.this.animator.reverse();
        }
    };

    private float rightBound;

    private float spacing;

    private volatile boolean stopped;

    private int thirdColor;

    private float thirdCircleX;

    private float thirdRotation = 0.0f;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    /**
     * In a forward pass dot 1 slides from leftBound to rightBound. In the first half dot 2 turns
     * half a circle about dot 1, from the centre to the left; in the second half dot 3 does the
     * same, from the right to the centre. Example: at fraction 0.5 dot 1 is at the centre, and dot
     * 2, at centre + step turned -180 degrees, lands on leftBound.
     */
    private void updateCircles(float fraction) {
        this.firstCircleX = this.leftBound + (this.circleStep * 2.0f * fraction);
        if (fraction <= 0.5f) {
            this.secondCircleX = this.firstCircleX + this.circleStep;
        } else {
            this.secondCircleX = this.firstCircleX + this.circleStep + (this.circleStep * 2.0f * (fraction - 0.5f));
        }
        if (!this.reversing) {
            this.firstRotation = fraction <= 0.5f ? -360.0f * fraction : -180.0f;
        } else {
            // In reverse the fraction falls from 1 to 0, and this goes from -180 at 0.5 to -360 at
            // 0. The dot keeps turning the same way to a full circle instead of retracing its
            // path.
            this.firstRotation = fraction < 0.5f ? 360.0f * (fraction - 1.0f) : -180.0f;
        }
        if (fraction <= 0.5f) {
            this.thirdCircleX = this.rightBound;
        } else {
            this.thirdCircleX = this.firstCircleX + this.circleStep;
        }
        if (!this.reversing) {
            this.thirdRotation = fraction <= 0.5f ? 0.0f : (-360.0f) * (fraction - 0.5f);
        } else {
            // Runs from -180 at 1, matching the forward end value, to -360 at 0.5, a full turn
            // that draws the same as 0.
            this.thirdRotation = fraction < 0.5f ? 0.0f : -180.0f + ((1.0f - fraction) * -360.0f);
        }
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        updateCircles(input);
        invalidate();
        // Returned unchanged, so the timing stays linear.
        return input;
    }

    public void stop() {
        if (!this.stopped) {
            // stopped is set before end() because end() fires onAnimationEnd, which would
            // otherwise post the next pass.
            this.stopped = true;
            this.animator.end();
            setVisibility(View.GONE);
        }
    }

    public void init() {
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.firstColor = getResources().getColor(R.color.sdk_templateview_first_circle_color);
        this.secondColor = getResources().getColor(R.color.sdk_templateview_second_circle_color);
        this.thirdColor = getResources().getColor(R.color.sdk_templateview_third_circle_color);
        this.circleRadius = (float) getResources().getDimensionPixelSize(R.dimen.sdk_templateview_loading_circle_radius);
        this.spacing = (float) getResources().getDimensionPixelSize(R.dimen.sdk_public_view_loading_circle_padding);
        this.circlePadding = this.spacing;
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(600L);
        this.animator.setInterpolator(this);
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (!LoadingView.this.stopped) {
                    LoadingView.this.postDelayed(LoadingView.this.reverseRunnable, (long) (LoadingView.this.reversing ? 500 : 125));
                }
            }
        });
    }

    public void start() {
        setVisibility(View.VISIBLE);
        if (!this.animator.isRunning()) {
            this.stopped = false;
            this.animator.start();
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        this.circlePaint.setColor(this.firstColor);
        canvas.drawCircle(this.firstCircleX, (float) (getHeight() / 2), this.circleRadius, this.circlePaint);
        canvas.restore();
        canvas.save();
        // Dots 2 and 3 are rotated about dot 1's centre; each save/restore keeps one dot's
        // rotation from affecting the others.
        canvas.rotate(this.firstRotation, this.firstCircleX, (float) (getHeight() / 2));
        this.circlePaint.setColor(this.secondColor);
        canvas.drawCircle(this.secondCircleX, (float) (getHeight() / 2), this.circleRadius, this.circlePaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.thirdRotation, this.firstCircleX, (float) (getHeight() / 2));
        this.circlePaint.setColor(this.thirdColor);
        canvas.drawCircle(this.thirdCircleX, (float) (getHeight() / 2), this.circleRadius, this.circlePaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int defaultHeight = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Width for three dots and two gaps. Example: radius 10 and spacing 10 give 60 + 20 = 80
        // and circleStep 30. A width of 80 puts dot 2 at 40 and the bounds at 10 and 70.
        int size = (int) (this.circleRadius * 2.0f * 3.0f + (this.spacing * 2.0f));
        int width = Math.min(defaultWidth, size);
        int height = Math.min(defaultHeight, size);
        // circleStep is one diameter plus the spacing, the distance between neighbouring dots. The
        // dots are reset here to their start places, one step either side of the middle.
        this.circleStep = this.circleRadius * 2.0f + this.spacing;
        this.secondCircleX = (float) (width / 2);
        this.leftBound = this.secondCircleX - this.circleStep;
        this.firstCircleX = this.leftBound;
        this.rightBound = this.secondCircleX + this.circleStep;
        this.thirdCircleX = this.rightBound;
        setMeasuredDimension(width, height);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
