package com.cyvenor.tv.base.core;

import android.view.View;

import app.util2.FocusUtil;

/**
 * View animations of the TV pages: the focus scale (by FocusUtil) and fading a view in or out.
 */
public class ViewAnimationUtils {
    private static final int FADE_DURATION = 300;
    private static final int FOCUS_DURATION = 200;

    /**
     * Makes the view visible and fades it in from transparent.
     */
    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null).start();
    }

    public static void fadeOut(View view) {
        fadeOut(view, false);
    }

    /**
     * Fades the view out, then hides it: GONE when gone is true, INVISIBLE otherwise. The alpha is
     * restored so a later plain setVisibility shows it again.
     */
    public static void fadeOut(final View view, final boolean gone) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(gone ? View.GONE : View.INVISIBLE);
                view.setAlpha(1f);
            }
        }).start();
    }

    public static void animateIn(View view) {
        fadeIn(view);
    }

    public static void animateOut(View view, boolean gone) {
        fadeOut(view, gone);
    }

    public static void showWithAnimation(View view) {
        fadeIn(view);
    }

    public static void hideWithAnimation(View view) {
        fadeOut(view, true);
    }

    public static void playShowAnimation(View view) {
        fadeIn(view);
    }

    public static void playHideAnimation(View view) {
        fadeOut(view, true);
    }

    public static void startShowAnimation(View view) {
        fadeIn(view);
    }

    public static void startHideAnimation(View view) {
        fadeOut(view, true);
    }

    public static void scaleOnFocus(View view, boolean focused) {
        scaleOnFocus(view, focused, FOCUS_DURATION);
    }

    public static void scaleOnFocus(View view, boolean focused, int duration) {
        FocusUtil.scaleOnFocus(view, focused, duration);
    }

    public static void scaleView(View view, boolean focused) {
        scaleOnFocus(view, focused, FOCUS_DURATION);
    }

    public static void scaleView(View view, boolean focused, int duration) {
        scaleOnFocus(view, focused, duration);
    }

    public static void animateFocus(View view, boolean focused) {
        scaleOnFocus(view, focused, FOCUS_DURATION);
    }
}
