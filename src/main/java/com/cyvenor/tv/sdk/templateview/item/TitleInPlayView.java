/*
 * Extends the title-in item with a page indicator element placed by left and bottom margins and
 * hidden until setNeedShowIndicator(true). The indicator animation runs from creation, stops on
 * detach and restarts on the next attach, with a flag recording the stop. While the indicator
 * shows, the main title's top margin grows by an extra padding. Focus changes then move the
 * indicator to a focus margin and give it the current title text color; while it is hidden, focus
 * changes leave it alone.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.PageIndicator;

import app.ui.helper.DrawUtils;

public class TitleInPlayView extends TitleInView {
    private PageIndicator indicator;
    private int indicatorHeight;
    private int paddingLeft;
    private int textPaddingExtra;
    private int indicatorSpace;
    private int indicatorItemWidth;
    /**
     * Unfocused bottom margin. It is read at construction from one of two resources, chosen by
     * allTitleStyle.
     */
    private int indicatorItemMarginBottom;
    private int indicatorItemMarginBottomFocus;

    /**
     * Starts false, so the indicator begins hidden and focus changes skip it.
     */
    private boolean needShowIndicator;
    private boolean indicatorAnimationCancelled;

    public TitleInPlayView(Context context) {
        super(context);
    }

    private void initIndicator() {
        ElementPadding.Builder indicatorBuilder = new ElementPadding.Builder();
        // paddingLeft and indicatorItemMarginBottom come from readDimensions, which has already
        // run by now.
        indicatorBuilder.setWidth(-2)
                .setHeight(-2)
                .setMarginLeft(paddingLeft)
                .setMarginBottom(indicatorItemMarginBottom)
                .setGravity(4);

        indicator.setLayoutParams(indicatorBuilder.build());
        indicator.setZOrder(2);
        addElement(indicator);

    }

    @Override
    protected void initChildren() {
        super.initChildren();
        initIndicator();
    }

    @Override
    protected void createViews() {
        super.createViews();
        // The animation starts at creation, is cancelled on detach and restarted on re-attach.
        indicator = new PageIndicator(4, 0.02F);
        indicator.setIndicatorHeight(indicatorHeight);
        indicator.setIndicatorInnerPadding(indicatorSpace);
        indicator.setIndicatorWidth(indicatorItemWidth);
        // Starts in the unfocused title color; onFocusChanged swaps it.
        indicator.setIndicatorColor(normalTextColor);
        indicator.setVisible(false);
        indicator.startAnimation();
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        textPaddingExtra = DrawUtils.scaleSizeFromContext(this.context,
                R.dimen.sdk_template_title_in_play_item_text_padding_extra);
        paddingLeft = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_in_play_item_padding_left);
        indicatorHeight = DrawUtils.scaleDimenFromContext(this.context,
                R.dimen.sdk_template_title_in_play_indicator_height);
        indicatorSpace = DrawUtils.scaleSizeFromContext(this.context,
                R.dimen.sdk_template_title_in_play_indicator_space);
        indicatorItemWidth = DrawUtils.scaleSizeFromContext(this.context,
                R.dimen.sdk_template_title_in_play_indicator_item_width);
        indicatorItemMarginBottom = DrawUtils.scaleDimenFromContext(this.context,
                allTitleStyle ? R.dimen.sdk_template_title_in_play_indicator_item_margin_bottom_all_title
                        : R.dimen.sdk_template_title_in_play_indicator_item_margin_bottom);
        indicatorItemMarginBottomFocus = DrawUtils.scaleDimenFromContext(this.context,
                R.dimen.sdk_template_title_in_play_indicator_item_margin_bottom_focus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps the first attach from starting the animation that createViews already
        // started.
        if (indicatorAnimationCancelled) {
            indicatorAnimationCancelled = false;
            indicator.startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        indicator.cancelAnimation();
        indicatorAnimationCancelled = true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // While hidden, focus changes leave margin and color as they are. Calling
        // setNeedShowIndicator(true) during focus therefore shows the indicator with its unfocused
        // margin and color until the next focus change.
        if (!needShowIndicator) {
            return;
        }
        ElementPadding indicatorParams = indicator.getLayoutParams();
        if (indicatorParams == null) {
            return;
        }
        if (gainFocus) {
            indicatorParams.marginBottom = indicatorItemMarginBottomFocus;
            indicator.setIndicatorColor(focusTextColor);

        } else {
            indicatorParams.marginBottom = indicatorItemMarginBottom;
            indicator.setIndicatorColor(normalTextColor);
        }
        indicator.measure();
    }

    public void setNeedShowIndicator(boolean need) {
        // Returns early when the value is unchanged, so the title margin is never adjusted twice.
        if (needShowIndicator == need) {
            return;
        }
        needShowIndicator = need;
        // change main title margin top
        ElementPadding titleParams = mainTitleView.getLayoutParams();
        // With textAreaPadding 12 and textPaddingExtra 20, the top margin becomes 32 while the
        // indicator shows and 12 when it hides. The title's layout params already exist, set in
        // initChildren during construction.
        if (need) {
            titleParams.marginTop = textPaddingExtra + textAreaPadding;

        } else {
            titleParams.marginTop = textAreaPadding;
        }
        indicator.setVisible(needShowIndicator);
        indicator.measure();
        invalidate();
    }
}
