/*
 * Text view whose text size and extra line spacing are passed through ScreenAdapter. The
 * constructor rescales the inflated size and spacing, and every later setTextSize call is scaled
 * as well. As in the other Scale views, the selfScale attribute triggers one scaleView call on the
 * first attach.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class ScaleTextView extends AppCompatTextView {
    private boolean selfScale;

    public ScaleTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextView);
            selfScale = ta.getBoolean(R.styleable.ScaleTextView_selfScale, false);
            ta.recycle();
        }
        // getTextSize returns pixels, so routing it through setTextSize(float) re-applies it as PX
        // after scaleSize.
        float textSize = getTextSize();
        setTextSize(textSize);

        // The extra spacing is truncated to int before scaleVertical, and the spacing multiplier
        // is kept unchanged.
        int lineSpacingExtra = (int) getLineSpacingExtra();
        int resScaleLineSpacingExtra = ScreenAdapter.getInstance().scaleVertical(lineSpacingExtra);
        setLineSpacing(resScaleLineSpacingExtra, getLineSpacingMultiplier());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(selfScale){
            selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Only the number is scaled while the unit is kept, so setTextSize(SP, 20) applies
        // scaleSize(20) in SP. If scaleSize throws, the unscaled size is used.
        try{
            size = ScreenAdapter.getInstance().scaleSize(size);
        } catch (Exception e){
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
