/*
 * Pages an EPG list at either end: when the child recycler view reports it reached an end, the
 * handler reads the play index of the first or last item in its DynamicAdapter and asks the shared
 * EpgPageCache singleton for the items before or after it. The load callback prepends or appends
 * the returned items unless the adapter already holds all of them, as judged by equals, so a
 * repeated trigger does not insert the same page twice. The adapter captured when the request is
 * made is the one the callback later updates.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.adapter.DynamicAdapter;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;
import com.cyvenor.tv.vod.player.controllers.EpgPageList;

import log.Logger;

import java.util.List;

/**
 * Pages EPG items in at either end of the list. Only data types 1 and 3 page; any other type keeps
 * the list as given.
 */
public class EpgLoadMoreHandler implements VodChildRecyclerView.LoadMoreListener {

    /**
     * Also the key passed to EpgPageCache, both for loading pages and for reading the cached page
     * list.
     */
    private int dataType;

    public EpgLoadMoreHandler(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns the play index stored in the item at list position index, or 0 when index is
     * negative or past the end, the list is null, or the item is null, so 0 means both "first
     * program" and "unknown"; e.g. a list of 3 with index 3 gives 0. An item that is not an
     * IVodEpgBaseItem throws ClassCastException.
     */
    private int playIndexAt(DynamicAdapter epgAdapter, int index) {
        List baseItemList = epgAdapter.getItems();
        int currentPlayIndex = 0;
        if (index >= 0 && baseItemList != null && baseItemList.size() > index) {
            IVodEpgBaseItem item = (IVodEpgBaseItem) baseItemList.get(index);
            if (item == null) {
                return currentPlayIndex;
            }
            currentPlayIndex = item.getPlayIndex();
        }
        return currentPlayIndex;
    }

    @Override
    public void onLoadPrevious(final VodChildRecyclerView recyclerView) {//previous
        if (this.dataType != 3 && this.dataType != 1) {
            Logger.info("EpgLoadMoreHandler", "don't need load last  !! mDateType : " + this.dataType);
            return;
        }

        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (!(listAdapter instanceof DynamicAdapter)) {
            return;
        }
        final DynamicAdapter adapter = (DynamicAdapter) listAdapter;
        if (adapter.getItemCount() <= 0) {
            return;
        }
        // A result of 0 means nothing lies before the first item, or the first item could not be
        // read, so no request is made.
        final int firstIndex = playIndexAt(adapter, 0);
        Logger.info("EpgLoadMoreHandler", "onLoadLast -- firstIndex:" + firstIndex);
        if (firstIndex <= 0) {
            Logger.info("EpgLoadMoreHandler", "onLoadLast but has no last.");
            return;
        }
        // The callback may run later, which is why firstIndex and adapter are captured as finals.
        EpgPageCache.INSTANCE.loadPages(this.dataType, firstIndex, false, new EpgPageCache.EpgLoadCallback() {
            @Override
            public void onLoaded(List pageList) {
                Logger.info("EpgLoadMoreHandler", "onLoadLast finish ! -- firstIndex:" + firstIndex);
                if (pageList == null) {
                    return;
                }
                List baseItemList = adapter.getItems();
                // Skips pages already fully present, so a second trigger before the first load
                // lands adds nothing.
                if (baseItemList != null && baseItemList.containsAll(pageList)) {
                    return;
                }
                adapter.prependData(pageList);
            }
        });
    }

    @Override
    public void onLoadNext(final VodChildRecyclerView recyclerView) {//next
        if (this.dataType != 3 && this.dataType != 1) {
            Logger.info("EpgLoadMoreHandler", "don't need load next  !! mDateType : " + this.dataType);
            return;
        }

        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (!(listAdapter instanceof DynamicAdapter)) {
            return;
        }
        final DynamicAdapter adapter = (DynamicAdapter) listAdapter;
        // Only a null list stops here; an empty list gives index -1 below, which playIndexAt maps
        // to 0, so the request then starts at 1.
        if (adapter.getItems() == null) {
            return;
        }
        final int lastIndex = playIndexAt(adapter, adapter.getItems().size() - 1);
        Logger.info("EpgLoadMoreHandler", "onLoadNext -- lastIndex:" + lastIndex);

        EpgPageCache pageCache = EpgPageCache.INSTANCE;
        EpgPageList epgPageList = pageCache.getCachedPage(this.dataType);
        // Stops when the cached total shows the last item is already the final entry: e.g. a total
        // of 50 and lastIndex 49 gives 50 <= 50. With no cached page yet, the load goes ahead.
        if (epgPageList != null && epgPageList.getTotalSize() <= lastIndex + 1) {
            Logger.info("EpgLoadMoreHandler", "onLoadNext but has no next.");
            return;
        }
        pageCache.loadPages(this.dataType, lastIndex + 1, true, new EpgPageCache.EpgLoadCallback() {
            @Override
            public void onLoaded(List pageList) {
                Logger.info("EpgLoadMoreHandler", "onLoadNext finish !" + "-- lastIndex:" + lastIndex);
                if (pageList == null) {
                    return;
                }
                List baseItemList = adapter.getItems();
                if (baseItemList != null && baseItemList.containsAll(pageList)) {
                    return;
                }
                // Unlike prependData, appending also receives the recycler view.
                adapter.appendData(pageList, recyclerView);
            }
        });
    }
}
