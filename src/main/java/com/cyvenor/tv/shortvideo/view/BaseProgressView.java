/*
 * Base for progress bars drawn from elements. The constructor reads resources, creates the shadow,
 * track and progress elements, then lets subclasses lay them out, in that order. setProgress turns
 * progress and total time into a fraction that subclasses apply through setProgressFraction.
 * Nothing is drawn until a positive total time is set.
 */
package com.cyvenor.tv.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.CallSuper;

import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.shortvideo.R;

/**
 * function : base view of progress bar.
 */

public class BaseProgressView extends UnionElementView {
    ImageElement shadowElement;
    ImageElement trackElement;
    ImageElement progressElement;
    long totalTime;
    long progress;
    private int shadowColor;
    private int trackColor;

    /**
     * These overridable hooks run inside the super constructor, so a subclass field they set must
     * have no initializer, or the initializer would overwrite the value once the subclass
     * constructor body begins.
     */
    public BaseProgressView(Context context) {
        super(context);
        initResources(context);
        createElements();
        attachElements();
    }

    public void setProgress(int value) {
        progress = value;
        // The fraction is progress over total, so 30 of 120 gives 0.25; before a total is set, it
        // is 0.
        setProgressFraction(totalTime <= 0 ? 0 : progress / (totalTime * 1.0f));
        invalidate();
    }

    @CallSuper
    protected void initResources(Context context) {
        trackColor = context.getResources().getColor(R.color.short_video_white_40);
        shadowColor = context.getResources().getColor(R.color.sdk_template_black_60);
    }

    @CallSuper
    protected void createElements() {
        shadowElement = new ImageElement();
        shadowElement = new ImageElement();
        shadowElement.setBackgroundColor(shadowColor);


        trackElement = new ImageElement();
        trackElement.setBackgroundColor(trackColor);

        progressElement = new ImageElement();
        progressElement.setBackgroundColor(Color.WHITE);
    }

    @CallSuper
    protected void attachElements() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalTime <= 0) {
            return;
        }
        super.onDraw(canvas);
    }

    public void setTotalTime(int time) {
        totalTime = time;
        invalidate();
    }

    protected void setProgressFraction(float fraction) {

    }
}
