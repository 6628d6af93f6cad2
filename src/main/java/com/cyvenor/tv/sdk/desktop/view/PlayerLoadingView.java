/*
 * Draws a loading indicator that starts as one static-colored circle at the view's center. The
 * circle splits into a head and a foot circle that slide apart horizontally, orbit the center
 * together, then merge back. Three ValueAnimators, played in sequence by one AnimatorSet, write
 * the shared offsetX, offsetY and current colors, and onDraw reads them to place the head at
 * (offsetX, offsetY) and the foot at the mirrored point. The set restarts itself after each full
 * run until stopAnimation raises the stopped flag. Attaching to a window starts the cycle and
 * detaching stops it.
 */
package com.cyvenor.tv.sdk.desktop.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;

import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;

/**
 * @Description: 播放loading View
 */
public class PlayerLoadingView extends ScaleView {
    /**
     * Radius of each circle in pixels after ScreenAdapter scaling; an exact measure with
     * autoDistributeSize overwrites it with a sixth of the offered size.
     */
    private int circleRadius;
    private int innerPadding;
    private int headCircleColor;
    private int footCircleColor;

    /**
     * Colors the move listeners compute each frame and onDraw copies into the paints; the rotate
     * step leaves them as move-out last set them.
     */
    private int currentHeadColor;
    private int currentFootColor;
    private int staticCircleColor;

    private boolean autoDistributeSize;

    private ArgbEvaluator colorEvaluator;
    private Paint headPaint;
    private Paint footPaint;
    /**
     * Position of the head circle relative to the view center; the foot is drawn at the negated
     * point, and both zero means the merged static state.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Distance from the center to each circle's center when apart: with radius 10 and padding 20
     * it is 10 + 10 = 20, so the circles' edges sit 20 apart, which is exactly the inner padding.
     */
    private float circleDistance;

    private final int defaultCircleRadius = 10;
    private final int defaultInnerPadding = 20;
    private final int defaultHeadColor = 0xFFCD2F2F;
    private final int defaultFootColor = 0xFF009FE9;
    private final int defaultStaticColor = 0xFF6600E9;

    /**
     * Durations in milliseconds: one cycle runs 250 + 1500 + 250 = 2000 ms, and moveDelay adds a
     * 250 ms pause before each automatic restart.
     */
    private final int moveDuration = 250;
    private final int rotateDuration = 1500;
    private final int moveDelay = 250;

    private final int dotCount = 3;
    private final int ballCount = 3;

    private ValueAnimator moveOutAnimator;
    private ValueAnimator moveBackAnimator;
    private ValueAnimator rotateAnimator;
    private AnimatorSet animatorSet;
    /**
     * Set by stopAnimation and cleared by startAnimation, so the end a cancel reports does not
     * restart the set.
     */
    private boolean stopped;

    public PlayerLoadingView(Context context) {
        super(context);
        initView(null);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attributeSet) {
        colorEvaluator = new ArgbEvaluator();
        readAttributes(attributeSet);
        initPaints();
        initAnimators();
    }

    /**
     * Defaults are assigned first so the constructor without attributes gets the same values the
     * XML path falls back to; scaling then applies to both.
     */
    private void readAttributes(AttributeSet attributeSet) {
        circleRadius = defaultCircleRadius;
        innerPadding = defaultInnerPadding;
        headCircleColor = defaultHeadColor;
        footCircleColor = defaultFootColor;
        staticCircleColor = defaultStaticColor;
        autoDistributeSize = false;

        if (attributeSet != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.PlayerLoadingView);
            circleRadius = ta.getDimensionPixelSize(R.styleable.PlayerLoadingView_circleRadius, defaultCircleRadius);
            innerPadding = ta.getDimensionPixelSize(R.styleable.PlayerLoadingView_innerPadding, defaultInnerPadding);
            headCircleColor = ta.getColor(R.styleable.PlayerLoadingView_headCircleColor, defaultHeadColor);
            footCircleColor = ta.getColor(R.styleable.PlayerLoadingView_footCircleColor, defaultFootColor);
            staticCircleColor = ta.getColor(R.styleable.PlayerLoadingView_staticCircleColor, defaultStaticColor);
            autoDistributeSize = ta.getBoolean(R.styleable.PlayerLoadingView_autoDistributeSize, false);
            ta.recycle();
        }

        circleRadius = ScreenAdapter.getInstance().scaleHorizontal(circleRadius);
        innerPadding = ScreenAdapter.getInstance().scaleHorizontal(innerPadding);
        // innerPadding / 2 is integer division, so an odd padding loses half a pixel before the
        // sum widens to float.
        circleDistance = circleRadius + innerPadding / 2;
    }

    private void initPaints() {
        headPaint = new Paint();
        headPaint.setDither(true);
        headPaint.setAntiAlias(true);
        headPaint.setColor(headCircleColor);

        footPaint = new Paint();
        footPaint.setDither(true);
        footPaint.setAntiAlias(true);
        footPaint.setColor(footCircleColor);
    }

    private void initAnimators() {
        moveOutAnimator = new ValueAnimator();
        // Runs from 0 to -1; the listener multiplies by circleDistance, so the head moves left to
        // -circleDistance while the foot mirrors it to the right.
        moveOutAnimator.setFloatValues(0, -1);
        moveOutAnimator.setDuration(moveDuration);
        moveOutAnimator.addUpdateListener(moveOutListener);

        moveBackAnimator = new ValueAnimator();
        moveBackAnimator.setFloatValues(-1, 0);
        moveBackAnimator.setDuration(moveDuration);
        moveBackAnimator.addUpdateListener(moveBackListener);

        rotateAnimator = new ValueAnimator();
        // Spans 6π, three full turns, starting and ending where cos is -1 and sin is 0, so the
        // head sits at (-circleDistance, 0), where move-out leaves it and move-back picks it up,
        // with no jump between steps.
        rotateAnimator.setFloatValues((float) -Math.PI, 5 * (float) Math.PI);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.addUpdateListener(rotateListener);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(moveOutAnimator, rotateAnimator, moveBackAnimator);
        animatorSet.addListener(restartListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the view's center so all offsets are measured from there.
        canvas.translate(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // Merged state: one circle in the static color, drawn with headPaint, whose color the
        // other branches reassign before use.
        if (offsetX == 0 && offsetY == 0) {
            headPaint.setColor(staticCircleColor);
            canvas.drawCircle(0, 0, circleRadius, headPaint);
        } else if (Math.abs(offsetX) == circleDistance || offsetY != 0) {
            headPaint.setColor(currentHeadColor);
            footPaint.setColor(currentFootColor);
            canvas.drawCircle(-offsetX, -offsetY, circleRadius, footPaint);
            canvas.drawCircle(offsetX, offsetY, circleRadius, headPaint);
        } else {
            headPaint.setColor(currentHeadColor);
            footPaint.setColor(currentFootColor);
            canvas.drawCircle(-offsetX, 0, circleRadius, footPaint);
            canvas.drawCircle(offsetX, 0, circleRadius, headPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Java evaluates measureWidth first, so the content height uses any radius it just
        // derived, and under two exact specs with autoDistributeSize the height's split overwrites
        // the width's.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int style = MeasureSpec.getSize(measureSpec);
        // Content width is two diameters plus the inner padding plus the view's padding: radius 10
        // and padding 20 give 40 + 20 = 60 before view padding.
        int mWidth = circleRadius * 2 + innerPadding + circleRadius * 2 + getPaddingLeft() + getPaddingRight();
        if (mode == MeasureSpec.EXACTLY) {
            // The exact size is split so that four radii plus the padding fill it: 120 px gives
            // radius 20, padding 40 and distance 40, and 4 × 20 + 40 = 120.
            if (autoDistributeSize) {
                circleRadius = style / 6;
                innerPadding = style / 3;
                circleDistance = circleRadius + innerPadding / 2;
            }
        } else if (mode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the content size replaces the offered limit; UNSPECIFIED keeps the
            // spec's size.
            style = mWidth;
        }
        return style;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int style = MeasureSpec.getSize(measureSpec);
        int mHeight = circleRadius * 2 + innerPadding + circleRadius * 2 + getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            if (autoDistributeSize) {
                circleRadius = style / 6;
                innerPadding = style / 3;
                circleDistance = circleRadius + innerPadding / 2;
            }
        } else if (mode == MeasureSpec.AT_MOST) {
            style = mHeight;
        }
        return style;
    }

    /**
     * Only the field changes; circleDistance keeps its value until an exact measure with
     * autoDistributeSize recomputes it.
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        postInvalidate();
    }

    /**
     * The new color reaches the screen on the next move-step update, since onDraw paints with
     * currentFootColor rather than this field.
     */
    public void setFootCircleColor(@ColorInt int footCircleColor) {
        this.footCircleColor = footCircleColor;
        postInvalidate();
    }

    public void setHeadCircleColor(@ColorInt int headCircleColor) {
        this.headCircleColor = headCircleColor;
        postInvalidate();
    }

    public void setInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
        postInvalidate();
    }

    public void setStaticCircleColor(@ColorInt int staticCircleColor) {
        this.staticCircleColor = staticCircleColor;
        postInvalidate();
    }

    public void startAnimation() {
        // Clears the delay that restartListener sets, so a manual start begins at once, and clears
        // stopped so the end of this run triggers the next one.
        animatorSet.setStartDelay(0);
        stopped = false;
        animatorSet.start();
    }

    public void stopAnimation() {
        stopped = true;
        animatorSet.cancel();
        rotateAnimator.cancel();
        moveOutAnimator.cancel();
        moveBackAnimator.cancel();
        // Zero offsets make the next draw show the single static circle; nothing is invalidated
        // here, so the change appears on the next redraw.
        offsetX = 0;
        offsetY = 0;
    }

    private Animator.AnimatorListener restartListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Each completed cycle restarts the set after a 250 ms pause, unless it was stopped.
            if (stopped) {
                return;
            }
            // Move-back ends at offset 0, so the merged static circle stays on screen during this
            // pause.
            animatorSet.setStartDelay(moveDelay);
            animatorSet.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private ValueAnimator.AnimatorUpdateListener moveOutListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            offsetX = (float) animation.getAnimatedValue() * circleDistance;
            offsetY = 0;
            // While the circles still overlap, the colors blend away from the static color. The
            // fraction is scaled by circleDistance/circleRadius so the blend reaches 1 exactly
            // when |offsetX| reaches the radius: with radius 10 and distance 20, fraction 0.25
            // gives offsetX -5 and a half blend.
            if (Math.abs(offsetX) < circleRadius) {
                currentHeadColor = (int) colorEvaluator.evaluate(animation.getAnimatedFraction() * (circleDistance * 1.0f / circleRadius), staticCircleColor, headCircleColor);
                currentFootColor = (int) colorEvaluator.evaluate(animation.getAnimatedFraction() * (circleDistance * 1.0f / circleRadius), staticCircleColor, footCircleColor);
            } else {
                currentHeadColor = headCircleColor;
                currentFootColor = footCircleColor;
            }
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener moveBackListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            offsetX = (float) animation.getAnimatedValue() * circleDistance;
            offsetY = 0;
            if (Math.abs(offsetX) < circleRadius) {
                // The blend starts once the fraction passes (distance - radius)/distance, where
                // |offsetX| drops below the radius, and the rescaling maps the rest of the run to
                // 0..1 toward the static color: radius 10 and distance 20 give a threshold of 0.5,
                // and fraction 0.75 yields (0.75 - 0.5) × 2 = 0.5.
                currentHeadColor = (int) colorEvaluator.evaluate((animation.getAnimatedFraction() - (circleDistance - circleRadius) * 1.0f / circleDistance) * (circleDistance * 1.0f / circleRadius), headCircleColor, staticCircleColor);
                currentFootColor = (int) colorEvaluator.evaluate((animation.getAnimatedFraction() - (circleDistance - circleRadius) * 1.0f / circleDistance) * (circleDistance * 1.0f / circleRadius), footCircleColor, staticCircleColor);
            } else {
                currentHeadColor = headCircleColor;
                currentFootColor = footCircleColor;
            }
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener rotateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is an angle in radians; cos and sin scaled by circleDistance put
            // the head on a circle around the center with the foot opposite it, and the colors
            // stay as move-out left them.
            offsetX = (float) Math.cos((float) animation.getAnimatedValue()) * circleDistance;
            offsetY = (float) Math.sin((float) animation.getAnimatedValue()) * circleDistance;
            invalidate();
        }
    };
}
