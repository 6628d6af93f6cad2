/*
 * Holds one page of video items along with its page number. It is a plain bean with getters,
 * setters and a toString that lists both fields, and it runs no checks on the list, which may be
 * null.
 */
package com.cyvenor.tv.vod.dynamic.data.videocontent;

import com.cyvenor.tv.channel.data.bean.videocontent.PearVideoItem;

import java.util.List;

public class PearVideoData {
    private int pageNum;
    private List<PearVideoItem> videos;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<PearVideoItem> getVideos() {
        return videos;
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
