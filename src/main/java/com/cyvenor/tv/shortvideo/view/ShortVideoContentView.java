/*
 * Item view for recommended and topic content. On top of SimpleView's image and stroke, it adds a
 * full-size shadow gradient and a one-line title pinned to the bottom. Dimensions read in
 * readDimensions feed the sizes used in createViews and the layout done in initChildren, so those
 * hooks rely on running in that order. The enable setters switch these layers on or off together,
 * or only the shadow.
 */
package com.cyvenor.tv.shortvideo.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import app.ui.element.ElementPadding;
import app.ui.element.BorderElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.shortvideo.R;
import com.cyvenor.tv.shortvideo.data.provider.SourceProvider;

/**
 * function : content view of recommend and topic.
 */

public class ShortVideoContentView extends SimpleView {

    private TextElement titleElement;
    private ImageElement shadowElement;

    private int itemWidth;
    private int itemHeight;
    private int itemPadding;
    private int itemMarginBottom;

    private int subTextSize;
    private int titleTextSize;
    private int textColor;

    private int strokeWidth;

    private boolean elementsEnabled;

    public ShortVideoContentView(Context context) {
        super(context);
    }

    private void layoutShadow() {
        ElementPadding.Builder paramsBuilder;
        paramsBuilder = new ElementPadding.Builder();
        // -1: fill the whole view
        paramsBuilder.setWidth(-1);
        paramsBuilder.setHeight(-1);
        ElementPadding params = paramsBuilder.build();
        shadowElement.setLayoutParams(params);
        shadowElement.setLayerOrder(1);
        addElement(shadowElement);
    }

    private void layoutTitle() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(itemWidth);
        // The title box is exactly one text size tall, matching the single line set in
        // createViews.
        paramsBuilder.setHeight(titleTextSize);
        // 4: align to the bottom edge
        paramsBuilder.setGravity(4);
        // Horizontal padding keeps the text off the left and right edges, and the bottom margin
        // lifts it above the view's lower edge.
        paramsBuilder.setPaddingLeft(itemPadding);
        paramsBuilder.setPaddingRight(itemPadding);
        paramsBuilder.setMarginBottom(itemMarginBottom);
        ElementPadding params = paramsBuilder.build();
        titleElement.setLayoutParams(params);
        titleElement.setLayerOrder(2);
        addElement(titleElement);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_topic_item_width);
        itemHeight = DimenUtils.getVerticalDimen(context, R.dimen.short_video_topic_item_height);
        subTextSize = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_topic_item_sub_text_size);
        // The title and the sub text share one size.
        titleTextSize = subTextSize;
        textColor = context.getResources().getColor(R.color.short_video_white);
        itemPadding = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_topic_content_item_padding);
        itemMarginBottom = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_topic_content_item_margin_b);

        strokeWidth = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_topic_content_item_stroke_width);

    }

    @Override
    protected void initChildren() {
        super.initChildren();
        layoutShadow();
        layoutTitle();
    }

    @Override
    protected void createViews() {
        super.createViews();
        titleElement = new TextElement();
        shadowElement = new ImageElement();

        titleElement.setTextSize(subTextSize);
        titleElement.setTextColor(textColor);
        // Long titles stay on one line and are handled by the ellipsize setting instead of
        // wrapping.
        titleElement.setMaxLines(1);
        titleElement.setTextEllipsize(1);

        // The shadow drawable is the shared instance from SourceProvider, so every content view
        // draws the same Drawable object.
        shadowElement.setBackgroundDrawable(SourceProvider.getInstance().provideShadowDrawable(context));
        // This uses itemWidth and itemHeight, so readDimensions must have run first.
        setSize(itemWidth, itemHeight);

        setFocusScale(1.19f);
        setStrokeWidth(strokeWidth);
        strokeView.setStrokeMode(BorderElement.StrokeMode.STROKE_OUT_RECT);
    }

    public boolean isElementsEnabled() {
        return elementsEnabled;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setElementsEnable(boolean enable) {
        // The flag reflects only this method; setShadowElementEnable changes the shadow without
        // touching it, so isElementsEnabled can differ from the shadow's actual state.
        elementsEnabled = enable;
        shadowElement.setEnable(enable);
        strokeView.setEnable(enable);
        titleElement.setEnable(enable);
        imageView.setEnable(enable);
        invalidate();
    }

    public void setShadowElementEnable(boolean enable) {
        shadowElement.setEnable(enable);
        invalidate();
    }

    public void setTitle(String title) {
        titleElement.setText(title);
    }
}
