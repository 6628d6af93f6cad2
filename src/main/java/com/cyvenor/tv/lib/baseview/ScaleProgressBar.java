/*
 * Progress bar that passes itself once to ScreenAdapter.scaleView on its first attach to a window
 * when selfScale is set. Both shorter constructors chain to the three-argument one, with the
 * platform progressBarStyle as the default style.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ScaleProgressBar extends ProgressBar {
    /**
     * Starts true, so a bar built in code without attributes is scaled. With attributes, it is
     * read from the ScaleImageView styleable and defaults to false.
     */
    private boolean selfScale = true;

    public ScaleProgressBar(Context context) {
        this(context, null);
    }

    public ScaleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public ScaleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
            selfScale = ta.getBoolean(R.styleable.ScaleImageView_selfScale, false);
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
