/*
 * Shows a fixed play-history entry tile: a placeholder drawable and a title taken from a string
 * resource, sized itemWidth by the shared horizontal item height. readDimensions must run before
 * createViews, which styles the title and sizes the tile, and initChildren then places the title.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.TextElement;
import templateview.ViewHelper;
import app.ui.helper.DrawUtils;

public class HistoryEntranceView extends SimpleView {
    private TextElement titleText;

    private int textAreaHeight;
    private int textSize;
    private int textPaddingLeft;
    private int textPaddingBottom;
    private int textColor;

    private int itemWidth;
    private int itemHeight;

    public HistoryEntranceView(Context context) {
        super(context);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        ElementPadding.Builder paddingBuilder = new ElementPadding.Builder();
        // The padding values are applied as margins of the text area.
        paddingBuilder.setWidth(-1).setGravity(4).setHeight(textAreaHeight).setMarginLeft(textPaddingLeft).setMarginBottom(textPaddingBottom);
        titleText.setLayoutParams(paddingBuilder.build());
        titleText.setZOrder(1);
        this.addElement(titleText);
    }

    @Override
    protected void createViews() {
        super.createViews();
        this.titleText = new TextElement();
        this.titleText.setTextColor(textColor);
        this.titleText.setTextSize(textSize);
        // The text is set once here, so the title does not depend on any data bound later.
        this.titleText.setText(context.getString(R.string.sdk_templateview_play_history));
        this.setRadius(DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_radius));
        this.setSize(itemWidth, itemHeight);
        this.setPlaceDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_all));
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        // Reads through this.context rather than the parameter, so the field must already be
        // assigned when this runs.
        this.itemWidth = DrawUtils.scaleSizeFromContext(this.context,
            R.dimen.sdk_template_history_entrance_item_width);
        // The height comes from a shared horizontal item resource rather than one specific to this
        // view.
        this.itemHeight = DrawUtils.scaleDimenFromContext(this.context, R.dimen.sdk_template_hor_item_height);
        this.textAreaHeight = DrawUtils.scaleDimenFromContext(this.context,
            R.dimen.sdk_template_history_entrance_text_area_height);
        this.textSize = DrawUtils.scaleSizeFromContext(this.context,
            R.dimen.sdk_template_history_entrance_text_size);
        this.textPaddingLeft = DrawUtils.scaleSizeFromContext(this.context,
            R.dimen.sdk_template_history_entrance_text_padding_left);
        this.textPaddingBottom = DrawUtils.scaleDimenFromContext(this.context,
            R.dimen.sdk_template_history_entrance_text_padding_bottom);
        this.textColor = ViewHelper.getColorCompat(this.context, R.color.sdk_template_white);
    }
}
