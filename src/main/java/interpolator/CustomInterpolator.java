package interpolator;

import android.animation.TimeInterpolator;

/**
 * Starts fast and slows down to the end (a cubic ease-out).
 */
public class CustomInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        float t = 1.0f - input;
        return 1.0f - t * t * t;
    }
}
