/*
 * Item with an image on top, given a corner radius, and a scrolling title below it. createViews
 * replaces the full-size defaults from setSize: the image and the stroke area are cut to
 * circleImageHeight, so the border and focus shadow wrap only the image. The same radius and a
 * separate shadow drawable go to that area. The title scrolls only while focused, and stops on
 * blur and on detach.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.MarqueeTextElement;

import app.ui.helper.DrawUtils;

import templateview.TemplateDrawableCache;

public class TitleOutCircleView extends SimpleView {
    private MarqueeTextElement titleView;

    private int itemWidth;
    private int itemHeight;
    private int circleImageHeight;
    private int circleRadius;
    private int textSize;
    private int textAreaHeight;
    private int normalColor;
    private int focusColor;

    public TitleOutCircleView(Context context) {
        super(context);
    }

    private void initTitleArea() {
        ElementPadding.Builder textBuilder = new ElementPadding.Builder();
        // The title takes the full item width at the text area's height.
        textBuilder.setWidth(itemWidth).setHeight(textAreaHeight).setGravity(4);
        titleView.setLayoutParams(textBuilder.build());
        titleView.setZOrder(1);
        addElement(titleView);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        initTitleArea();
    }

    @Override
    protected void createViews() {
        super.createViews();
        titleView = new MarqueeTextElement();
        titleView.setTextSize(textSize);
        titleView.setTextColor(normalColor);
        // setSize must run first, because it resets the image and stroke area to the full item
        // height; the next three calls then narrow them to the image height.
        setSize(itemWidth, itemHeight);
        setImageWidth(itemWidth);
        setImageHeight(circleImageHeight);
        setStrokeAreaSize(itemWidth, circleImageHeight);
        // Image and border share the radius.
        setRadius(circleRadius);
        setStrokeShadowDrawable(TemplateDrawableCache.getInstance()
                .getStrokeCircleShadow(context));
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        circleRadius = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_out_circle_item_radius);
        itemWidth = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_out_circle_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_circle_item_height);
        circleImageHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_circle_item_image_height);
        textAreaHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_out_circle_item_text_area_height);
        textSize = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_normal_text_size);
        normalColor = context.getResources().getColor(R.color.sdk_template_white_80);
        focusColor = context.getResources().getColor(R.color.sdk_template_white);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The marquee is stopped on detach as well as on blur.
        titleView.stopScroll();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Title color follows focus, and scrolling runs only while focused.
        titleView.setTextColor(gainFocus ? focusColor : normalColor);
        if (gainFocus) {
            titleView.startScroll();

        } else {
            titleView.stopScroll();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
