/*
 * Adds spacing around the items of a RecyclerView laid out by a LinearLayoutManager. Each item
 * gets half-gap insets on every side. Along the layout's orientation, the first item's leading
 * side and the last item's trailing side get an edge space instead. When excludeEdge is enabled,
 * the last item's trailing inset is the screen size minus the edge space minus that item's size.
 * The item is measured on the spot for this, and the screen size is read once when the class
 * loads.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppContextHolder;

public class TvItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Filled by the static initializer from the application context at class-load time, so
     * AppContextHolder must be set up before this class is first touched.
     */
    private static final int sScreenWidth;
    private static final int sScreenHeight;
    private int mLeft, mRight, mTop, mBottom;
    private int mHorEdgeSpace, mVerEdgeSpace;
    /**
     * Off by default; when on, getItemOffsets derives the last item's trailing inset from the
     * screen size.
     */
    private boolean mEnableExcludeEdge;

    static {
        DisplayMetrics metrics = AppContextHolder.getAppContext().getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
    }

    public void enableExcludeEdge(boolean enable) {
        mEnableExcludeEdge = enable;
    }

    /**
     * Each gap is split in half per side, so two neighbours together leave about horSpace or
     * verSpace between them. Integer division drops odd pixels: horSpace 25 gives 12 per side, 24
     * in total.
     */
    public TvItemDecoration(int horSpace, int verSpace, int horEdgeSpace, int verEdgeSpace) {
        this(new Rect(horSpace / 2, verSpace / 2, horSpace / 2, verSpace / 2), horEdgeSpace, verEdgeSpace);
    }

    public TvItemDecoration(Rect rect, int horEdgeSpace, int verEdgeSpace) {
        this.mLeft = rect.left;
        this.mRight = rect.right;
        this.mTop = rect.top;
        this.mBottom = rect.bottom;
        this.mHorEdgeSpace = horEdgeSpace;
        this.mVerEdgeSpace = verEdgeSpace;
    }

    /**
     * Only insets along the orientation change; cross-axis insets keep their constructor values.
     * With a single item, both edges apply to it. Horizontal example with 5 items, mLeft = mRight
     * = 10 and edge 40: position 0 gets left 40, right 10, and position 4 gets left 10, right 40.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires an attached adapter, and the layout manager must be a LinearLayoutManager
        // because of the cast below.
        int itemCount = parent.getAdapter().getItemCount();
        int adapterPos = parent.getChildAdapterPosition(view);
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int left = mLeft;
        int top = mTop;
        int right = mRight;
        int bottom = mBottom;

        if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            left = (adapterPos == 0) ? mHorEdgeSpace : mLeft;
            if (adapterPos == itemCount - 1) {
                // Example: screen width 1920, edge 48, measured width 300 gives a trailing inset
                // of 1572. The result goes negative if the item is wider than the screen minus the
                // edge.
                right = mEnableExcludeEdge
                        ? sScreenWidth - mHorEdgeSpace - measure(view, layoutManager, left, top + bottom).getMeasuredWidth()
                        : mHorEdgeSpace;
            } else {
                right = mRight;
            }
        } else {
            top = (adapterPos == 0) ? mVerEdgeSpace : mTop;

            if (adapterPos == itemCount - 1) {
                // The vertical counterpart: screen height 1080, edge 40, measured height 200 gives
                // a bottom inset of 840.
                bottom = mEnableExcludeEdge
                        ? sScreenHeight - mVerEdgeSpace - measure(view, layoutManager, left + right, top).getMeasuredHeight()
                        : mVerEdgeSpace;
            } else {
                bottom = mBottom;
            }
        }

        outRect.set(left, top, right, bottom);
    }

    /**
     * Builds measure specs the way RecyclerView.LayoutManager does for its children, subtracting
     * parent padding, child margins and the given decoration totals. It then measures the view
     * immediately so its size is known before layout, and returns the same view.
     */
    private static View measure(View view, LinearLayoutManager lm, int horDecor, int verDecor) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(lm.getWidth(), lm.getWidthMode(),
                lm.getPaddingLeft() + lm.getPaddingRight() + lp.leftMargin + lp.rightMargin + horDecor,
                lp.width, lm.canScrollHorizontally());
        int heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(lm.getHeight(), lm.getHeightMode(),
                lm.getPaddingTop() + lm.getPaddingBottom() + lp.topMargin + lp.bottomMargin + verDecor,
                lp.height, lm.canScrollVertically());
        view.measure(widthSpec, heightSpec);
        return view;
    }
}
