package com.cyvenor.tv.minotro.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.R;

/**
 * Gap between the first-level categories of the filter pop-up. The first one gets none on its
 * left.
 */
public class CategoryItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = parent.getResources().getDimensionPixelOffset(R.dimen.minotro_category_item_space);
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position > 0 ? space : 0, 0, 0, 0);
    }
}
