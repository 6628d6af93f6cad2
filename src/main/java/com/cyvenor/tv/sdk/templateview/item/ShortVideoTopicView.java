/*
 * Draws a short video topic tile on BaseTagView: a gradient background filling the view, a main
 * title of up to two lines, and a one-line sub title beneath it. Before each draw the sub title's
 * top margin is recomputed from the main title's height, so it follows the main title as its line
 * count changes. readDimensions fills size and color fields, createViews styles elements and sizes
 * the view to topicWidth by topicHeight, and initChildren lays them out. The bottom tag margin is
 * fixed at 0.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Canvas;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MultilineTextElement;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;
import templateview.TemplateDrawableCache;

/**
 * 短视频模块专题
 */
public class ShortVideoTopicView extends BaseTagView {
    /**
     * Line limit re-applied each time setMainTitle sets new text.
     */
    private final int DEFAULT_MAX_LINES = 2;
    //专辑宽度
    private int topicWidth;
    //专辑高度
    private int topicHeight;
    //正常状态字体大小
    private int mainTextSize;
    //正常状态字体颜色
    private int mainTextColor;
    //正常状态内容文字大小
    private int subTextSize;
    //正常状态内容内容颜色
    private int subTextColor;
    //专辑内容高度
    private int subTextHeight;
    //专辑内容margin top
    private int subTextMarginTop;
    //内容padding
    private int normalPadding;
    //专辑标题
    private MultilineTextElement mainTitle;
    //专辑内容
    private TextElement subTitle;
    //专辑背景
    private CornerImageView background;

    /**
     * 短视频专题的构建方法
     *
     * @param context 父窗体的上下文
     */
    public ShortVideoTopicView(Context context) {
        super(context);
    }

    private void layoutMainTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The main title is inset by normalPadding on both sides.
        builder.setWidth(-2).setHeight(-2)
                .setGravity(1).setMarginLeft(normalPadding)
                .setMarginRight(normalPadding);
        mainTitle.setLayoutParams(builder.build());
        mainTitle.setZOrder(2);
        addElement(mainTitle);
    }

    private void layoutBackground() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1).setHeight(-1);
        background.setLayoutParams(builder.build());
        background.setZOrder(1);
        addElement(background);
    }

    private void layoutSubTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Fixed height; its top margin is filled in by updateSubTitleOffset at draw time.
        builder.setWidth(-1).setHeight(subTextHeight).setMarginLeft(normalPadding)
                .setMarginRight(normalPadding);
        subTitle.setLayoutParams(builder.build());
        subTitle.setZOrder(3);
        addElement(subTitle);
    }

    /**
     * 获取下垂标位置
     *
     * @return 0
     */
    @Override
    protected int getBotTagMarginBottom() {
        // Places the bottom tag with no margin.
        return 0;
    }

    private void updateSubTitleOffset() {
        ElementPadding params = subTitle.getLayoutParams();
        // Null before layoutSubTitle has run; then draw proceeds without moving the sub title.
        if(params == null) {
            return;
        }
        // 主标题没有高度时使用默认上边距，否则放在主标题下方
        params.marginTop =
                mainTitle.getHeight() <= 0 ? subTextMarginTop : (getMeasuredHeight() / 2 + mainTitle
                        .getHeight() / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        /**
         * The real top offset of sub title depends on the
         * height of the main title.
         */
        updateSubTitleOffset();
        // Drawn only after the margin is updated, so each frame uses the current main title
        // height.
        super.draw(canvas);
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
        normalPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_topic_normal_padding);
        mainTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_main_text_size);
        mainTextColor = context.getResources().getColor(R.color.sdk_template_white);
        subTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_sub_text_size);
        subTextHeight = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_sub_text_height);
        subTextMarginTop = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_video_clips_sub_text_margin_top);
        subTextColor = context.getResources().getColor(R.color.sdk_template_white_60);
    }

    @Override
    protected void initChildren() {
        // Z orders 1, 2 and 3 go to background, main title and sub title.
        super.initChildren();
        layoutBackground();
        layoutMainTitle();
        layoutSubTitle();
    }

    @Override
    protected void createViews() {
        super.createViews();
        mainTitle = new MultilineTextElement();
        subTitle = new TextElement();
        background = new CornerImageView();

        mainTitle.setTextSize(mainTextSize);
        mainTitle.setTextColor(mainTextColor);
        // Same limit as DEFAULT_MAX_LINES, set before any text arrives.
        mainTitle.setMaxLines(2);
        mainTitle.setTextAlign(1);
        subTitle.setTextSize(subTextSize);
        subTitle.setTextColor(subTextColor);
        // The sub title is cut off to one line and aligned like the main title.
        subTitle.setEllipsizeMode(1);
        subTitle.setTextAlign(1);
        background.setImageDrawable(TemplateDrawableCache.getInstance().getBlackToTransparentGradient(context));
        setSize(topicWidth, topicHeight);
    }

    /**
     * 设置主标题
     *
     * @param text 主标题文本
     */
    public void setMainTitle(String text) {
        mainTitle.setText(text);
        // The two-line limit is set again after every text change.
        mainTitle.setMaxLines(DEFAULT_MAX_LINES);
    }

    public void setSubTitle(String text){
        subTitle.setText(text);
    }
}
