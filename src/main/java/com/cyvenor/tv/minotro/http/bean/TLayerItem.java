package com.cyvenor.tv.minotro.http.bean;

/**
 * A third-level filter option. parentEName is the EName of the SLayerItem it belongs to; the
 * server does not send it, the pop-up sets it before the option goes into a FilterBean.
 */
public class TLayerItem {

    private String tagId;

    private String tagName;

    private String parentEName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getParentEName() {
        return parentEName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setParentEName(String parentEName) {
        this.parentEName = parentEName;
    }

    @Override
    public String toString() {
        return "TLayerItem{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", parentEName='" + parentEName + '\'' +
                '}';
    }
}
