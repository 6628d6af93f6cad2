/*
 * List view that passes itself once to ScreenAdapter.scaleView on its first attach to a window
 * when the XML attribute selfScale is true. It does not scale its children after inflation.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScaleListView extends ListView {
    /**
     * One-shot flag: false by default, and cleared before scaleView runs so re-attaching never
     * repeats the call.
     */
    private boolean selfScale;

    public ScaleListView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleListView);
            selfScale = ta.getBoolean(R.styleable.ScaleListView_selfScale, false);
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
