/*
 * Program list model whose rows, page number, page size, total and extra count all come from a
 * nested VideoListDataModel, with 1 or 0 as defaults when it is absent. getDataList returns a new
 * list over the rows without restamping them. setDataListWhenPageLoad stamps each incoming item
 * with data type, player order and an absolute play index before it replaces the rows.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 * 节目单列表的数据类.
 */
public class VideoListModel extends BaseEpgModel {

    private static final String TAG = "VideoListModel";

    private VideoListDataModel data;
    private String seqid;

    public VideoListDataModel getData() {
        return data;
    }

    @Override
    public List<IVodEpgBaseItem> getDataList() {
        // Returns null when there is no data or no rows, so callers see null rather than an empty
        // list.
        if (data == null || data.getRows() == null) {
            return null;
        }
        List<IVodEpgBaseItem> items = new ArrayList<>();
        items.addAll(data.getRows());
        return items;
    }

    @Override
    public int getExtraCount() {
        if (data != null) {
            return data.getExtraCount();
        }
        return 0;
    }

    @Override
    public int getPageNo() {
        if (data != null) {
            return data.getPageNo();
        } else {
            return 1;
        }
    }

    /**
     * 获取每页数据项个数
     *
     * @return 页面大小
     */
    @Override
    public int getPageSize() {
        // Reports the page size held in data, not the number of rows, so it can differ from the
        // size of getDataList.
        if (data != null) {
            return data.getPageSize();
        }
        return 0;
    }

    public String getSeqid() {
        return seqid;
    }

    /**
     * 获取所有数项个数
     *
     * @return 总数
     */
    @Override
    public int getTotalSize() {
        if (data != null) {
            return data.getTotal();
        }
        return 0;
    }

    public void setData(VideoListDataModel data) {
        this.data = data;
    }

    @Override
    public void setDataList(List<IVodEpgBaseItem> list) {
        // Replaces the rows without restamping them. A null or empty list, one without any
        // VideoListItemModel, or a model without data keeps the current rows.
        if (list != null && list.size() > 0) {
            List<VideoListItemModel> items = new ArrayList<>();
            for (IVodEpgBaseItem item : list) {
                if (item != null && item instanceof VideoListItemModel) {
                    items.add((VideoListItemModel) item);
                }
            }
            if (items.size() > 0 && data != null) {
                data.setRows(items);
            }
        }
    }

    /**
     * 在翻页填充数据的时候调用
     *
     * @param list 当前页的数据
     */
    public void setDataListWhenPageLoad(List<IVodEpgBaseItem> list) {
        // Rows are replaced only if at least one VideoListItemModel survives; data must already be
        // set, because setRows is called on it directly.
        if (list != null && list.size() > 0) {
            List<VideoListItemModel> items = new ArrayList<>();
            for (IVodEpgBaseItem item : list) {
                if (item != null && item instanceof VideoListItemModel) {
                    VideoListItemModel model = (VideoListItemModel) item;
                    model.setDataType(getDataType());
                    model.setPlayerOrder(getPlayerOrder());
                    // The play index is the page offset plus the item's position in the input
                    // list, counting skipped entries; on page 3 with a page size of 20, the item
                    // at position 5 gets 40 + 5 = 45.
                    model.setPlayIndex(getCurrentPageRealIndex() + list.indexOf(item));
                    items.add(model);
                }
            }
            if (items.size() > 0) {
                data.setRows(items);
            }
        }
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    @Override
    public String toString() {
        return "VideoListModel[ hashCode: " + hashCode() + super.toString() + ", seqid: " + seqid + ", data: " + (data == null ? "" : data.toString());
    }

    private int getCurrentPageRealIndex() {
        int pageNo = getPageNo();
        // A page number of 0 or below is logged and treated as page 1, which gives an offset of 0.
        if (pageNo <= 0) {
            Logger.e(TAG, "getPageNo failed:" + pageNo);
            pageNo = 1;
        }
        return (pageNo - 1) * getPageSize();
    }
}
