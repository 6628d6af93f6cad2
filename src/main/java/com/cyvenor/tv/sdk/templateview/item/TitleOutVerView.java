/*
 * Draws a vertical image card with a multi-line title in a text area below the image, over a
 * background strip. readDimensions supplies the sizes and colors that createViews and the layout
 * helpers read, so it must run before them. On focus the title turns to the focus color and the
 * strip background becomes a white gradient. The strip grows by focusExtraSpace, and the stroke
 * with it, only when the title wraps to more than one line. Losing focus restores the normal
 * color, background and sizes.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MultilineTextElement;

import app.ui.helper.DrawUtils;

import templateview.TemplateDrawableCache;

/**
 *垂直标题页外标题样式
 */
public class TitleOutVerView extends BaseTagView {

    public TitleOutVerView(Context context) {
        super(context);
    }

    /* 标题大小 */
    private int textSize;

    /* 文字区域背景的高度 */
    private int textAreaHeight;


    /* 焦点时，文字区域多出的距离 */
    private int focusExtraSpace;

    /* 正常的标题色 */
    private int normalTextColor;

    /* 焦点标题色 */
    private int focusTextColor;

    /* 背景颜色 */
    private int bgColor;

    /* 画面整体显示高度 */
    protected int titleItemHeight;

    /* 文字区域顶部边距 */
    private int textAreaPaddingTop;

    /* 文字区右侧边距 */
    private int textAreaPaddingRight;

    /* 主标题 */
    private MultilineTextElement mainTitleView;

    /* 底部带颜色的标签 */
    private CornerImageView bottomTagView;

    /* 行间距 */
    private int lineSpacing;

    /* 图片高度 */
    protected int imageHeight;

    /* 图片宽度 */
    private int itemWidth;

    @Override
    protected int getBotTagMarginBottom() {
        // Height left below the image for the text area; a 400 high card with a 320 high image
        // gives 80.
        return titleItemHeight - imageHeight;
    }

    @Override
    protected void initChildren() {
        // The title gets z order 2 and the strip 1, so the strip draws under the text regardless
        // of the order they are added.
        super.initChildren();
        layoutMainTitle();
        layoutBottomTag3();
    }

    @Override
    protected void createViews() {
        super.createViews();
        mainTitleView = new MultilineTextElement();
        mainTitleView.setTextSize(textSize);
        mainTitleView.setTextColor(normalTextColor);
        mainTitleView.setLineSpacing(lineSpacing);

        bottomTagView = new CornerImageView();
        bottomTagView.setBackgroundColor(bgColor);

        // The card height includes the text area below the image.
        setSize(itemWidth, titleItemHeight);
        setImageWidth(itemWidth);
        setImageHeight(imageHeight);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);

        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_ver_item_width);

        titleItemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_title_out_ver_item_height);

        imageHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_ver_item_height);

        textAreaHeight = DrawUtils.scaleDimenFromContext(
                context, R.dimen.sdk_template_title_out_ver_item_text_area_height);

        textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_text_size);

        textAreaPaddingTop = DrawUtils.scaleSizeFromContext(
                context, R.dimen.sdk_template_title_out_ver_item_text_area_padding_top);

        textAreaPaddingRight = DrawUtils.scaleSizeFromContext(
                context, R.dimen.sdk_template_title_out_ver_item_text_area_padding_right);

        focusExtraSpace = DrawUtils.scaleDimenFromContext(
                context, R.dimen.sdk_template_title_out_ver_item_focus_extra_space);

        lineSpacing = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_normal_line_space_add);

        normalTextColor = context.getResources().getColor(R.color.sdk_template_white_80);
        focusTextColor = context.getResources().getColor(R.color.sdk_template_black_90);
        bgColor = context.getResources().getColor(R.color.sdk_template_white_10);

    }


    /* 创建主标题 */
    private void layoutMainTitle() {
        ElementPadding.Builder layoutParams = new ElementPadding.Builder();
        // The title's height is reduced by its top padding so that padding plus text fill exactly
        // textAreaHeight; the right padding value is used for both sides.
        layoutParams.setWidth(itemWidth).setHeight(textAreaHeight - textAreaPaddingTop).setGravity(4)
                .setPaddingLeft(textAreaPaddingRight).setPaddingRight(textAreaPaddingRight).setPaddingTop(textAreaPaddingTop);
        mainTitleView.setLayoutParams(layoutParams.build());
        mainTitleView.setZOrder(2);
        addElement(mainTitleView);
    }

    private void layoutBottomTag3() {
        ElementPadding.Builder lp = new ElementPadding.Builder();
        // onFocusChanged edits these params in place to resize the strip.
        lp.setWidth(itemWidth).setHeight(textAreaHeight).setGravity(4);
        bottomTagView.setLayoutParams(lp.build());
        bottomTagView.setZOrder(1);
        addElement(bottomTagView);
    }



    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Unlike the horizontal card, this strip has no enabled check, so focus styling applies
        // even with an empty title.
        ElementPadding params = bottomTagView.getLayoutParams();
        if (params == null) {
            return;
        }

        if (gainFocus) {
            mainTitleView.setTextColor(focusTextColor);
            bottomTagView.setBackgroundColor(Color.TRANSPARENT);
            bottomTagView.setBackgroundDrawable(TemplateDrawableCache.getInstance()
                    .getWhiteGradient(context));
            // Only a wrapped title enlarges the strip: with an 80 area and 20 extra space the
            // strip becomes 100 high with a margin of -20, and the stroke grows by 20. A single
            // line keeps the strip at its current size.
            if (mainTitleView.getLineCount() > 1) {
                params.height = textAreaHeight + focusExtraSpace;
                params.marginBottom = -focusExtraSpace;
                setStrokeAreaSize(itemWidth, titleItemHeight + focusExtraSpace);
            }
            bottomTagView.refreshLayout();
        } else {
            mainTitleView.setTextColor(normalTextColor);
            bottomTagView.setBackgroundColor(bgColor);
            bottomTagView.setBackgroundDrawable(null);
            // Restores the sizes from layoutBottomTag3 and the stroke for the full card.
            params.height = textAreaHeight;
            params.marginBottom = 0;
            setStrokeAreaSize(itemWidth, titleItemHeight);
            bottomTagView.refreshLayout();
        }
    }

    /**
     * 设置标题
     * 
     * @param title
     *            标题文字
     */
    public void setTitle(String title) {
        // The line count that decides the focused strip size follows this text, and it is read at
        // the next focus change.
        mainTitleView.setText(title);
    }
}
