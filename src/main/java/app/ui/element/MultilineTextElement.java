/*
 * Wraps text into a StaticLayout over the padded width and draws it centered or left-aligned,
 * depending on textAlign. The layout is cached and rebuilt on demand. Changing max lines drops it
 * so the next draw or line count rebuilds it, while a line-spacing change rebuilds it at once. The
 * default size comes from the wrapped height and the single-line width, each capped by the
 * parent's measured size.
 */
package app.ui.element;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;

import app.ui.helper.TextLayoutHelper;
import app.util2.StringUtils;

/**
 * 多行文本控件
 */
public class MultilineTextElement extends TextElement {

    private int maxLines;
    private StaticLayout layout;
    private int lineSpacing;

    /**
     * 计算文本测量 & 布局
     */
    private StaticLayout buildLayout() {
        if (StringUtils.isEmpty(text) || layoutParams == null)
            return null;

        // Clamped at zero, so padding wider than the element cannot yield a negative layout width.
        int avaliableWidth = Math.max(0, getWidth() - layoutParams.paddingLeft - layoutParams.paddingRight);
        // Align value 1 centers the lines; every other value aligns them to the start.
        Layout.Alignment alignment = textAlign == 1 ? Layout.Alignment.ALIGN_CENTER
                : Layout.Alignment.ALIGN_NORMAL;
        return TextLayoutHelper.createStaticLayout(text, textPaint, avaliableWidth, alignment, maxLines, 1.0f, lineSpacing);
    }

    /**
     * 设置行间距
     */
    public void setLineSpacing(int lineSpacing) {
        if (lineSpacing == this.lineSpacing) return;

        this.lineSpacing = lineSpacing;
        // The layout is rebuilt right away but no redraw is requested; the new spacing shows on
        // the next draw.
        this.layout = buildLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        if (layoutParams == null || StringUtils.isEmpty(text)) {
            return;
        }

        int viewW = getWidth();
        int viewH = getHeight();
        // Built lazily on the first draw and reused on later draws.
        if (layout == null) {
            layout = buildLayout();
        }
        if (layout == null) {
            return;
        }

        textBounds.set(layoutParams.paddingLeft, layoutParams.paddingTop,
                viewW - layoutParams.paddingRight,
                viewH - layoutParams.paddingBottom);

        canvas.save();
        // 1 centers the layout on both axes. 2 places it at the left padding and y = 0. Any other
        // value uses the left padding and centers vertically: a height of 100 with a 40 px layout
        // gives y = 30.
        switch (textAlign) {
            case 1: {
                canvas.translate(viewW / 2 - layout.getWidth() / 2,
                        viewH / 2 - layout.getHeight() / 2);
                break;
            }
            case 2: {
                canvas.translate(layoutParams.paddingLeft, 0);
                break;
            }
            default:
                canvas.translate(layoutParams.paddingLeft, viewH / 2 - layout.getHeight() / 2);
                break;
        }
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected int getDefaultHeight() {
        if (StringUtils.isEmpty(text) || layoutParams == null) {
            return super.getDefaultHeight();
        }
        // A separate layout is built for measuring and not cached, so measuring does not replace
        // the layout used for drawing.
        StaticLayout measured = buildLayout();
        if (measured == null) {
            return 0;
        }
        int parentH = parentView.getMeasuredHeight();
        int textH = measured.getHeight();
        // The text height plus padding is capped by the parent's measured height.
        return Math.min(parentH, textH + layoutParams.paddingTop + layoutParams.paddingBottom);
    }

    @Override
    protected int getDefaultWidth() {
        if (StringUtils.isEmpty(text) || layoutParams == null) {
            return super.getDefaultWidth();
        }
        int parentW = parentView.getMeasuredWidth();
        int textW = (int) textPaint.measureText(text);
        // Width is the text measured as one line plus padding, capped by the parent's width. Text
        // wider than that wraps in buildLayout.
        return Math.min(parentW, textW + layoutParams.paddingLeft + layoutParams.paddingRight);
    }

    @Override
    public void reset() {
        super.reset();
        text = null;
        layout = null;
        // A zero maxLines cannot be set through setMaxLines, so only reset returns it to zero.
        maxLines = 0;
    }

    /**
     * Lines the text takes at the current width; 0 without text or layout params.
     */
    public int getLineCount() {
        if (layout == null) {
            layout = buildLayout();
        }
        return layout == null ? 0 : layout.getLineCount();
    }

    /**
     * 设置显示的最大行数
     */
    public void setMaxLines(int maxLines) {
        // Zero and negative values are ignored, as are repeats of the current value.
        if (maxLines <= 0 || maxLines == this.maxLines)
            return;

        this.maxLines = maxLines;
        // The cached layout is dropped, so the next draw or getLineCount builds it with the new
        // limit.
        this.layout = null;
        invalidate();
    }
}
