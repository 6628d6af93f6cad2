/*
 * Gives every item the same scaled gap on two opposite sides, whatever its position or layout
 * manager. includeEdge is true for the no-argument and one-argument constructors and pads top and
 * bottom; false pads left and right.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

/**
 * 已废弃.
 */
@Deprecated
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    /**
     * The no-argument constructor leaves this at 0, so it sets zero offsets.
     */
    private int spacing = 0;

    public SpacesItemDecoration() {
        includeEdge = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (includeEdge) {
            // Every item gets the full gap on both sides, so two neighbours end up 2 × spacing
            // apart.
            outRect.top = outRect.bottom = spacing;
        } else {
            outRect.right = outRect.left = spacing;
        }
    }

    public SpacesItemDecoration(int spacing) {
        this(spacing, true);
    }

    public SpacesItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = ScreenAdapter.getInstance().scaleHorizontal(spacing);
        this.includeEdge = includeEdge;
    }
}
