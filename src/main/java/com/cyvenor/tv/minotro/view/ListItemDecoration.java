package com.cyvenor.tv.minotro.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.R;

/**
 * Gap below each row of the filter pop-up. The title list and the tag list use the same gap, so
 * their rows stay level while they scroll together.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = parent.getResources().getDimensionPixelOffset(R.dimen.minotro_filter_row_space);
        outRect.set(0, 0, 0, space);
    }
}
