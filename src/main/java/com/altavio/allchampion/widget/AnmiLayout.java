/*
 * A RelativeLayout that animates itself whenever a visibility change is reported. On showing, its
 * scale grows from 0 to 1 and its alpha from 0.5 to 1; on hiding, both run in reverse. Each
 * animation lasts 500 ms at a linear rate.
 */
package com.altavio.allchampion.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class AnmiLayout extends RelativeLayout {
    public AnmiLayout(Context context) {
        super(context);
    }

    public AnmiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void show() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator x1 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator y1 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.0f, 1.0f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.5f, 1f});
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.play(x1).with(y1).with(alpha);
        set.start();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The callback also fires when an ancestor's visibility changes, and then changedView is
        // that ancestor. Show runs on VISIBLE or whenever changedView has zero horizontal scale,
        // so only a non-visible change on a view with non-zero scale leads to dismiss.
        if (visibility == VISIBLE || changedView.getScaleX() == 0.0f) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Only scale and alpha are animated, and the view ends at scale 0 and alpha 0.5 while its
     * visibility is left unchanged.
     */
    private void dismiss() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator x1 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 0.0f});
        ObjectAnimator y1 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 0.0f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 0.5f});
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.play(x1).with(y1).with(alpha);
        set.start();
    }

}
