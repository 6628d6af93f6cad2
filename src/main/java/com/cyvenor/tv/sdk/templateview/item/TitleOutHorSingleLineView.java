/*
 * Horizontal item like the two-line variant, but the title's top gap is padding inside the text
 * element and no line limit is set. On focus, when the title wraps to more than one line, the
 * strip grows by focusExtraSpace past its usual bottom edge and the stroke area grows with it, so
 * the border and shadow enclose the text. A single-line title keeps the normal strip and only
 * changes colors. Blur always restores the strip size, colors and stroke area.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MultilineTextElement;

import app.ui.helper.DrawUtils;

import templateview.TemplateDrawableCache;

public class TitleOutHorSingleLineView extends BaseTagView {

    private int textSize;
    private int normalTextColor;
    private int focusTextColor;
    private int lineSpace;
    private int textAreaBgHeight;
    private int textAreaPaddingTop;
    private int textAreaPaddingRight;
    private int bgColor;
    protected int imageAreaHeight;
    /**
     * Extra strip height added on focus only when the title needs more than one line.
     */
    private int focusExtraSpace;
    protected int itemWidth;
    protected int itemHeight;

    private MultilineTextElement titleView;
    private CornerImageView bgView;

    public TitleOutHorSingleLineView(Context context) {
        super(context);
    }

    private void initMainTitle() {
        ElementPadding.Builder mainTextBuilder = new ElementPadding.Builder();
        // The text element is shorter than the strip by the same top padding it carries inside.
        mainTextBuilder.setWidth(itemWidth).setHeight(textAreaBgHeight - textAreaPaddingTop)
                .setGravity(4)
                .setPaddingLeft(textAreaPaddingRight)
                .setPaddingRight(textAreaPaddingRight)
                .setPaddingTop(textAreaPaddingTop);
        titleView.setLayoutParams(mainTextBuilder.build());
        titleView.setZOrder(2);
        addElement(titleView);
    }

    private void initBg() {
        ElementPadding.Builder bgBuilder = new ElementPadding.Builder();
        bgBuilder.setWidth(itemWidth).setHeight(textAreaBgHeight).setGravity(4);
        bgView.setLayoutParams(bgBuilder.build());
        bgView.setZOrder(1);
        addElement(bgView);
    }

    @Override
    protected int getBotTagMarginBottom() {
        // The tag margin is the height below the image.
        return itemHeight - imageAreaHeight;
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        initMainTitle();
        initBg();
    }

    @Override
    protected void createViews() {
        super.createViews();
        titleView = new MultilineTextElement();
        bgView = new CornerImageView();
        titleView.setTextSize(textSize);
        titleView.setTextColor(normalTextColor);
        titleView.setLineSpacing(lineSpace);
        bgView.setBackgroundColor(bgColor);
        // Image and stroke area are set to the full item, then only the image is narrowed to
        // imageAreaHeight.
        setSize(itemWidth, itemHeight);
        setImageWidth(itemWidth);
        setImageHeight(imageAreaHeight);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_hor_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_height);
        imageAreaHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_hor_item_height);
        textAreaBgHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_text_area_bg_height);
        textAreaPaddingRight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_text_area_padding_right);
        textAreaPaddingTop = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_text_area_padding_top);
        focusExtraSpace = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_focus_extra_space);
        textSize = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_normal_text_size);
        lineSpace = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_normal_line_space_add);
        normalTextColor = context.getResources().getColor(R.color.sdk_template_white_80);
        focusTextColor = context.getResources().getColor(R.color.sdk_template_black_90);
        bgColor = context.getResources().getColor(R.color.sdk_template_white_10);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        ElementPadding textBgParams = bgView.getLayoutParams();
        // The check only skips the changes below until initChildren has set the params.
        if (textBgParams == null) {
            return;
        }
        if (gainFocus) {
            titleView.setTextColor(focusTextColor);
            bgView.setBackgroundColor(Color.TRANSPARENT);
            bgView.setBackgroundImage(TemplateDrawableCache.getInstance().getWhiteGradient(context));

            // Example: textAreaBgHeight 60, focusExtraSpace 30 and itemHeight 200 give a strip 90
            // high with bottom margin -30 and a stroke area 230 high.
            if (titleView.getLineCount() > 1) {
                textBgParams.height = textAreaBgHeight + focusExtraSpace;
                textBgParams.marginBottom = -focusExtraSpace;
                setStrokeAreaSize(itemWidth, itemHeight + focusExtraSpace);
            }
            // Re-measured in both cases; with a single line only the colors change.
            bgView.measure();
        } else {
            titleView.setTextColor(normalTextColor);
            bgView.setBackgroundColor(bgColor);
            bgView.setBackgroundImage((Drawable) null);
            // Restored on every blur, whether or not the focus growth happened.
            textBgParams.height = textAreaBgHeight;
            textBgParams.marginBottom = 0;
            setStrokeAreaSize(itemWidth, itemHeight);
            bgView.measure();
        }
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

}
