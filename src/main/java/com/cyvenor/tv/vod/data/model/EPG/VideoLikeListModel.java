/*
 * Wraps a list of VideoLikeItemModel entries together with response metadata: code, version,
 * request id, style, request URL and error code. getDataList stamps each item in place with data
 * type, player order and position, then returns a new list over the same objects.
 * getCollectionIdByPos, getRcdata and getRctype read collection ids and the rc type straight from
 * data.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢列表的数据类.
 */
public class VideoLikeListModel extends BaseEpgModel {

    private int code;
    private String ver;
    private String reqid;
    private String style;
    private String reqUrl;
    private List<VideoLikeItemModel> data;
    /** 错误码. */
    private int err_code;

    /** 缓存的rctype，首次获取时取自第一条数据. */
    private String rctype;

    @Override
    public int getCode() {
        return code;
    }

    public String getCollectionIdByPos(int pos) {
        // Returns "" instead of throwing when the list is null or pos is out of range.
        if (data != null && pos >= 0 && data.size() > pos) {
            return String.valueOf(data.get(pos).getCollection_id());
        }
        return "";
    }

    public List<VideoLikeItemModel> getData() {
        return data;
    }

    @Override
    public List<IVodEpgBaseItem> getDataList() {
        if (data == null) {
            return null;
        }
        List<IVodEpgBaseItem> items = new ArrayList<IVodEpgBaseItem>();
        for (VideoLikeItemModel item : data) {
            item.setDataType(getDataType());
            item.setPlayerOrder(getPlayerOrder());
            item.setIndex(data.indexOf(item));
            item.setPlayIndex(item.getIndex());
            items.add(item);
        }
        return items;
    }

    /**
     * @return 1
     */
    public int getPageNo() {
        return 1;
    }

    public int getErr_code() {
        return err_code;
    }

    /**
     * Joins the collection ids from fromPos through toPos inclusive with commas; for example, ids
     * 11, 12 and 13 at positions 0 to 2 give "11,12,13" for the call (0, 2).
     */
    public String getRcdata(int fromPos, int toPos) {
        StringBuilder ids = new StringBuilder();
        // Requires toPos inside the list and fromPos not negative; otherwise, or when fromPos is
        // above toPos, the loop adds nothing and "" is returned.
        if (data != null && fromPos >= 0 && data.size() > toPos) {
            for (int i = fromPos; i <= toPos; i++) {
                ids.append(data.get(i).getCollection_id());
                ids.append(",");
            }
            // Removes only the trailing comma after the last id.
            if (ids.length() > 0) {
                ids = ids.deleteCharAt(ids.lastIndexOf(","));
            }
        }
        return ids.toString();
    }

    public String getRctype() {
        // Computed once from the first item's rc type, or as "" when data is null or empty, and
        // then cached; later setData or setDataList calls leave the cached value unchanged.
        if (rctype == null) {
            if (data != null && data.size() > 0) {
                rctype = String.valueOf(data.get(0).getRcType());
            } else {
                rctype = "";
            }
        }
        return rctype;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public String getReqid() {
        return reqid;
    }

    public String getStyle() {
        return style;
    }

    public String getVer() {
        return ver;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<VideoLikeItemModel> data) {
        this.data = data;
    }

    @Override
    public void setDataList(List<IVodEpgBaseItem> list) {
        if (list != null && list.size() > 0) {
            List<VideoLikeItemModel> items = new ArrayList<VideoLikeItemModel>();
            for (IVodEpgBaseItem item : list) {
                if (item != null && item instanceof VideoLikeItemModel) {
                    items.add((VideoLikeItemModel) item);
                }
            }
            if (items.size() > 0) {
                data = items;
            }
        }
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "VideoLikeListModel[ hashCode: " + hashCode() + ", code: " + code + ", ver: " + ver + ", reqid: " + reqid + ", style: " + style + ", reqUrl: " + reqUrl + ", data: " + (data == null ? "null" : data.toString());
    }
}
