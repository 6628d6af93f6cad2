/*
 * Holds one parsed search response as plain data: the outer object carries the query, the tab key
 * and the page index, and nests the server's paging info, a list of result tabs and a list of
 * videos. Every member is a private field with a getter and setter that store and return values as
 * given, with no checks or conversions. Unset object fields read as null and unset int fields as
 * 0.
 */
package com.cyvenor.tv.oversea.search.entity;

import java.util.List;

/**
 * One page of search results: the result tabs, the videos of the current tab and the paging state.
 * ty names the tab the videos belong to ("history", "recommend" or a type id), query the search
 * text.
 */
public class SearchResultEntity {
    private PageInfoBean pageInfo;
    /**
     * This int is a separate field from the text pageIndex inside PageInfoBean; nothing here keeps
     * the two in step, so a caller that updates one must update the other itself.
     */
    private int pageIndex;
    private String ty;
    private String query;
    /**
     * Both lists stay null until their setters run, so readers must handle null as well as an
     * empty list.
     */
    private List<TypeListBean> typeList;
    private List<VideoListBean> videoList;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * The reference is stored as passed, not copied, so later changes to the caller's list show
     * through getTypeList.
     */
    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * As with typeList, the list itself is kept, so adding placeholder or paged items to it
     * changes what getVideoList returns.
     */
    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Paging as the server sends it, all as text; hasNextPage is "1" when more pages follow.
     */
    public static class PageInfoBean {
        private String hasNextPage;
        /**
         * pageIndex and pageSize are kept as text; turning them into numbers is left to callers,
         * and Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String pageIndex;
        private String pageSize;

        public String getHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(String hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * One result tab.
     */
    public static class TypeListBean {
        /**
         * Both values are stored as received; an unset one reads as null.
         */
        private String typeName;
        private String uniTypeId;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUniTypeId() {
            return uniTypeId;
        }

        public void setUniTypeId(String uniTypeId) {
            this.uniTypeId = uniTypeId;
        }
    }

    /**
     * One video of a result tab. A negative dataType marks a placeholder cell.
     */
    public static class VideoListBean {
        /**
         * As a primitive int this defaults to 0 when unset, which is not negative and so does not
         * mark a placeholder.
         */
        private int dataType;
        private String videoTitle;
        private String picTitle;
        /**
         * Image address and the other text fields are not checked here; any of them may be null
         * when absent.
         */
        private String imageUrl1;
        private String jumpKindValue;
        private String uniClipId;
        private String reportData;

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public void setImageUrl1(String imageUrl1) {
            this.imageUrl1 = imageUrl1;
        }

        public String getJumpKindValue() {
            return jumpKindValue;
        }

        public void setJumpKindValue(String jumpKindValue) {
            this.jumpKindValue = jumpKindValue;
        }

        public String getUniClipId() {
            return uniClipId;
        }

        public void setUniClipId(String uniClipId) {
            this.uniClipId = uniClipId;
        }

        public String getReportData() {
            return reportData;
        }

        public void setReportData(String reportData) {
            this.reportData = reportData;
        }
    }
}
