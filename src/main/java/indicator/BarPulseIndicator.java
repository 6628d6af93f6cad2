/*
 * Animates a row of bars whose heights pulse as |sin| of one moving angle plus a fixed per-bar
 * offset, so the peak sweeps across the row. Each animator tick recomputes barHeights and
 * invalidates the view, and draw paints every bar from that array.
 */
package indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

public class BarPulseIndicator extends IndicatorController {

    /**
     * Minimum height scale
     */
    private final float minScale = 0.3f;
    /**
     * Maximum height scale
     */
    private final float maxScale = 1f;

    private final int duration = 1000;
    private AngleSource angleSource;

    private float[] barHeights;
    private double[] angles;

    private RectF barRect;

    private float phase;

    public BarPulseIndicator(int count, float phase) {
        angleSource = new PhaseAngleGenerator(count);
        barHeights = new float[count];
        angles = angleSource.getAngles();
        barRect = new RectF();
        this.phase = phase;
        // Before setIndicatorView has been called the view count reads 0, so this loop changes
        // nothing yet; reset applies the same starting phase later.
        updateBarHeights((float) (phase * Math.PI));
    }

    private void updateBarHeights(float movProgress) {
        for (int i = 0; i < getIndicatorCount2(); i++) {
            double radian = movProgress + angles[i];
            float scaleY = (float) Math.abs(Math.sin(radian));
            // The scale is 0.3 + 0.7·|sin|. With 4 bars the offsets are 0, π/4, π/2 and 3π/4, so
            // at angle 0 bar 2 is full height and bar 0 is 0.3.
            barHeights[i] = minScale + (maxScale - minScale) * scaleY;
        }
    }

    @Override
    public Animator createAnimator() {
        // |sin| repeats every π, so sweeping 0 to π in one second and restarting gives a seamless
        // loop.
        ValueAnimator va = ValueAnimator.ofFloat(0f, (float) Math.PI);
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(duration);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float movProgress = (Float) animation.getAnimatedValue();
                updateBarHeights(movProgress);
                invalidateView();
            }
        });
        return va;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float intervalWidth = getIndicatorInnerPadding2() + getIndicatorWidth2();
        //Draw a rectangle by height
        float translateY = getIndicatorHeight2();
        for (int i = 0; i < getIndicatorCount2(); i++) {
            canvas.save();
            float translateX = i * intervalWidth;
            canvas.translate(translateX, translateY);
            // The origin now sits on the bottom edge, so the bar grows upward. For example, height
            // 40 and scale 0.3 give a bar spanning -12 to 0.
            barRect.set(0, -translateY * barHeights[i], getIndicatorWidth2(), 0);
            canvas.drawRoundRect(barRect, getIndicatorRadius2(), getIndicatorRadius2(), paint);
            canvas.restore();
        }
    }

    @Override
    public void reset() {
        updateBarHeights((float) (phase * Math.PI));
        invalidateView();
    }

}
