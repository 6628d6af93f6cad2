/*
 * Abstract base for page list models. Subclasses supply the item list through getDataList and
 * setDataList and report their own page number. This class stores the index, data type, show type
 * and player order that subclasses stamp onto items. Page size and total size default to the
 * current item count, and the extra count defaults to 0.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import com.cyvenor.tv.vod.data.model.BaseModel;

import java.util.List;

/**
 * 页面接口基础数据
 */
public abstract class BaseEpgModel extends BaseModel {

    /**
     * 索引
     */
    private int mIndex = -1;

    /**
     * 数据类型
     */
    private int mDataType = -1;

    /**
     * Like the other three int fields, starts at -1 until its setter runs.
     */
    private int showType = -1;

    /**
     * 播放器序数
     */
    private int playerOrder = -1;

    public int getDataType() {
        return mDataType;
    }

    public int getIndex() {
        return mIndex;
    }

    public abstract int getPageNo();

    public int getPageSize() {
        // Several subclasses restamp their items inside getDataList, so this count has that side
        // effect; a null list counts as 0.
        List<IVodEpgBaseItem> datas = getDataList();
        return datas != null ? datas.size() : 0;
    }

    public int getPlayerOrder() {
        return playerOrder;
    }

    /**
     * 获取总数
     */
    public int getTotalSize() {
        return getPageSize();
    }

    /**
     * 额外的数据条数，默认为0
     */
    public int getExtraCount() {
        return 0;
    }

    public int getShowType() {
        return showType;
    }

    public abstract List<IVodEpgBaseItem> getDataList();

    public abstract void setDataList(List<IVodEpgBaseItem> list);

    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setPlayerOrder(int playerOrder) {
        this.playerOrder = playerOrder;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        return super.toString() + ", mIndex = " + mIndex + ", mDataType = " + mDataType;
    }
}
