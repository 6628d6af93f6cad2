/*
 * Horizontal item with an image on top and a title strip below it, of at most two lines, plus a
 * bottom tag from BaseTagView placed above the strip. The image takes imageAreaHeight of the full
 * itemHeight, and the strip, a background element with a text element over it, fills the rest.
 * Focus swaps the strip's flat color for a white gradient and darkens the text; blur restores
 * both. The stroke area keeps the full item size from setSize, so the border wraps image and strip
 * alike.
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

public class TitleOutHorNewView extends BaseTagView {

    protected int imageAreaHeight;
    protected int itemWidth;
    protected int itemHeight;
    private int textAreaPaddingTop;
    private int textAreaPaddingRight;
    private int textSize;
    private int normalTextColor;
    private int focusTextColor;
    private int lineSpace;
    private int textAreaBgHeight;
    private int bgColor;

    private MultilineTextElement titleView;
    private CornerImageView bgView;

    public TitleOutHorNewView(Context context) {
        super(context);
    }

    private void initMainTitle() {
        ElementPadding.Builder mainTextBuilder = new ElementPadding.Builder();
        // Text height plus top margin equals the strip height: a strip of 80 with a top padding of
        // 10 gives text 70 high.
        mainTextBuilder.setWidth(itemWidth)
                .setHeight(textAreaBgHeight - textAreaPaddingTop)
                .setGravity(4)
                .setMarginTop(textAreaPaddingTop)
                .setPaddingLeft(textAreaPaddingRight)
                .setPaddingRight(textAreaPaddingRight);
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
        // The tag margin equals the height left under the image: with itemHeight 220 and
        // imageAreaHeight 160 it is 60.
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
        titleView.setTextAlign(2);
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
        itemWidth = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_hor_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_news_item_height);
        imageAreaHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_hor_item_height);
        textAreaBgHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_news_item_text_area_bg_height);
        textAreaPaddingRight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_text_area_padding_right);
        textAreaPaddingTop = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_out_hor_item_text_area_padding_top);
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
            // The flat color goes transparent so only the gradient shows.
            bgView.setBackgroundColor(Color.TRANSPARENT);
            bgView.setBackgroundImage(TemplateDrawableCache.getInstance().getWhiteGradient(context));
        } else {
            titleView.setTextColor(normalTextColor);
            bgView.setBackgroundColor(bgColor);
            // Clearing the image leaves only the flat strip color.
            bgView.setBackgroundImage((Drawable) null);
        }
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
        // The two-line cap is applied again on every text change.
        titleView.setMaxLines(2);
    }
}
