/*
 * An element of the app's own view system. Each setter stores state and calls invalidate, and draw
 * repaints from that state every time. Every drawable is stretched to the element's full width and
 * height. The background fade runs by redrawing: while it lasts, each draw requests the next one.
 */
package app.ui.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;

import app.ui.helper.DrawUtils;

/**
 * 圆角图片组件
 * Draws, from bottom to top: the background colour, the background drawable, the image (or the
 * default drawable while there is no image) and the mask colour and drawable. Everything is
 * clipped to the element's bounds with rounded corners when a radius is set, and to the draw
 * listener's clip.
 */
public class CornerImageView extends AbstractElement {

    /**
     * Lets the owner narrow the area that is drawn.
     */
    public interface DrawListener {
        /**
         * Called after the rounded clip and inside draw's save/restore, so any clip added here
         * intersects the corners and is undone when drawing ends.
         */
        void applyClip(Canvas canvas);
    }

    private Drawable drawable;
    private Drawable defaultDrawable;
    private Drawable backgroundDrawable;
    private Drawable maskDrawable;
    private int backgroundColor;
    private int maskColor;
    /**
     * Multiplies the background colour's own alpha; draw clamps it to 0 to 1.
     */
    private float backgroundAlpha = 1.0f;
    private int radius;
    private DrawListener drawListener;
    private boolean animEnabled;
    /**
     * Uptime in milliseconds at which the current background drawable began fading in; 0 until the
     * first fade.
     */
    private long fadeStartTime;

    private static final int FADE_DURATION = 300;

    /**
     * One paint is shared by the background and mask fills; setColor resets its colour and alpha
     * before each use.
     */
    private final Paint fillPaint;
    private final RectF bounds;
    private final Path clipPath;

    public CornerImageView() {
        fillPaint = DrawUtils.createAntiAliasPaint();
        bounds = new RectF();
        clipPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn before layout params exist or while either side is zero.
        if (layoutParams == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Saving first lets restore undo the corner clip and the listener's clip, so neither
        // reaches later drawing on the same canvas.
        canvas.save();
        bounds.set(0, 0, getWidth(), getHeight());
        // A radius of 0 or below leaves square corners.
        if (radius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        if (drawListener != null) {
            drawListener.applyClip(canvas);
        }
        if (backgroundColor != 0) {
            fillPaint.setColor(backgroundColor);
            // Colour alpha 200 with backgroundAlpha 0.5 gives 100; a backgroundAlpha of 1.5 is
            // clamped to 1 and gives 200.
            fillPaint.setAlpha((int) (Math.max(0f, Math.min(1f, backgroundAlpha)) * Color.alpha(backgroundColor)));
            canvas.drawRect(bounds, fillPaint);
        }
        drawBackgroundDrawable(canvas);
        drawInBounds(canvas, drawable != null ? drawable : defaultDrawable);
        if (maskColor != 0) {
            fillPaint.setColor(maskColor);
            // The mask fill uses the mask colour's own alpha, not backgroundAlpha.
            canvas.drawRect(bounds, fillPaint);
        }
        drawInBounds(canvas, maskDrawable);
        canvas.restore();
    }

    /**
     * With the animation on, a new background drawable fades in over FADE_DURATION ms.
     */
    private void drawBackgroundDrawable(Canvas canvas) {
        // With fadeStartTime still 0, elapsed is far beyond FADE_DURATION, so the drawable is
        // drawn fully opaque.
        long elapsed = SystemClock.uptimeMillis() - fadeStartTime;
        if (!animEnabled || backgroundDrawable == null || elapsed >= FADE_DURATION) {
            drawInBounds(canvas, backgroundDrawable);
            return;
        }
        // At 150 ms the alpha is 255*150/300 = 127. Alpha goes back to 255 afterwards so the
        // drawable is opaque wherever else it is drawn.
        backgroundDrawable.setAlpha((int) (255 * elapsed / FADE_DURATION));
        drawInBounds(canvas, backgroundDrawable);
        backgroundDrawable.setAlpha(255);
        // Asking for another frame keeps the fade moving until 300 ms have passed.
        invalidate();
    }

    private void drawInBounds(Canvas canvas, Drawable d) {
        if (d == null) {
            return;
        }
        // A recycled bitmap cannot be drawn.
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b == null || b.isRecycled()) {
                return;
            }
        }
        // Bounds are set on every draw because the element's size may have changed since the last
        // one.
        d.setBounds(0, 0, getWidth(), getHeight());
        d.draw(canvas);
    }

    public void setImageDrawable(Drawable drawable) {
        // Setting the same instance again does not redraw.
        if (this.drawable == drawable) {
            return;
        }
        this.drawable = drawable;
        invalidate();
    }

    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setBitmap(Bitmap bitmap) {
        // A new wrapper is made on each call, so the same-instance check never skips a bitmap.
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(null, bitmap));
    }

    /**
     * Shown while no image is set.
     */
    public void setDefaultDrawable(Drawable drawable) {
        this.defaultDrawable = drawable;
        invalidate();
    }

    public void setPlaceDrawable(Drawable drawable) {
        setDefaultDrawable(drawable);
    }

    public void setBackgroundColor(int color) {
        if (this.backgroundColor == color) {
            return;
        }
        this.backgroundColor = color;
        invalidate();
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Scales the background colour's alpha, 0 to 1.
     */
    public void setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        invalidate();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        // A fade starts only when the animation is on and the drawable is new and non-null;
        // clearing the background or setting the same one does not restart it.
        if (animEnabled && drawable != null && drawable != backgroundDrawable) {
            fadeStartTime = SystemClock.uptimeMillis();
        }
        this.backgroundDrawable = drawable;
        invalidate();
    }

    public void setBackgroundImage(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    public void setBackgroundImage(Bitmap bitmap) {
        setBackgroundDrawable(bitmap == null ? null : new BitmapDrawable(null, bitmap));
    }

    public void setBgDrawable(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
        invalidate();
    }

    public void setMaskDrawable(Drawable drawable) {
        this.maskDrawable = drawable;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setAnimEnabled(boolean animEnabled) {
        // Affects only later setBackgroundDrawable calls and does not redraw by itself.
        this.animEnabled = animEnabled;
    }

    public void setDrawListener(DrawListener drawListener) {
        // Not redrawn here; the listener first applies on the next draw.
        this.drawListener = drawListener;
    }

    /**
     * An element that is not enabled is not drawn.
     */
    public void setEnable(boolean enable) {
        // Enabled state is the element's visibility, so isEnable reads it back.
        setVisible(enable);
    }

    public void setEnabled(boolean enable) {
        setEnable(enable);
    }

    public boolean isEnable() {
        return isVisible();
    }

    /**
     * Measures again after the layout params changed and redraws.
     */
    public void refreshLayout() {
        measure();
        invalidate();
    }

    public void updateLayout() {
        refreshLayout();
    }

    public void requestLayout() {
        // Without a parent view nothing happens.
        UnionElementView parent = parentView;
        if (parent != null) {
            parent.requestLayout();
        }
    }

    @Override
    public void reset() {
        // Only the image is cleared, so the default drawable shows again; background, mask,
        // colours and radius stay as set.
        drawable = null;
        invalidate();
    }
}
