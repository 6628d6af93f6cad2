package anim;

import android.view.animation.Interpolator;

/**
 * Runs an animation backwards: progress goes from 1 down to 0, so the fraction that listeners read
 * through getAnimatedFraction falls as the animation plays.
 */
public class SortableItem implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return 1.0f - input;
    }
}
