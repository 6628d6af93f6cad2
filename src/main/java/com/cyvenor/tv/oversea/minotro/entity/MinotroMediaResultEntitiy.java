/*
 * Plain data holders for a paged media result: page info, the request URL and the list of video
 * entries. MinotroMediaAdapter shows each VideoListBean as a cell, using its titles for the label
 * and imageUrl1 for the poster. It tags the cell with the bean and passes the bean to its listener
 * on focus and click. Every field has a getter and a setter and holds null, or 0 for dataType,
 * until set.
 */
package com.cyvenor.tv.oversea.minotro.entity;

import java.util.List;

public class MinotroMediaResultEntitiy {

    /**
     * Paging state of this page; null when never set.
     */
    private PageInfoBean pageInfo;
    private String requestUrl;
    /**
     * Entries handed to MinotroMediaAdapter; the adapter skips null entries when binding, and
     * updateList ignores a null or empty list.
     */
    private List<VideoListBean> videoList;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Every paging field is kept as a String, so callers must parse hasNextPage, the indexes, the
     * size and the total before comparing or counting with them.
     */
    public static class PageInfoBean {

        private String hasNextPage;
        private String nextIndex;
        private String pageIndex;
        private String pageSize;
        private String total;

        public String getHasNextPage() {
            return hasNextPage;
        }

        public String getNextIndex() {
            return nextIndex;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotal() {
            return total;
        }

        public void setHasNextPage(String hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNextIndex(String nextIndex) {
            this.nextIndex = nextIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Data for one result cell; the bean object itself is stored as the cell's view tag under
     * tag_search_result_item_data and handed to MediaItemListener.
     */
    public static class VideoListBean {

        private RightBottomCornerBean rightBottomCorner;
        private RightTopCornerBean rightTopCorner;
        /**
         * The only numeric field of the entry; it is 0 when not set.
         */
        private int dataType;
        private String detailParam;
        /**
         * Poster URL, loaded into the cell at the cell's image size.
         */
        private String imageUrl1;
        private String jumpKind;
        private String jumpKindValue;
        /**
         * Used as the cell label only when videoTitle is null or empty.
         */
        private String picTitle;
        private String reportData;
        private String uniClipId;
        private String videoSubTitle;
        /**
         * Preferred label text; bindItem reads it first.
         */
        private String videoTitle;

        public int getDataType() {
            return dataType;
        }

        public String getDetailParam() {
            return detailParam;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public String getJumpKind() {
            return jumpKind;
        }

        public String getJumpKindValue() {
            return jumpKindValue;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public String getReportData() {
            return reportData;
        }

        public RightBottomCornerBean getRightBottomCorner() {
            return rightBottomCorner;
        }

        public RightTopCornerBean getRightTopCorner() {
            return rightTopCorner;
        }

        public String getUniClipId() {
            return uniClipId;
        }

        public String getVideoSubTitle() {
            return videoSubTitle;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setDetailParam(String detailParam) {
            this.detailParam = detailParam;
        }

        public void setImageUrl1(String imageUrl1) {
            this.imageUrl1 = imageUrl1;
        }

        public void setJumpKind(String jumpKind) {
            this.jumpKind = jumpKind;
        }

        public void setJumpKindValue(String jumpKindValue) {
            this.jumpKindValue = jumpKindValue;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        public void setReportData(String reportData) {
            this.reportData = reportData;
        }

        public void setRightBottomCorner(RightBottomCornerBean rightBottomCorner) {
            this.rightBottomCorner = rightBottomCorner;
        }

        public void setRightTopCorner(RightTopCornerBean rightTopCorner) {
            this.rightTopCorner = rightTopCorner;
        }

        public void setUniClipId(String uniClipId) {
            this.uniClipId = uniClipId;
        }

        public void setVideoSubTitle(String videoSubTitle) {
            this.videoSubTitle = videoSubTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        /**
         * A color string and a text string for the right-bottom corner; both stay null when
         * absent.
         */
        public static class RightBottomCornerBean {

            private String color;
            private String text;

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Same two string fields as RightBottomCornerBean, kept for the right-top corner.
         */
        public static class RightTopCornerBean {

            private String color;
            private String text;

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
