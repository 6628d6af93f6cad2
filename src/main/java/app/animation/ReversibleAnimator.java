/*
 * Drives one update listener with two lazily built animators, each running a float from 0 to 1,
 * one for forward and one for backward motion. Either call turns an animation already running in
 * the other direction around instead of starting a new one. Instances come only from create.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class ReversibleAnimator {
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private Animator.AnimatorListener animatorListener;
    private ValueAnimator forwardAnimator;
    private ValueAnimator reverseAnimator;

    private ReversibleAnimator() {
    }

    /**
     * Runs at most once per direction because the results are kept in the fields, so listeners are
     * attached once and are not stacked on repeated calls.
     */
    private ValueAnimator createAnimator() {
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.addUpdateListener(this.updateListener);
        Animator.AnimatorListener animatorListener = this.animatorListener;
        if (animatorListener != null) {
            valueAnimatorOfFloat.addListener(animatorListener);
        }
        return valueAnimatorOfFloat;
    }

    public static ReversibleAnimator create(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        ReversibleAnimator reversibleAnimator = new ReversibleAnimator();
        reversibleAnimator.updateListener = animatorUpdateListener;
        return reversibleAnimator;
    }

    public void animateForward(int duration) {
        ValueAnimator valueAnimator = this.reverseAnimator;
        // A running backward animation is reversed from where it stands, and the duration argument
        // is then ignored.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.reverseAnimator.reverse();
        } else {
            if (this.forwardAnimator == null) {
                this.forwardAnimator = createAnimator();
            }
            this.forwardAnimator.setDuration(duration);
            this.forwardAnimator.start();
        }
    }

    public void animateBackward() {
        ValueAnimator valueAnimator = this.forwardAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.forwardAnimator.reverse();
            return;
        }
        if (this.reverseAnimator == null) {
            ValueAnimator valueAnimatorCreateAnimator = createAnimator();
            this.reverseAnimator = valueAnimatorCreateAnimator;
            // No duration is set on the backward animator, so it runs with the ValueAnimator
            // default.
            valueAnimatorCreateAnimator.setInterpolator(new interpolator.CustomInterpolator());
        }
        this.reverseAnimator.start();
    }
}
