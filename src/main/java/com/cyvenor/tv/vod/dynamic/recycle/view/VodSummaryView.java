/*
 * Draws a summary text of at most two lines, or one line in single-line mode, cut with a trailing
 * ellipsis so the last line keeps some free space at its end. Each constructor reads scaled sizes
 * and sets up the paint. setText then ellipsizes the text and wraps it into a StaticLayout once,
 * and onDraw only draws that cached layout. isTextEllipsized compares the stored string with the
 * shortened one to report whether anything was cut.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.vod.R;

import app.ui.helper.DrawUtils;
import templateview.ViewHelper;

public class VodSummaryView extends View {
    private TextPaint textPaint;
    private StaticLayout textLayout;
    private String text;
    /**
     * Text after ellipsizing. It equals text when nothing was cut, which isTextEllipsized relies
     * on.
     */
    private String ellipsizedText;

    private int textWidth;
    private int textHeight;
    private int textSize;
    private int lineSpacing;
    private int lastLineExtraSpace;
    private boolean singleLineMode;
    /**
     * Line limit used when single-line mode is off.
     */
    private final int maxLineCount = 2;

    public VodSummaryView(Context context) {
        super(context);
        initDimensions(context);
    }

    public VodSummaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public VodSummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    private StaticLayout buildLayout(String source) {
        // The ellipsis width is the width of all allowed lines together minus lastLineExtraSpace.
        // For example, width 500, two lines and an extra space of 40 give a budget of 960 pixels,
        // measured as one run before wrapping.
        ellipsizedText = TextUtils.ellipsize(source, textPaint, textWidth * getMaxLine() - lastLineExtraSpace, TextUtils.TruncateAt.END).toString();
        // Wraps at textWidth and adds lineSpacing pixels between lines, with a spacing multiplier
        // of 1.0.
        return new StaticLayout(ellipsizedText, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, lineSpacing, true);
    }

    private void initDimensions(Context context) {
        textWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_detail_width);
        textHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_dynamic_detail_height);
        textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_main_text_size);
        // When the vertical scale is below 1, the smaller line-spacing resource is used.
        lineSpacing = ScreenAdapter.getInstance().getVerticalScale() < 1f ? DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_text_space_add_small):DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_text_space_add);
        lastLineExtraSpace = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_text_space_last_extra);

        textPaint = DrawUtils.createTextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.vodplayer_white_60));
        textPaint.setTextSize(textSize);
    }

    private int getMaxLine() {
        if (singleLineMode) {
            return 1;
        } else {
            return maxLineCount;
        }
    }

    public boolean isTextEllipsized() {
        return text != null && !text.equals(ellipsizedText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stays null until the first non-null setText, so nothing is drawn before then.
        if (textLayout == null) {
            return;
        }
        textLayout.draw(canvas);
    }

    public void setSingleLineMode(boolean singleLineMode) {
        // The mode is read only in buildLayout, so it applies to the next new text. A layout
        // already built keeps its line count. The height changes only if layout params are already
        // attached.
        this.singleLineMode = singleLineMode;
        int height = ViewHelper.getScaledWidthRes(getContext(),R.dimen.vod_dynamic_detail_height);
        if(this.singleLineMode){
            height = ViewHelper.getScaledWidthRes(getContext(),R.dimen.vod_dynamic_detail_single_line_height);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams!=null){
            layoutParams.height =height;
        }
    }

    public void setText(String text) {
        // Null or unchanged text is ignored, so the layout is rebuilt only for a different string.
        if (text == null || text.equals(this.text)) {
            return;
        }
        this.text = text;
        textLayout = buildLayout(text);
        invalidate();
    }
}
