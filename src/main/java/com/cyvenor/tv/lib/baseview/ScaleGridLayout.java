/*
 * Grid layout that scales its inflated children with ScreenAdapter.scaleChildren. If selfScale is
 * set in XML, it also scales itself with ScreenAdapter.scaleView the first time it is attached.
 * Each constructor runs init after the superclass constructor, and init only touches the flag when
 * attributes are given.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class ScaleGridLayout extends GridLayout {
    private boolean selfScale;

    public ScaleGridLayout(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleGridLayout);
            this.selfScale = typedArray.getBoolean(R.styleable.ScaleGridLayout_selfScale, false);
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.selfScale) {
            // Cleared before scaling so only the first attach takes effect.
            this.selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any exception from scaleChildren is swallowed without logging, and inflation continues.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception ignored) {
        }
    }

    public ScaleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
