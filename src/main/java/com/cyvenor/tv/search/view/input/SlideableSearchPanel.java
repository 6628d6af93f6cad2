/*
 * Base for the search panels. It records in focusedView the most recent child to gain focus, for
 * subclasses to read, and on detach removes its pending no-op task from the handler.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;

public abstract class SlideableSearchPanel extends ScaleRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    protected final Handler handler = new Handler();
    private final Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Updated only when a view gains focus; losing focus leaves the old value.
     */
    protected View focusedView;

    public SlideableSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(emptyTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedView = v;
        }
    }
}
