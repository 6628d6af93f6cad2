/*
 * Frame layout that, once inflated from XML, hands its children to ScreenAdapter.scaleChildren.
 * When its selfScale attribute is true, it also scales itself through ScreenAdapter.scaleView on
 * its first attach. Each constructor reads the attribute in init; a layout built in code has no
 * attributes, so the flag stays false.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {
    private boolean mSelfScale;

    public ScaleFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleFrameLayout);
            this.mSelfScale = typedArray.getBoolean(R.styleable.ScaleFrameLayout_selfScale, false);
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mSelfScale) {
            this.mSelfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // This runs after the inflater has added the XML children, so only those are covered by
        // this call, and a failure is printed and ignored.
        super.onFinishInflate();
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
