/*
 * Draws one media cell from SimpleView elements: a CornerImageView and a centered
 * MarqueeTextElement title. Their sizes and colors come from resources read in readDimensions, and
 * createViews and initChildren build them. Gaining focus scales the cell up, swaps the image view
 * to the focus background and starts the title scroll; losing focus undoes all three.
 * BounceInterpolator drives a press bounce that, when its animator runs, shrinks and restores the
 * cell and then performs the click.
 */
package com.cyvenor.tv.oversea.minotro.adapter.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.overseapianku.R;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

import app.ui.element.BorderElement;
import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MarqueeTextElement;

import app.ui.helper.DrawUtils;
import app.util2.FocusUtil;

public class MediaItemView extends SimpleView {
    private CornerImageView imageConfig;
    private MarqueeTextElement templateItem;
    private Drawable focusBackground;
    private Drawable defaultImage;
    private int itemWidth, itemHeight, textHeight, textSize;
    private int textColor, strokeColor, strokeWidth, textPadding;
    private int itemBgColor;
    private BounceInterpolator bounceInterpolator = new BounceInterpolator();

    /**
     * Set as its own animator's interpolator, so each frame both returns the curve value and
     * rescales the cell as a side effect.
     */
    public class BounceInterpolator implements Interpolator {
        /**
         * Holds the current curve value at index 0 and the previous one at index 1.
         */
        float[] recentValues = new float[2];
        ValueAnimator animator;

        public BounceInterpolator() {
            // Runs from 0 to 1 over 240 ms through this interpolator.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(this);
            animator.setDuration(240);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The click is delivered 59 ms after the bounce ends, through SimpleView's
                    // performClick rather than this class's override, and only if the cell is
                    // still attached.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ViewCompat.isAttachedToWindow(MediaItemView.this)) {
                                MediaItemView.super.performClick();
                            }
                        }
                    }, 59L);
                }
            });
        }

        @Override
        public float getInterpolation(float input) {
            // sin(pi*input) rises from 0 at the start to 1 at the midpoint and falls back to about
            // 0 at the end.
            float v = (float) Math.sin(Math.PI * input);
            // Shifts the previous value into index 1 before the new one is stored.
            System.arraycopy(recentValues, 0, recentValues, 1, 1);
            recentValues[0] = v;
            // Scale moves against the change in the curve: rising values shrink the cell and
            // falling ones grow it back, so over a full run the net change is about zero; starting
            // from 1.0 it bottoms out near 0.85 at input 0.5.
            float scale = getScaleX() - 0.15f * (recentValues[0] - recentValues[1]);
            setScaleX(scale);
            setScaleY(scale);
            invalidate();
            return v;
        }
    }

    public MediaItemView(Context context) {
        super(context);
    }

    /**
     * 创建图片view
     */
    private void buildImageConfig() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(textHeight).setWidth(itemWidth).setGravity(4)
                .setPaddingLeft(textPadding).setPaddingRight(textPadding);
        imageConfig.setLayoutParams(builder.build());
        addElement(imageConfig);
    }

    /**
     * 创建文字view
     */
    private void buildTitleConfig() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setHeight(textHeight).setWidth(itemWidth).setGravity(4)
                .setPaddingLeft(textPadding).setPaddingRight(textPadding);
        templateItem.setLayoutParams(builder.build());
        templateItem.setTextAlign(Gravity.CENTER_HORIZONTAL);
        addElement(templateItem);
    }

    @Override
    protected void initChildren() {
        // Both builders dereference imageConfig and templateItem, which only createViews creates,
        // so createViews has to run before initChildren.
        super.initChildren();
        buildImageConfig();
        buildTitleConfig();
    }

    @Override
    protected void createViews() {
        super.createViews();
        templateItem = new MarqueeTextElement();
        imageConfig = new CornerImageView();

        // The sizes and colors used here are set only in readDimensions, so they stay zero until
        // it has run.
        templateItem.setTextColor(textColor);
        templateItem.setTextSize(textSize);
        templateItem.setEllipsizeMode(1);
        imageConfig.setBackgroundColor(itemBgColor);

        // The image size equals the cell size, and MinotroMediaAdapter loads posters at this size.
        setSize(itemWidth, itemHeight);
        setImageWidth(itemWidth);
        setImageHeight(itemHeight);

        // imageView starts on the default picture, and onFocusChanged switches it.
        imageView.setImageDrawable(defaultImage);
        strokeView.setStrokeWidth(strokeWidth);
        strokeView.setStrokeColor(strokeColor);
        strokeView.setStrokeMode(BorderElement.StrokeMode.STROKE_OUT_RECT);

        // Focus scaling is applied in onFocusChanged through FocusUtil.
        setFocusScale(0f);

    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        // The width, text size and padding use scaleSizeFromContext; the heights and the stroke
        // use scaleDimenFromContext.
        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.minotro_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.minotro_item_height);
        textHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.minotro_item_text_height);
        textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.minotro_item_text_size);
        strokeWidth = DrawUtils.scaleDimenFromContext(context, com.cyvenor.tv.search.R.dimen.search_result_item_stroke_size_tvos);
        textPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.minotro_item_text_padding);

        Resources res = getResources();
        // Text and stroke share the same white color resource.
        textColor = res.getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_white);
        strokeColor = res.getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_white);
        itemBgColor=res.getColor(R.color.item_bg_80);
        focusBackground = res.getDrawable(R.drawable.search_item_bg_focus);
        defaultImage = res.getDrawable(com.cyvenor.tv.oversea.common.R.drawable.default_epg_pic);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Scales to 1.25 with a duration argument of 200 and starts the marquee so a long title
        // scrolls while focused.
        if (gainFocus) {
            FocusUtil.scaleView(this, true, 200, 1.25f);
            imageView.setImageDrawable(focusBackground);
            templateItem.startScroll();
        } else {
            // Reverses each focus-gain step: scroll, scale and image.
            templateItem.stopScroll();
            FocusUtil.resetScale(this, false);
            imageView.setImageDrawable(defaultImage);
        }
    }

    @Override
    public boolean performClick() {
        // Returns whether a click listener is set, not the result of super.performClick.
        super.performClick();
        return hasOnClickListeners();
    }

    /**
     * An empty string clears the title, as bindItem passes when a bean has no usable title.
     */
    public void setTitle(String title) {
        templateItem.setText(title);
    }
}
