/*
 * One page of a paged episode list as the server sends it, with the related video to show after
 * it. It is a plain holder: nothing checks or derives the paging numbers, and rows and relatedPlay
 * stay null until set.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;

import java.util.List;

/**
 * One page of an episode list: its rows, the paging numbers and the related video shown after it.
 */
public class VideoListDataModel {

    private int total;
    private int pageNo;
    private int pageSize;
    private int extraCount;
    /**
     * The list is kept as given, so changes made through it show up in later reads of getRows.
     */
    private List<VideoListItemModel> rows;
    private VideoInfoRelatedPlayModel relatedPlay;

    public int getExtraCount() {
        return extraCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public VideoInfoRelatedPlayModel getRelatedPlay() {
        return relatedPlay;
    }

    public List<VideoListItemModel> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRelatedPlay(VideoInfoRelatedPlayModel relatedPlay) {
        this.relatedPlay = relatedPlay;
    }

    public void setRows(List<VideoListItemModel> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // relatedPlay is not printed; rows are printed through the list's own toString.
        return "[ total: " + total + ", pageNo: " + pageNo + ", pageSize: " + pageSize + ", extraCount: "
                + extraCount + ", rows: " + rows + " ]";
    }
}
