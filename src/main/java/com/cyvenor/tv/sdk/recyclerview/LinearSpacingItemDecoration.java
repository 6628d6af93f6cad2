/*
 * Puts a scaled gap between items of a list run by a LinearLayoutManager, along the list's
 * orientation: top and bottom for a vertical list, left and right for a horizontal one.
 * includeEdge is true through the no-argument and one-argument constructors. With it, the first
 * item also gets a leading gap and every item a trailing one; without it, only items after the
 * first get a leading gap.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean includeEdge;

    public LinearSpacingItemDecoration() {
        this(0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获得是否竖向列表的布尔值
        if (parent == null) {
            return;
        }
        // Other layout managers get no offsets; GridLayoutManager extends LinearLayoutManager, so
        // it passes this check.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final boolean isVerticalList =
                (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL);
        // 获取view在list中的位置
        int position = parent.getChildAdapterPosition(view);

        // A view with no adapter position (NO_POSITION, -1) counts as not first.
        boolean isFirst = position == 0;

        if (isVerticalList) {// 竖向列表
            // With edges, a vertical list with spacing 10 gets 10 above the first item and 10
            // below each one, so the gap is 10 at both ends and between neighbours.
            if (includeEdge) {
                if (isFirst) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, both ends stay flush and each gap comes from the later item's
                // top.
                if (!isFirst) {
                    outRect.top = spacing;
                }
            }
        } else {// 横向列表
            if (includeEdge) {
                if (isFirst) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            } else {
                if (!isFirst) {
                    outRect.left = spacing;
                }
            }
        }
    }

    public LinearSpacingItemDecoration(int spacing) {
        this(spacing, true);
    }

    public LinearSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = ScreenAdapter.getInstance().scaleHorizontal(spacing);
        this.includeEdge = includeEdge;
    }
}
