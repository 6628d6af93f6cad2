package element;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;

import app.ui.helper.DrawUtils;

/**
 * 光波组件
 * A band of light that sweeps across the element while the animation runs, tilted by the rotate
 * angle and clipped to the element's rounded bounds. Nothing is drawn while it is stopped.
 */
public class LightWaveElement extends AbstractElement {
    private static final int LIGHT_COLOR = 0x66FFFFFF;

    private final Paint wavePaint;
    private final RectF bounds;
    private final Path clipPath;
    private ValueAnimator animator;
    private float progress;
    private boolean running;

    private int radius;
    private int waveWidth = 100;
    private int duration = 1000;
    private double rotate = 20;

    public LightWaveElement() {
        wavePaint = DrawUtils.createAntiAliasPaint();
        bounds = new RectF();
        clipPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!running || layoutParams == null || getWidth() <= 0 || getHeight() <= 0 || waveWidth <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        canvas.save();
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // The band travels from fully left of the element to fully right of it; the tilt may move
        // its ends out by up to the element's height.
        float travel = w + h + 2 * waveWidth;
        float left = -waveWidth - h / 2f + travel * progress;
        canvas.rotate((float) rotate, w / 2f, h / 2f);
        wavePaint.setShader(new LinearGradient(left, 0, left + waveWidth, 0,
                new int[]{0x00FFFFFF, LIGHT_COLOR, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, -h, left + waveWidth, 2 * h, wavePaint);
        canvas.restore();
    }

    public void startAnimation() {
        stopAnimation();
        running = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (running) {
            running = false;
            progress = 0f;
            invalidate();
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Width of the light band in pixels.
     */
    public void setWidth(int width) {
        this.waveWidth = width;
    }

    /**
     * Time of one sweep in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Tilt of the band in degrees.
     */
    public void setRotate(double rotate) {
        this.rotate = rotate;
    }
}
