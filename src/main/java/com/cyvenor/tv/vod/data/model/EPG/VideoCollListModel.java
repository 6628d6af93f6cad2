/*
 * Wraps a list of collection items. getDataList stamps each item in place with this model's data
 * type and player order, uses its position as both index and play index, and then returns a new
 * list over the same objects. setDataList only swaps in the filtered items, so the stamps appear
 * on the next getDataList call.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import java.util.ArrayList;
import java.util.List;

/**
 * 合辑列表的数据类
 */
public class VideoCollListModel extends BaseEpgModel {

    private List<VideoCollItemModel> data;
    private String seqid;

    public List<VideoCollItemModel> getData() {
        return data;
    }

    @Override
    public List<IVodEpgBaseItem> getDataList() {
        if (data == null) {
            return null;
        }
        List<IVodEpgBaseItem> items = new ArrayList<>();
        for (VideoCollItemModel item : data) {
            item.setDataType(getDataType());
            item.setPlayerOrder(getPlayerOrder());
            // indexOf finds the first matching entry, so if the same object appears twice, both
            // entries get the first position; an item at positions 0 and 3 gets 0 both times.
            item.setIndex(data.indexOf(item));
            item.setPlayIndex(item.getIndex());
            items.add(item);
        }
        return items;
    }

    public int getPageNo() {
        return 1;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setData(List<VideoCollItemModel> data) {
        this.data = data;
    }

    @Override
    public void setDataList(List<IVodEpgBaseItem> list) {
        // A null or empty list, or one with no VideoCollItemModel, keeps the current data; nulls
        // and other item types are dropped.
        if (list != null && list.size() > 0) {
            List<VideoCollItemModel> items = new ArrayList<>();
            for (IVodEpgBaseItem item : list) {
                if (item != null && item instanceof VideoCollItemModel) {
                    items.add((VideoCollItemModel) item);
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
        return "VideoCollListModel[ hashCode: " + hashCode() + super.toString() + ", seqid : " + seqid + ", data :"
                + (data == null ? "null " : data.toString()) + "]";
    }
}
