/*
 * A vertical title item that adds a square corner image with a large text tag, a number tag and a
 * single-line bottom tag. As with the horizontal item, createViews uses the fields filled by
 * readDimensions, and initChildren lays out the elements made by createViews. resetElements
 * disables only the number and bottom tags, which either background-image setter enables again.
 * The corner image and its tag are left alone by both and are turned off only by
 * hideCornerAndTopTag.
 */
package com.cyvenor.tv.search.voicesearch.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;
import com.cyvenor.tv.search.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.RoundRectElement;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;

public class VoiceVerItemView extends TitleOutVerView {

    /**
     * Laid out across the corner image's width with its own height, and left-padded by
     * topTagMargin.
     */
    private TextElement cornerTag;

    /**
     * A cornerHeight square that draws the numberTagBg drawable.
     */
    private CornerImageView cornerImage;

    private RoundRectElement numberTag;

    private RoundRectElement botTag;

    private int cornerHeight;

    private int topTagMargin;

    private int cornerTagHeight;

    private int cornerTagTextSize;

    /**
     * Loaded from white_60 and passed to cornerTag as its text colour.
     */
    private int topTagBgColor;

    /**
     * Drawn by cornerImage, not by numberTag.
     */
    private Drawable numberTagBg;

    private int numberTagHeight;

    private int numberTagMargin;

    private int numberTagPaddingRight;

    private int numberTagRadius;

    private int numberTagBgColor;

    private int numberTagTextColor;

    private int numberTagTextSize;

    /**
     * In createViews, botTagTextColor (black 80) is passed as the bottom tag's fill and
     * botTagBgColor (white 50) as its text colour.
     */
    private int botTagRadius;

    private int botTagTextColor;

    private int botTagHeight;

    private int botTagMargin;

    private int botTagBgColor;

    private int botTagTextSize;

    public VoiceVerItemView(Context context) {
        super(context);
    }

    /**
     * Places numberTag with numberTagMargin on the top and both sides, and equal left and right
     * padding.
     */
    private void layoutTopTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(numberTagHeight).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setLayoutType(3)
                .setMarginTop(numberTagMargin)
                .setMarginHorizontal(numberTagMargin).setPaddingLeft(numberTagPaddingRight)
                .setPaddingRight(numberTagPaddingRight);
        numberTag.setLayoutParams(builder.build());
        numberTag.setLayerOrder(MeasureSpec.EXACTLY);
        addElement(numberTag);
    }

    /**
     * The bottom margin is the gap below the image plus botTagMargin. For example, titleItemHeight
     * 300, imageHeight 260 and botTagMargin 8 give 48. The text is limited to one line, and the
     * paddings reuse numberTagPaddingRight.
     */
    private void layoutBottomTag4() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(botTagHeight).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setLayoutType(5)
                .setMarginBottom(getBotTagMarginBottom() + botTagMargin).setMarginHorizontal(botTagMargin)
                .setPaddingLeft(numberTagPaddingRight).setPaddingRight(numberTagPaddingRight);
        botTag.setLayoutParams(builder.build());
        botTag.setMaxLines(1);
        addElement(botTag);
    }

    /**
     * Width and height are both cornerHeight, so the image is square.
     */
    private void layoutCornerImage() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(cornerHeight).setWidth(cornerHeight).setLayoutType(2);
        cornerImage.setLayoutParams(builder.build());
        addElement(cornerImage);
    }

    /**
     * Uses the same layout type and width as the corner image, so its text is laid out within the
     * square's width.
     */
    private void layoutTopTag2() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(cornerTagHeight).setWidth(cornerHeight).setLayoutType(2)
                .setPaddingLeft(topTagMargin);
        cornerTag.setLayoutParams(builder.build());
        addElement(cornerTag);
    }

    public void setTopTag(String tag) {
        cornerTag.setText(tag);
    }

    /**
     * Nothing in this class turns these two elements back on.
     */
    public void hideCornerAndTopTag() {
        cornerImage.setEnabled(false);
        cornerTag.setEnable(false);
    }

    /**
     * Only the number and bottom tags are disabled; the corner image and its tag are left as they
     * are.
     */
    @Override
    public void resetElements() {
        numberTag.setEnable(false);
        botTag.setEnable(false);
        super.resetElements();
    }

    @Override
    protected int getBotTagMarginBottom() {
        // Height of the area below the image, from titleItemHeight minus imageHeight.
        return titleItemHeight - imageHeight;
    }

    /**
     * The corner image is added before its text tag, then the number tag, then the bottom tag.
     */
    @Override
    protected void initChildren() {
        super.initChildren();
        layoutCornerImage();
        layoutTopTag2();
        layoutTopTag();
        layoutBottomTag4();
    }

    /**
     * The number and bottom tags start disabled, while cornerTag and cornerImage keep their
     * default state. The number tag has no fill colour until setNumberTag is called.
     */
    @Override
    protected void createViews() {
        super.createViews();
        cornerTag = new TextElement();
        cornerImage = new CornerImageView();
        cornerTag.setTextColor(topTagBgColor);
        cornerTag.setTextSize(cornerTagTextSize);
        cornerImage.setDrawable(numberTagBg);
        numberTag = new RoundRectElement();
        numberTag.setEnable(false);
        numberTag.setCornerRadius(numberTagRadius);
        numberTag.setTextColor(numberTagTextColor);
        numberTag.setTextSize(numberTagTextSize);

        botTag = new RoundRectElement();
        botTag.setEnable(false);
        botTag.setCornerRadius(botTagRadius);
        botTag.setFillColor(botTagTextColor);
        botTag.setTextColor(botTagBgColor);
        botTag.setTextSize(botTagTextSize);
    }

    @Override
    public void setBackgroundImage(Bitmap image) {
        numberTag.setEnable(true);
        botTag.setEnable(true);
        super.setBackgroundImage(image);
    }

    @Override
    public void setBottomTag(String tag) {
        botTag.setText(tag);
    }

    /**
     * Tag heights use scaleDimenFromContext, while paddings, margins and text sizes use
     * scaleSizeFromContext; the corner colour and drawable come from the view's own resources.
     */
    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        cornerHeight = DrawUtils
                .scaleDimenFromContext(context, R.dimen.search_voice_tag_shader);
        topTagMargin = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_voice_num_padding_left);
        cornerTagHeight = DrawUtils
                .scaleDimenFromContext(context, R.dimen.search_voice_num_text_height);
        cornerTagTextSize = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_text_size_72px);
        Resources resources = getResources();
        topTagBgColor = resources.getColor(R.color.white_60);
        numberTagBg = resources.getDrawable(R.drawable.search_voice_num_bg);

        numberTagTextColor = context.getResources()
                .getColor(R.color.search_result_tag_white);
        numberTagTextSize = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_text_size_23px);
        numberTagHeight = DrawUtils
                .scaleDimenFromContext(context, R.dimen.search_result_tag_height);
        numberTagMargin = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_margin);
        numberTagPaddingRight = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_right);
        numberTagRadius = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_radius);

        botTagRadius = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_bot_tag_radius);

        botTagTextColor = context.getResources()
                .getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_black_80);
        botTagHeight = DrawUtils
                .scaleDimenFromContext(context, R.dimen.search_result_hor_bot_tag_height);
        botTagBgColor = context.getResources()
                .getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white_50);
        botTagTextSize = DrawUtils.scaleSizeFromContext(context,
                com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_small_text_size);
        botTagMargin = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_bot_tag_margin);

    }

    /**
     * Enables only the number and bottom tags, as the Bitmap overload does.
     */
    @Override
    public void setBackgroundImage(Drawable image) {
        numberTag.setEnable(true);
        botTag.setEnable(true);
        super.setBackgroundImage(image);
    }

    /**
     * Sets the fill colour and the text together on each call.
     */
    public void setNumberTag(String num, int bgColor) {
        numberTag.setFillColor(bgColor);
        numberTag.setText(num);
    }
}
