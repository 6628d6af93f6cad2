/*
 * Channel classification item built on BaseTagView. It fixes its own size and corner radius from
 * dimension resources, sets a placeholder drawable, and adds no extra offset to the bottom tag.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.helper.DrawUtils;

/**
 * 频道分类视图
 * 
 */
public class ChannelClassifyNewView extends BaseTagView {
   
    private int newTagWidth;
    private int newTagHeight;
    private int newTagRadius;
    
    public ChannelClassifyNewView(Context context) {
        super(context);
    }

    @Override
    protected void createViews() {
        super.createViews();
        // Uses the size and radius read in readDimensions, so readDimensions has to run before
        // createViews.
        setSize(newTagWidth, newTagHeight);
        setRadius(newTagRadius);
        setPlaceDrawable(context.getResources().getDrawable(R.drawable.sdk_templateview_channel_classify_place_img));
    }
    
    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        newTagWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_channel_classify_new_width);
        newTagHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_channel_classify_new_height);
        newTagRadius = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_channel_classify_new_radius);
    }

    @Override
    protected int getBotTagMarginBottom() {
        // No extra lift, so the bottom tag's bottom margin is just the shared bottomTagMargin.
        return 0;
    }
}
