package com.cyvenor.tv.minotro.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.R;

/**
 * Spacing of the video grid: the same gap to the right of and below every poster.
 */
public class VideoItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = parent.getResources().getDimensionPixelOffset(R.dimen.minotro_video_item_space);
        outRect.set(0, 0, space, space);
    }
}
