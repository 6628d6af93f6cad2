/*
 * Holds a play history answer: a result code, the data model, an isFilter flag and a loadMore
 * flag, all read through getters.
 */
package com.cyvenor.tv.sdk.history.bean;

public class PlayHistoryResponseModel {
    private int code;
    private PlayHistoryDataModel data;
    private int isFilter;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PlayHistoryDataModel getData() {
        return data;
    }

    public void setData(PlayHistoryDataModel data) {
        this.data = data;
    }

    public int getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(int isFilter) {
        this.isFilter = isFilter;
    }
    /**
     * No setter is declared for loadMore, so nothing in this class moves it off false.
     */
    private boolean loadMore;

    public boolean isLoadMore() {
        return loadMore;
    }
}
