/*
 * WebView that passes itself once to ScreenAdapter.scaleView on its first attach when selfScale is
 * set. It reads that flag through the ScaleView styleable rather than a styleable of its own.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScaleWebView extends WebView {
    /**
     * One-shot flag, false without attributes, cleared before the scaleView call so a re-attach
     * leaves the view unchanged.
     */
    private boolean selfScale;

    public ScaleWebView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScaleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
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
