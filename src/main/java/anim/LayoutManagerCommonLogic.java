package anim;

import android.animation.ValueAnimator;

/**
 * Drives the expand and contract animation of a row list. Both run one animator that reports to
 * the listener: expanding lets the fraction rise from 0 to 1, contracting lets it fall from 1 to
 * 0. Starting one cancels the other.
 */
public class LayoutManagerCommonLogic {
    private static final long DURATION = 300;
    private final ValueAnimator animator;

    private LayoutManagerCommonLogic(ValueAnimator.AnimatorUpdateListener listener) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(listener);
    }

    public static LayoutManagerCommonLogic create(ValueAnimator.AnimatorUpdateListener listener) {
        return new LayoutManagerCommonLogic(listener);
    }

    public void startExpand() {
        animator.cancel();
        animator.setInterpolator(null);
        animator.start();
    }

    public void startContract() {
        animator.cancel();
        animator.setInterpolator(new SortableItem());
        animator.start();
    }
}
