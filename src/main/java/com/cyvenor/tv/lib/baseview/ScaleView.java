/*
 * Plain view that passes itself once to ScreenAdapter.scaleView on its first attach to a window,
 * when the XML attribute selfScale is true.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View {
    /**
     * Stays false when built in code without attributes, and is cleared before scaleView runs, so
     * detaching and re-attaching never scales again.
     */
    private boolean selfScale;

    public ScaleView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
            selfScale = ta.getBoolean(R.styleable.ScaleView_selfScale, false);
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(selfScale){
            selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }
}
