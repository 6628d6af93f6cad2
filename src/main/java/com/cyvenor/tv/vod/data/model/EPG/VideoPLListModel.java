/*
 * Wraps a list of VideoPLItemModel entries with a code, a message and a seqid. Both getDataList
 * and setDataList stamp each item in place with data type, player order and its position as index
 * and play index. getDataList returns a new list over the same objects, and getPageNo is always 0.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import java.util.ArrayList;
import java.util.List;

/**
 * PL列表的数据类.
 */
public class VideoPLListModel extends BaseEpgModel {

    private static final String TAG = "VideoPLListModel";

    private int code;
    private String msg;
    private String seqid;
    private List<VideoPLItemModel> data;

    public int getCode() {
        return code;
    }

    public List<VideoPLItemModel> getData() {
        return data;
    }

    @Override
    public List<IVodEpgBaseItem> getDataList() {

        if (data != null) {
            for (VideoPLItemModel item : data) {
                item.setDataType(getDataType());
                item.setPlayerOrder(getPlayerOrder());
                item.setIndex(data.indexOf(item));
                item.setPlayIndex(item.getIndex());
            }
        } else {
            return null;
        }

        return new ArrayList<IVodEpgBaseItem>(data);
    }

    /**
     * 没有页码，返回0.
     * 
     * @return 0
     */
    public int getPageNo() {
        return 0;
    }

    public String getMsg() {
        return msg;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<VideoPLItemModel> data) {
        this.data = data;
    }

    @Override
    public void setDataList(List<IVodEpgBaseItem> list) {
        // Unlike the other list models, this always discards the current data: a null list leaves
        // data null, and a list with no PL items leaves it empty.
        data = null;
        if (list != null) {
            data = new ArrayList<VideoPLItemModel>();
            for (IVodEpgBaseItem tmp : list) {
                if (tmp instanceof VideoPLItemModel) {
                    tmp.setDataType(getDataType());
                    tmp.setPlayerOrder(getPlayerOrder());
                    // The position counts every entry of the input list, so in [A, x, B], where x
                    // is not a PL item, B gets index 2 although it is the second item kept.
                    tmp.setIndex(list.indexOf(tmp));
                    tmp.setPlayIndex(tmp.getIndex());
                    data.add((VideoPLItemModel) tmp);
                }
            }
        }
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

}
