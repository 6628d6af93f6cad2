/*
 * Draws a row of equal circles in one color, then one circle in the selected color on top at
 * selectedOffset pixels from the left padding. Sizes and colors come from the
 * OttFeedbackCircleIndicatorView attributes when inflated, and from the defaults otherwise.
 * moveToIndex either sets the offset at once or starts a ValueAnimator, with this view as its
 * listener, that moves the offset frame by frame and redraws each time. onMeasure sizes the view
 * to the row unless the parent gives an exact size.
 */
package com.cyvenor.tv.ott.feedback.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.ott.feedback.R;

/**
 * 反馈的圆形指示器
 */

public class OttCircleIndicatorView extends ScaleView implements ValueAnimator.AnimatorUpdateListener {

    // Indicator's description
    private final int defaultIndicatorSize = 30;
    /**
     * Circle diameter in pixels; each step between circle positions is indicatorSize +
     * indicatorInnerPadding.
     */
    private int indicatorSize;
    private final int defaultIndicatorCount = 0;
    /**
     * Defaults to 0, so no base circles are drawn until a count is set.
     */
    private int indicatorCount;
    private final int defaultInnerPadding = 0;
    private int indicatorInnerPadding;
    private final int defaultSelectedColor = Color.BLUE;
    private int indicatorSelectedColor;
    private final int defaultColor = Color.WHITE;
    private int indicatorColor;

    // Animator related
    private int selectedIndex;
    /**
     * Used only as the start position of the next animation.
     */
    private int previousIndex;
    private final int defaultAnimTime = 200;
    private int animTime;

    // Real painting related
    private int drawIndex;
    private Paint paint;

    /**
     * Pixel offset of the highlighted circle. For example, size 30, padding 10 and index 2 give 2
     * × 40 = 80.
     */
    private int selectedOffset;

    private Context context;

    public OttCircleIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public OttCircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OttCircleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * selectedIndex is still 0 here, so the offset starts at 0. animTime has no attribute and is
     * always set to 200 ms.
     */
    private void init(AttributeSet attrs) {
        this.context = getContext();
        readAttributes(attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        selectedOffset = selectedIndex * (indicatorSize + indicatorInnerPadding);

        animTime = defaultAnimTime;
    }

    /**
     * Uses the context field, so init must assign it before calling this.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OttFeedbackCircleIndicatorView);
            indicatorSize = typedArray.getDimensionPixelSize(R.styleable.OttFeedbackCircleIndicatorView_indicatorSize, defaultIndicatorSize);
            indicatorCount = typedArray.getInt(R.styleable.OttFeedbackCircleIndicatorView_indicatorCount, defaultIndicatorCount);
            indicatorInnerPadding = typedArray.getDimensionPixelSize(R.styleable.OttFeedbackCircleIndicatorView_indicatorInnerPadding, defaultInnerPadding);
            indicatorSelectedColor = typedArray.getColor(R.styleable.OttFeedbackCircleIndicatorView_indicatorSelectedColor, defaultSelectedColor);
            indicatorColor = typedArray.getColor(R.styleable.OttFeedbackCircleIndicatorView_indicatorColor, defaultColor);
            typedArray.recycle();
        }else{
            indicatorSize = defaultIndicatorSize;
            indicatorCount = defaultIndicatorCount;
            indicatorInnerPadding = defaultInnerPadding;
            indicatorSelectedColor = defaultSelectedColor;
            indicatorColor = defaultColor;
        }
    }

    /**
     * Move to selected index
     * @param index The selected indicator's index
     * @param animator Whether use animator
     */
    public void moveToIndex(int index, boolean animator){
        // Asking for the current index does nothing, even if size or padding has changed since the
        // offset was last computed.
        if (selectedIndex == index){
            return;
        }

        previousIndex = selectedIndex;
        selectedIndex = index;

        // Without animation the offset jumps straight to the new slot and one redraw follows.
        if (!animator){
            selectedOffset = selectedIndex * (indicatorSize + indicatorInnerPadding);
            invalidate();
            return;
        }

        // Animates pixel offsets, not indices. For example, going from 1 to 3 with size 30 and
        // padding 10 runs from 40 to 120.
        ValueAnimator indexAnimator = ValueAnimator.ofInt(previousIndex * (indicatorSize + indicatorInnerPadding), selectedIndex * (indicatorSize + indicatorInnerPadding));
        indexAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        indexAnimator.setDuration(animTime);
        indexAnimator.addUpdateListener(this);
        indexAnimator.start();
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt yields Integer values, so the cast unboxes safely.
        int animValue = (int)animation.getAnimatedValue();
        this.selectedOffset = animValue;

        invalidate();
    }

    /**
     * Like the setters below, this does not recompute selectedOffset, so the highlight keeps its
     * old pixel position until the next move.
     */
    public void setAnimTime(int animTime) {
        this.animTime = animTime;
        requestLayout();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        requestLayout();
    }

    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
        requestLayout();
    }

    public void setIndicatorInnerPadding(int indicatorInnerPadding) {
        this.indicatorInnerPadding = indicatorInnerPadding;
        requestLayout();
    }

    public void setIndicatorSelectedColor(int indicatorSelectedColor) {
        this.indicatorSelectedColor = indicatorSelectedColor;
        requestLayout();
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        requestLayout();
    }

    /**
     * Always animates; call moveToIndex with false for an instant change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.moveToIndex(selectedIndex, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float x;

        paint.setColor(indicatorColor);
        for (drawIndex = 0; drawIndex < indicatorCount; drawIndex++){
            // Centers are spaced one step apart. Integer division makes size 31 give a radius of
            // 15.
            x = getPaddingLeft() + indicatorSize / 2 + drawIndex * (indicatorSize + indicatorInnerPadding);
            // The vertical center is size/2 from the view's top; top padding is not added.
            canvas.drawCircle(x, indicatorSize / 2, indicatorSize / 2, paint);
        }

        paint.setColor(indicatorSelectedColor);
        x = getPaddingLeft() + selectedOffset + indicatorSize / 2;
        canvas.drawCircle(x, indicatorSize / 2, indicatorSize / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth;
        int measureHeight;

        if (widthMode == MeasureSpec.EXACTLY){
            measureWidth = widthSize;
        }else{
            // For example, count 4, size 30 and padding 10 give 120 + 30 = 150 pixels plus the
            // left and right padding.
            measureWidth = getPaddingLeft() + indicatorSize * indicatorCount + (indicatorCount - 1) * indicatorInnerPadding + getPaddingRight();
        }

        if (heightMode == MeasureSpec.EXACTLY){
            measureHeight = heightSize;
        }else{
            // Room for one row of circles plus the vertical padding.
            measureHeight = getPaddingTop() + indicatorSize + getPaddingBottom();
        }

        // Now finalize the measuring
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
