/*
 * Shakes views vertically with a short oscillating translation. Four translate animations are
 * built once per instance and share one listener that tracks whether a shake is running.
 * shakeViews starts the downward one on every given view and refuses to start while a shake is in
 * progress. The reset methods rewind the animations.
 */
package templateview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

/**
 * 按钮抖动动画效果设置
 */
public class ShakeAnimator {
    /**
     * Shake offset of 5 design pixels, scaled horizontally by ScreenAdapter. It is computed once
     * when the class loads and is also used for the vertical shakes.
     */
    private static final int shakeDistance = ScreenAdapter.getInstance().scaleHorizontal(5);
    private TranslateAnimation leftShake, rightShake, upShake, downShake;
    private Animation.AnimationListener animationListener;
    /**
     * Set by the listener on start and end; canShake rejects new shakes while it is true.
     */
    private boolean animating;

    public ShakeAnimator() {
        leftShake = new TranslateAnimation(0, -shakeDistance, 0, 0);
        rightShake = new TranslateAnimation(0, shakeDistance, 0, 0);
        upShake = new TranslateAnimation(0, 0, 0, -shakeDistance);
        downShake = new TranslateAnimation(0, 0, 0, shakeDistance);

        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        };

        leftShake.setAnimationListener(animationListener);
        // CycleInterpolator(2) swings the view out and back two full cycles within the 500 ms
        // duration, so it ends at its resting offset.
        leftShake.setInterpolator(new CycleInterpolator(2));
        leftShake.setDuration(500);

        rightShake.setAnimationListener(animationListener);
        rightShake.setInterpolator(new CycleInterpolator(2));
        rightShake.setDuration(500);

        upShake.setAnimationListener(animationListener);
        upShake.setInterpolator(new CycleInterpolator(2));
        upShake.setDuration(500);

        downShake.setAnimationListener(animationListener);
        downShake.setInterpolator(new CycleInterpolator(2));
        downShake.setDuration(500);
    }

    private boolean canShake(View[] views) {
        return views != null && views.length != 0 && !animating;
    }

    /**
     * 上下抖动
     */
    public boolean shakeViews(View[] views) {
        if (!canShake(views)) {
            return false;
        }

        for (View view : views) {
            if (view != null) {
                // The same Animation object is started on every non-null view, so the views move
                // in step.
                view.startAnimation(downShake);
            }
        }
        return true;
    }

    /**
     * Clears the running flag directly, so a shake can start again even if no end callback
     * arrived.
     */
    public void resetAll() {
        resetLeftShake();
        resetDownShake();
        resetRightShake();
        resetUpShake();
        animating = false;
        animationListener = null;
    }

    public void resetDownShake() {
        downShake.reset();
    }

    public void resetLeftShake() {
        leftShake.reset();
    }

    public void resetRightShake() {
        rightShake.reset();
    }

    public void resetUpShake() {
        upShake.reset();
    }
}
