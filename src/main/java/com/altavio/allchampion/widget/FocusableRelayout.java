/*
 * Turns a RelativeLayout into a focusable tile that scales up while focused and paints a yellow
 * stroke or a bitmap frame around itself. The XML constructor reads the tile's settings from
 * app-namespace attributes. initView then builds one shared Paint whose stroke width is scaled by
 * the screen-height ratio. onFocusChanged runs the scale animation and forwards focus changes to
 * an optional listener, while onDraw paints the frame only while the view has focus and
 * isShowBorder is set.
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
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class FocusableRelayout extends RelativeLayout {

    /**
     * Static ratio of the display height to SCREEN_STAND_HEIGHT, shared by every instance and used
     * to scale the stroke width.
     */
    public static float SCREENVALUE ;
    public static int SCREEN_STAND_HEIGHT = 720;

    public static int screenWidth;
    private Paint paint;

    /**
     * Corner radius of the default border: a value above zero switches onDraw from drawRect to
     * drawRoundRect.
     */
    float roundValue = 0;

    float borderX = 0;
    float borderY = 0;
    float scale = 1.05f;
    int stokeWidth = 6;

    /**
     * Pixel insets for the rounded border and the bitmap frame: X shrinks both sides horizontally,
     * Y shrinks the bottom of the rounded border or both edges of the bitmap frame.
     */
    float borderTransX = 0;
    float borderTransY = 0;

    boolean isAnmi ;
    boolean isShowBorder;
    /**
     * A resource id for a frame bitmap, or -1 (the XML default) to use the painted stroke instead.
     */
    private int cursor;//显示焦点bitmap

    /**
     * Built from code, isAnmi and isShowBorder stay false, so this tile neither scales nor draws a
     * border on focus.
     */
    public FocusableRelayout(Context context) {
        super(context);
        initView();
    }

    public void setSubOnFocusChangeListener(View.OnFocusChangeListener mSubOnFocusChangeListener) {
        this.mSubOnFocusChangeListener = mSubOnFocusChangeListener;
    }

    public FocusableRelayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Each attribute that is absent falls back to the default given here, so an XML tile
        // animates and shows a border unless told otherwise.
        isAnmi = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto","isAnim",true);
        isShowBorder = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto","isShowBorder",true);
        borderX = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","borderX",0f);
        borderY = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","borderY",0f);
        scale = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","focusScale",1.05f);
        roundValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","roundValue",0);
        borderTransX = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","borderTransX",0);
        borderTransY = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","borderTransY",0);
        cursor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto","cursor",-1);

        initView();
    }

    private void initView() {
        // The ratio is recomputed on every construction while screenWidth is 0; for example, a
        // 1080-pixel-tall display gives 1080/720 = 1.5.
        if(screenWidth == 0){
            DisplayMetrics dm = getResources().getDisplayMetrics();
            SCREENVALUE = ((float)dm.heightPixels/SCREEN_STAND_HEIGHT);
        }
        setFocusable(true);
        // ViewGroups skip onDraw by default, and the border is painted there.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);

        // Runs once per instance, so the base width of 6 is scaled only once: with SCREENVALUE 1.5
        // the stroke becomes 9 px, and the cast drops any fraction.
        stokeWidth = (int) (stokeWidth*SCREENVALUE);
        paint.setStrokeWidth(stokeWidth);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

    }

    private View.OnFocusChangeListener mSubOnFocusChangeListener;
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The sub-listener is called inside this branch, so it is notified only when animation is
        // enabled.
        if(isAnmi){
            if (gainFocus) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Both axes animate from 1.0 to scale over 300 ms, and losing focus plays the
                // reverse; scaling happens around the view's pivot, which defaults to its centre.
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, scale);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, scale);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleXAnim).with(scaleYAnim);
                animatorSet.start();
            } else {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", scale, 1.0f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", scale, 1.0f);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleXAnim).with(scaleYAnim);
                animatorSet.start();
            }

            if(mSubOnFocusChangeListener!=null){
                mSubOnFocusChangeListener.onFocusChange(this,gainFocus);
            }
        }
    }



    @Override
    protected void onDraw(Canvas canvas) {

        if (hasFocus() && isShowBorder){//焦点绘制边框/背景
            if(cursor == -1) {//默认边框
                if (roundValue <= 0) {// 默认边框
                    RectF borderRect = new RectF(0, getPaddingTop()
                            , getMeasuredWidth()
                            , getMeasuredHeight() - getPaddingBottom());
                    canvas.drawRect(borderRect, paint);
                } else { //默认圆角边框
                    // The rectangle is inset by half the stroke (integer division, 9/2 = 4) so the
                    // stroke is not clipped at the view's edges, then narrowed further by
                    // borderTransX on each side.
                    RectF borderRect = new RectF(stokeWidth/2+borderTransX, stokeWidth/2
                            , getMeasuredWidth() - stokeWidth / 2-borderTransX
                            , getMeasuredHeight() - getPaddingBottom() / 2-borderTransY);
                    canvas.drawRoundRect(borderRect, roundValue, roundValue, paint);
                }
            }else {
                int transX = borderTransX==0?0:(int) borderTransX;
                int transY = borderTransY==0?0:(int) borderTransY;
                // The bitmap is decoded again on every focused draw and stretched into the view's
                // bounds, shrunk by transX and transY on each side.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),cursor);
               Rect sRect =  new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
               Rect dRect =  new Rect(transX,transY,getMeasuredWidth()-transX,getMeasuredHeight()-transY);
                canvas.drawBitmap(bitmap,sRect,dRect,new Paint());
            }
        }
        // The frame is painted before this call, and a ViewGroup draws its children afterwards in
        // dispatchDraw, so the children cover any part of the frame they overlap.
        super.onDraw(canvas);
    }
}
