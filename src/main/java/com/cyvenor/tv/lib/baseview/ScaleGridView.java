/*
 * Grid view that applies ScreenAdapter.scaleChildren once inflation finishes. When its selfScale
 * attribute is true, it also applies ScreenAdapter.scaleView on its first attach. Each constructor
 * calls init after the superclass, and init reads the flag only if XML attributes are present.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScaleGridView extends GridView {
    /**
     * False unless set from XML; reset in onAttachedToWindow so self-scaling happens at most once.
     */
    private boolean selfScale;

    public ScaleGridView(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleGridView);
            this.selfScale = typedArray.getBoolean(R.styleable.ScaleGridView_selfScale, false);
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.selfScale) {
            this.selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exceptions from scaleChildren are printed rather than thrown, so inflation carries on.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScaleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
