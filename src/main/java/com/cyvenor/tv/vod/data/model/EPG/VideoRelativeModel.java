/*
 * Wraps a list of VideoListItemModel entries with a seqid. getDataList stamps each item in place
 * with this model's data type, player order and list position as both index and play index, then
 * returns a new list over the same objects. setDataList swaps in the filtered items without
 * stamping them and keeps the current data when none survive.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import java.util.ArrayList;
import java.util.List;

/**
 * 举一反三列表的数据类.
 */
public class VideoRelativeModel extends BaseEpgModel {

    private String seqid;
    private List<VideoListItemModel> data;

    public List<VideoListItemModel> getData() {
        return data;
    }

    public List<IVodEpgBaseItem> getDataList() {
        if (data == null) {
            return null;
        }
        List<IVodEpgBaseItem> getDataList = new ArrayList<>();
        for (VideoListItemModel item : data) {
            item.setDataType(getDataType());
            item.setPlayerOrder(getPlayerOrder());
            // If the same object is listed twice, indexOf returns its first position for both
            // entries.
            item.setIndex(data.indexOf(item));
            item.setPlayIndex(item.getIndex());
            getDataList.add(item);
        }
        return getDataList;
    }

    /**
     * @return 1
     */
    public int getPageNo() {
        return 1;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setData(List<VideoListItemModel> data) {
        this.data = data;
    }

    @Override
    public void setDataList(List<IVodEpgBaseItem> list) {
        // Null entries and entries that are not VideoListItemModel are dropped before the swap.
        if (list != null && list.size() > 0) {
            List<VideoListItemModel> items = new ArrayList<>();
            for (IVodEpgBaseItem item : list) {
                if (item != null && item instanceof VideoListItemModel) {
                    items.add((VideoListItemModel) item);
                }
            }
            if (items.size() > 0) {
                data = items;
            }
        }
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    @Override
    public String toString() {
        return "VideoRelativeModel[ hashCode: " + hashCode() + super.toString() + ", seqid: " + seqid + ", data: " + (data == null ? "null" : data.toString());
    }
}
