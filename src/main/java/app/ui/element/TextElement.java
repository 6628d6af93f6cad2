/*
 * Draws one line of text inside an element's padded box, with an optional end ellipsis and four
 * alignment modes. Setters that change the text or the size mark the layout dirty and ask the
 * parent to lay out again, while color, bold, alignment and ellipsis changes only redraw.
 * getDefaultWidth measures the text once per dirty mark and caches the result, and draw clips to
 * the padded box on each frame.
 */
package app.ui.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import app.ui.helper.DrawUtils;
import app.util2.StringUtils;
import com.cyvenor.tv.lib.baseview.element.AbstractElement;

/**
 * 文字Element
 */
public class TextElement extends AbstractElement {
    protected TextPaint textPaint;
    protected RectF textBounds;
    protected int textSize;
    protected int textAlign;
    protected int textColor;
    protected int ellipsizeMode; // 省略模式：1-在末尾位置截断，其他-不截断
    protected String text;
    private int measuredTextWidth;
    private boolean fakeBold;
    /**
     * Set by setText and setTextSize, and cleared when getDefaultWidth recomputes the cached
     * width.
     */
    private boolean layoutDirty;

    public TextElement() {
        textPaint = DrawUtils.createTextPaint();
        textBounds = new RectF();
        textAlign = 0;
        ellipsizeMode = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layoutParams != null && !StringUtils.isEmpty(text)) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            textBounds.set(layoutParams.paddingLeft, layoutParams.paddingTop,
                    viewWidth - layoutParams.paddingRight,
                    viewHeight - layoutParams.paddingBottom);
            final Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Centres the font box in the full view height, ignoring padding: with height 40, top
            // -30 and bottom 8, the baseline is (40 - 30 - 8) / 2 + 30 = 31, leaving 1 pixel above
            // and 1 below.
            final int baseLine = (viewHeight + fontMetrics.top - fontMetrics.bottom) / 2 - fontMetrics.top;
            canvas.save();
            canvas.clipRect(textBounds);
            String displayText = text;
            // The ellipsis is fitted to the padded width, so the cut text ends inside the clip.
            if (ellipsizeMode == 1) displayText = TextUtils.ellipsize(text, textPaint, textBounds.width(), TextUtils.TruncateAt.END).toString();
            // 设置水平对齐：1为居中对齐；2为左对齐并贴顶；3为右对齐；其他为左对齐
            switch (textAlign) {
                // The centre is half the full width, not the centre of the padded box.
                case 1:
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(displayText, getWidth() / 2, baseLine, textPaint);
                    break;
                // A baseline of -top puts the top of the font box at y 0, so top padding is not
                // applied.
                case 2:
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(displayText, layoutParams.paddingLeft, -fontMetrics.top, textPaint);
                    break;
                case 3:
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(displayText, getWidth() - layoutParams.paddingRight, baseLine, textPaint);
                    break;
                default:
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(displayText, layoutParams.paddingLeft, baseLine, textPaint);
                    break;
            }
            canvas.restore();
        }
    }

    @Override
    protected int getDefaultHeight() {
        if (!StringUtils.isEmpty(text) && layoutParams != null) {
            final Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Height is the font box alone; padding is not added.
            return (int) (fm.bottom - fm.top);
        }
        return 0;
    }

    @Override
    protected int getDefaultWidth() {
        if (!StringUtils.isEmpty(text) && layoutParams != null) {
            // Recomputed only after setText or setTextSize; otherwise the last cached width is
            // returned, which reset sets to 0.
            if (layoutDirty) {
                layoutDirty = false;
                int measuredTextWidth = (int) textPaint.measureText(text);
                measuredTextWidth += layoutParams.paddingLeft + layoutParams.paddingRight;
                if (parentView != null) {
                    final int parentMaxWidth = parentView.getMeasuredWidth() - layoutParams.marginLeft - layoutParams.marginRight;
                    // Capped at the parent's measured width less this element's margins: text of
                    // 300 plus padding 20 in a 280-wide parent with margins of 10 and 10 gives
                    // 260. A space that is not positive gives no cap.
                    if (parentMaxWidth > 0) measuredTextWidth = Math.min(measuredTextWidth, parentMaxWidth);
                }
                this.measuredTextWidth = measuredTextWidth;
            }
        }
        return measuredTextWidth;
    }

    @Override
    public void reset() {
        super.reset();
        text = null;
        measuredTextWidth = 0;
    }

    /**
     * 获取显示的文本
     * @return 显示的文本
     */
    public String getText() {
        return text;
    }

    /**
     * 设置显示的文本
     * @param text 要显示的文本
     */
    public void setText(String text) {
        // Null and unchanged text are ignored, so only reset clears the text.
        if (text != null && !text.equals(this.text)) {
            this.text = text;
            layoutDirty = true;
            if (parentView != null) parentView.requestLayout();
        }
    }

    /**
     * 设置是否粗体显示
     * @param bold 是否粗体显示
     */
    public void setFakeBold(boolean bold) {
        if (fakeBold != bold) {
            fakeBold = bold;
            textPaint.setFakeBoldText(bold);
            invalidate();
        }
    }

    /**
     * 设置文字颜色
     * @param color 文字颜色
     */
    public void setTextColor(int color) {
        if (color == this.textColor) return;
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置省略模式：1-在末尾位置截断，其他-不截断
     * @param ellipsizeMode 省略模式
     */
    public void setEllipsizeMode(int ellipsizeMode) {
        if (this.ellipsizeMode == ellipsizeMode) return;
        this.ellipsizeMode = ellipsizeMode;
        invalidate();
    }

    /**
     * 设置对齐方式
     * @param textAlign 对齐方式：0-置左，1-置中，2-置左并贴顶，3-置右
     */
    public void setTextAlign(int textAlign) {
        if (this.textAlign == textAlign) return;
        this.textAlign = textAlign;
        invalidate();
    }

    /**
     * 设置文字大小
     * @param textSize 文字大小
     */
    public void setTextSize(int textSize) {
        if (textSize == this.textSize) return;
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        // A new size changes the measured width, so it forces a relayout in the same way as
        // setText.
        layoutDirty = true;
        if (parentView != null) parentView.requestLayout();
    }
}
