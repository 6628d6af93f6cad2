/*
 * Describes one category entry that VideoInfoDataModel keeps in its categoryList. Each entry has
 * integer switches and ordering values, code, more, title and url strings, and an index and object
 * type. Setters store values as given with no checks, so unset ints read 0 and unset strings read
 * null.
 */
package com.cyvenor.tv.shortvideo.data.model;

public class VideoInfoCategoryModel {

    private int dataType;

    private int isrefresh;

    private int playorder;

    private int showorder;

    private int showtype;

    private String code;

    private String more;

    private String title;

    private String url;

    private int index;

    private int objectType;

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

    public void setCode(final String code) {
        this.code = code;
    }

    public void setDataType(final int dataType) {
        this.dataType = dataType;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setIsrefresh(final int isrefresh) {
        this.isrefresh = isrefresh;
    }

    public void setMore(final String more) {
        this.more = more;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setPlayorder(final int playorder) {
        this.playorder = playorder;
    }

    public void setShoworder(final int showorder) {
        this.showorder = showorder;
    }

    public void setShowtype(final int showtype) {
        this.showtype = showtype;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Uses a bracketed label: value format rather than the ClassName{...} form of the other
        // models. index and objectType are not included, so two entries that differ only in those
        // fields print the same.
        return "[ dataType : " + dataType
                + ", isrefresh: " + isrefresh
                + ", playorder: " + playorder
                + ", playorder: " + showorder
                + ", showtype: " + showtype
                + ", code: " + code
                + ", more: " + more
                + ", title: " + title
                + ", url: " + url
                + " ]";
    }
}
