/*
 * A vertical layout manager that, while fold animation is enabled, does its own filling, scrolling
 * and recycling, and otherwise hands every call to FixedFocusLayoutManager. The anchor fields
 * record where filling starts and in which direction. onLayoutChildren and scrollVerticallyBy set
 * them, and onLayoutChunk then adds rows from there. Every row placed or shifted passes through
 * doCollapse: rows moving above the top edge are pushed back down and faded out, and rows below it
 * are dimmed by up to 40%. scrollToPosition only records a pending position, which the next
 * onLayoutChildren uses as its anchor.
 */
package com.cyvenor.tv.oversea.launcher.widget.channel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.FixedFocusLayoutManager;

/**
 * Children are kept in adapter order: filling down appends and filling up prepends, so child index
 * and adapter position rise together.
 */
public class VerticalLayoutManager extends FixedFocusLayoutManager {

    // Max 1, min -1.
    private int anchorOffset = 1;
    /**
     * Adapter position next to which filling starts; onLayoutChunk begins at anchorPosition +
     * anchorOffset, so NO_POSITION (-1) with direction 1 starts at row 0.
     */
    private int anchorPosition;
    /**
     * Pixel y where filling starts: the top edge of the next row when filling down, its bottom
     * edge when filling up.
     */
    private int anchorOffset2;
    /**
     * Pixels still to fill; onLayoutChunk subtracts each row's height times anchorOffset and stops
     * once this is no longer positive.
     */
    private int remainingSpace;

    /**
     * Set by scrollToPositionWithOffset and consumed, then reset, by the next
     * updateAnchorInfoForLayout.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * Pixel top for the pending row; -1 leaves anchorOffset2 at its previous value.
     */
    private int pendingOffset = -1;

    /**
     * One-shot flag: when true, the next requestChildRectangleOnScreen returns true without
     * scrolling and clears it.
     */
    private boolean skipRequestRectangle;

    /**
     * Selects between the custom fill and collapse behaviour (true, the default) and the base
     * class; VerticalRecyclerView.setNeedFoldAni changes it.
     */
    private boolean enableFoldAni = true;

    public VerticalLayoutManager(Context context) {
        super(context);
    }

    public VerticalLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Points the anchor at the edge of the child farthest along the scroll direction, so new rows
     * go beyond it: its bottom going down, its top going up. anchorPosition is that child's own
     * position, because onLayoutChunk adds anchorOffset. Example: last child at position 7 with
     * bottom 1080 starts filling at row 8, y 1080.
     */
    private void updateEndAnchor() {
        if (getChildCount() == 0) {
            anchorOffset2 = getPaddingTop();
            anchorPosition = RecyclerView.NO_POSITION;
        } else {
            View child = getChildClosestToEnd();
            if (anchorOffset == 1) {
                anchorOffset2 = getDecoratedBottom(child);
                anchorPosition = getPosition(child);
            } else {
                anchorOffset2 = getDecoratedTop(child);
                anchorPosition = getPosition(child);
            }
        }
        // Gap between the anchor and the viewport bottom; it is negative when the end child
        // already reaches past the bottom edge.
        remainingSpace = getHeight() - anchorOffset2;
    }

    /**
     * Shows the row as if already moved by dy. Above the top: with height 200 and top -100,
     * percentage is 0.5, the row is pushed down 80px, and cos(1.5π)=0 gives alpha 0.5. At top
     * -200, cos(2π)=1 gives alpha 0. At or below the top: percentage is capped at 1, so top 100
     * gives alpha 0.8 and rows a full height down or more stay at 0.6.
     */
    private void doCollapse(View itemView, int dy) {
        int top = getDecoratedTop(itemView) + dy;
        int height = getDecoratedMeasuredHeight(itemView);
        float percentage = (float) Math.abs(top) / height;
        int direction = top < 0 ? -1 : 1;
        if (direction == -1) {
            itemView.setTranslationY(-top * 0.8f);
            float alphaPercent =
                    0.5f + (float) (Math.cos(Math.PI * (1f + percentage)) / 2f);
            itemView.setAlpha(1f - alphaPercent);
        } else {
            percentage = percentage > 1f ? 1f : percentage;
            itemView.setAlpha(1f - (0.4f * percentage));
            itemView.setTranslationY(0);
        }
    }

    /**
     * Child order follows adapter order, so the end in the current direction is the last index
     * going down and index 0 going up.
     */
    private View getChildClosestToEnd() {
        if (anchorOffset == 1) {
            int child = getChildCount() - 1;
            View v = null;
            while (v == null && child >= 0) {
                v = getChildAt(child);
            }
            return v;
        } else {
            return getChildAt(0);
        }
    }

    /**
     * Opposite end from getChildClosestToEnd: index 0 going down, last index going up.
     */
    private View getChildClosestToStart() {
        if (anchorOffset == -1) {
            return getChildAt(getChildCount() - 1);
        } else {
            return getChildAt(0);
        }
    }

    /**
     * Adds rows from the anchor in direction anchorOffset until the space is filled or the adapter
     * range ends. Example: anchorPosition -1, anchorOffset2 0, height 1080 and rows 400 tall place
     * rows 0, 1 and 2 at 0, 400 and 800, while remainingSpace goes 1080, 680, 280, -120.
     */
    private void onLayoutChunk(RecyclerView.Recycler recycler) {
        int currentPos = anchorPosition + anchorOffset;
        int currentTop = anchorOffset2;

        while (remainingSpace > 0 && currentPos >= 0 && currentPos < getItemCount()) {
            View view = recycler.getViewForPosition(currentPos);
            // Appending going down and inserting at 0 going up keeps child indices in adapter
            // order, which the start and end lookups rely on.
            addView(view, anchorOffset == 1 ? -1 : 0);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Going up, currentTop is the bottom edge of the next row, so the row's top sits one
            // height above it.
            int top = anchorOffset == 1 ? currentTop : currentTop - height;
            layoutDecoratedWithMargins(view, 0, top, width, top + height);

            remainingSpace -= height * anchorOffset;
            currentTop += height * anchorOffset;
            currentPos += anchorOffset;
        }
    }

    /**
     * Removes child indices in [startIndex, endIndex) when endIndex is larger, or (endIndex,
     * startIndex] otherwise. Both loops run from high index to low so a removal never shifts an
     * index still to be visited. Each child must be a RowListView; its translation and focus state
     * are reset so a reused view starts clean.
     */
    private void recycleChildren(RecyclerView.Recycler recycler, int startIndex, int endIndex) {
        if (startIndex == endIndex) {
            return;
        }

        if (endIndex > startIndex) {
            for (int i = endIndex - 1; i >= startIndex; i--) {
                View child = getChildAt(i);
                removeAndRecycleViewAt(i, recycler);
                child.setTranslationY(0);
                ((RowListView) child).resetFocusState();
            }
        } else {
            for (int i = startIndex; i > endIndex; i--) {
                View view = getChildAt(i);
                removeAndRecycleViewAt(i, recycler);
                view.setTranslationY(0);
                ((RowListView) view).resetFocusState();
            }
        }
    }

    /**
     * Going down, finds the first child whose bottom is still below 0 and recycles every child
     * before it; children with bottoms -50, 300 and 700 lose index 0. Going up, it scans from the
     * last index and recycles the children after the last one whose top is above the viewport
     * bottom. If no child qualifies, nothing is removed.
     */
    private void removeAndRecyclerView(RecyclerView.Recycler recycler) {
        final int childCount = getChildCount();
        if (anchorOffset == 1) {
            for (int i = 0; i < childCount; i++) {
                if (getDecoratedBottom(getChildAt(i)) > 0) {
                    recycleChildren(recycler, 0, i);
                    return;
                }
            }
        } else {
            int lastIndex = childCount - 1;
            for (int i = lastIndex; i > 0; i--) {
                if (getDecoratedTop(getChildAt(i)) < getHeight()) {
                    recycleChildren(recycler, lastIndex, i);
                    return;
                }
            }
        }
    }

    /**
     * Three cases, checked in order. A pending scroll puts anchorPosition one before the target,
     * so scrollToPosition(5) lays row 5 at y 0. With no children, filling starts at the top
     * padding from row 0. Otherwise the first child's top and position minus one are kept, so a
     * relayout re-adds the same rows in place. onLayoutChildren sets anchorOffset to 1 before
     * calling, so the downward case applies there.
     */
    private void updateAnchorInfoForLayout() {
        if (pendingPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingPosition - 1;
            if (pendingOffset != RecyclerView.NO_POSITION) {
                anchorOffset2 = pendingOffset;
            }

            pendingPosition = RecyclerView.NO_POSITION;
            pendingOffset = -1;
        } else if (getChildCount() == 0) {
            anchorOffset2 = getPaddingTop();
            anchorPosition = RecyclerView.NO_POSITION;
        } else {
            View child = getChildClosestToStart();
            if (anchorOffset == 1) {
                anchorOffset2 = getDecoratedTop(child);
                anchorPosition = getPosition(child) - 1;
            } else {
                anchorOffset2 = getDecoratedBottom(child);
                anchorPosition = getPosition(child) + 1;
            }
        }

        // Space from the anchor down to the viewport bottom, which onLayoutChunk fills.
        remainingSpace = getHeight() - anchorOffset2;
    }

    /**
     * Applies the collapse look with dy 0 as soon as a row is placed, so new rows appear already
     * faded or shifted for their position.
     */
    @Override
    public void layoutDecoratedWithMargins(View view, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(view, left, top, right, bottom);
        if (enableFoldAni) {
            doCollapse(view, 0);
        }
    }

    /**
     * doCollapse runs before the move because it adds dy itself to the current top; the shift uses
     * offsetTopAndBottom directly, not the base implementation.
     */
    @Override
    public void offsetChildrenVertical(int dy) {
        if (enableFoldAni) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                doCollapse(child, dy);
                child.offsetTopAndBottom(dy);
            }
        } else {
            super.offsetChildrenVertical(dy);
        }
    }

    /**
     * An empty adapter clears all rows. Otherwise the anchor is read from the current children
     * before they are detached, since detachAndScrapAttachedViews leaves nothing to measure.
     * getViewForPosition can then reuse the scrapped views in onLayoutChunk.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (enableFoldAni) {
            if (state.getItemCount() == 0) {
                removeAndRecycleAllViews(recycler);
                return;
            }

            anchorOffset = 1;
            updateAnchorInfoForLayout();
            detachAndScrapAttachedViews(recycler);
            onLayoutChunk(recycler);
        } else {
            super.onLayoutChildren(recycler, state);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
            boolean immediate, boolean focusedChildVisible) {
        if (skipRequestRectangle) {
            skipRequestRectangle = false;
            return true;
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate
                , focusedChildVisible);
    }

    /**
     * Offset 0 places the target row's top at y 0.
     */
    @Override
    public void scrollToPosition(int position) {
        if (enableFoldAni) {
            scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
    }

    /**
     * Only records the target and requests a layout; the move happens in the next
     * onLayoutChildren.
     */
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        if (enableFoldAni) {
            pendingPosition = position;
            pendingOffset = offset;
            requestLayout();
        } else {
            super.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * Positive dy scrolls content up and reveals rows below. childEnd is how far the end child
     * reaches past the edge being approached. If the scroll would expose space beyond it, more
     * rows are filled first. Example: bottom 1200, height 1080 and dy 200 give 120 - 200 < 0, so
     * remainingSpace becomes -120 + 200 = 80 and one more row is added. The full dy is always
     * reported as consumed.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (enableFoldAni) {
            anchorOffset = dy > 0 ? 1 : -1;
            final int absDy = Math.abs(dy);
            View child = getChildClosestToEnd();
            // No children means nothing to move; reporting 0 tells RecyclerView no scroll
            // happened.
            if (child == null) {
                return 0;
            }
            int childEnd;
            if (anchorOffset == 1) {
                childEnd = getDecoratedBottom(child) - getHeight();
            } else {
                childEnd = getDecoratedTop(child);
            }
            if (anchorOffset * childEnd - absDy < 0) {
                updateEndAnchor();
                remainingSpace += absDy;
                onLayoutChunk(recycler);
            }

            // Children move opposite to dy, and rows pushed fully off-screen are recycled
            // afterwards.
            offsetChildrenVertical(-dy);
            removeAndRecyclerView(recycler);
            return dy;
        } else {
            return super.scrollVerticallyBy(dy, recycler, state);
        }
    }

    /**
     * Only sets the flag; each override reads it on its next call.
     */
    void setEnableFoldAni(boolean enableFoldAni) {
        this.enableFoldAni = enableFoldAni;
    }
}
