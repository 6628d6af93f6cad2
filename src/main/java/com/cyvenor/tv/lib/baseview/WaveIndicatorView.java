/*
 * Bar-style loading indicator. It reads colour, bar count, size, corner radius and gap from XML or
 * from defaults, scales the sizes through ScreenAdapter, and hands drawing to a BarPulseIndicator
 * controller with which it registers itself as the IndicatorView. The controller is built and
 * initialised in the constructor, started on attach and whenever the view becomes visible, ended
 * when hidden and cancelled on detach. onDraw sets the paint colour and asks the controller to
 * draw, while onMeasure sizes the view from bar count, width and gap.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import indicator.BarPulseIndicator;
import indicator.IndicatorController;
import indicator.IndicatorView;

public class WaveIndicatorView extends ScaleView implements IndicatorView {
    /**
     * Shared fill paint, anti-aliased and dithered; its colour is reset from indicatorColor on
     * every draw, so setIndicatorColor shows on the next frame.
     */
    private Paint paint;

    private int indicatorColor;
    private int indicatorCount;
    private int indicatorHeight;
    private int indicatorWidth;
    private int indicatorRadius;
    private int indicatorInnerPadding;

    /**
     * Created in createAnimator during init, so it is non-null for every constructor path before
     * any lifecycle callback runs.
     */
    private IndicatorController waveAnimator;

    public WaveIndicatorView(Context context) {
        // Without attributes or an explicit count, the view shows three bars.
        this(context, 3);
    }

    public WaveIndicatorView(Context context, int indicatorCount) {
        super(context);
        init(null, indicatorCount);
    }

    public WaveIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 3);
    }

    public WaveIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, 3);
    }

    /**
     * init animator
     */
    private void createAnimator(){
        // Needs indicatorCount to be loaded already, which is why init calls loadAttributes before
        // this.
        waveAnimator = new BarPulseIndicator(indicatorCount, 0.0F);
        // bringToFront asks the parent to move this view to the top of its children, so it has no
        // effect while the view has no parent yet.
        bringToFront();
        waveAnimator.setIndicatorView(this);
    }

    /**
     * init param and paint
     * @param attrs
     */
    private void init(AttributeSet attrs, int defaultCount) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);//图像更清晰平滑
        // Order matters: attributes come first so createAnimator sees the count, and resetAnimator
        // then initialises the controller's animation.
        loadAttributes(attrs, defaultCount);
        createAnimator();
        resetAnimator();
    }

    /**
     * load styles set of attr
     */
    private void loadAttributes(AttributeSet attrs, int count) {
        if (attrs == null) {
            // Defaults for views built in code: the count comes from the constructor argument, and
            // indicatorRadius keeps its field default of 0.
            indicatorColor = 0xff6b541a;
            indicatorCount = count;
            indicatorHeight = 48;
            indicatorWidth = 10;
            indicatorInnerPadding = 6;
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveIndicatorView);
            indicatorColor = a.getColor(R.styleable.WaveIndicatorView_indicatorColor, 0xff6b541a);

            indicatorWidth = a.getDimensionPixelSize(R.styleable.WaveIndicatorView_indicatorWidth, 10);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.WaveIndicatorView_indicatorHeight, 48);
            indicatorRadius = a.getDimensionPixelSize(R.styleable.WaveIndicatorView_indicatorRadius, 0);
            indicatorInnerPadding = a.getDimensionPixelSize(R.styleable.WaveIndicatorView_indicatorInnerPadding, 6);

            // With attributes, the count defaults to 3 regardless of the count passed to init.
            indicatorCount = a.getInt(R.styleable.WaveIndicatorView_indicatorCount, 3);
            a.recycle();
        }
        // All four dimensions are scaled exactly once here, whether they came from XML or from
        // defaults; the setters below store their arguments unscaled.
        indicatorHeight = ScreenAdapter.getInstance().scaleVertical(indicatorHeight);
        indicatorWidth = ScreenAdapter.getInstance().scaleHorizontal(indicatorWidth);
        indicatorRadius = ScreenAdapter.getInstance().scaleHorizontal(indicatorRadius);
        indicatorInnerPadding = ScreenAdapter.getInstance().scaleHorizontal(indicatorInnerPadding);
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // AT_MOST returns bar height plus vertical padding, without capping it to the spec
            // size; UNSPECIFIED returns a fixed 48 px.
            result = indicatorHeight + getPaddingBottom() + getPaddingTop();
        } else {
            result = 48;
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Count bars separated by count minus 1 gaps; for example, 3 bars of width 10 with gap
            // 6 give 2 × 16 + 10 = 42, plus horizontal padding.
            result = (indicatorCount - 1) * (indicatorWidth + indicatorInnerPadding) + indicatorWidth
                    + getPaddingLeft() + getPaddingRight();
        } else {
            result = 48;
        }
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the controller on every attach, after ScaleView's one-time scaleView has run.
        waveAnimator.controlAnimator(IndicatorController.AnimAction.START);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the controller, whereas hiding the view ends it instead.
        waveAnimator.controlAnimator(IndicatorController.AnimAction.CANCEL);
    }

    void resetAnimator() {
        waveAnimator.initAnimator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the two helpers alone decide the measured size.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(indicatorColor);
        drawIndicators(canvas);
    }

    /**
     * draw indicator
     * @param canvas
     */
    void drawIndicators(Canvas canvas) {
        waveAnimator.draw(canvas, paint);
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * These getters implement IndicatorView and return the stored values, which are scaled when
     * they came from loadAttributes.
     */
    @Override
    public int getIndicatorCount() {
        return indicatorCount;
    }

    @Override
    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    @Override
    public int getIndicatorInnerPadding() {
        return indicatorInnerPadding;
    }

    @Override
    public int getIndicatorRadius() {
        return indicatorRadius;
    }

    @Override
    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    /**
     * Each setter stores its value as given and only calls postInvalidate, which also works off
     * the UI thread. None of them requests a new layout, so the measured size follows size changes
     * only at the next layout pass.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        postInvalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        postInvalidate();
    }

    public void setIndicatorInnerPadding(int indicatorInnerPadding) {
        this.indicatorInnerPadding = indicatorInnerPadding;
        postInvalidate();
    }

    public void setIndicatorRadius(int indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
        postInvalidate();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change, so repeating the same value neither restarts nor ends the
        // controller. VISIBLE starts it, while INVISIBLE and GONE both end it.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                waveAnimator.controlAnimator(IndicatorController.AnimAction.START);
            } else {
                waveAnimator.controlAnimator(IndicatorController.AnimAction.END);
            }
        }
    }
}
