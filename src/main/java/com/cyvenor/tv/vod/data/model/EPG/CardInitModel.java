/*
 * Immutable holder that pairs a page model with an index and a data type, all fixed by the
 * constructor; the stored data type is kept apart from the model's own getDataType and need not
 * match it.
 */
package com.cyvenor.tv.vod.data.model.EPG;

public class CardInitModel {
    private int mDataType;
    private BaseEpgModel data;
    private int index;

    public CardInitModel(BaseEpgModel data, int index, int dataType) {
        this.data = data;
        this.index = index;
        this.mDataType = dataType;
    }

    public BaseEpgModel getData() {
        return data;
    }

    public int getDataType() {
        return mDataType;
    }

    public int getIndex() {
        return index;
    }
}
