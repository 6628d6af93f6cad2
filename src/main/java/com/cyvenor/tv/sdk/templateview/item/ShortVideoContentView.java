/*
 * Draws a short video content tile: a gradient background filling the view, a title near the
 * bottom, and a white gradient backing shown only while focused. readDimensions fills the size and
 * color fields that createViews uses to style elements and size the view to topicWidth by
 * topicHeight. initChildren then lays out the three elements. On focus the title changes color and
 * takes a negative bottom margin, the backing appears and the stroke area shrinks by the backing's
 * margin; focus loss restores all of these.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;
import templateview.TemplateDrawableCache;

/**
 * 短视频内容View
 */
public class ShortVideoContentView extends SimpleView {
    //毛笔效果盒子高度
    private int textBackgroundHeight;
    //毛笔效果盒子的margin b
    private int textBackgroundMarginBottom;
    //专辑名称及毛笔效果标题盒子高度
    private int contentItemHeight;
    //毛笔效果标题的margin b
    private int contentMarginBottom;
    //毛笔效果标题的margin l/r
    private int contentPadding;
    //专题宽度
    private int topicWidth;
    //专辑高度
    private int topicHeight;
    //专辑标题文字大小
    private int subTextSize;
    //专辑标题字体颜色
    private int normalTextColor;
    //专辑标题选中字体颜色
    private int focusTextColor;
    //专辑名称背景
    private CornerImageView background;
    //毛笔效果专辑标题
    private TextElement title;
    //毛笔效果背景
    private CornerImageView textBackground;
    /**
     * 短视频内容的构建方法
     *
     * @param context 父窗体的上下文
     */
    public ShortVideoContentView(Context context) {
        super(context);
    }

    private void layoutBackground() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1).setHeight(-1);
        background.setLayoutParams(builder.build());
        // Z orders 1, 2 and 3 go to background, backing and title in that order.
        background.setZOrder(1);
        addElement(background);
    }

    private void layoutTextBackground() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(topicWidth).setHeight(textBackgroundHeight)
                .setGravity(4).setMarginBottom(textBackgroundMarginBottom);
        textBackground.setLayoutParams(builder.build());
        textBackground.setZOrder(2);
        addElement(textBackground);
    }

    private void layoutTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Inset by contentPadding on both sides and lifted by contentMarginBottom while unfocused.
        builder.setWidth(topicWidth).setHeight(contentItemHeight).setGravity(4)
                .setMarginLeft(contentPadding).setMarginRight(contentPadding)
                .setMarginBottom(contentMarginBottom);
        title.setLayoutParams(builder.build());
        title.setZOrder(3);
        addElement(title);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        layoutBackground();
        layoutTextBackground();
        layoutTitle();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        ElementPadding params = title.getLayoutParams();
        // Null before layoutTitle has run; then focus changes only reach the base class.
        if(params == null) {
            return;
        }

        if(gainFocus) {
            textBackground.setVisible(true);
            title.setTextColor(focusTextColor);
            // Half the title height as a negative margin, e.g. a height of 40 gives -20.
            params.marginBottom = -(contentItemHeight / 2);
            textBackground.measure();
            // E.g. a height of 300 and a backing margin of 12 give a stroke area 288 tall.
            setStrokeAreaSize(topicWidth, topicHeight - textBackgroundMarginBottom);
        } else {
            textBackground.setVisible(false);
            title.setTextColor(normalTextColor);
            // Back to the margin from layoutTitle and the full-height stroke area.
            params.marginBottom = contentMarginBottom;
            textBackground.measure();
            setStrokeAreaSize(topicWidth, topicHeight);
        }
    }

    /**
     * 重新读取尺寸
     *
     * @param context
     *            父窗体的上下文
     */
    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        topicWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_topic_width);
        topicHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_video_clips_topic_height);
        subTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_sub_text_size);
        contentItemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_video_clips_content_item_height);
        normalTextColor = context.getResources().getColor(R.color.sdk_template_white);
        focusTextColor = context.getResources().getColor(R.color.sdk_template_black_90);
        contentPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_content_padding);
        contentMarginBottom = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_video_clips_content_margin_b);
        textBackgroundHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_video_clips_content_text_bg_height);
        textBackgroundMarginBottom = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_video_clips_content_text_bg_margin_b);
    }

    @Override
    protected void createViews() {
        super.createViews();
        title = new TextElement();
        background = new CornerImageView();
        textBackground = new CornerImageView();

        title.setTextSize(subTextSize);
        title.setTextColor(normalTextColor);
        title.setEllipsizeMode(1);
        background.setImageDrawable(TemplateDrawableCache.getInstance().getBlackToTransparentGradient(context));
        textBackground.setImageDrawable(TemplateDrawableCache.getInstance().getWhiteGradient(context));
        // Hidden at start to match the unfocused state handled in onFocusChanged.
        textBackground.setVisible(false);
        setSize(topicWidth, topicHeight);
    }

    public void setTitle(String title){
        // Only the text changes; its color stays as the focus state set it.
        this.title.setText(title);
    }
}
