/*
 * Horizontal scroll container that hands its layout to ScreenAdapter at two points. Once inflation
 * finishes, it passes itself to scaleChildren. On the first attach to a window, it passes itself
 * to scaleView, but only if the XML attribute selfScale was true.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScaleHorizontalScrollView extends HorizontalScrollView {
    /**
     * Read from the selfScale attribute; it stays false when the view is built in code without
     * attributes. It is cleared before the first scaleView call, so detaching and attaching again
     * does not scale the view twice.
     */
    private boolean selfScale;

    public ScaleHorizontalScrollView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleHorizontalScrollView);
            selfScale = ta.getBoolean(R.styleable.ScaleHorizontalScrollView_selfScale, false);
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
        // Exceptions from scaleChildren are printed and swallowed, so inflation of the surrounding
        // layout still completes.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
