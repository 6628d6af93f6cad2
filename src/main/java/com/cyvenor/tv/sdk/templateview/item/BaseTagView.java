/*
 * Base view for template items that draws two rounded-rectangle text tags over the item image: a
 * top tag aligned left and a bottom tag at the bottom right. readDimensions loads scaled sizes and
 * colours. createViews then builds both tags, hidden, from those values, and initChildren
 * positions the tags and adds them as elements, so these calls must run in that order. The tags
 * become visible only once a non-null background image is set, and resetElements hides them again.
 * Subclasses supply an extra bottom offset through getBotTagMarginBottom.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.RoundRectElement;

import app.util2.ParseUtils;
import app.util2.StringUtils;

import app.ui.helper.DrawUtils;

public abstract class BaseTagView extends SimpleView {
    private int topTagHeight;
    private int topTagMarginOut;
    private int topTagPadding;
    private int topTagRadius;
    private int topTagTextColor;
    private int topTagTextSize;

    private int bottomTagHeight;
    private int bottomTagMargin;
    private int bottomTagRadius;
    private int bottomTagBackgroundColor;
    private int bottomTagTextColor;
    private int bottomTagTextSize;

    protected RoundRectElement topTag;
    protected RoundRectElement bottomTag;

    public BaseTagView(Context context) {
        super(context);
    }

    /**
     * The bottom tag wraps its text and sits at the right edge. Its bottom margin is the subclass
     * value plus bottomTagMargin: with getBotTagMarginBottom returning 0 and a margin of 8, the
     * total is 8. It reuses the top tag's padding on both sides.
     */
    private void layoutBottomTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(bottomTagHeight).
                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).
                setGravity(Gravity.RIGHT).
                setBottomMargin(getBotTagMarginBottom() + bottomTagMargin).
                setRightMargin(bottomTagMargin).
                setLeftPadding(topTagPadding).
                setRightPadding(topTagPadding);

        bottomTag.setLayoutParams(builder.build());
        bottomTag.setZOrder(1073741822);
        addElement(bottomTag);

    }

    /**
     * The top tag wraps its text and is aligned left. The same outer margin is applied to its top
     * and right edges, with topTagPadding on both sides of the text.
     */
    private void layoutTopTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(topTagHeight).
                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).
                setGravity(Gravity.LEFT).
                setTopMargin(topTagMarginOut).
                setRightMargin(topTagMarginOut).
                setLeftPadding(topTagPadding).
                setRightPadding(topTagPadding);

        topTag.setLayoutParams(builder.build());
        topTag.setZOrder(1073741824);
        addElement(topTag);
    }

    @Override
    public void resetElements() {
        // Both tags are hidden before the base reset, so no tag shows again until a non-null
        // background image is set.
        topTag.setVisible(false);
        bottomTag.setVisible(false);
        super.resetElements();
    }

    @Override
    protected void initChildren() {
        // The tags are laid out after the base children and need the topTag and bottomTag objects
        // created in createViews.
        super.initChildren();
        layoutTopTag();
        layoutBottomTag();
    }

    @Override
    protected void createViews() {
        super.createViews();
        // Both tags start hidden and take radius, text colour and text size from fields set in
        // readDimensions. The top tag gets no fill colour here, because setTopTag supplies one per
        // item.
        topTag = new RoundRectElement();
        bottomTag = new RoundRectElement();
        topTag.setVisible(false);
        bottomTag.setVisible(false);
        topTag.setCornerRadius(topTagRadius);
        topTag.setTextColor(topTagTextColor);
        topTag.setTextSize(topTagTextSize);

        bottomTag.setCornerRadius(bottomTagRadius);
        bottomTag.setTextColor(bottomTagTextColor);
        bottomTag.setFillColor(bottomTagBackgroundColor);
        bottomTag.setTextSize(bottomTagTextSize);
    }

    /**
     * Extra distance added to the bottom tag's bottom margin, letting a subclass lift the tag. It
     * is read when initChildren lays the tag out.
     */
    protected abstract int getBotTagMarginBottom();

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        topTagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_top_tag_height);
        topTagMarginOut = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_top_tag_margin_out);
        topTagPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_top_tag_padding);
        topTagRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_top_tag_radius);
        topTagTextColor = context.getResources().getColor(R.color.sdk_template_white);
        topTagTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_small_text_size);

        bottomTagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_bottom_tag_height);
        // The bottom tag copies the top tag's corner radius, and both tags use the small text
        // size.
        bottomTagRadius = topTagRadius;
        bottomTagMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_bottom_tag_margin);
        bottomTagBackgroundColor = context.getResources().getColor(R.color.sdk_template_black_80);
        bottomTagTextColor = context.getResources().getColor(R.color.sdk_template_white_50);
        bottomTagTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_small_text_size);
    }

    public void setTopTag(String text, int fillColor) {
        topTag.setFillColor(fillColor);
        topTag.setText(text);
    }

    /**
     * The top tag as the item's right corner: its corner type picks the fill colour, and a type
     * with no colour of its own gets the plain corner colour.
     */
    public void setRightCorner(String text, int cornerType) {
        int fillColor = context.getResources().getColor(R.color.sdk_templeteview_item_corner_bg_color);
        TypedArray colors = context.getResources().obtainTypedArray(R.array.sdk_template_corner_colors);
        // A cornerType of -1, or any value at or past the array length, skips the lookup and keeps
        // the plain corner colour.
        if (cornerType >= 0 && cornerType < colors.length()) {
            fillColor = colors.getColor(cornerType, fillColor);
        }
        // Releases the TypedArray once the colour has been read; it must not be used after this.
        colors.recycle();
        setTopTag(text, fillColor);
    }

    @Override
    public void setBackgroundImage(Drawable drawable) {
        // A null drawable leaves the tags' visibility as it was; it does not hide them.
        if (drawable != null) {
            topTag.setVisible(true);
            bottomTag.setVisible(true);
        }
        super.setBackgroundImage(drawable);
    }

    public void setBottomTag(String text) {
        // Numeric text of zero or less, such as "0", is ignored and the tag keeps its previous
        // text. Any other text, including non-numeric words, replaces it.
        if (StringUtils.isNumeric(text) && ParseUtils.parseInt(text) <= 0) {
            return;
        }
        bottomTag.setText(text);
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        if (bitmap != null) {
            topTag.setVisible(true);
            bottomTag.setVisible(true);
        }
        super.setBackgroundImage(bitmap);
    }
}
