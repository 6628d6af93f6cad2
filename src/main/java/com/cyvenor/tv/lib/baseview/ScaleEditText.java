/*
 * Editable text field that runs each size handed to setTextSize through ScreenAdapter.scaleSize.
 * When the selfScale XML attribute is true, it passes itself to ScreenAdapter.scaleView on its
 * first attach. All three constructors call init after the superclass, so the attribute is read
 * and the existing text size is rescaled before the view is used.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

public class ScaleEditText extends AppCompatEditText {
    private boolean selfScale;

    public ScaleEditText(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleEditText);
            this.selfScale = typedArray.getBoolean(R.styleable.ScaleEditText_selfScale, false);
            typedArray.recycle();
        }
        // The pixel size from getTextSize goes through the PX overload, so it is scaled exactly
        // once here.
        setTextSize(getTextSize());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.selfScale) {
            // Reset before scaling so a later reattach skips scaleView.
            this.selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        try {
            size = ScreenAdapter.getInstance().scaleSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }

    public ScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
