/*
 * Draws one horizontal search result card on top of the SimpleView template, from an image plus a
 * set of drawn elements. readDimensions loads the sizes and colors, createViews builds the
 * elements from those fields, and initChildren gives each one layout parameters and adds it.
 * createViews therefore depends on readDimensions having filled the fields first. There are three
 * tags: a top count, a side tag and a bottom tag. They stay hidden until a non-null background
 * image arrives, and resetElements hides them again. Focus changes recolor the title and restyle
 * the description background. When the title wraps, the background is stretched downward by
 * horExtraSpace.
 */
package com.cyvenor.tv.search.view.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.search.R;

import templateview.TemplateDrawableCache;
import app.ui.helper.DrawUtils;
import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.RoundRectElement;
import app.ui.element.MultilineTextElement;

/**
 * 搜索结果-横版元素
 */
public class SearchHorItemView extends SimpleView {
    private DrawableBackgroundView topCountTag;
    private RoundRectElement sideTag;
    private RoundRectElement bottomTag;

    private CornerImageView descriptionView;

    private MultilineTextElement titleView;

    private int tagHeight;
    private int tagMargin;
    private int tagPaddingRight;
    private int tagPaddingLeft;
    private int tagTextColor;
    private int tagTextSize;
    private int tagRadius;
    private int sideTagPaddingRight;
    private int smallTextSize;
    /**
     * Background color of the description area while unfocused. It is applied in createViews and
     * restored when focus is lost.
     */
    private int unfocusedBgColor;

    private int bottomTagRadius;
    private int horTagHeight;
    private int bottomTagMargin;
    private int bottomTagBgColor;
    private int bottomTagTextColor;

    private int horWidth;
    private int horHeight;
    private int horImageHeight;
    /**
     * Extra height that the description area and stroke area grow by while focused, but only when
     * the title wraps.
     */
    private int horExtraSpace;

    private int titleLineSpace;
    private int textAreaHeight;
    private int textAreaPadding;
    private int verTextAreaBgHeight;
    private int titleTextSize;
    private int titleColor;
    private int titleFocusColor;

    /**
     * Base for the layout rules: the title and description use 4, the bottom tag 5, and both
     * top-row tags 3.
     */
    private final int defaultCount = 4;

    public SearchHorItemView(Context context) {
        super(context);
    }

    /**
     * The bottom tag's bottom margin includes the whole text area below the image (see
     * getBotTagMarginBottom), plus bottomTagMargin on top of that, which also sets its left
     * margin. Both of its horizontal paddings use tagPaddingRight.
     */
    private void layoutBottomTag() {
        ElementPadding.Builder padding = new ElementPadding.Builder()
                .setHeight(horTagHeight)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLayoutRule(defaultCount + 1)
                .setMarginBottom(getBotTagMarginBottom() + bottomTagMargin)
                .setMarginLeft(bottomTagMargin)
                .setPaddingLeft(tagPaddingRight)
                .setPaddingRight(tagPaddingRight);
        bottomTag.setLayoutParams(padding.build());
        bottomTag.setZOrder(3);
        addElement(bottomTag);
    }

    /**
     * The title spans the full card width at the fixed text-area height, with textAreaPadding on
     * both sides.
     */
    private void layoutTitle() {
        ElementPadding.Builder padding = new ElementPadding.Builder()
                .setWidth(horWidth)
                .setHeight(textAreaHeight)
                .setLayoutRule(defaultCount)
                .setPaddingLeft(textAreaPadding)
                .setPaddingRight(textAreaPadding);
        titleView.setLayoutParams(padding.build());
        titleView.setZOrder(5);
        addElement(titleView);
    }

    /**
     * The description element fills the width at verTextAreaBgHeight. onFocusChanged later edits
     * these same parameters in place.
     */
    private void layoutDescription() {
        ElementPadding.Builder padding = new ElementPadding.Builder()
                .setHeight(verTextAreaBgHeight)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setLayoutRule(defaultCount);
        descriptionView.setLayoutParams(padding.build());
        descriptionView.setZOrder(4);
        addElement(descriptionView);
    }

    /**
     * The top count tag and the side tag share the same layout rule, margins and height. They
     * differ only in padding and content.
     */
    private void layoutTopCount() {
        ElementPadding.Builder padding = new ElementPadding.Builder()
                .setHeight(tagHeight)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLayoutRule(defaultCount - 1)
                .setMarginTop(tagMargin)
                .setMarginLeft(tagMargin)
                .setPaddingLeft(tagPaddingLeft)
                .setPaddingRight(tagPaddingRight);
        topCountTag.setLayoutParams(padding.build());
        // This z-order is far above the 3, 4 and 5 given to the other elements.
        topCountTag.setZOrder(1073741824);
        addElement(topCountTag);
    }

    private void layoutSideTag() {
        ElementPadding.Builder padding = new ElementPadding.Builder()
                .setHeight(tagHeight)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLayoutRule(defaultCount - 1)
                .setMarginTop(tagMargin)
                .setMarginLeft(tagMargin)
                .setPaddingLeft(sideTagPaddingRight)
                .setPaddingRight(sideTagPaddingRight);
        sideTag.setLayoutParams(padding.build());
        sideTag.setZOrder(1073741824);
        addElement(sideTag);
    }


    /**
     * The three tags are hidden before the base reset, so a recycled card does not show an old
     * item's tags until a new image is set.
     */
    @Override
    public void resetElements() {
        topCountTag.setVisible(false);
        bottomTag.setVisible(false);
        sideTag.setVisible(false);
        super.resetElements();
    }

    /**
     * Gives the height of the strip below the image. For example, a card 300 high with a 220-high
     * image leaves 80.
     */
    protected int getBotTagMarginBottom() {
        return horHeight - horImageHeight;
    }

    /**
     * The base children are laid out first, then each element is added in this order.
     */
    @Override
    protected void initChildren() {
        super.initChildren();
        layoutTopCount();
        layoutSideTag();
        layoutBottomTag();
        layoutDescription();
        layoutTitle();
    }

    /**
     * These elements read fields that readDimensions has already filled. setSize and the image
     * size calls fix the card at horWidth by horHeight, with an image horImageHeight tall.
     */
    @Override
    protected void createViews() {
        super.createViews();
        topCountTag = new DrawableBackgroundView();
        bottomTag = new RoundRectElement();
        descriptionView = new CornerImageView();

        topCountTag.setVisible(false);
        bottomTag.setVisible(false);

        topCountTag.setOverlayDrawable(getResources().getDrawable(R.mipmap.search_hor_item_corner));
        topCountTag.setTextColor(tagTextColor);
        topCountTag.setTextSize(tagTextSize);

        bottomTag.setCornerRadius(bottomTagRadius);
        bottomTag.setTextColor(bottomTagTextColor);
        bottomTag.setFillColor(bottomTagBgColor);
        bottomTag.setTextSize(smallTextSize);
        sideTag = new RoundRectElement();
        sideTag.setVisible(false);
        sideTag.setCornerRadius(tagRadius);
        sideTag.setTextColor(tagTextColor);
        sideTag.setTextSize(tagTextSize);

        titleView = new MultilineTextElement();
        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(titleColor);
        titleView.setLineSpacing(titleLineSpace);

        // The initial background matches the unfocused state that onFocusChanged restores.
        descriptionView.setBgColor(unfocusedBgColor);

        setSize(horWidth, horHeight);
        setImageWidth(horWidth);
        setImageHeight(horImageHeight);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        tagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_tag_height);
        tagMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_margin);
        tagPaddingRight = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_right);
        tagPaddingLeft = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_left);
        tagTextColor = context.getResources().getColor(R.color.search_result_tag_white);
        tagTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.search_text_size_23px);
        tagRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_radius);
        sideTagPaddingRight = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_right);

        bottomTagRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_bot_tag_radius);
        horTagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_hor_tag_height);
        bottomTagMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_bot_tag_margin);
        bottomTagBgColor = context.getResources().getColor(R.color.search_result_bot_tag_bg_color);
        // The bottom tag reuses the white tag text color instead of reading a color of its own.
        bottomTagTextColor = tagTextColor;
        smallTextSize = DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_small_text_size);

        horWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_hor_width);
        horHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_hor_height);
        horImageHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_hor_image_height);
        horExtraSpace = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_hor_extra_space);

        titleLineSpace = DrawUtils.scaleDimenFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_normal_line_space_add);
        textAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_hor_text_area_height);
        textAreaPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_hor_text_area_padding);
        titleTextSize = DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_normal_text_size);
        verTextAreaBgHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_ver_text_area_bg_height);
        unfocusedBgColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white_10);
        titleColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white_80);
        titleFocusColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_black_90);
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        // The parameters are null until layoutDescription has run, and the method returns early in
        // that case.
        ElementPadding padding = descriptionView.getLayoutParams();
        if (padding == null) {
            return;
        }
        if (hasFocus) {
            titleView.setTextColor(titleFocusColor);
            descriptionView.setBgColor(Color.TRANSPARENT);
            descriptionView.setBgDrawable(TemplateDrawableCache.getInstance().getWhiteGradient(context));
            //标题多于一行时向下扩展文字区域
            if (titleView.getLineCount() > 1) {
                padding.height = verTextAreaBgHeight + horExtraSpace;
                padding.marginBottom = -horExtraSpace;
                setStrokeAreaSize(horWidth, horHeight + horExtraSpace);
            }
            // requestLayout is needed because the changed height and margin do not take effect
            // until the element lays out again.
            descriptionView.requestLayout();
        } else {
            titleView.setTextColor(titleColor);
            descriptionView.setBgColor(unfocusedBgColor);
            descriptionView.setBgDrawable(null);
            // Losing focus always restores the base height, a zero margin and the normal stroke
            // size, whatever the title's line count.
            padding.height = verTextAreaBgHeight;
            padding.marginBottom = 0;
            setStrokeAreaSize(horWidth, horHeight);
            descriptionView.requestLayout();
        }
    }

    @Override
    public void setBackgroundImage(Drawable d) {
        // A null drawable leaves the tags as they were. Only resetElements hides them.
        if (d != null) {
            topCountTag.setVisible(true);
            sideTag.setVisible(true);
            bottomTag.setVisible(true);
        }
        super.setBackgroundImage(d);
    }


    public void setBottomTag(String text) {
        bottomTag.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTopCount(String topCount) {
        topCountTag.setText(topCount);
    }

    /**
     * The fill color is set on every call, so each result can give its side tag a different
     * background.
     */
    public void setSideTag(String text, int bgColor) {
        sideTag.setFillColor(bgColor);
        sideTag.setText(text);
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        // This Bitmap overload applies the same visibility rule as the Drawable overload above.
        if (bitmap != null) {
            topCountTag.setVisible(true);
            sideTag.setVisible(true);
            bottomTag.setVisible(true);
        }
        super.setBackgroundImage(bitmap);
    }
}
