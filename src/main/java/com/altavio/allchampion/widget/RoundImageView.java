/*
 * Makes a focusable ImageView that draws a yellow 5-pixel circle over its image while it has focus
 * and isShowBorder is set. The XML constructor reads its settings from app-namespace attributes.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    private Paint paint;

    float borderX = 0;
    float borderY = 0;
    float scale = 1.05f;

    boolean isAnmi ;
    boolean isShowBorder;

    public RoundImageView(Context context) {
        super(context);
        initView();
    }

    /**
     * Only the XML path defaults isShowBorder to true; built from code, the view never draws the
     * circle.
     */
    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        isAnmi = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto","isAnim",true);
        isShowBorder = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto","isShowBorder",true);
        borderX = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","borderX",0f);
        borderY = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","borderY",0f);
        scale = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","focusScale",1.05f);

        initView();
    }

    private void initView() {
        setFocusable(true);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hasFocus() && isShowBorder){//焦点绘制边框/背景
            // With height 100 and padding 10 at the top and bottom, the centre y is 50 - 10 = 40
            // and the radius is 40, so the circle spans y 0 to 80 and is centred horizontally.
            canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2-(getPaddingBottom()+getPaddingTop())/2, (getMeasuredHeight()-getPaddingTop()-getPaddingBottom())/2,paint);//中心点x,y，圆的半径r，画笔paint
        }
    }
}
