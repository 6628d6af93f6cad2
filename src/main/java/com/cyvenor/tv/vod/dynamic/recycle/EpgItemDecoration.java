/*
 * Adds a fixed gap after each item: below it in a vertical list, to its right in a horizontal one.
 */
package com.cyvenor.tv.vod.dynamic.recycle;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

/**
 * RecycleView item 间距设置
 */
public class EpgItemDecoration extends RecyclerView.ItemDecoration {

    private int space = 0;// item间距
    private int orientation = LinearLayout.VERTICAL;// 延伸方向

    public EpgItemDecoration() {

    }

    /**
     * The gap is scaled with ScreenAdapter's horizontal factor whichever way the list runs; the
     * no-argument constructor leaves it at 0.
     */
    public EpgItemDecoration(int space, int orientation) {
        this.space = ScreenAdapter.getInstance().scaleHorizontal(space);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Any other orientation value leaves the offsets at zero, and the last item gets the gap
        // too.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.bottom = space;
        } else if (orientation == LinearLayout.HORIZONTAL) {
            outRect.right = space;
        }

    }

}
