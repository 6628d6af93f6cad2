/*
 * Rounded history tile that draws a main title, a subtitle and a bottom progress bar as elements
 * inside a SimpleView. readDimensions stores sizes and colours, createViews builds the elements
 * and styles the tile, and initChildren lays the elements out and adds them. Focus starts the
 * title marquee, shows the subtitle and swaps the fill colour for the focus drawable. The progress
 * bar shows only while unfocused and only when its percentage is above zero.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ProgressElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.lib.baseview.element.TitleElement;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

public class HistoryItemView extends SimpleView {
    private TitleElement mainTitleView;
    private TextElement subTitleView;
    private ProgressElement progressView;

    /**
     * Focus drawable from TemplateViewUtils, set as the background image when the tile gains
     * focus.
     */
    private Drawable focusBackground;

    // text size
    private int mainTextSize;
    private int subTitleSize;

    // text color
    private int mainTextColor;
    private int subTitleColor;

    /**
     * padding is the title's left margin and the subtitle's horizontal padding; leftPartWidth is
     * the title's width.
     */
    private int padding;
    private int leftPartWidth;

    /**
     * Unfocused fill colour, set in createViews and restored whenever focus is lost.
     */
    private int backgroundColor;

    public HistoryItemView(Context context) {
        super(context);
    }

    @Override
    protected void readDimensions(Context context) {
        // createViews reads these sizes and colours, so they must be set before it runs.
        super.readDimensions(context);
        padding = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_normal_padding);
        leftPartWidth = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_one_plus_n_history_left_part_width);

        mainTextSize = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_main_text_size);
        mainTextColor = this.context.getResources().getColor(R.color.channel_home_normal_white);

        // The subtitle reuses the main title's text size.
        subTitleSize = mainTextSize;
        subTitleColor = this.context.getResources().getColor(R.color.channel_home_normal_white);

        backgroundColor = this.context.getResources().getColor(R.color.sdk_templeteview_bg_normal);
        focusBackground = TemplateViewUtils.getFocusDrawable(this.context, 0);
    }

    @Override
    protected void initChildren() {
        // The elements created in createViews are configured here, so createViews must run before
        // this.
        super.initChildren();
        initMainTitle();
        initSubTitle();
        initProgress();
    }

    @Override
    protected void createViews() {
        super.createViews();
        mainTitleView = new TitleElement();
        subTitleView = new TextElement();
        progressView = new ProgressElement();

        mainTitleView.setTextSize(mainTextSize);
        mainTitleView.setTextColor(mainTextColor);

        subTitleView.setTextSize(subTitleSize);
        subTitleView.setTextColor(subTitleColor);

        setSize(DimenUtils.getScaledWidth(context, R.dimen.channel_home_one_plus_n_history_item_width),
                DimenUtils.getScaledHeight(context, R.dimen.channel_home_one_plus_n_history_item_height));
        // No stroke, with rounded corners from the normal radius dimension.
        setStrokeWidth(0);
        setRadius(DimenUtils.getScaledWidth(context, R.dimen.channel_home_normal_radius));
        setBackgroundColor(backgroundColor);
    }

    private void initMainTitle() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(leftPartWidth);
        paramsBuilder.setHeight(-1);
        paramsBuilder.setGravity(2);
        paramsBuilder.setMarginLeft(padding);

        mainTitleView.setLayoutParams(paramsBuilder.build());
        mainTitleView.setLayerOrder(1);
        addElement(mainTitleView);
    }

    private void initProgress() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        // The bar height reuses the normal radius dimension, and the same value is passed as the
        // bar's corner radius.
        int progressHeight = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_normal_radius);
        paramsBuilder.setWidth(-1);
        paramsBuilder.setHeight(progressHeight);
        paramsBuilder.setGravity(4);

        progressView.setLayoutParams(paramsBuilder.build());
        progressView.setLayerOrder(3);
        progressView.setProgressStyle(12);
        progressView.setBgColor(getResources().getColor(R.color.channel_home_history_progress_bg_color));
        progressView.setProgressColor(getResources().getColor(R.color.channel_home_history_progress_fg_color));
        // Hidden until setPercentage receives a value above zero.
        progressView.setEnable(false);
        progressView.setRadius((float) progressHeight);
        addElement(progressView);
    }

    private void initSubTitle() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setHeight(-1);
        paramsBuilder.setWidth(-2);
        paramsBuilder.setGravity(3);
        paramsBuilder.setPaddingRight(padding);
        paramsBuilder.setPaddingLeft(padding);

        subTitleView.setLayoutParams(paramsBuilder.build());
        subTitleView.setLayerOrder(2);
        // Hidden until the tile gains focus; onFocusChanged enables it then.
        subTitleView.setEnable(false);
        addElement(subTitleView);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            mainTitleView.startMarquee();
            // The fill colour is cleared to transparent before the focus image is set, and on
            // focus loss the stored colour is restored.
            setBackgroundColor(Color.TRANSPARENT);
            setBackgroundImage(focusBackground);
        } else {
            mainTitleView.stopMarquee();
            setBackgroundColor(backgroundColor);
        }
        subTitleView.setEnable(gainFocus);
        // The bar is toggled only when progress is above zero, so at zero it stays hidden in both
        // states. At 0.4 it shows while unfocused and hides while focused.
        if (progressView.getPercentage() > 0.0f) {
            progressView.setEnable(!gainFocus);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the marquee when the tile leaves the window, just as focus loss does.
        mainTitleView.stopMarquee();
    }

    public void setMainTitle(String title) {
        mainTitleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setPercentage(float percentage) {
        progressView.setPercentage(percentage);
        // Shows the bar for any value above zero and hides it for zero or below; this call does
        // not check focus.
        progressView.setEnable(percentage > 0 ? true : false);
    }
}
