/*
 * Scales a bound child ViewGroup through ScaleHelper so an overlay follows screen scale factors.
 * bindScaleTarget records the group and an initial pair of factors and applies them at once.
 * updateScale then turns each new absolute pair into factors relative to the last recorded pair
 * before applying them. Subclasses inflate their layout first and bind only after the target group
 * exists.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.player.menu.ScaleHelper;

/**
 * 播控子view缩放类
 */

public class BasePlayScaleView extends RelativeLayout {

    private ScaleHelper scaleHelper = new ScaleHelper();
    private ViewGroup parentView;
    private float[] targetSize;
    private float[] originalSize;

    public BasePlayScaleView(Context context) {
        super(context);
    }

    public BasePlayScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isValidSize(float[] size) {
        return size != null && size.length == 2;
    }

    private boolean isValidScale(float scale) {
        // A recorded component is used as a divisor only when it is positive and not 1.0.
        return (scale != 1.0f && scale > 0);
    }

    private void applyScale() {
        if (null != parentView && isValidSize(targetSize)) {
            try {
                scaleHelper.setScale(targetSize[0], targetSize[1]);
                scaleHelper.scaleViewGroup(parentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindScaleTarget(ViewGroup view, float[] size) {
        parentView = view;
        targetSize = size;
        // Both fields hold the caller's array itself, so changing that array later changes the
        // recorded values.
        originalSize = size;
        applyScale();
    }

    public void updateScale(float[] size) {
        if (!isValidSize(size)) {
            return;
        }
        if (isValidSize(originalSize)) {
            // For example, a recorded pair of {1.5, 1.5} and a new pair of {2.0, 1.0} give factors
            // of {1.333, 0.667}. A recorded component of 0 or 1.0 leaves the new value unchanged.
            float scaleX = isValidScale(originalSize[0]) ? (size[0] / originalSize[0]) : size[0];
            float scaleY = isValidScale(originalSize[1]) ? (size[1] / originalSize[1]) : size[1];
            float[] scale = new float[2];
            scale[0] = scaleX;
            scale[1] = scaleY;
            targetSize = scale;
        } else {
            targetSize = size;
        }
        // The new pair becomes the base for the next update only if at least one component is
        // usable; {1, 1} clears the base, so the next pair is applied as it is.
        if (isValidScale(size[0]) || isValidScale(size[1])) {
            originalSize = size;
        } else {
            originalSize = null;
        }
        applyScale();
    }
}
