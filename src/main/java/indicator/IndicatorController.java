package indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.ref.WeakReference;

public abstract class IndicatorController {
    /**
     * Held weakly so the controller does not keep the view alive. The getters below return 0 once
     * the view is gone or was never set.
     */
    private WeakReference<IndicatorView> viewRef;
    private Animator animator;

    /**
     * Returns the number of bars in the indicator
     */
    public int getIndicatorCount2() {
        // With no view attached this is 0, so loops bounded by it draw or update nothing.
        return getIndicatorView() != null ? getIndicatorView().getIndicatorCount() : 0;
    }

    /**
     * Return the height of the indicator in px
     */
    public int getIndicatorHeight2() {
        return getIndicatorView() != null ? getIndicatorView().getIndicatorHeight() : 0;
    }

    /**
     * Returns the inner spacing between indicator bars
     */
    public int getIndicatorInnerPadding2() {
        return getIndicatorView() != null ? getIndicatorView().getIndicatorInnerPadding() : 0;
    }

    /**
     * Returns the corner radius of the indicator bars in px
     */
    public int getIndicatorRadius2() {
        return getIndicatorView() != null ? getIndicatorView().getIndicatorRadius() : 0;
    }

    /**
     * Return the width of the indicator in px
     */
    public int getIndicatorWidth2() {
        return getIndicatorView() != null ? getIndicatorView().getIndicatorWidth() : 0;
    }

    /**
     * Return IndicatorView
     */
    public IndicatorView getIndicatorView() {
        // Null until setIndicatorView is called, and again after the view has been
        // garbage-collected.
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Create and initialize animator
     */
    public void initAnimator() {
        // Must run before controlAnimator. Until then, every action is ignored.
        animator = createAnimator();
    }

    /**
     * Refresh the view
     */
    public void invalidateView() {
        if (getIndicatorView() != null) {
            getIndicatorView().invalidate();
        }
    }

    /**
     * Control the switching of animations
     *
     * @param action START or END or CANCEL
     */
    public void controlAnimator(AnimAction action) {

        if (animator == null) return;

        // Each action runs only when it changes state: START only when stopped, END and CANCEL
        // only when running.
        boolean isRunning = animator.isRunning();

        switch (action) {
            case START:
                if (!isRunning) {
                    animator.start();
                }
                break;
            case END:
                if (isRunning) {
                    // end() jumps to the final value, while cancel() stops at the current one.
                    animator.end();
                }
                break;
            case CANCEL:
                if (isRunning) {
                    animator.cancel();
                }
                break;
            // Unreachable with the three current actions. It behaves like CANCEL.
            default:
                if (isRunning) {
                    animator.cancel();
                }
                break;
        }
    }

    /**
     * Set the indicator view this controller draws for; it is held weakly
     */
    public void setIndicatorView(IndicatorView view) {
        viewRef = new WeakReference<IndicatorView>(view);
    }

    /***
     * Custom implementation of the animation method
     */
    public abstract Animator createAnimator();

    /***
     * Implement your own drawing logic
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /***
     * Reset the state
     */
    public abstract void reset();


    public enum AnimAction {
        START, END, CANCEL
    }
}
