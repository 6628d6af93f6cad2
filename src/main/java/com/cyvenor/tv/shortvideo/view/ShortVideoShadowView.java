/*
 * Draws a dimming overlay for short-video playback: a full-width color band at the top and two
 * edge shadows, with the right shadow a horizontally mirrored copy of the left bitmap. Each
 * constructor runs the same four steps in a fixed order. The elements are built from the sizes,
 * colors and drawables that loadResources fills in, and are only then added to the view. show and
 * hide each run a 0-to-1 ValueAnimator whose listener blends the band color, resizes the band and
 * fades the side drawables, ending in opposite states. Before starting, each one cancels both
 * animators, so only one blend drives the shared state at a time.
 */
package com.cyvenor.tv.shortvideo.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.shortvideo.R;

public class ShortVideoShadowView extends UnionElementView {
    /**
     * Band height at the start of show and at the end of hide; topBigHeight is the height at the
     * end of show.
     */
    private int topHeight;
    private int topBigHeight;

    /**
     * Size and top margin shared by both side shadows, so they sit at the same height on either
     * edge.
     */
    private int horWidth;
    private int horHeight;
    private int horMarginTop;

    private int transparentColor, black40Color; // 两个渐变的颜色
    private Drawable leftDrawable, rightDrawable; // 左右渐变
    private int currentColor; // 当前上下渐变的颜色

    private ImageElement leftShadow, rightShadow, topShadow;
    private ValueAnimator showAnimator, hideAnimator; // 高度
    private ArgbEvaluator argbEvaluator; //渐变

    public ShortVideoShadowView(Context context) {
        super(context);
        initAnimators();
        loadResources(context);
        createShadowElements();
        addShadowElements();
    }

    public ShortVideoShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
        loadResources(context);
        createShadowElements();
        addShadowElements();
    }

    public ShortVideoShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
        loadResources(context);
        createShadowElements();
        addShadowElements();
    }

    /**
     * 顶部的
     */
    private void initTopShadow() {
        ElementPadding.Builder topParamsBuilder = new ElementPadding.Builder();
        topParamsBuilder.setWidth(-1);
        // The band starts at the small height, matching the state before any show animation has
        // run.
        topParamsBuilder.setHeight(topHeight);
        topShadow.setLayoutParams(topParamsBuilder.build());
        topShadow.setLayerOrder(1);
        this.addElement(topShadow);
    }

    /**
     * 左边的
     */
    private void initLeftShadow() {
        ElementPadding.Builder leftParamsBuilder = new ElementPadding.Builder();
        leftParamsBuilder.setWidth(horWidth);
        leftParamsBuilder.setHeight(horHeight);
        leftParamsBuilder.setMarginTop(horMarginTop);
        leftShadow.setLayoutParams(leftParamsBuilder.build());
        leftShadow.setLayerOrder(2);
        this.addElement(leftShadow);
    }

    /**
     * 右边的
     */
    private void initRightShadow() {
        ElementPadding.Builder rightParamsBuilder = new ElementPadding.Builder();
        rightParamsBuilder.setWidth(horWidth);
        rightParamsBuilder.setHeight(horHeight);
        rightParamsBuilder.setMarginTop(horMarginTop);
        // This layout rule is the only setting that differs from the left shadow's otherwise
        // identical params.
        rightParamsBuilder.setLayoutRule(3);
        rightShadow.setLayoutParams(rightParamsBuilder.build());
        rightShadow.setLayerOrder(3);
        this.addElement(rightShadow);
    }

    /**
     * 动画初始化
     */
    private void initAnimators() {
        argbEvaluator = new ArgbEvaluator();

        // Both animators cover the same 0-to-1 range; the direction of each effect is set in its
        // listener, not by the value range.
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnimator.addUpdateListener(showUpdateListener);
        hideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        hideAnimator.addUpdateListener(hideUpdateListener);
    }

    protected void loadResources(Context context) {
        topHeight = DimenUtils.getScaledHeight(context, R.dimen.short_video_shadow_top_height);
        topBigHeight = DimenUtils.getScaledHeight(context, R.dimen.short_video_shadow_top_big_height);

        horWidth = DimenUtils.getScaledWidth(context, R.dimen.short_video_shadow_hor_width);
        horHeight = DimenUtils.getScaledHeight(context, R.dimen.short_video_shadow_hor_height);
        horMarginTop = DimenUtils.getScaledHeight(context, R.dimen.short_video_shadow_hor_margin_top);

        transparentColor = context.getResources().getColor(R.color.sdk_templateview_transparent);
        black40Color = context.getResources().getColor(R.color.short_video_black_40);
        // Starting at black40Color, with both side drawables at alpha 0 below, gives the same look
        // as the end of a hide animation.
        currentColor = black40Color;

        // The decoded bitmap backs the left drawable directly and is the source of the mirrored
        // copy used on the right.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.short_video_middle_mode_shadow_bg);
        leftDrawable = new BitmapDrawable(bitmap);
        // 水平镜像得到右侧的阴影
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        // The -1 x scale flips the image, and filtering is on for the transformed copy, which has
        // the source's width and height.
        rightDrawable = new BitmapDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true));
        leftDrawable.setAlpha(0);
        rightDrawable.setAlpha(0);
    }

    protected void addShadowElements() {
        // Each init call sets layout params before addElement; createShadowElements must have run
        // first, or the elements would be null here.
        initTopShadow();
        initLeftShadow();
        initRightShadow();
    }

    protected void createShadowElements() {
        leftShadow = new ImageElement();
        // The listeners later change alpha on these same drawable objects rather than on the
        // elements.
        leftShadow.setBackgroundDrawable(leftDrawable);
        rightShadow = new ImageElement();
        rightShadow.setBackgroundDrawable(rightDrawable);
        topShadow = new ImageElement();
        // Only the top band uses a plain color, which each animation frame replaces.
        topShadow.setBackgroundColor(currentColor);
    }

    private ValueAnimator.AnimatorUpdateListener showUpdateListener = new ValueAnimator
            .AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Example: at fraction 0.5 the color is halfway from black40 to transparent, the
            // height is topHeight plus half the difference, and the side alpha is (int)(255 * 0.5)
            // = 127.
            float scale = animation.getAnimatedFraction();
            // ArgbEvaluator returns an Object holding the blended int, hence the cast; the result
            // is kept in currentColor.
            currentColor = (int) argbEvaluator.evaluate(scale, black40Color, transparentColor);
            topShadow.setBackgroundColor(currentColor);
            // The height is written into the element's existing params, and updateLayout then
            // applies it.
            topShadow.getLayoutParams().height = (int) (topHeight + (topBigHeight - topHeight) * scale);
            topShadow.updateLayout();

            leftDrawable.setAlpha((int) (0xFF * scale));
            rightDrawable.setAlpha((int) (0xFF * scale));
            // Redraws the view so the new color, height and alpha appear.
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener hideUpdateListener = new ValueAnimator
            .AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scale = animation.getAnimatedFraction();
            // Mirrors the show listener: the color goes from transparent back to black40, and
            // height and alpha use 1 - fraction, so at fraction 1 the band is back at topHeight
            // and the sides at alpha 0.
            currentColor = (int) argbEvaluator.evaluate(scale, transparentColor, black40Color);
            topShadow.setBackgroundColor(currentColor);
            topShadow.getLayoutParams().height = (int) (topHeight + (topBigHeight - topHeight) * (1 - scale));
            topShadow.updateLayout();

            leftDrawable.setAlpha((int) (0xFF * (1 - scale)));
            rightDrawable.setAlpha((int) (0xFF * (1 - scale)));
            invalidate();
        }
    };

    public void show(int duration) {
        // A GONE view would not draw the animation, so it is made visible first; an INVISIBLE view
        // is left as it is.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        // Cancelling both stops the other listener from overwriting this animation's frames. The
        // new run starts from its own fraction 0, not from the state the cancelled one left.
        hideAnimator.cancel();
        showAnimator.cancel();
        showAnimator.setDuration(duration);
        showAnimator.start();
    }

    public void hide(int duration) {
        // hide also makes a GONE view visible so the fade is drawn; nothing in this class sets
        // GONE afterward.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        showAnimator.cancel();
        hideAnimator.cancel();
        hideAnimator.setDuration(duration);
        hideAnimator.start();
    }
}
