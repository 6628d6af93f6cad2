/*
 * Draws a row of pulsing bars as a view element by delegating to a BarPulseIndicator. The
 * controller gets this element as its IndicatorView and pulls the bar count, size and gap through
 * the getters whenever it draws, so the setters only store a value and invalidate. Visibility and
 * reset feed the controller's animator: hiding ends it, reset and cancelAnimation cancel it, and
 * startAnimation goes through the controller's reset.
 */
package app.ui.element;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.ui.helper.DrawUtils;
import com.cyvenor.tv.lib.baseview.element.AbstractElement;
import indicator.BarPulseIndicator;
import indicator.IndicatorController;
import indicator.IndicatorView;

/**
 * 指示条元素
 */
public class PageIndicator extends AbstractElement implements IndicatorView {
    private static final int DEFAULT_HEIGHT = DrawUtils.scaleDimen(48); // 默认高度
    private static final int DEFAULT_WIDTH = DrawUtils.scaleSize(10); // 默认宽度
    private static final int DEFAULT_INDICATOR_HEIGHT = DEFAULT_HEIGHT; // 默认指示条高度
    private static final int DEFAULT_INNER_PADDING = DrawUtils.scaleSize(6); // 默认内部间隔

    /**
     * Owns both the animation and the drawing of the bars.
     */
    private IndicatorController indicator;
    private Paint paint;
    private int radius;
    private int color;
    private int indicatorWidth, indicatorHeight, innerPadding;
    private int count;

    public PageIndicator(int count, float duration) {
        this.count = count;
        color = 0xFF6B541A;
        indicatorHeight = DEFAULT_INDICATOR_HEIGHT;
        indicatorWidth = DEFAULT_WIDTH;
        innerPadding = DEFAULT_INNER_PADDING;
        paint = DrawUtils.createAntiAliasPaint();
        paint.setColor(color);
        // The paint is ready before the controller is built, since draw hands it over, and the
        // view is attached before initAnimator runs.
        indicator = new BarPulseIndicator(this.count, duration);
        indicator.setIndicatorView(this);
        indicator.initAnimator();
    }

    @Override
    public void draw(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    @Override
    public int getIndicatorCount() {
        return count;
    }

    @Override
    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    @Override
    public int getIndicatorInnerPadding() {
        return innerPadding;
    }

    @Override
    public int getIndicatorRadius() {
        return radius;
    }

    @Override
    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    @Override
    protected int getDefaultHeight() {
        if (layoutParams == null) return 0;
        // Bar height plus vertical padding; without layout params the element measures as zero.
        return layoutParams.paddingTop + indicatorHeight + layoutParams.paddingBottom;
    }

    @Override
    protected int getDefaultWidth() {
        if (layoutParams == null) return 0;
        // Bars plus the gaps between them: with bar width 10, gap 6 and three bars this is 10 +
        // (10 + 6) * 2 = 42, plus left and right padding.
        return layoutParams.paddingLeft + indicatorWidth + (indicatorWidth + innerPadding) * (count - 1) + layoutParams.paddingRight;
    }

    @Override
    public void reset() {
        super.reset();
        indicator.controlAnimator(IndicatorController.AnimAction.CANCEL);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Only hiding touches the animator; showing the element again does not restart it, which
        // takes startAnimation.
        if (!visible) indicator.controlAnimator(IndicatorController.AnimAction.END);
    }

    /**
     * 停止动画
     */
    public void cancelAnimation() {
        indicator.controlAnimator(IndicatorController.AnimAction.CANCEL);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        indicator.reset();
    }

    /**
     * 设置指示条颜色
     * @param color 指示条颜色
     */
    public void setIndicatorColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    /**
     * 设置指示条高度
     * @param height 指示条高度
     */
    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    /**
     * 设置指示条间距
     * @param innerPadding 指示条间距
     */
    public void setIndicatorInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
        invalidate();
    }

    /**
     * 设置指示条宽度
     * @param width 指示条宽度
     */
    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        invalidate();
    }
}
