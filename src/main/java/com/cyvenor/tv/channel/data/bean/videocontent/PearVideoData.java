/*
 * Holds one page of video items as a page number plus the list of PearVideoItem entries on that
 * page. Both are plain mutable fields with no checks; the list is kept and returned by reference.
 */
package com.cyvenor.tv.channel.data.bean.videocontent;

import java.util.List;

/**
 * 梨视频分页数据.<br>
 */
public class PearVideoData {

    /**
     * Starts at 0 until setPageNum is called.
     */
    private int pageNum;

    /**
     * 视频集合
     */
    private List<PearVideoItem> videos;

    public int getPageNum() {
        return pageNum;
    }

    public List<PearVideoItem> getVideos() {
        return videos;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setVideos(List<PearVideoItem> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "PearVideoData{" +
                "pageNum=" + pageNum +
                ", videos=" + videos +
                '}';
    }
}
