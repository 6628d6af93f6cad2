/*
 * Button that passes every size given to either setTextSize form through ScreenAdapter.scaleSize,
 * and that hands itself once to ScreenAdapter.scaleView on its first attach when its selfScale XML
 * attribute is true. Every constructor ends in init, which reads that attribute and then reapplies
 * the current text size.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

public class ScaleButton extends AppCompatButton {
    private boolean selfScale;

    public ScaleButton(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleButton);
            this.selfScale = typedArray.getBoolean(R.styleable.ScaleButton_selfScale, false);
            typedArray.recycle();
        }
        // getTextSize is in pixels, so going through the PX overload scales the inflated size
        // once; each later call scales whatever size it is given.
        setTextSize(getTextSize());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.selfScale) {
            // Cleared first so that detaching and reattaching never scales the view a second time.
            this.selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    public void setTextSize(float size) {
        // The one-argument form takes pixels, not sp as in TextView.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // If scaleSize throws, the size passed in is applied unscaled.
        try {
            size = ScreenAdapter.getInstance().scaleSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
