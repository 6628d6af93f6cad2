/*
 * Draws a SeekBar whose progress layers are resized on every draw from the current progress
 * values, and scales itself with ScreenAdapter once inflated from XML. Before each super.onDraw,
 * updateBounds sets the right edge of the progress, secondary progress and background layers to
 * the matching share of the view width, and shifts every layer left by the left padding. A
 * progress drawable that is not a LayerDrawable is stretched over the whole view instead.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class DrawableSeekBar extends SeekBar {

    public DrawableSeekBar(Context context) {
        super(context);
    }

    public DrawableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateBounds() {
        int width = getWidth();
        int height = getHeight();
        float progressRate;
        int progressWidth;
        int secondaryWidth;

        // For example, a width of 400, max of 100 and progress of 25 give a rate of 0.25 and a
        // width of 100. Because the division is in floating point, a max of 0 does not throw;
        // progress 0 then yields NaN and a width of 0.
        progressRate = ((float) getProgress()) / ((float) getMax());
        progressWidth = (int) ((width) * progressRate);
        progressRate = ((float) getSecondaryProgress()) / ((float) getMax());
        secondaryWidth = (int) ((width) * progressRate);

        Drawable drawable = this.getProgressDrawable();
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layers; i++) {
                Drawable layerDraw = layerDrawable.getDrawable(i);
                // Top and bottom are kept from the layer's current bounds; layers with other ids
                // only get the left shift.
                Rect layerBounds = layerDraw.getBounds();
                if (layerDrawable.getId(i) == android.R.id.progress) {
                    layerBounds.right = (progressWidth - this.getPaddingRight());
                } else if (layerDrawable.getId(i) == android.R.id.secondaryProgress) {
                    layerBounds.right = (secondaryWidth - this.getPaddingRight());
                } else if (layerDrawable.getId(i) == android.R.id.background) {
                    layerBounds.right = (width - this.getPaddingRight());
                }
                layerBounds.left = -this.getPaddingLeft();
                layerDraw.setBounds(layerBounds);
            }
        } else {
            drawable.setBounds(0, 0, width, height);
        }
    }

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        // Bounds are refreshed here so they match any progress change made since the last frame.
        updateBounds();
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Runs only when the view is inflated from XML, not when it is built in code.
            ScreenAdapter.getInstance().scaleView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
