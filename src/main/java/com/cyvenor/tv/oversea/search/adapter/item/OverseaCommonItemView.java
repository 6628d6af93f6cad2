/*
 * Draws one fixed-size search result tile: an image sized to the item, an outer white stroke, and
 * a rounded name label along its bottom. readDimensions loads sizes, colours and the two
 * backgrounds, createViews builds the label and sizes the base views from them, and initChildren
 * lays the label out and adds it, each step reading what the one before it set. Focus swaps the
 * image background and starts or stops a FocusUtil scale.
 */
package com.cyvenor.tv.oversea.search.adapter.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

import app.ui.element.BorderElement;
import app.ui.element.ElementPadding;
import app.ui.element.RoundRectElement;

import app.util2.FocusUtil;

import app.ui.helper.DrawUtils;

public class OverseaCommonItemView extends SimpleView {
    /**
     * Created in createViews and laid out in buildDecoration; setTitle needs both to have run.
     */
    private RoundRectElement mLabelHelper;
    private int itemWidth;
    private int itemHeight;
    private int nameHeight;
    private int namePadding;
    private int strokeSize;
    private int textSize;
    private int textColor;
    private int strokeColor;
    private int bgColor;
    private Drawable focusBackground;
    private Drawable normalBackground;

    public OverseaCommonItemView(Context context) {
        super(context);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);

        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_item_width);
        itemHeight =
                DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_item_height);
        nameHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_item_name_height);
        textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.search_text_size_24px);
        strokeSize =
                DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_item_stroke_size_tvos);
        namePadding = DrawUtils.scaleSizeFromContext(context, R.dimen.search_result_item_name_padding_hor);
        Resources resources = getResources();
        this.textColor = resources.getColor(R.color.white);
        this.strokeColor = resources.getColor(R.color.white);
        this.bgColor = resources.getColor(R.color.item_bg_80);
        focusBackground = resources.getDrawable(R.drawable.search_item_bg_focus);
        normalBackground = resources.getDrawable(R.drawable.search_item_bg_normal);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        buildDecoration();
    }

    /**
     * Places the label along the bottom: nameHeight tall from the bottom edge, itemWidth wide,
     * with 4 on top and namePadding on each side, filled with bgColor.
     */
    private void buildDecoration() {

        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setBottom(nameHeight)
                .setWidth(itemWidth)
                .setTop(4)
                .setLeft(namePadding)
                .setRight(namePadding);
        mLabelHelper.setLayoutParams(builder.build());
        mLabelHelper.setTextAlign(1);
        mLabelHelper.setFillColor(bgColor);
        this.addElement(this.mLabelHelper);
    }

    /**
     * Makes the view and its image itemWidth by itemHeight; the base focus scale is 0, and scaling
     * on focus comes from FocusUtil in onFocusChanged instead.
     */
    @Override
    protected void createViews() {
        super.createViews();
        this.mLabelHelper = new RoundRectElement();
        this.mLabelHelper.setTextColor(this.textColor);
        this.mLabelHelper.setTextSize(this.textSize);
        this.mLabelHelper.setEllipsizeMode(1);
        this.setSize(this.itemWidth, this.itemHeight);
        this.setImageWidth(this.itemWidth);
        this.setImageHeight(this.itemHeight);
        imageView.setBackgroundDrawable(normalBackground);
        this.strokeView.setStrokeWidth(strokeSize);
        this.strokeView.setStrokeColor(strokeColor);
        this.strokeView.setStrokeMode(BorderElement.StrokeMode.STROKE_OUT_RECT);
        this.setFocusScale(0.0F);
    }


    /**
     * Keeps the image background in step with focus: on gain it shows focusBackground and starts a
     * FocusUtil scale with arguments 200 and 1.25, and on loss it stops the scale and shows
     * normalBackground.
     */
    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        if (hasFocus) {
            FocusUtil.startFocusScale(this, true, 200, 1.25f);
            imageView.setBackgroundDrawable(focusBackground);
        } else {
            FocusUtil.stopFocusScale(this, false);
            imageView.setBackgroundDrawable(normalBackground);
        }
    }

    /**
     * Discards the base result and returns whether a click listener is set, so a tile without
     * listeners reports false.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return hasOnClickListeners();
    }

    private OverseaCommonItemView.PulseInterpolator interpolator = new OverseaCommonItemView.PulseInterpolator();

    /**
     * Returns sin(pi*t) and, as a side effect of each sample, lowers the view's scale by 0.15
     * times how much the curve rose since the last sample. From scale 1.0 the curve climbs to 1 at
     * t=0.5, giving 0.85, then falls back to 0 at t=1, giving 1.0 again.
     */
    public class PulseInterpolator implements Interpolator {
        ValueAnimator animator;
        /**
         * Newest curve value at index 0 and the one before it at index 1; kept across runs.
         */
        float[] recentValues = new float[2];

        public PulseInterpolator() {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(this);
            animator.setDuration(240);
            // After the 240 ms animation ends, waits 59 ms and then runs SimpleView's own click,
            // not the override above, and only while the view is still attached.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ViewCompat.isAttachedToWindow(OverseaCommonItemView.this)) {
                                OverseaCommonItemView.super.performClick();
                            }
                        }
                    }, 59);
                }
            });
        }

        @Override
        public float getInterpolation(float t) {
            float interpolation = (float) (Math.sin(Math.PI * t));
            System.arraycopy(recentValues, 0, recentValues, 1, 1);
            recentValues[0] = interpolation;
            float newScaleFactor = getScaleX();
            newScaleFactor -=
                    (recentValues[0] - recentValues[1]) * 0.15f;
            setScaleX(newScaleFactor);
            setScaleY(newScaleFactor);
            invalidate();
            return interpolation;
        }
    }

    public void setTitle(String title) {
        mLabelHelper.setText(title);
    }
}
