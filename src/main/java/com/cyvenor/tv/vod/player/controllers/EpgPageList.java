/*
 * Holds the episodes of one EPG model in a fixed array indexed by absolute position, filled one
 * page at a time, and tracks which page numbers are still unloaded. The constructor sizes the
 * array and the page set from the first model and then loads that model's own page. Later pages
 * are merged in with loadPage and read back in ranges with getItems.
 */
package com.cyvenor.tv.vod.player.controllers;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 剧集页码类
 */
public class EpgPageList {

    private int currentPage;

    /**
     * Page numbers from 1 to ceil(totalSize / pageSize) that are not loaded yet. For example, 250
     * items at 100 per page gives {1, 2, 3}, and a page size of 0 leaves the set empty.
     */
    private Set pendingPages;

    private IVodEpgBaseItem[] items;

    private BaseEpgModel model;

    public EpgPageList(BaseEpgModel model) {
        int totalSize = model.getTotalSize();
        int pageSize = model.getPageSize();
        this.pendingPages = new HashSet<>();

        // 根据总数和每页数量计算总页数
        if (pageSize > 0) {
            for (int i = 1; i <= Math.ceil((float) totalSize / (float) pageSize); i++) {
                pendingPages.add(i);
            }
        }

        // The array is sized to the data list instead when the first page holds more items than
        // totalSize reports.
        if (model.getDataList() != null && model.getDataList().size() > totalSize) {
            totalSize = model.getDataList().size();
        }
        // 创建剧集数组，按位置存放各页获取到的剧集
        this.items = new IVodEpgBaseItem[totalSize];

        this.model = model;

        loadPage(model);
    }

    public BaseEpgModel getModel() {
        return model;
    }

    public int getExtraCount() {
        return model != null ? model.getExtraCount() : 0;
    }

    /**
     * 获取列表指定索引以及指定长度的列表
     *
     * @param start 开始索引
     * @param count 需要获取的数量
     * @return items
     */
    public List getItems(int start, int count) {
        List listItems = new ArrayList<>();
        // Null slots, meaning pages not loaded yet, are skipped, so the result may be shorter than
        // count. With 250 slots, start 240 and count 20, the loop stops after 10 slots.
        if (start < items.length) {
            for (int i = 0; i < count; i++) {
                if (i >= items.length - start) {
                    // 结束
                    break;
                }
                IVodEpgBaseItem item = items[i + start];
                if (item != null) {
                    listItems.add(item);
                }
            }
        }
        return listItems;
    }

    /**
     * 获取总数
     *
     * @return totalSize
     */
    public int getTotalSize() {
        return model != null ? model.getTotalSize() : 0;
    }

    public void loadPage(BaseEpgModel model) {
        // Page 3 with pageSize 100 starts at slot 200. At most 100 items are copied, and never
        // past the end of the array.
        int offset = (model.getPageNo() - 1) * model.getPageSize();


        List<IVodEpgBaseItem> sourceList = model.getDataList();
        if (offset < 0 || offset > items.length || sourceList == null) {
            // 错误页码范围
            return;
        }


        for (int i = 0; i < items.length - offset && i < sourceList.size() && i < 100; i++) {
            items[i + offset] = sourceList.get(i);
        }
        currentPage = model.getPageNo();
        pendingPages.remove(model.getPageNo());
    }

    public boolean isPageMissing(int nextEpg) {
        // True when the page is not in the pending set, that is, when it is already loaded or lies
        // outside 1 to the page count.
        return !pendingPages.contains(nextEpg);
    }
}
