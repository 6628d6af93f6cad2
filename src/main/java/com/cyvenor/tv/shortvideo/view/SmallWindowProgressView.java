/*
 * Lays out a small-window progress bar from three elements supplied by BaseProgressView: a
 * background, a track, and a fill placed over the track. Sizes are read in initResources and used
 * by attachElements and createElements, so they must be loaded before those run.
 * setProgressFraction turns a fraction into the fill's pixel width and relayouts only that
 * element.
 */
package com.cyvenor.tv.shortvideo.view;

import android.content.Context;

import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.shortvideo.R;

public class SmallWindowProgressView extends BaseProgressView {
    private int width, height;
    private int progressWidth, progressHeight;
    private int progressMarginLeft, progressMarginTop;

    public SmallWindowProgressView(Context context) {
        super(context);
    }

    @Override
    protected void initResources(Context context) {
        // super runs first, so the base class's resources are in place before the sizes this class
        // adds.
        super.initResources(context);
        width = DimenUtils.getScaledWidth(context, R.dimen.short_video_player_progress_small_width);
        height = DimenUtils.getScaledHeight(context, R.dimen.short_video_player_progress_small_height);
        progressWidth = DimenUtils.getScaledWidth(context, R.dimen.short_video_player_progress_small_progressbar_width);
        progressHeight = DimenUtils.getScaledHeight(context, R.dimen.short_video_player_progress_small_progressbar_height);
        progressMarginLeft = DimenUtils.getScaledWidth(context, R.dimen.short_video_player_progress_small_progressbar_margin_l);
        progressMarginTop = DimenUtils.getScaledHeight(context, R.dimen.short_video_player_progress_small_progressbar_margin_t);
    }

    @Override
    protected void attachElements() {
        super.attachElements();
        // The three elements are added in this order and given layer orders 0, 1 and 2
        // respectively.
        initBackground();
        initProgressBar();
        initProgressFill();
    }

    private void initBackground() {
        ElementPadding.Builder backgroundBuilder = new ElementPadding.Builder();
        backgroundBuilder.setWidth(width);
        backgroundBuilder.setHeight(height);
        shadowElement.setLayoutParams(backgroundBuilder.build());
        shadowElement.setLayerOrder(0);
        this.addElement(shadowElement);
    }

    private void initProgressBar() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(progressWidth);
        builder.setHeight(progressHeight);
        builder.setMarginTop(progressMarginTop);
        builder.setMarginLeft(progressMarginLeft);
        trackElement.setLayoutParams(builder.build());
        trackElement.setLayerOrder(1);
        this.addElement(trackElement);
    }

    private void initProgressFill() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The fill starts at zero width and shares the track's height and margins, so it grows
        // from the track's left end.
        builder.setWidth(0);
        builder.setHeight(progressHeight);
        builder.setMarginTop(progressMarginTop);
        builder.setMarginLeft(progressMarginLeft);
        progressElement.setLayoutParams(builder.build());
        progressElement.setLayerOrder(2);
        this.addElement(progressElement);
    }

    @Override
    protected void createElements() {
        super.createElements();
        // Sizes the whole view to the background's width and height, which initResources must
        // already have read.
        setSize(width, height);
    }

    @Override
    protected void setProgressFraction(float progressFraction) {
        super.setProgressFraction(progressFraction);
        ElementPadding params = progressElement.getLayoutParams();
        // Params stay null until initProgressFill has set them; until then only the base class
        // sees the fraction.
        if (params == null) {
            return;
        }
        // Example: fraction 0.25 with a 400-pixel track gives a 100-pixel fill. The fraction is
        // not clamped, so callers keep it between 0 and 1 for the fill to stay within the track.
        params.width = (int) (progressFraction * progressWidth);
        // updateLayout applies the new width, and invalidate redraws the element.
        progressElement.updateLayout();
        progressElement.invalidate();
    }
}
