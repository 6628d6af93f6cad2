/*
 * A focusable TV item that draws a focus shadow, a rounded image and a border as layered elements
 * inside one view. Each constructor runs readDimensions, createViews and initChildren in that
 * order. Subclasses override these hooks, calling super first, to read more sizes, create extra
 * elements, and then give those elements layout params and add them. The image size and the stroke
 * area size are kept apart, so the border and shadow can wrap only part of the item; setSize sets
 * both to the full size. On each focus change the shadow toggles, the view scales and its Z is
 * raised or lowered.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.BorderElement;
import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;

import app.ui.helper.DrawUtils;

import app.util2.FocusUtil;

import templateview.TemplateDrawableCache;

public class SimpleView extends UnionElementView {
    /**
     * Draws the background image or placeholder with rounded corners, at z order 0 and sized by
     * imageWidth and imageHeight.
     */
    protected CornerImageView imageView;
    /**
     * Border around the stroke area. Its width, color, mode and corner radius live only in this
     * element, so getStrokeWidth reads the value back from here.
     */
    protected BorderElement strokeView;
    /**
     * Focus shadow, hidden until focus. It has the stroke area's size and draws past it by the
     * shadow paddings.
     */
    protected ShadowDrawableElement shadowView;

    /**
     * Default border width, scaled once by DrawUtils.scaleSize when the class initializes.
     */
    public static final int STROKE_WIDTH = DrawUtils.scaleSize(2);

    /**
     * Kept apart from the image size so subclasses can wrap the border and shadow around only the
     * circle image, or grow them around a focused text strip.
     */
    private int strokeAreaWidth;
    private int strokeAreaHeight;
    private int imageWidth;
    private int imageHeight;

    private int radius;
    /**
     * Scale factor for focus; zero or a negative value turns scaling off, while the shadow and Z
     * changes still happen.
     */
    private float focusScale = 1.1F;
    /**
     * Read only at focus changes, so clearing it does not hide a shadow that is already showing.
     */
    private boolean strokeShadowEnabled = true;

    /**
     * How far the shadow drawable reaches past the stroke area on each side. These are read in
     * readDimensions and passed to the shadow element in createViews, so they must be read first.
     */
    protected int shadowPaddingLeft;
    protected int shadowPaddingRight;
    protected int shadowPaddingTop;
    protected int shadowPaddingBottom;

    /**
     * Sizes are read first because createViews and initChildren use them. These overridable hooks
     * run while this constructor is still executing, so a subclass field filled in readDimensions
     * must not have an explicit initializer, or that initializer would overwrite the value once
     * this constructor returns.
     */
    public SimpleView(Context context) {
        super(context);
        setFocusable(true);
        readDimensions(context);
        createViews();
        initChildren();
    }

    public SimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        readDimensions(context);
        createViews();
        initChildren();
    }

    public SimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        readDimensions(context);
        createViews();
        initChildren();
    }

    /**
     * Uses imageWidth and imageHeight as they stand after createViews, so sizes a subclass sets
     * there through setSize or setImageWidth take effect here.
     */
    private void initImage() {
        ElementPadding.Builder imageBuilder = new ElementPadding.Builder();
        imageBuilder.setWidth(imageWidth).setHeight(imageHeight);
        imageView.setLayoutParams(imageBuilder.build());
        imageView.setZOrder(0);
        addElement(imageView);
    }

    private void initStrokeArea() {
        ElementPadding.Builder strokeBuilder = new ElementPadding.Builder();
        strokeBuilder.setWidth(strokeAreaWidth).setHeight(strokeAreaHeight);
        strokeView.setLayoutParams(strokeBuilder.build());
        // Gives the border a z order far above the 0 to 3 used by every other element in these
        // views.
        strokeView.setZOrder(Integer.MAX_VALUE / 2);
        addElement(strokeView);
    }

    @Override
    public void resetElements() {
        // The image element is reset before the superclass resets the rest.
        imageView.reset();
        super.resetElements();
    }

    public float getFocusScale() {
        return focusScale;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getStrokeAreaHeight() {
        return strokeAreaHeight;
    }

    public int getStrokeAreaWidth() {
        return strokeAreaWidth;
    }

    public int getStrokeWidth() {
        return strokeView.getStrokeWidth();
    }

    @Override
    public void setSize(int w, int h) {
        // Image and stroke area both take the full item size. A subclass that wants a smaller
        // image or border must call setImageWidth, setImageHeight or setStrokeAreaSize after this,
        // since this call overwrites them.
        super.setSize(w, h);
        setImageWidth(w);
        setImageHeight(h);
        setStrokeAreaSize(w, h);
    }

    protected void initShadow() {
        ElementPadding.Builder shadowBuilder = new ElementPadding.Builder();
        // Sized to the stroke area so the shadow frames the border; setStrokeAreaSize keeps the
        // two in step afterwards.
        shadowBuilder.setWidth(strokeAreaWidth).setHeight(strokeAreaHeight);
        shadowView.setLayoutParams(shadowBuilder.build());
        shadowView.setZOrder(0);
        addElement(shadowView);
    }

    protected void initChildren() {
        // The shadow is added before the image and border, and subclass elements are added after
        // this call returns.
        initShadow();
        initImage();
        initStrokeArea();
    }

    protected void createViews() {
        // Runs before initChildren, so the elements exist here but have no layout params yet.
        imageView = new CornerImageView();
        strokeView = new BorderElement(BorderElement.StrokeMode.STROKE_HALF_IN_RECT);
        strokeView.setStrokeWidth(STROKE_WIDTH);
        strokeView.setStrokeColor(Color.WHITE);

        // The shared placeholder from the cache shows until a background image is set.
        imageView.setPlaceDrawable(
                TemplateDrawableCache.getInstance().getDefaultImage(getContext()));
        shadowView = new ShadowDrawableElement();
        shadowView.setVisible(false);
        shadowView.setDrawableWithPadding(TemplateDrawableCache.getInstance().getStrokeShadow(
                        context),
                shadowPaddingLeft,
                shadowPaddingTop,
                shadowPaddingRight,
                shadowPaddingBottom);

        strokeView.setStrokeMode(BorderElement.StrokeMode.STROKE_IN_RECT);
    }

    protected void readDimensions(Context context) {
        // Shadow paddings are plain pixel offsets from resources, not passed through DrawUtils
        // scaling the way the subclasses' sizes are.
        shadowPaddingLeft = this.context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_shadow_padding_left);
        shadowPaddingRight = this.context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_shadow_padding_right);
        shadowPaddingTop = this.context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_shadow_padding_top);
        shadowPaddingBottom = this.context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_shadow_padding_bottom);
    }

    public void setStrokeAreaSize(int w, int h) {
        // The size is stored before the null check. Calls made from createViews, before layout
        // params exist, still size the border and shadow once initStrokeArea and initShadow run.
        strokeAreaWidth = w;
        strokeAreaHeight = h;
        ElementPadding strokeParams = strokeView.getLayoutParams();
        ElementPadding shadowParams = shadowView.getLayoutParams();
        if (strokeParams == null || shadowParams == null) {
            return;
        }
        // Border and shadow always get the same size and are re-measured together, so the shadow
        // keeps framing the border.
        strokeParams.width = w;
        strokeParams.height = h;
        strokeView.measure();

        shadowParams.width = w;
        shadowParams.height = h;
        shadowView.measure();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The shadow shows only while the view is focused and the shadow is enabled.
        shadowView.setVisible(strokeShadowEnabled && gainFocus);
        // Scaling is skipped entirely when focusScale is zero or below.
        if (focusScale > 0.0f) {
            FocusUtil.scaleFocus(this, gainFocus, 200, focusScale);
        }
        // Raising Z while focused makes the scaled view draw over its neighbours; losing focus
        // puts it back to 0.
        ViewCompat.setZ(this, gainFocus ? 1.0f : 0.0f);
    }

    public void setBackgroundAlpha(float alpha) {
        imageView.setBackgroundAlpha(alpha);
    }

    @Override
    public void setBackgroundColor(int color) {
        imageView.setBackgroundColor(color);
    }

    public void setBackgroundImage(Bitmap bitmap) {
        imageView.setBackgroundImage(bitmap);
    }

    public void setBackgroundImage(Drawable drawable) {
        imageView.setBackgroundImage(drawable);
    }

    public void setFocusScale(float focusScale) {
        this.focusScale = focusScale;
    }

    public void setImageHeight(int imageHeight) {
        // The height is stored even when layout params are missing, so initImage can use it later;
        // only invalidate runs here, with no re-measure.
        this.imageHeight = imageHeight;
        ElementPadding lp = imageView.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = imageHeight;
        invalidate();
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        ElementPadding lp = imageView.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = imageWidth;
        invalidate();
    }

    public void setPlaceDrawable(Drawable colorDrawable) {
        imageView.setPlaceDrawable(colorDrawable);
    }

    /**
     * Image corners and border corners take the same radius so the border follows the rounded
     * image.
     */
    public void setRadius(int radius) {
        imageView.setRadius(radius);
        strokeView.setCornerRadius(radius);
        this.radius = radius;
    }

    public void setStrokeColor(int color) {
        strokeView.setStrokeColor(color);
    }

    public void setStrokeMode(BorderElement.StrokeMode strokeMode) {
        strokeView.setStrokeMode(strokeMode);
    }

    public void setStrokeShadowDrawable(Drawable drawable) {
        // Replaces only the drawable; the paddings set in createViews stay.
        shadowView.setDrawable(drawable);
    }

    public void setStrokeShadowEnable(boolean strokeShadowEnabled) {
        // Takes effect at the next focus change.
        this.strokeShadowEnabled = strokeShadowEnabled;
    }

    public void setStrokeWidth(int strokeWidth) {
        strokeView.setStrokeWidth(strokeWidth);
    }

    /**
     * Element that paints a drawable larger than its own bounds by four paddings, and only while
     * the parent view has focus.
     */
    protected static class ShadowDrawableElement extends AbstractElement {

        Drawable drawable;

        int paddingLeft;
        int paddingRight;
        int paddingTop;
        int paddingBottom;

        /**
         * Rejects null drawables, and bitmap drawables whose bitmap is missing or recycled, since
         * drawing a recycled bitmap on a Canvas throws.
         */
        private boolean hasValidDrawable(Drawable drawable) {
            if (drawable == null) {
                return false;
            }
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() == null
                        || bitmapDrawable.getBitmap().isRecycled()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void draw(Canvas c) {
            // Nothing is drawn unless hasParentFocus reports true.
            if (!hasParentFocus()) {
                return;
            }
            int measureWidth = getWidth();
            int measureHeight = getHeight();
            if (hasValidDrawable(drawable)) {
                // the shadow reaches past the element bounds by the paddings
                drawable.setBounds(-paddingLeft,
                        -paddingTop,
                        measureWidth + paddingRight,
                        measureHeight + paddingBottom);
                // For a 300 by 200 element with paddings of left 10, top 10, right 12 and bottom
                // 20, the bounds come out as -10,-10 to 312,220.
                drawable.draw(c);
            }
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * Arguments come in left, top, right, bottom order, which differs from the order the
         * fields are declared in.
         */
        void setDrawableWithPadding(Drawable drawable,
                                    int paddingLeft,
                                    int paddingTop,
                                    int paddingRight,
                                    int paddingBottom) {
            this.drawable = drawable;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }
    }

}
