/*
 * Lays out the middle-window progress bar: a shadow background, the elapsed time on the left, the
 * total time on the right, and a track with a filled bar over it. All sizes are read from
 * dimension resources in initResources, which the base constructor calls before createElements and
 * attachElements, so the elements and their layout params exist before any progress update
 * arrives. Progress is shown by changing the width of the fill element's layout params in place.
 */
package com.cyvenor.tv.shortvideo.view;

import android.content.Context;
import android.graphics.Color;

import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import app.player.menu.PlayerFormatUtils;
import com.cyvenor.tv.shortvideo.R;

/**
 * function : progress bar of play window.
 */

public class MiddleWindowProgressView extends BaseProgressView {

    private TextElement currentTimeText;
    private TextElement totalTimeText;

    private int progressWidth;
    private int progressHeight;

    private int textSize;
    private int textWidth;
    private int textMarginLeft;

    private int barWidth;
    private int barHeight;
    private int barMarginLeft;
    private int barMarginTop;

    public MiddleWindowProgressView(Context context) {
        super(context);
    }

    private void layoutShadow() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(progressWidth);
        paramsBuilder.setHeight(progressHeight);
        ElementPadding params = paramsBuilder.build();
        shadowElement.setLayoutParams(params);
        // Layer orders are 0 for the shadow, 1 and 2 for the two time labels, 3 for the track and
        // 4 for the fill.
        shadowElement.setLayerOrder(0);
        addElement(shadowElement);
    }

    private void layoutCurrentTime() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(textWidth);
        paramsBuilder.setHeight(progressHeight);
        paramsBuilder.setMarginLeft(textMarginLeft);
        ElementPadding params = paramsBuilder.build();
        currentTimeText.setLayoutParams(params);
        currentTimeText.setLayerOrder(1);
        addElement(currentTimeText);
    }

    private void layoutTrack() {
        ElementPadding.Builder trackBuilder = new ElementPadding.Builder();
        trackBuilder.setWidth(barWidth);
        trackBuilder.setHeight(barHeight);
        trackBuilder.setMarginTop(barMarginTop);
        trackBuilder.setMarginLeft(barMarginLeft);
        ElementPadding trackParams = trackBuilder.build();
        trackElement.setLayoutParams(trackParams);
        trackElement.setLayerOrder(3);
        addElement(trackElement);
    }

    private void layoutProgress() {
        ElementPadding.Builder progressBuilder = new ElementPadding.Builder();
        // The fill starts at zero width. setProgressFraction later resizes this same params
        // object, and the fill's top and left margins match the track's, so it grows from the
        // track's start.
        progressBuilder.setWidth(0);
        progressBuilder.setHeight(barHeight);
        progressBuilder.setMarginTop(barMarginTop);
        progressBuilder.setMarginLeft(barMarginLeft);
        ElementPadding progressParams = progressBuilder.build();
        progressElement.setLayoutParams(progressParams);
        progressElement.setLayerOrder(4);
        addElement(progressElement);
    }

    private void layoutTotalTime() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(textWidth);
        paramsBuilder.setHeight(progressHeight);
        // The left-margin value is reused as the right margin, so both time labels sit the same
        // distance from their own edge.
        paramsBuilder.setMarginRight(textMarginLeft);
        // 3: align to the right edge
        paramsBuilder.setGravity(3);
        ElementPadding params = paramsBuilder.build();
        totalTimeText.setLayoutParams(params);
        totalTimeText.setLayerOrder(2);
        addElement(totalTimeText);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // The base call resizes the bar first; the label then shows the same raw progress value
        // formatted by PlayerFormatUtils.
        currentTimeText.setText(PlayerFormatUtils.formatTime(progress));
    }

    @Override
    protected void initResources(Context context) {
        super.initResources(context);
        // These values are read during the base constructor and used right after by createElements
        // and attachElements; the fields have no initializers, so nothing resets them afterwards.
        progressWidth = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_progress_middle_width);
        progressHeight = DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_progress_middle_height);
        textWidth = DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_progress_middle_text_width);
        textSize = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_small_text_size);
        textMarginLeft = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_progress_middle_text_margin_l);

        barWidth = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_progress_middle_progressbar_width);
        barHeight = DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_progress_middle_progressbar_height);
        barMarginLeft = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_progress_middle_progressbar_margin_l);
        barMarginTop = DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_progress_middle_progressbar_margin_t);

    }

    @Override
    protected void attachElements() {
        super.attachElements();
        // This runs after createElements, so every element used here already exists; the params
        // set here are the objects setProgressFraction later edits.
        layoutShadow();
        layoutCurrentTime();
        layoutTotalTime();
        layoutTrack();
        layoutProgress();
    }

    @Override
    protected void createElements() {
        super.createElements();
        currentTimeText = new TextElement();
        currentTimeText.setTextSize(textSize);
        currentTimeText.setTextColor(Color.WHITE);

        totalTimeText = new TextElement();
        totalTimeText.setTextSize(textSize);
        totalTimeText.setTextColor(Color.WHITE);

        // The view takes the shadow's full width and height.
        setSize(progressWidth, progressHeight);
    }

    @Override
    public void setTotalTime(int time) {
        // Changing the total only updates the label and redraws; the fill width is not
        // recalculated until the next setProgress call.
        super.setTotalTime(time);
        totalTimeText.setText(PlayerFormatUtils.formatTime(time));
    }

    @Override
    protected void setProgressFraction(float fraction) {
        super.setProgressFraction(fraction);
        ElementPadding params = progressElement.getLayoutParams();
        // Before attachElements has set the params, there is nothing to resize.
        if (params == null) {
            return;
        }
        // The fill width is the fraction of the track width, so 0.25 of a 400 px track gives 100
        // px; the cast truncates any remainder.
        params.width = (int) (fraction * barWidth);
        progressElement.invalidate();
    }
}
