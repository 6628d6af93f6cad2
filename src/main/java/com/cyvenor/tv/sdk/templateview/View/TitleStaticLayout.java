/*
 * Draws a title as wrapped lines that it paints itself. A StaticLayout breaks the text at the view
 * width less LAYOUT_MARGIN, and up to maxLine of its lines are copied into line records. The last
 * kept line is ellipsized to the width less ELLIPSIS_MARGIN. The layout is built in onLayout once
 * the width is known and is dropped by setText, which requests a new layout; onMeasure then sizes
 * the view to that layout.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.DrawUtils;
import app.util2.StringUtils;

/**
 * 标题文字视图，对标题文字特殊换行、省略
 */
public class TitleStaticLayout extends ScaleView {

    private static final int LAYOUT_MARGIN = ScreenAdapter.getInstance().scaleHorizontal(10);
    private static final int ELLIPSIS_MARGIN = ScreenAdapter.getInstance().scaleHorizontal(30);
    private StaticLayout layout = null;
    private String text;
    private TextPaint paint;
    private int textColor, textSize = 0;
    private int bottomPadding = 0;
    private int maxLine = 1;
    /**
     * Line records for drawing; buildLines rebuilds them from the layout.
     */
    private List lines = new ArrayList<EpisodeInfo>();
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public TitleStaticLayout(Context context) {
        super(context);
        paint = DrawUtils.createTextPaint();
        initPaint();
    }

    public TitleStaticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = DrawUtils.createTextPaint();
        initPaint();
    }

    public TitleStaticLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = DrawUtils.createTextPaint();
        initPaint();
    }

    private void buildLayout() {
        // Empty text leaves the layout null, so onMeasure falls back to default measuring and
        // nothing is drawn.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        layout = new StaticLayout(text, paint, getWidth() - LAYOUT_MARGIN, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
                true);
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Runs only when there is both a layout and text. It clears the old records first, so a call
     * without a layout leaves them as they were.
     */
    private synchronized void buildLines() {

        if (null == layout || StringUtils.isEmpty(text)) {
            return;
        }

        lines.clear();

        int lineNum = layout.getLineCount();

        // shown为实际需要显示的行,可能少于计算的行数.
        int shown = -1 == maxLine ? lineNum : (maxLine > lineNum ? lineNum : maxLine);

        for (int i = 0; i < shown; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            EpisodeInfo line = new EpisodeInfo();
            line.setStart(start);
            // The end is stored inclusive, one before the layout's exclusive line end.
            line.setEnd(end - 1);
            int len = text.length();

            if (start >= 0 && end <= len) {
                // Only the last kept line is ellipsized, against a narrower width than the wrap
                // width because ELLIPSIS_MARGIN is the larger margin. A line that already fits
                // comes back unchanged, even when later lines are dropped.
                if (i == (shown - 1)) {
                    CharSequence charSequence = TextUtils.ellipsize(text.substring(start, end), paint, getWidth()
                            - ELLIPSIS_MARGIN, TextUtils.TruncateAt.END);
                    if (charSequence == null) {
                        continue;
                    }
                    line.setText(charSequence.toString());
                } else {
                    line.setText(text.substring(start, end));
                }

                line.setTop(layout.getLineTop(i));
                line.setBottom(layout.getLineBottom(i));
                // The baseline is shifted down by the top padding, and onDraw uses it directly as
                // the y position.
                line.setBaseline(layout.getLineBaseline(i) + getPaddingTop());
                line.setWidth(layout.getLineWidth(i));
                line.setHeight(line.getBottom() - line.getTop());
                lines.add(line);
            }

        }
    }

    public int getMaxLine() {
        return maxLine;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        // Moves every line up by bottomPadding pixels.
        canvas.translate(0, -bottomPadding);
        for (int i = 0; i < lines.size(); i++) {
            EpisodeInfo line = (EpisodeInfo) lines.get(i);
            if (null != line && !StringUtils.isEmpty(line.getText())) {
                // Lines are drawn at the left padding, and empty ones are skipped.
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseline(), paint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The layout is built on the first layout pass with a known width, and again after a new
        // text. Lines are built with it.
        if (null == layout) {
            buildLayout();
            buildLines();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once the layout is built, its width and the height of all its lines set the size,
        // ignoring the parent's specs. This holds even when maxLine keeps fewer lines.
        if (null != layout) {
            setMeasuredDimension(layout.getWidth(), layout.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setBottomPadding(int pixel) {
        bottomPadding = pixel;
        invalidate();
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // Lines are rebuilt from the current layout without a new layout pass, so the measured
        // height does not change.
        buildLines();
        this.invalidate();
    }

    public void setText(String text) {
        // Null or unchanged text is ignored.
        if (null == text || text.equals(this.text)) {
            return;
        }
        // Clears the drawn lines and the layout of the old text; the next layout pass builds both
        // for the new text.
        lines.clear();
        layout = null;
        this.text = text;
        requestLayout();
        this.invalidate();
    }

    public void setTextColor(int color) {
        // The stored color starts at 0, so a first call with color 0 is ignored; the new color
        // shows on the next draw.
        if (color == textColor) {
            return;
        }
        this.textColor = color;
        paint.setColor(color);
    }

    public void setTextSize(int size) {
        // Only the paint changes here; the breaks and line widths stay those of the current layout
        // until setText brings new text.
        if (size == textSize) {
            return;
        }
        this.textSize = size;
        paint.setTextSize(size);
    }
}
