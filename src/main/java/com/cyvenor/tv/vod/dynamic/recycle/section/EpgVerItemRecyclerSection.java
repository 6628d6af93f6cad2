/*
 * Shows an EPG list as one grid cell holding a vertical EpgVerItemRecyclerView, so the section
 * counts a single item while the nested list renders every entry. Each bind hands the nested list
 * the shared focus recorder, the load-more handler and one reused scroll listener. It then binds
 * the items with the related-play data that EpgPageCache holds for this data type. Unlike the
 * horizontal section, this one never scrolls to the playing entry.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.EpgVerItemRecyclerView;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;

import java.util.List;

public class EpgVerItemRecyclerSection extends BrandSection {
    private final int columnCount = 1;
    private final int rowCount = 1;
    private VodPlayerCallback clickListener;
    private VodChildRecyclerView.LoadMoreListener loadMoreListener;
    private EpgScrollListener scrollListener;
    private int dataType = -1;
    /**
     * One recorder is shared across binds, so the nested list can keep its focus position when the
     * holder is bound again.
     */
    private VodChildRecyclerView.FocusRecord focusRecorder = new VodChildRecyclerView.FocusRecord();

    public EpgVerItemRecyclerSection(Context context, List list, int dataType, VodPlayerCallback vodPlayerCallback, String title) {
        super(context, list, title);
        this.dataType = dataType;
        this.clickListener = vodPlayerCallback;
        this.loadMoreListener = new EpgLoadMoreHandler(dataType);
        // dataType also acts as the section type for EpgScrollListener, which reports visible
        // ranges only for 8. The listeners are created once and reused on every bind.
        this.scrollListener = new EpgScrollListener(this.dataType, this.clickListener);
    }

    @Override // ui.span.GridSpanAdapter
    public int getItemViewType(int position) {
        return 15;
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
    public void getItemOffsets(int position, Rect outRect) {
    }

    @Override // ui.span.GridSpanAdapter
    public long getItemId() {
        // Ids count down from Integer.MAX_VALUE by data type. For example, data type 3 gives
        // 2147483644.
        return Integer.MAX_VALUE - this.dataType;
    }

    @Override // ui.span.GridSpanAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof RecyclerViewHolder)) {
            return;
        }
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
        recyclerViewHolder.epgVerItemRecyclerView.setFocusRecorder(this.focusRecorder);
        recyclerViewHolder.epgVerItemRecyclerView.setLoadOffset(10);
        recyclerViewHolder.epgVerItemRecyclerView.setLoadMoreListener(this.loadMoreListener);
        // The listener is removed before it is added, so a rebound holder never registers it twice
        // and each scroll is reported once.
        recyclerViewHolder.epgVerItemRecyclerView.removeOnScrollListener(this.scrollListener);
        recyclerViewHolder.epgVerItemRecyclerView.addOnScrollListener(this.scrollListener);
        recyclerViewHolder.epgVerItemRecyclerView.setVisibleChangeListener(this.scrollListener);
        // The items are bound last, after every listener is in place.
        recyclerViewHolder.epgVerItemRecyclerView.bindData(this.items, EpgPageCache.INSTANCE.getRelatedPlay(this.dataType), 12, this.clickListener);
    }

    public int getDataType() {
        return this.dataType;
    }

    public static class RecyclerViewHolder extends BaseViewHolder {
        private EpgVerItemRecyclerView epgVerItemRecyclerView;

        public RecyclerViewHolder(EpgVerItemRecyclerView epgVerItemRecyclerView) {
            super(epgVerItemRecyclerView);
            this.epgVerItemRecyclerView = epgVerItemRecyclerView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            // Base-level binding of this holder empties the nested list.
            this.epgVerItemRecyclerView.clearItems();
        }
    }
}
