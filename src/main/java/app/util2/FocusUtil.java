/*
 * Every public method ends in scaleView, which animates the view's scaleX and scaleY to a target.
 * The entry points differ only in whether the caller gives the duration and the scale or takes the
 * defaults of 1.1 over 200 ms. stopFocusScale and resetScale behave like applyFocus too, so they
 * still grow a view when focused is true.
 */
package app.util2;

import android.view.View;

/**
 * The focus scale of TV items: a focused view grows, a view that loses focus returns to its size.
 */
public abstract class FocusUtil {
    /**
     * A focused item is drawn 10% larger, so a 200-pixel card shows as 220 pixels.
     */
    private static final float DEFAULT_SCALE = 1.1f;
    /**
     * In milliseconds, the unit ViewPropertyAnimator durations use.
     */
    private static final int DEFAULT_DURATION = 200;

    /** Animates the view to the scale while focused, back to 1 otherwise. */
    public static void scaleView(View view, boolean focused, int duration, float scale) {
        if (view == null) {
            return;
        }
        // A view losing focus always goes back to 1, whatever scale it grew to.
        float target = focused ? scale : 1.0f;
        // Cancelling first stops a running grow or shrink so that quick focus moves do not leave
        // two animations on the same view; the new one starts from the current scale, not from 1.
        view.animate().cancel();
        view.animate().scaleX(target).scaleY(target).setDuration(duration).start();
    }

    public static void scaleFocus(View view, boolean focused, int duration, float scale) {
        scaleView(view, focused, duration, scale);
    }

    public static void startFocusScale(View view, boolean focused, int duration, float scale) {
        scaleView(view, focused, duration, scale);
    }

    public static void scaleOnFocus(View view, boolean focused, int duration) {
        scaleView(view, focused, duration, DEFAULT_SCALE);
    }

    public static void animateFocusChange(View view, boolean focused, int duration) {
        scaleView(view, focused, duration, DEFAULT_SCALE);
    }

    public static void applyFocus(View view, boolean focused) {
        scaleView(view, focused, DEFAULT_DURATION, DEFAULT_SCALE);
    }

    public static void applyFocusChange(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void applyFocusEffect(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void applyFocusState(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void applyFocusStyle(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void handleFocusChange(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void onFocusChanged(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void updateFocusState(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void updateFocusState(View view, boolean focused, int duration) {
        scaleView(view, focused, duration, DEFAULT_SCALE);
    }

    public static void stopFocusScale(View view, boolean focused) {
        applyFocus(view, focused);
    }

    public static void resetScale(View view, boolean focused) {
        applyFocus(view, focused);
    }
}
