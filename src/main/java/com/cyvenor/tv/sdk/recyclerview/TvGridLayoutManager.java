/*
 * GridLayoutManager for D-pad TV grids that hands scroll and focus decisions to a TvLayoutHelper
 * bound to this manager. Its public setters only pass flags and values on to the helper, except
 * the predictive-animation flag, which it keeps itself. When a child asks to be scrolled into
 * view, or a focus search begins, the helper answers first, and the stock GridLayoutManager
 * behaviour is the fallback.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvGridLayoutManager extends GridLayoutManager {
    /**
     * Created during field initialisation, before any constructor body runs, so every constructor
     * has it.
     */
    private TvLayoutHelper helper = new TvLayoutHelper(this);
    private boolean predictiveAnim = true;

    public TvGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Passes the flag on to the helper's center-aligned setting.
     */
    public final void setBorderEnabled(boolean enabled) {
        helper.setCenterAligned(enabled);
    }

    /**
     * Passes the adapter position and its child view to the helper, to scroll to and focus.
     */
    public final void setChildFocusAt(int position, View child) {
        helper.scrollToPositionAndFocus(position, child);
    }

    /**
     * Passes the flag on to the helper's smooth-scroll setting.
     */
    public void setFocusLoop(boolean looping) {
        helper.setSmoothScroll(looping);
    }

    /**
     * Passes both offsets to the helper as its focus offsets.
     */
    public void setFocusPadding(int horizontal, int vertical) {
        helper.setFocusOffsets(horizontal, vertical);
    }

    /**
     * Scrolling a focused child into view is decided by the helper. GridLayoutManager's own
     * handling is called only with auto scroll off.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (!helper.isAutoScroll()) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        return helper.scrollIntoView(parent, child, rect, immediate, focusedChildVisible);
    }

    public void setAutoScrollEnabled(boolean enabled) {
        helper.setAutoScroll(enabled);
    }

    public void setKeepFocusEnabled(boolean enabled) {
        helper.setKeepFocus(enabled);
    }

    public void setFocusOutEnabled(boolean enabled) {
        helper.setFocusOut(enabled);
    }

    public void setCircularFocusEnabled(boolean enabled) {
        helper.setCircularFocus(enabled);
    }

    public void setPredictiveAnimEnabled(boolean enabled) {
        predictiveAnim = enabled;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // This flag and the stock check must both hold, so turning the flag off stops predictive
        // animations even where GridLayoutManager supports them.
        return predictiveAnim && super.supportsPredictiveItemAnimations();
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // A non-null view from the helper becomes the focus target and the stock search is
        // skipped; null falls through to GridLayoutManager.
        View kept = helper.interceptFocusSearch(focused, direction);
        return kept != null ? kept : super.onInterceptFocusSearch(focused, direction);
    }

    public TvGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
