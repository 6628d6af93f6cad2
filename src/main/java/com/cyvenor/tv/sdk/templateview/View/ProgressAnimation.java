package com.cyvenor.tv.sdk.templateview.View;

/**
 * An animation driven from outside by a progress from 0 to 1, for example by FractionAnimator.
 */
public abstract class ProgressAnimation {

    public void onProgress(float progress) {
        applyProgress(progress);
    }

    public abstract void applyProgress(float progress);
}
