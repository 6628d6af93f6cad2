/*
 * Linear layout that passes itself to ScreenAdapter.scaleChildren as soon as inflation of its XML
 * children finishes. On the first attach to a window, it also passes itself to scaleView, but only
 * when the selfScale attribute was true.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleLinearLayout extends LinearLayout {
    /**
     * False unless set by the selfScale attribute, and reset to false before the first scaleView
     * call, so a later re-attach does not scale again.
     */
    private boolean selfScale;

    public ScaleLinearLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleLinearLayout);
            selfScale = ta.getBoolean(R.styleable.ScaleLinearLayout_selfScale, false);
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A failure in scaleChildren is printed and ignored, so the layout still finishes
        // inflating with unscaled children.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
