/*
 * Shows an EPG list as one grid cell whose view is a horizontal EpgHorItemRecyclerView, so the
 * section reports a single item while the nested list renders every entry. Each bind wires the
 * shared focus recorder, the load-more handler and one reused scroll listener into the nested
 * list. It then binds the items with the related-play data that EpgPageCache holds for this data
 * type. On the first bind where the list contains the playing entry, the list scrolls to that
 * entry and the recorder stores its position; later binds leave positioning to the nested list.
 * findPlayingView lets callers reach the view of the playing entry.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.EpgHorItemRecyclerView;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;

import java.util.List;

import vod.VodDataManagerHolder;

public class EpgHorItemRecyclerSection extends BrandSection {
    private final int columnCount = 1;
    private final int rowCount = 1;
    private VodPlayerCallback clickListener;
    private VodChildRecyclerView.LoadMoreListener loadMoreListener;
    private EpgScrollListener scrollListener;
    private int dataType = -1;
    /**
     * The recorder is shared with every holder this section binds, so focus survives rebinding. A
     * focusedPosition below zero means nothing has been recorded yet, and shouldRestorePosition
     * relies on that.
     */
    private VodChildRecyclerView.FocusRecord focusRecorder = new VodChildRecyclerView.FocusRecord();

    public EpgHorItemRecyclerSection(Context context, List list, String title, int dataType, VodPlayerCallback vodPlayerCallback) {
        super(context, list, title);
        this.dataType = dataType;
        this.clickListener = vodPlayerCallback;
        // dataType also serves as the section type for EpgScrollListener, which reports visible
        // ranges only when it is 8. The same listener objects are reused on every bind.
        this.loadMoreListener = new EpgLoadMoreHandler(dataType);
        this.scrollListener = new EpgScrollListener(this.dataType, this.clickListener);
    }

    @Override // ui.span.GridSpanAdapter
    public int getItemViewType(int position) {
        return 14;
    }

    @Override // ui.span.GridSpanAdapter
    public int getSpanCount() {
        return 1;
    }

    @Override // ui.span.GridSpanAdapter
    public int getDataCount() {
        return 1;
    }

    @Override // ui.span.GridSpanAdapter
    public long getItemId() {
        // Ids count down from Integer.MAX_VALUE by data type. For example, data type 8 gives
        // 2147483639.
        return Integer.MAX_VALUE - this.dataType;
    }

    @Override // ui.span.GridSpanAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof RecyclerViewHolder)) {
            return;
        }
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
        recyclerViewHolder.epgHorItemRecyclerView.setFocusRecorder(this.focusRecorder);
        recyclerViewHolder.epgHorItemRecyclerView.setLoadOffset(10);
        recyclerViewHolder.epgHorItemRecyclerView.bindData(this.items, EpgPageCache.INSTANCE.getRelatedPlay(this.dataType), 1, this.clickListener);
        recyclerViewHolder.epgHorItemRecyclerView.setLoadMoreListener(this.loadMoreListener);
        // Removing the listener before adding it keeps a rebound holder from carrying the same
        // listener twice, which would report every scroll twice.
        recyclerViewHolder.epgHorItemRecyclerView.removeOnScrollListener(this.scrollListener);
        recyclerViewHolder.epgHorItemRecyclerView.addOnScrollListener(this.scrollListener);
        recyclerViewHolder.epgHorItemRecyclerView.setVisibleChangeListener(this.scrollListener);
        int findPlayingIndex = findPlayingIndex();
        // When the jump applies, the nested list's own position revert is turned off so it cannot
        // undo the scroll below. Otherwise the revert is turned back on.
        if (shouldRestorePosition()) {
            recyclerViewHolder.epgHorItemRecyclerView.setRevertPositionEnable(false);
            if (recyclerViewHolder.epgHorItemRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerViewHolder.epgHorItemRecyclerView.getLayoutManager()).scrollToPositionWithOffset(findPlayingIndex, 0);
            }
            // Storing the index makes focusedPosition non-negative, so later binds skip this
            // branch. For example, with the playing entry at index 4 the list scrolls so item 4
            // sits at the start edge, and 4 is stored.
            this.focusRecorder.focusedPosition = findPlayingIndex;
            // Focus moves only when the nested list already holds it, so binding never pulls focus
            // away from another row.
            if (recyclerViewHolder.epgHorItemRecyclerView.hasFocus()) {
                recyclerViewHolder.epgHorItemRecyclerView.requestFocusAtPosition(findPlayingIndex);
                return;
            }
            return;
        }
        recyclerViewHolder.epgHorItemRecyclerView.setRevertPositionEnable(true);
    }

    // Jump to the playing episode only when nothing has been focused yet and the playing item is in this list
    private boolean shouldRestorePosition() {
        if (this.items == null || this.items.size() <= 0) {
            return false;
        }
        // Only the first entry's data type is checked, and types 1, 2 and 3 qualify. Entries are
        // cast to IVodEpgBaseItem, so any other element type throws.
        IVodEpgBaseItem item = (IVodEpgBaseItem) this.items.get(0);
        if (item == null) {
            return false;
        }
        int dataType = item.getDataType();
        if ((dataType == 2 || dataType == 1 || dataType == 3) && this.focusRecorder.focusedPosition < 0) {
            if (findPlayingIndex() >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans in order and returns the first index for which setPlayingItemIfMatch on the shared
     * VodDataManagerHolder returns true. It returns -1 for a null or empty list or when nothing
     * matches. The call is made for each entry until one matches.
     */
    private int findPlayingIndex() {
        if (this.items == null) {
            return -1;
        }
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            IVodEpgBaseItem iVodEpgBaseItem = (IVodEpgBaseItem) this.items.get(i);
            if (iVodEpgBaseItem != null && VodDataManagerHolder.getInstance().setPlayingItemIfMatch(iVodEpgBaseItem.getVideoId(), iVodEpgBaseItem)) {
                return i;
            }
        }
        return -1;
    }

    public int getDataType() {
        return this.dataType;
    }

    /**
     * Returns null when the view or its layout manager is missing, when no entry is playing, or
     * when the layout manager has no view at the playing position, for example because that
     * position is scrolled off screen.
     */
    public View findPlayingView(EpgHorItemRecyclerView epgHorItemRecyclerView) {
        if (epgHorItemRecyclerView == null || epgHorItemRecyclerView.getLayoutManager() == null) {
            return null;
        }
        int findPlayingIndex = findPlayingIndex();
        if (findPlayingIndex < 0) {
            return null;
        }
        return epgHorItemRecyclerView.getLayoutManager().findViewByPosition(findPlayingIndex);
    }

    @Override // ui.span.GridSpanAdapter
    public void getItemOffsets(int position, Rect outRect) {
    }

    public static class RecyclerViewHolder extends BaseViewHolder {
        private EpgHorItemRecyclerView epgHorItemRecyclerView;

        public RecyclerViewHolder(EpgHorItemRecyclerView epgHorItemRecyclerView) {
            super(epgHorItemRecyclerView);
            this.epgHorItemRecyclerView = epgHorItemRecyclerView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            // Base-level binding of this holder clears the nested list's items.
            this.epgHorItemRecyclerView.clearItems();
        }
    }
}
