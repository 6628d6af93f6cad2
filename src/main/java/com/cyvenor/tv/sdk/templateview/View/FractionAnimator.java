/*
 * Extends ValueAnimator and registers itself as its own update listener, passing each frame's
 * animated fraction to the ProgressAnimation listeners. Listeners last for one run only: the list
 * is emptied when the fraction reaches 1, on cancel, and after completeNow, so they must be added
 * again before a restart.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.animation.ValueAnimator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FractionAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Copy-on-write, so the list can be cleared or added to while a progress loop is running over
     * it.
     */
    private final List<ProgressAnimation> listeners = new CopyOnWriteArrayList<>();

    public FractionAnimator(float... values) {
        setFloatValues(values);
        addUpdateListener(this);
    }

    public void addListener(ProgressAnimation progressAnimation) {
        this.listeners.add(progressAnimation);
    }

    public void completeNow() {
        if (isStarted()) {
            // The super call is used so the overridden cancel does not empty the list before
            // listeners get their final 1.0.
            super.cancel();
        }
        for (ProgressAnimation progressAnimation : this.listeners) {
            progressAnimation.onProgress(1.0f);
        }
        this.listeners.clear();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (this.listeners.size() > 0) {
            this.listeners.clear();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        for (ProgressAnimation progressAnimation : this.listeners) {
            progressAnimation.onProgress(animatedFraction);
        }
        if (animatedFraction >= 1.0f) {
            this.listeners.clear();
        }
    }
}
