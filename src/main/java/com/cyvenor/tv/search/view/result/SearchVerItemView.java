/*
 * Vertical search-result card built on SimpleView. readDimensions loads the scaled sizes and
 * colors. createViews uses them to build the top tag, bottom tag, title background and multiline
 * title, and to size the card and its image. initChildren then attaches these elements with their
 * layout params. Both tags stay hidden until a non-null image is set, and resetElements hides them
 * again. On focus the title area switches to a white gradient with dark text; when the title wraps
 * to two or more lines it also grows downward by extraSpace, and losing focus restores the normal
 * height and colors.
 */
package com.cyvenor.tv.search.view.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.search.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MultilineTextElement;
import app.ui.element.RoundRectElement;

import app.ui.helper.DrawUtils;
import templateview.TemplateDrawableCache;

public class SearchVerItemView extends SimpleView {
    private RoundRectElement tagView; // 顶部角标
    private RoundRectElement bottomTagView; // 底部角标
    private CornerImageView titleAreaView;
    private MultilineTextElement titleView;

    private int tagRadius;

    private int tagHeight;
    private int tagMargin;
    private int horPaddingRight;
    /**
     * Despite the name, this is applied as the top tag's text color; the tag's fill comes from
     * setTopCorner.
     */
    private int tagBgColor;
    private int tagTextSize;
    private int botTagRadius;
    private int botTagBgColor;
    private int botTagHeight;
    private int botTagTextColor;
    private int botTagTextSize;
    private int botTagMargin;

    private int itemWidth;
    private int itemHeight;

    /**
     * Height of the card's image; whatever is left of itemHeight is the strip that
     * getBotTagMarginBottom adds to the bottom tag's margin.
     */
    private int imageHeight9;
    /**
     * Extra height added to the title area and the stroke area when a focused title has more than
     * one line.
     */
    private int extraSpace;
    private int lineSpaceAdd;
    private int titleAreaHeight;
    private int titleAreaPadding;
    private int titleAreaBgHeight;
    private int titleTextSize;
    private int titleColor;
    private int titleAreaBgColor;
    private int titleFocusColor;

    /**
     * Used only as the top tag's Z-order value, which is the int value of
     * View.MeasureSpec.EXACTLY, not as a measure mode.
     */
    private final int exactMeasureMode = View.MeasureSpec.EXACTLY;
    private final int tagTextGravity = Gravity.LEFT;
    /**
     * Used as the bottom tag's Z-order; the title area uses 3 and the title 5, so the title is
     * stacked above its background.
     */
    private final int botTagGravity = 4;
    /**
     * Used as the title's Z-order value, not as a gravity.
     */
    private final int titleGravity = 5;

    public SearchVerItemView(Context context) {
        super(context);
    }

    /**
     * The top tag wraps its text width, has a fixed height, uses layout rule 3 with equal top and
     * right margins, and gets horizontal padding.
     */
    private void layoutTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(tagHeight)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLayoutRule(3)
                .setMarginTop(tagMargin)
                .setMarginRight(tagMargin)
                .setPaddingLeft(horPaddingRight)
                .setPaddingRight(horPaddingRight);
        tagView.setLayoutParams(builder.build());
        tagView.setZOrder(exactMeasureMode);
        addElement(tagView);
    }

    private void layoutBottomTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Bottom margin is the strip below the image plus botTagMargin; for example, itemHeight
        // 400, imageHeight9 320 and botTagMargin 8 give 88.
        builder.setHeight(botTagHeight)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLayoutRule(5)
                .setMarginBottom(getBotTagMarginBottom() + botTagMargin)
                .setMarginRight(botTagMargin)
                .setPaddingLeft(horPaddingRight)
                .setPaddingRight(horPaddingRight);
        bottomTagView.setLayoutParams(builder.build());
        bottomTagView.setStyle(1);
        bottomTagView.setZOrder(botTagGravity);
        addElement(bottomTagView);
    }

    /**
     * The params built here are the object that onFocusChanged later edits in place to grow and
     * shrink the title background.
     */
    private void layoutTitleArea() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(titleAreaBgHeight)
               .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
               .setLayoutRule(4);

        titleAreaView.setLayoutParams(builder.build());
        titleAreaView.setZOrder(3);
        addElement(titleAreaView);
    }

    private void layoutTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The title spans itemWidth with titleAreaPadding on each side, at a fixed height of
        // titleAreaHeight.
        builder.setWidth(itemWidth)
               .setHeight(titleAreaHeight)
               .setLayoutRule(4)
               .setPaddingLeft(titleAreaPadding)
               .setPaddingRight(titleAreaPadding);

        titleView.setLayoutParams(builder.build());
        titleView.setZOrder(titleGravity);
        addElement(titleView);
    }

    @Override
    public void resetElements() {
        // Hiding the tags keeps a recycled card from showing the previous item's tags before its
        // new image arrives.
        tagView.setVisible(false);
        bottomTagView.setVisible(false);
        super.resetElements();
    }

    /**
     * 计算bottomTag margin-bottom
     */
    protected int getBotTagMarginBottom() {
        return itemHeight - imageHeight9;
    }

    @Override
    protected void initChildren() {
        // The elements are added after the parent's children in this order: tag, bottom tag, title
        // background, title.
        super.initChildren();
        layoutTag();
        layoutBottomTag();
        layoutTitleArea();
        layoutTitle();
    }

    @Override
    protected void createViews() {
        // This relies on readDimensions having already filled the size and color fields, because
        // every value set here comes from them.
        super.createViews();
        tagView = new RoundRectElement();
        bottomTagView = new RoundRectElement();
        titleAreaView = new CornerImageView();

        tagView.setVisible(false);
        bottomTagView.setVisible(false);

        tagView.setCornerRadius(tagRadius);
        tagView.setTextColor(tagBgColor);
        tagView.setTextSize(tagTextSize);

        bottomTagView.setCornerRadius(botTagRadius);
        bottomTagView.setFillColor(botTagBgColor);
        bottomTagView.setTextColor(botTagTextColor);
        bottomTagView.setTextSize(botTagTextSize);

        titleView = new MultilineTextElement();
        titleAreaView.setBgColor(titleAreaBgColor);

        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(titleColor);
        titleView.setLineSpacing(lineSpaceAdd);

        // The card keeps its full item height while the image is limited to imageHeight9.
        setSize(itemWidth, itemHeight);
        // 设置图片的宽高
        setImageWidth(itemWidth);
        setImageHeight(imageHeight9);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);

        tagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_tag_height);
        tagMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_margin);
        horPaddingRight = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_right);
        tagRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_tag_radius);
        tagBgColor = context.getResources().getColor(R.color.search_result_tag_white);
        titleAreaBgColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white_10);

        tagTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.search_text_size_23px);
        botTagRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_bot_tag_radius);
        botTagBgColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_black_80);
        botTagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_hor_bot_tag_height);
        botTagTextColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white_50);
        botTagTextSize = DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_small_text_size);
        botTagMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_bot_tag_margin);

        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_ver_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_ver_height);
        imageHeight9 = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_ver_image_height);
        extraSpace = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_ver_extra_space);
        lineSpaceAdd = DrawUtils.scaleDimenFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_normal_line_space_add);
        titleAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_ver_text_area_height);
        titleAreaPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_ver_text_area_padding);
        titleTextSize = DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_normal_text_size);
        titleAreaBgHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_ver_text_area_bg_height);

        titleColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white_80);
        titleFocusColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_black_90);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // These params are null until layoutTitleArea has run; in that case focus changes leave
        // the title colors and area untouched.
        ElementPadding  layoutParams = titleAreaView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (gainFocus) {
            titleView.setTextColor(titleFocusColor);
            // The solid background color is cleared so that the gradient drawable is what shows.
            titleAreaView.setBgColor(0);
            titleAreaView.setBgDrawable(TemplateDrawableCache.getInstance().getWhiteGradient(context));

            //当文字2行及以上时，扩大标题区域
            if (titleView.getLineCount() > 1) {
                int value = titleAreaBgHeight + extraSpace;
                layoutParams.height = value;
                layoutParams.marginBottom = -extraSpace;
                setStrokeAreaSize(itemWidth, itemHeight + extraSpace);
            }

            // Without this call the edited height and margin would not take effect.
            titleAreaView.updateLayout();
        } else {
            titleView.setTextColor(titleColor);
            titleAreaView.setBgColor(titleAreaBgColor);
            titleAreaView.setBgDrawable(null);
            // Height, margin and stroke size are always restored, whether or not the area was
            // expanded while focused.
            layoutParams.height = titleAreaBgHeight;
            layoutParams.marginBottom = 0;

            setStrokeAreaSize(itemWidth, itemHeight);
            titleAreaView.updateLayout();
        }
    }

    //设置图片后才显示角标
    @Override
    public void setBackgroundImage(Drawable drawable) {
        // A null drawable leaves the tags' current visibility unchanged, and resetElements is what
        // hides them.
        if (drawable != null) {
            tagView.setVisible(true);
            bottomTagView.setVisible(true);
        }
        super.setBackgroundImage(drawable);
    }

    public void setBottomTag(String text) {
        // The text is passed straight through; no empty check is made here.
        bottomTagView.setText(text);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }


    /**
     * 设置顶部角标样式
     */
    public void setTopCorner(String text, int color) {
        // The fill color comes from the caller, while the text color stays the one set in
        // createViews.
        tagView.setFillColor(color);
        tagView.setText(text);
    }

    //设置图片后才显示角标
    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        // Same tag reveal as the Drawable overload, so either way of setting the image shows the
        // tags.
        if (bitmap != null) {
            tagView.setVisible(true);
            bottomTagView.setVisible(true);
        }
        super.setBackgroundImage(bitmap);
    }
}
