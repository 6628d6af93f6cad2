/*
 * Relative layout that turns on bitmap filtering for whatever it draws itself. It passes itself to
 * ScreenAdapter.scaleChildren after inflation, and to scaleView on its first attach when the
 * selfScale attribute is true.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout {
    /**
     * One-shot flag from the selfScale attribute, cleared before scaleView runs so a re-attach
     * does not scale the view again.
     */
    private boolean selfScale = false;

    public ScaleRelativeLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleRelativeLayout);
            selfScale = ta.getBoolean(R.styleable.ScaleRelativeLayout_selfScale, false);
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selfScale) {
            selfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter clears no paint flags and sets FILTER_BITMAP_FLAG, so bitmaps drawn on this
        // canvas are smoothed when stretched. A new filter object is created on each call.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Exceptions are printed and swallowed so inflation completes even if scaling the
            // children fails.
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
