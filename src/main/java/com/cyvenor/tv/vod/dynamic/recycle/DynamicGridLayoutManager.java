/*
 * Scrolls the grid vertically so that a child asking to be shown lands a per-position offset below
 * the top padding, or is centered when the provider gives no positive offset. Smooth scrolls use a
 * steep ease-out curve. The recycler from the latest layout pass is kept for recycleAllViews,
 * which does nothing before the first layout. A layout pass that throws IndexOutOfBoundsException
 * is logged and dropped.
 */
package com.cyvenor.tv.vod.dynamic.recycle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.offset.ItemOffsetProvider;

public class DynamicGridLayoutManager extends GridLayoutManager {

    private Rect tempRect = new Rect();
    private Interpolator scrollInterpolator = new EaseOutQuinticInterpolator();
    private RecyclerView.Recycler recycler;

    private ItemOffsetProvider offsetProvider;

    public void recycleAllViews() {
        if (recycler != null) {
            recycler.clear();
            removeAndRecycleAllViews(recycler);
        }
    }

    public void setOffsetProvider(ItemOffsetProvider offsetProvider) {
        this.offsetProvider = offsetProvider;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Saved before layout so that recycleAllViews can reach this same recycler.
        this.recycler = recycler;
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return null;
    }


    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (child == null) {
            return false;
        }

        int position = getPosition(child);
        tempRect.setEmpty();
        // Starting from an empty rect, this yields the child's top-left corner in the parent's
        // coordinates, so tempRect.top is the child's current top; the rect argument is not used.
        parent.offsetDescendantRectToMyCoords(child, tempRect);
        int scrollOffset;
        int focusOffset;
        // A positive scroll offset from the provider pins the child that many px below the top
        // padding.
        if (offsetProvider != null && (scrollOffset = offsetProvider.getScrollOffset(position)) > 0) {
            focusOffset = tempRect.top - getPaddingTop() - scrollOffset;
        } else {
            // center the child vertically
            focusOffset = tempRect.top - (getHeight() - child.getHeight() - getPaddingBottom()) / 2;
        }
        // Worked case: with height 1080, a child 200 tall, bottom padding 0 and child top 300, the
        // target is 440 and the offset is -140, so the content moves down 140 and the top lands at
        // 440. A provider offset of 40 with top padding 20 instead gives 300-20-40=240. True is
        // returned only when a scroll was issued.
        if (focusOffset != 0) {
            if (immediate) {
                parent.scrollBy(0, focusOffset);
            } else {
                parent.smoothScrollBy(0, focusOffset, scrollInterpolator);
            }
            parent.postInvalidate();
            return true;
        }
        parent.postInvalidate();
        return false;
    }

    public DynamicGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DynamicGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private static class EaseOutQuinticInterpolator implements Interpolator {

        private final int power;

        private EaseOutQuinticInterpolator() {
            this.power = 6;
        }

        @Override
        public float getInterpolation(float t) {
            return (float) (1.0 - Math.pow(1.0F - t, (double) this.power));
        }
    }

}
