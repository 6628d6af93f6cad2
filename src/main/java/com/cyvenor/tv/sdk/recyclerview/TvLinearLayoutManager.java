/*
 * LinearLayoutManager for D-pad TV lists that passes scroll and focus settings to a
 * TvLayoutHelper. The helper answers child scroll requests and focus searches first. The manager
 * also keeps the RecyclerView it is attached to, so an item-space decoration can be swapped at any
 * time and is put back on each attach. After each layout, with auto focus on and the list itself
 * focused, it moves focus to the last focused item of a TvRecyclerView, or to the first visible
 * item.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvLinearLayoutManager extends LinearLayoutManager {
    private TvLayoutHelper helper = new TvLayoutHelper(this);
    private boolean predictiveAnim = true;
    /**
     * Off by default; read only in onLayoutCompleted.
     */
    private boolean autoFocus;
    /**
     * The decoration applied by setItemSpace, kept so it can be removed before a new one is added.
     */
    private RecyclerView.ItemDecoration spaceDecoration;
    /**
     * Set on attach and cleared on detach; while it is null, setItemSpace only stores the
     * decoration and auto focus is skipped.
     */
    private RecyclerView recyclerView;

    public TvLinearLayoutManager(Context context) {
        super(context);
    }

    public TvLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
    public final void setChildFocusAt(int offsetStart, View child) {
        helper.scrollToPositionAndFocus(offsetStart, child);
    }

    /**
     * Passes the flag on to the helper's smooth-scroll setting.
     */
    public void setFocusLoop(boolean looping) {
        helper.setSmoothScroll(looping);
    }

    public void setFocusPadding(int horizontal, int vertical) {
        helper.setFocusOffsets(horizontal, vertical);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Scrolling a focused child into view is decided by the helper. LinearLayoutManager's own
        // handling is called only with auto scroll off.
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

    public void setPredictiveAnimEnabled(boolean enabled) {
        predictiveAnim = enabled;
    }

    /**
     * When the list itself holds focus after a layout, focus moves on to the item last focused,
     * or to the first visible one.
     */
    public void setAutoFocusEnabled(boolean enabled) {
        autoFocus = enabled;
    }

    /**
     * Space in pixels between neighbouring items. It replaces the space set before.
     */
    public void setItemSpace(int space) {
        // Removing the old decoration first keeps at most one space decoration on the list. While
        // detached, the new one is only stored and gets added in onAttachedToWindow.
        if (spaceDecoration != null && recyclerView != null) {
            recyclerView.removeItemDecoration(spaceDecoration);
        }
        spaceDecoration = TvLayoutHelper.itemSpaceDecoration(space);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(spaceDecoration);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // This flag and the stock check must both hold, so turning the flag off stops predictive
        // animations even where LinearLayoutManager supports them.
        return predictiveAnim && super.supportsPredictiveItemAnimations();
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // A non-null view from the helper becomes the focus target and the stock search is
        // skipped; null falls through to LinearLayoutManager.
        View kept = helper.interceptFocusSearch(focused, direction);
        return kept != null ? kept : super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Removing before adding keeps the decoration from being applied twice when the manager is
        // attached again to a list that still holds it.
        if (spaceDecoration != null) {
            view.removeItemDecoration(spaceDecoration);
            view.addItemDecoration(spaceDecoration);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Nothing happens while detached, with auto focus off, with nothing laid out, or when
        // focus sits on a child rather than on the list itself, since isFocused is true only for
        // the list view.
        if (!autoFocus || recyclerView == null || !recyclerView.isFocused() || getChildCount() == 0) {
            return;
        }
        View target = null;
        // Only a TvRecyclerView records a last focused position; other lists go straight to the
        // first visible item.
        if (recyclerView instanceof TvRecyclerView) {
            target = findViewByPosition(((TvRecyclerView) recyclerView).getLastFocusPosition());
        }
        // findViewByPosition returns null when that position is not laid out, for example after it
        // has scrolled off screen, so the first visible item is used instead.
        if (target == null) {
            target = findViewByPosition(findFirstVisibleItemPosition());
        }
        if (target != null) {
            // Focus moves after this layout pass has finished.
            final View focusTarget = target;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    focusTarget.requestFocus();
                }
            });
        }
    }

    public TvLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
