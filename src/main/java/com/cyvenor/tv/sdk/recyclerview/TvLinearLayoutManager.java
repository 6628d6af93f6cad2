package com.cyvenor.tv.sdk.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that passes focus-driven scrolling and the focus options to a
 * TvLayoutHelper built around this instance.
 */
public class TvLinearLayoutManager extends LinearLayoutManager {
    private TvLayoutHelper helper = new TvLayoutHelper(this);

    public TvLinearLayoutManager(Context context) {
        super(context);
    }

    public TvLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public final void setBorderEnabled(boolean enabled) {
        helper.setCenterAligned(enabled);
    }

    /**
     * offsetStart is passed on unchanged as the helper's position argument.
     */
    public final void setChildFocusAt(int offsetStart, View child) {
        helper.scrollToPositionAndFocus(offsetStart, child);
    }

    public void setFocusLoop(boolean looping) {
        helper.setSmoothScroll(looping);
    }

    public void setFocusPadding(int horizontal, int vertical) {
        helper.setFocusOffsets(horizontal, vertical);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Scrolling a focused child into view is decided by the helper. LinearLayoutManager's own
        // handling is not called.
        return helper.scrollIntoView(parent, child, rect, immediate, focusedChildVisible);
    }

    public TvLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
