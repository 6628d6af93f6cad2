/*
 * Shows an entrance tile whose placeholder drawable and title text depend on a mode of 0, 1 or 2.
 * createViews builds the text element from the fields read in readDimensions, sets radius and
 * size, and fills content for the starting mode 0. initChildren then places the text. setModel
 * maps any other mode to 0 and refreshes content only when the stored mode changes; setTitle
 * writes the text directly.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;
import templateview.ViewHelper;

public class RankEntranceView extends SimpleView {
    private TextElement titleText;

    private int itemWidth;
    private int itemHeight;
    private int textAreaHeight;
    private int textSize;
    private int textColor;
    private int textPaddingLeft;
    private int textPaddingBottom;

    // 0: default image, 1: rank, 2: hot activity
    private int mode = 0;

    public RankEntranceView(Context context) {
        super(context);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DrawUtils.scaleSizeFromContext(this.context, R.dimen.sdk_template_rank_entrance_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(this.context, R.dimen.sdk_template_hor_item_height);
        textAreaHeight = DrawUtils.scaleDimenFromContext(this.context,
                R.dimen.sdk_template_history_entrance_text_area_height);
        textSize = DrawUtils.scaleSizeFromContext(this.context, R.dimen.sdk_template_history_entrance_text_size);
        textPaddingLeft = DrawUtils.scaleSizeFromContext(this.context,
                R.dimen.sdk_template_rank_entrance_text_padding_left);
        textPaddingBottom = DrawUtils.scaleDimenFromContext(this.context,
                R.dimen.sdk_template_history_entrance_text_padding_bottom);
        textColor = ViewHelper.getColorCompat(this.context, R.color.sdk_template_white);
    }

    @Override
    protected void createViews() {
        super.createViews();
        titleText = new TextElement();
        titleText.setTextColor(textColor);
        titleText.setTextSize(textSize);

        setRadius(DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_radius));
        setSize(itemWidth, itemHeight);
        // With the starting mode 0 this sets the default image and an empty title.
        updateContent();
    }

    @Override
    protected void initChildren() {
        super.initChildren();

        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The text is shifted right by textPaddingLeft and raised by textPaddingBottom.
        builder.setWidth(-1).setGravity(4)
                .setHeight(textAreaHeight).setOffsetX(textPaddingLeft).setMarginBottom(textPaddingBottom);
        titleText.setLayoutParams(builder.build());
        titleText.setZOrder(1);
        addElement(titleText);
    }

    private void updateContent() {
        Resources resources = context.getResources();
        // Mode 0 picks the default image and 1 the rank drawable; any other mode, which can only
        // be 2 here, picks the hot activity icon.
        Drawable drawable =
                resources.getDrawable(mode == 0 ? R.drawable.sdk_templateview_defalut_img
                        : (mode == 1 ? R.drawable.sdk_template_rank
                                : R.drawable.sdk_templateview_hot_activity_entrance_icon));

        // Mode 0 shows no text; modes 1 and 2 load their strings from resources.
        String title =
                mode == 0 ? ""
                        : context.getString((mode == 1 ? R.string.sdk_templateview_rank
                                : R.string.sdk_templateview_hot_activity));

        setPlaceDrawable(drawable);
        titleText.setText(title);
    }

    public void setModel(int mode) {
        if(mode == this.mode) {
            // Passing the current mode refreshes nothing, so text from setTitle survives.
            return;
        }
        if(mode == 0 || mode == 1 || mode == 2) {
            this.mode = mode;
        } else {
            // E.g. setModel(5) while in mode 1 stores 0 and then updateContent clears the title to
            // empty.
            this.mode = 0;
        }
        updateContent();
    }

    public int getMode() {
        return mode;
    }

    public void setTitle(String title) {
        // if title is null set title as ""
        if(title == null) {
            title = "";
        }

        // Holds only until the next mode change, when updateContent writes its own title.
        titleText.setText(title);
    }
}
