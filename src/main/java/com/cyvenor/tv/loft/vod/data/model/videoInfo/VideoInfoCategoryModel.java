/*
 * Holds one recommendation category: text fields for code, title, url and more, and int fields for
 * data type, index, refresh, object type, play order, show order and show type. Each setter stores
 * its value unchanged and each getter returns it. Nothing is derived or checked. Because every
 * field starts at null or 0, a key missing from the source leaves the same 0 as an explicit 0, and
 * readers cannot tell the two apart. toString builds a single bracketed line from most fields.
 */
package com.cyvenor.tv.loft.vod.data.model.videoInfo;

/**
 * 推荐展示分类
 */
public class VideoInfoCategoryModel {

    private String code;
    private int dataType;
    private int index;
    /**
     * isrefresh is an int, not a boolean, so any number passes through unchanged.
     */
    private int isrefresh;
    private String more;
    private int objectType;
    /**
     * playorder and showorder are separate int fields with separate accessors.
     */
    private int playorder;
    private int showorder;
    private int showtype;
    private String title;
    private String url;

    public String getCode() {
        return code;
    }

    public int getDataType() {
        return dataType;
    }

    public int getIndex() {
        return index;
    }

    public int getIsrefresh() {
        return isrefresh;
    }

    public String getMore() {
        return more;
    }

    public int getObjectType() {
        return objectType;
    }

    public int getPlayorder() {
        return playorder;
    }

    public int getShoworder() {
        return showorder;
    }

    public int getShowtype() {
        return showtype;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsrefresh(int isrefresh) {
        this.isrefresh = isrefresh;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public void setShoworder(int showorder) {
        this.showorder = showorder;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // index and objectType are not printed.
        return "[ "
                + "dataType : "
                + dataType
                + ", isrefresh: "
                + isrefresh
                + ", playorder: "
                + playorder
                + ", playorder: "
                + showorder
                + ", showtype: "
                + showtype
                + ", code: "
                + code
                + ", more: "
                + more
                + ", title: "
                + title
                + ", url: "
                + url
                + " ]";
    }
}
