/*
 * Forwards scroll events of a nested EPG list to a VodPlayerCallback through onProgress, passing
 * the first and last visible item positions. The listener is also registered as the list's
 * visibility listener, but it ignores visibility changes.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import app.vod.callback.VodPlayerCallback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;

public class EpgScrollListener extends RecyclerView.OnScrollListener implements VodChildRecyclerView.VisibleChangeListener {
    private VodPlayerCallback callback;
    private int sectionType;

    public EpgScrollListener(int sectionType, VodPlayerCallback callback) {
        this.sectionType = sectionType;
        this.callback = callback;
    }

    // Only section type 8 reports its visible item range
    private void reportVisibleRange(RecyclerView recyclerView) {
        if (this.callback == null) {
            return;
        }
        if (this.sectionType == 8) {
            // The layout manager must be a LinearLayoutManager or the cast throws. On an empty
            // list both positions are RecyclerView.NO_POSITION, which is -1.
            this.callback.onProgress(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(), ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        }
    }

    @Override // com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView.VisibleChangeListener
    public void onVisibilityChanged(RecyclerView recyclerView, boolean visible) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView == null) {
            return;
        }
        reportVisibleRange(recyclerView);
    }
}
