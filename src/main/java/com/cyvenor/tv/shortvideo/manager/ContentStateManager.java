package com.cyvenor.tv.shortvideo.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the topic list of the short video page has settled: it is busy while focus moves or
 * new content is laid out, and while the attached list scrolls. Also keeps the current content
 * list, so a playing item can be found again after pages were added in front of it.
 */
public class ContentStateManager {
    private static ContentStateManager instance;

    private RecyclerView recyclerView;
    private boolean busy;
    private final List<IShortVideoContentItem> dataList = new ArrayList<>();

    private ContentStateManager() {
    }

    public static synchronized ContentStateManager getInstance() {
        if (instance == null) {
            instance = new ContentStateManager();
        }
        return instance;
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void detach() {
        recyclerView = null;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy || (recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    public void setDataList(List<? extends IShortVideoContentItem> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    /**
     * -1 when the item is not in the list.
     */
    public int positionOf(IShortVideoContentItem item) {
        return item == null ? -1 : dataList.indexOf(item);
    }

    public void reset() {
        busy = false;
        dataList.clear();
        recyclerView = null;
    }
}
