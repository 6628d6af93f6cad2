/*
 * A vertical poster with an extra text tag in its left corner. Sizes and colour are read in
 * readDimensions, the tag is built in createViews, and it is laid out and added in initChildren.
 * setText shows the tag with text, or clears and disables it when the text is empty.
 */
package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.base.util.DimenUtils;
import app.util2.StringUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.minotro.R;
import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;

/**
 * 排行榜海报View
 *
 */
public class RankPosterView extends TitleOutVerView {

    private LeftTag leftTag;
    private int leftTagWidth;
    private int leftTagHeight;
    private int leftTagTextSize;
    private int leftTagTextColor;

    public RankPosterView(Context context) {
        super(context);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        // Needs leftTag from createViews and the sizes from readDimensions; these are the only places
        // they are set.
        initLeftTag();
    }

    /**
     * The tag gets fixed scaled width and height and a layer order, then is added as an element of
     * the poster.
     */
    private void initLeftTag() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(leftTagWidth);
        builder.setHeight(leftTagHeight);
        builder.setLayoutType(2);
        leftTag.setLayoutParams(builder.build());
        leftTag.setLayerOrder(1073741821);
        addElement(leftTag);
    }

    @Override
    protected void createViews() {
        super.createViews();
        leftTag = new LeftTag();
        // Uses the size and colour from readDimensions, so readDimensions must have run first or both are
        // 0.
        leftTag.setTextSize(leftTagTextSize);
        leftTag.setTextColor(leftTagTextColor);
        leftTag.setShapedAreaType(1);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        leftTagWidth = DimenUtils.getScaledWidth(context, R.dimen.rank_poster_view_left_tag_width);
        leftTagHeight = DimenUtils.getScaledHeight(context, R.dimen.rank_poster_view_left_tag_height);
        leftTagTextSize = DimenUtils.getScaledWidth(context, R.dimen.rank_poster_view_left_tag_text_size);
        leftTagTextColor = context.getResources().getColor(R.color.minotro_text_focus_color);
    }

    /**
     * Works only after createViews, because leftTag is null before then.
     */
    public void setLeftShapTagBackground(Drawable drawable) {
        leftTag.setBackgroundDrawable(drawable);
    }

    /**
     * Empty text, as StringUtils.isStringEmpty judges it, clears and disables the tag. For
     * example, "" disables it, while "1" enables it and shows "1".
     */
    public void setText(String text) {
        if (StringUtils.isStringEmpty(text)) {
            leftTag.setText(null);
            leftTag.setEnable(false);
            return;
        }

        //更新角标文字
        leftTag.setEnable(true);
        leftTag.setText(text);
    }
}
