/*
 * Mutable container for one search result response: the counters hasMore, totalHits and pageIndex,
 * plus ResultBean lists for clips and videos, a TabItemBean list and an orders list. The getters
 * return the stored lists themselves rather than copies, so a caller that edits a returned list
 * changes the model. Lists stay null and ints stay 0 until their setters run.
 */
package com.cyvenor.tv.sdk.search.bean.result;

import java.util.List;

/**
 * 搜索结果数据 model
 *
 */

public class ResultDataModel {
    /**
     * 是否还有更多
     */
    private int hasMore;
    private String rpt;
    /**
     * 总数量
     */
    private int totalHits;
    /**
     * 剪辑列表
     */
    private List<ResultBean> colls;
    /**
     * 列表数据
     */
    private List<TabItemBean> listItems;
    private List<String> orders;
    /**
     * 视频列表数据
     */
    private List<ResultBean> videos;
    private String ty;
    private int pageIndex;

    /**
     * Leaves every field at its default value; state is filled only through the setters.
     */
    public ResultDataModel() {
    }

    /**
     * 获取剪辑列表
     */
    public List<ResultBean> getColls() {
        return this.colls;
    }

    /**
     * 获取是否还有更多
     */
    public int getHasMore() {
        // hasMore is an int rather than a boolean, and this class does not interpret it, so
        // callers decide which values mean more pages remain.
        return this.hasMore;
    }

    /**
     * 获取列表数据
     */
    public List<TabItemBean> getListItems() {
        return this.listItems;
    }

    public List<String> getOrders() {
        return this.orders;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getRpt() {
        return this.rpt;
    }

    /**
     * 获取总数量
     */
    public int getTotalHits() {
        return this.totalHits;
    }

    public String getTy() {
        return this.ty;
    }

    /**
     * 获取视频列表数据
     */
    public List<ResultBean> getVideos() {
        return this.videos;
    }

    /**
     * 设置剪辑列表
     */
    public void setColls(List<ResultBean> colls) {
        this.colls = colls;
    }

    /**
     * 设置是否还有更多
     */
    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 设置列表数据
     */
    public void setListItems(List<TabItemBean> listItems) {
        this.listItems = listItems;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRpt(String rpt) {
        this.rpt = rpt;
    }

    /**
     * 设置总数量
     */
    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    /**
     * 设置视频列表数据
     */
    public void setVideos(List<ResultBean> videos) {
        this.videos = videos;
    }

    /**
     * Debug text covers hasMore, rpt, totalHits and the four lists; ty and pageIndex are not
     * included, and each list prints through its elements' toString.
     */
    @Override
    public String toString() {
        return "ResultDataModel{" +
                "hasMore=" + hasMore +
                ", rpt='" + rpt + '\'' +
                ", totalHits=" + totalHits +
                ", colls=" + colls +
                ", listItems=" + listItems +
                ", orders=" + orders +
                ", videos=" + videos +
                '}';
    }
}
