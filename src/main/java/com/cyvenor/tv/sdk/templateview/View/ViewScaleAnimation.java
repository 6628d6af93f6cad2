/*
 * Interpolates a view's scaleX and scaleY linearly as a progress fraction is applied, storing each
 * axis as a start plus a delta so that a frame computes start + progress × delta.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.view.View;

import com.cyvenor.tv.sdk.templateview.R;

public class ViewScaleAnimation extends ProgressAnimation {

    private View target;
    private float startScaleX;
    private float scaleXDelta;
    private float startScaleY;
    private float scaleYDelta;

    public ViewScaleAnimation(View v, float startScaleX, float endScaleX, float startScaleY, float endScaleY) {
        this.target = v;
        this.startScaleX = startScaleX;
        this.scaleXDelta = endScaleX - startScaleX;

        this.startScaleY = startScaleY;
        this.scaleYDelta = endScaleY - startScaleY;
    }

    @Override
    public void applyProgress(float progress) {
        // A tag holding false under tag_view_scaleable skips scaling; a missing tag allows it.
        Object scaleable = target.getTag(R.id.tag_view_scaleable);
        if (scaleable != null && !(Boolean) scaleable) {
            return;
        }

        // An axis is left alone when its start is negative or it has no change; for example, 1.0
        // to 1.15 at progress 0.5 gives 1.075.
        if (startScaleX >= 0 && scaleXDelta != 0) {
            if (target != null) {
                target.setScaleX(startScaleX + progress * scaleXDelta);
            }
        }
        if (startScaleY >= 0 && scaleYDelta != 0) {
            if (target != null) {
                target.setScaleY(startScaleY + progress * scaleYDelta);
            }
        }
    }

}
