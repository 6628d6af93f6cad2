/*
 * An ImageView for focus navigation that zooms when it gains focus and draws a highlight over
 * itself while focused. Layout attributes in the res-auto namespace set the zoom flag, border
 * colour and visibility, insets, corner radius, zoom factor, a cursor image and focusability.
 * initView then builds the stroke paint from these values and scales the stroke width by the
 * screen height against a 720-pixel reference. onFocusChanged runs the zoom, and onDraw draws
 * either a stroked rectangle or the cursor bitmap stretched over the view.
 */
package com.altavio.allchampion.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class FocusableImageView extends ImageView {

    /**
     * Reference screen height; SCREENVALUE is the display height divided by it and is shared by
     * every instance. For example, 1080 / 720 = 1.5.
     */
    public static int SCREEN_STAND_HEIGHT = 720;
    public static float SCREENVALUE;
    public static int screenWidth;

    /**
     * The border paint, built once in initView with the colour and stroke width that are current
     * at that moment.
     */
    private Paint paint;

    //边框左右伸缩比例
    float borderX = 0.0f;

    //边框上下伸缩比例
    float borderY = 0.0f;

    //图片获取焦点后放大比例
    float scale = 1.03f;

    // 图片圆角值
    float roundValue = 0.0f;

    //边框宽度
    int stokeWidth = 4;

    //绘制矩形左右偏移量
    float borderTransX = 0.0f;

    //绘制矩形上下偏移量
    float borderTransY = 0.0f;

    // 光标图片
    int cursor = -1;

    /**
     * Read only in initView, so a later setNeedFocus call does not change focusability by itself.
     */
    boolean needFocus = true;
    /**
     * Both flags stay false with the one-argument constructor and default to true when read from
     * attributes.
     */
    boolean isAnmi ;

    boolean isShowBorder ;
    public int borderColor = Color.parseColor("#ffff00");
    public boolean isAnmi() {
        return isAnmi;
    }

    public void setAnmi(boolean anmi) {
        isAnmi = anmi;
    }



    public boolean isShowBorder() {
        return isShowBorder;
    }

    public void setShowBorder(boolean showBorder) {
        isShowBorder = showBorder;
    }

    public float getBorderX() {
        return borderX;
    }

    public void setBorderX(float borderX) {
        this.borderX = borderX;
    }

    public float getBorderY() {
        return borderY;
    }

    public void setBorderY(float borderY) {
        this.borderY = borderY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRoundValue() {
        return roundValue;
    }

    public void setRoundValue(float roundValue) {
        this.roundValue = roundValue;
    }

    public int getStokeWidth() {
        return stokeWidth;
    }

    public void setStokeWidth(int stokeWidth) {
        this.stokeWidth = stokeWidth;
    }

    public float getBorderTransX() {
        return borderTransX;
    }

    public void setBorderTransX(float borderTransX) {
        this.borderTransX = borderTransX;
    }

    public float getBorderTransY() {
        return borderTransY;
    }

    public void setBorderTransY(float borderTransY) {
        this.borderTransY = borderTransY;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isNeedFocus() {
        return needFocus;
    }

    public void setNeedFocus(boolean needFocus) {
        this.needFocus = needFocus;
    }

    /**
     * Attribute values replace the field initialisers here. focusScale defaults to 1.05, while a
     * view built without attributes keeps 1.03. initView must run last because it reads needFocus,
     * borderColor and stokeWidth.
     */
    public FocusableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        isAnmi = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto","isAnim",true);

        borderColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto","borderColor",borderColor);
        isShowBorder = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto","isShowBorder",true);
        //边框左右伸缩比例
        borderX = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "borderX", 0.0f);

        //边框上下伸缩比例
        borderY = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "borderY", 0.0f);

        //图片获取焦点后放大比例
        scale = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "focusScale", 1.05f);

        // 图片圆角值
        roundValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "roundValue", 0.0f);

        //绘制矩形左右偏移量
        borderTransX = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "borderTransX", 0.0f);

        //绘制矩形上下偏移量
        borderTransY = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "borderTransY", 0.0f);

        // 光标图片
        cursor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "cursor", -1);

        needFocus = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "needFocus", true);

        initView();
    }

    public FocusableImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // SCREENVALUE is recomputed for each new view as long as screenWidth stays 0.
        if (screenWidth == 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            SCREENVALUE = (float) dm.heightPixels / (float) SCREEN_STAND_HEIGHT;
        }

        if (needFocus)
            this.setFocusable(true);
        else
            this.setFocusable(false);

        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setColor(borderColor);
        // 设置画笔
        paint.setStyle(Paint.Style.STROKE);//定义绘制的内容的样式

        // The scaled width is truncated: with SCREENVALUE 1.5 the default 4 becomes 6, and on a
        // 540-pixel display (0.75) it becomes 3. onDraw also uses this value to inset rounded
        // borders.
        stokeWidth = (int) (stokeWidth * SCREENVALUE);

        paint.setStrokeWidth(stokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The animation always runs between the fixed values 1.0 and scale rather than from the
        // current scale, over 600 ms and slowing toward the end. When isAnmi is false, the size
        // never changes.
        if (isAnmi) {

            if (gainFocus) {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator x1 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, scale});
                ObjectAnimator y1 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, scale});
                set.setDuration(600);
                set.setInterpolator(new DecelerateInterpolator());
                set.play(x1).with(y1);
                set.start();
            } else {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator x1 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{scale, 1.0f});
                ObjectAnimator y1 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{scale, 1.0f});
                set.setDuration(600);
                set.setInterpolator(new DecelerateInterpolator());
                set.play(x1).with(y1);
                set.start();
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasFocus()&&isShowBorder) {
            if (cursor == -1) {
                if (roundValue <= 0) {
                    // For a plain border, the left and right edges are inset by borderTransX, and
                    // the top and bottom by the vertical padding plus borderTransY; horizontal
                    // padding is ignored.
                    canvas.drawRect(new RectF(borderTransX, getPaddingTop() + borderTransY, getMeasuredWidth() - borderTransX,
                            getMeasuredHeight() - getPaddingBottom() - borderTransY), paint);
                } else {
                    // Half the stroke stays inside the view on the left, right and top. For
                    // example, width 200, stroke 6 and borderTransX 2 give left 3 + 2 = 5 and
                    // right 200 − 3 − 2 = 195. stokeWidth / 2 is integer division, so a stroke of
                    // 5 gives 2, and the bottom edge uses half the bottom padding.
                    canvas.drawRoundRect(new RectF(stokeWidth /2 + borderTransX, stokeWidth / 2,
                            getMeasuredWidth() - stokeWidth /2 - borderTransX, getMeasuredHeight() - getPaddingBottom()/2 - borderTransY), roundValue,
                            roundValue, paint);
                }
            } else {
                // insetX is the horizontal inset and insetY the vertical inset, both truncated to int.
                int insetX = 0, insetY = 0;
                // Both zero checks give the same result as the cast. A fractional inset truncates
                // toward zero, so 2.7 gives 2, and a negative value such as −1.5 gives −1, which
                // pushes the cursor past the view's edges.
                if (borderTransX == 0)
                    insetX = 0;
                else
                    insetX = (int) (borderTransX);
                if (borderTransY == 0)
                    insetY = 0;
                else
                    insetY = (int) (borderTransY);
                // The cursor resource is decoded on every draw and stretched whole into the inset
                // rectangle.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), cursor);
                // The whole bitmap is the source rectangle, so the bitmap's aspect ratio is lost
                // when the inset rectangle has a different shape.
                Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Rect dstRect = new Rect(insetX, insetY, getMeasuredWidth() - insetX, getMeasuredHeight() - insetY);
                canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint());
            }
        }
    }
}
