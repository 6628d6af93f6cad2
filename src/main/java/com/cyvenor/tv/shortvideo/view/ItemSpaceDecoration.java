/*
 * Gives every list item except the last a trailing gap, so items are spaced apart with no extra
 * space after the final one.
 */
package com.cyvenor.tv.shortvideo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space after every item but the last: horizontal on the right, vertical below.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;
    private int verticalSpace;

    public ItemSpaceDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view no longer in the adapter (position -1) and the last item get no offsets. With 5
        // items, positions 0 to 3 get the space and 4 gets none.
        if (position < 0 || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
