/*
 * Vertical scroll container that passes itself to ScreenAdapter.scaleChildren once inflation of
 * its children finishes. On its first attach to a window, it also passes itself to scaleView, but
 * only if the selfScale attribute was true.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScaleScrollView extends ScrollView {
    /**
     * False unless set in XML, and cleared before the first scaleView call, so attaching the view
     * again later does not scale it twice.
     */
    private boolean selfScale;

    public ScaleScrollView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleScrollView);
            selfScale = ta.getBoolean(R.styleable.ScaleScrollView_selfScale, false);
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
        try {
            // Any exception from scaleChildren is printed and ignored, leaving the children
            // unscaled but the inflation intact.
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
