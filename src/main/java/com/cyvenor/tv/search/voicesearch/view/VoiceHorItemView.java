/*
 * A horizontal title item that draws three extra elements: a text tag over a corner drawable at
 * the top right, a number tag whose fill colour comes with each call, and a bottom tag.
 * createViews depends on fields filled by readDimensions, and initChildren on the elements made by
 * createViews. resetElements disables all three tags, and either setBackgroundImage overload
 * enables them again, so the tags draw only once an image is set.
 */
package com.cyvenor.tv.search.voicesearch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.templateview.item.TitleOutHorSingleLineView;
import com.cyvenor.tv.search.R;

import com.cyvenor.tv.search.view.result.DrawableBackgroundView;

import app.ui.element.ElementPadding;
import app.ui.element.RoundRectElement;

import app.ui.helper.DrawUtils;

public class VoiceHorItemView extends TitleOutHorSingleLineView {

    /**
     * Created disabled; its fill colour is supplied per call to setNumberTag.
     */
    private RoundRectElement numberTag;

    /**
     * Draws its text over the search_hor_item_corner drawable.
     */
    private DrawableBackgroundView rightTopTag;

    private RoundRectElement botTag;

    /**
     * The right-tag metrics are also copied into the number tag's height, margin and text size,
     * and into the bottom tag's text colour.
     */
    private int rightTagHeight;

    private int rightTagMargin;

    private int rightTagPaddingRight;

    private int rightTagPaddingLeft;

    private int rightTagTextColor;

    private int rightTagTextSize;

    /**
     * Bottom-tag metrics; the bottom tag's paddings are taken from rightTagPaddingRight, not from
     * these fields.
     */
    private int botTagRadius;

    private int botTagHeight;

    private int botTagMargin;

    private int botTagBgColor;

    private int botTagTextColor;

    private int botTagTextSize;

    /**
     * Mostly copies of right-tag values; only numberTagRadius and numberTagPaddingRight are read
     * separately.
     */
    private int numberTagHeight;

    private int numberTagMargin;

    private int numberTagPaddingRight;

    private int numberTagRadius;

    private int numberTagBgColor;

    private int numberTagTextSize;

    public VoiceHorItemView(Context context) {
        super(context);
    }

    /**
     * The bottom margin is the gap below the image plus botTagMargin. With itemHeight 200,
     * imageAreaHeight 160 and botTagMargin 8, the tag sits 48 px above the item's bottom. Both
     * paddings use rightTagPaddingRight.
     */
    private void layoutBottomTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(botTagHeight).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setLayoutType(5)
                .setMarginBottom(getBotTagMarginBottom() + botTagMargin).setMarginHorizontal(botTagMargin)
                .setPaddingLeft(rightTagPaddingRight).setPaddingRight(rightTagPaddingRight);
        botTag.setLayoutParams(builder.build());
        // The bottom tag gets a layer order two below the one given to rightTopTag and numberTag.
        botTag.setLayerOrder(MeasureSpec.EXACTLY - 2);
        addElement(botTag);
    }

    /**
     * numberTagHeight and numberTagMargin are copies of the right-tag values, so this tag and the
     * number tag get the same height, layout type and margins; only the left padding differs.
     */
    private void layoutTopTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(rightTagHeight).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setLayoutType(3)
                .setMarginTop(rightTagMargin)
                .setMarginHorizontal(rightTagMargin).setPaddingLeft(rightTagPaddingLeft)
                .setPaddingRight(rightTagPaddingRight);
        rightTopTag.setLayoutParams(builder.build());
        rightTopTag.setLayerOrder(MeasureSpec.EXACTLY);
        addElement(rightTopTag);
    }

    private void layoutNumberTag() {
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
     * The tags are disabled before the base reset and come back only through setBackgroundImage.
     */
    @Override
    public void resetElements() {
        rightTopTag.setEnable(false);
        botTag.setEnable(false);
        numberTag.setEnable(false);
        super.resetElements();
    }

    /**
     * Gives the gap from the bottom of the image area to the bottom of the item, which
     * layoutBottomTag adds to botTagMargin.
     */
    @Override
    protected int getBotTagMarginBottom() {
        return itemHeight - imageAreaHeight;
    }

    /**
     * Base children are added first, then the top, number and bottom tags in that order.
     */
    @Override
    protected void initChildren() {
        super.initChildren();
        layoutTopTag();
        layoutNumberTag();
        layoutBottomTag();
    }

    /**
     * All three tags start disabled. Colours, sizes and radii are copied from the dimension fields
     * now, so changing those fields later does not change existing elements.
     */
    @Override
    protected void createViews() {
        super.createViews();
        rightTopTag = new DrawableBackgroundView();
        botTag = new RoundRectElement();
        rightTopTag.setEnable(false);
        botTag.setEnable(false);
        rightTopTag.setOverlayDrawable(
                getResources().getDrawable(R.mipmap.search_hor_item_corner));
        rightTopTag.setTextColor(rightTagTextColor);
        rightTopTag.setTextSize(rightTagTextSize);

        botTag.setCornerRadius(botTagRadius);
        botTag.setTextColor(botTagTextColor);
        botTag.setFillColor(botTagBgColor);
        botTag.setTextSize(botTagTextSize);
        numberTag = new RoundRectElement();
        numberTag.setEnable(false);
        numberTag.setCornerRadius(numberTagRadius);
        numberTag.setTextColor(numberTagBgColor);
        numberTag.setTextSize(numberTagTextSize);
    }

    /**
     * Heights are scaled with scaleDimenFromContext, while margins, paddings and text sizes use
     * scaleSizeFromContext.
     */
    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        rightTagHeight = DrawUtils
                .scaleDimenFromContext(context, R.dimen.search_result_tag_height);
        rightTagMargin = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_margin);
        rightTagPaddingRight = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_right);
        rightTagPaddingLeft = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_left);
        rightTagTextColor = context.getResources()
                .getColor(R.color.search_result_tag_white);
        rightTagTextSize = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_text_size_23px);

        botTagRadius = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_bot_tag_radius);
        botTagHeight = DrawUtils
                .scaleDimenFromContext(context, R.dimen.search_result_hor_tag_height);
        botTagMargin = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_bot_tag_margin);
        botTagBgColor = context.getResources()
                .getColor(R.color.search_result_bot_tag_bg_color);
        botTagTextColor = rightTagTextColor;
        botTagTextSize = DrawUtils.scaleSizeFromContext(context,
                com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_small_text_size);

        numberTagHeight = rightTagHeight;
        numberTagMargin = rightTagMargin;
        numberTagRadius = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_radius);
        numberTagPaddingRight = DrawUtils
                .scaleSizeFromContext(context, R.dimen.search_result_tag_hor_padding_right);
        numberTagBgColor = rightTagTextColor;
        numberTagTextSize = rightTagTextSize;
    }

    /**
     * Both overloads enable all three tags, including any whose text was never set.
     */
    @Override
    public void setBackgroundImage(Bitmap image) {
        rightTopTag.setEnable(true);
        numberTag.setEnable(true);
        botTag.setEnable(true);
        super.setBackgroundImage(image);
    }

    /**
     * Only changes the text; when the tag shows depends on the image setters and resetElements.
     */
    @Override
    public void setBottomTag(String tag) {
        botTag.setText(tag);
    }

    public void setRightTopTag(String tag) {
        rightTopTag.setText(tag);
    }

    /**
     * Sets the fill colour and the text together, so each call can recolour the tag.
     */
    public void setNumberTag(String num, int bgColor) {
        numberTag.setFillColor(bgColor);
        numberTag.setText(num);
    }

    @Override
    public void setBackgroundImage(Drawable image) {
        rightTopTag.setEnable(true);
        numberTag.setEnable(true);
        botTag.setEnable(true);
        super.setBackgroundImage(image);
    }
}
