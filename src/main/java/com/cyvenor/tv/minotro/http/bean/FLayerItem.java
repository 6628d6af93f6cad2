/*
 * Holds one top-level entry of a three-tier filter tree: an id, a name, an image-type string and
 * its child SLayerItem entries, each of which holds its own TLayerItem list. Setters store the
 * given references as they are, including the list, and nothing is checked. toString prints every
 * field, and the children appear through their own toString.
 */
package com.cyvenor.tv.minotro.http.bean;

import java.util.List;

public class FLayerItem {

    private List<SLayerItem> items;

    private String fstlvlId;

    private String fstlvlName;

    private String imgType;

    public String getFstlvlId() {
        return fstlvlId;
    }

    public String getFstlvlName() {
        return fstlvlName;
    }

    public String getImgType() {
        return imgType;
    }

    public List<SLayerItem> getItems() {
        return items;
    }

    public void setFstlvlId(String mFstlvlId) {
        this.fstlvlId = mFstlvlId;
    }

    public void setFstlvlName(String mFstlvlName) {
        this.fstlvlName = mFstlvlName;
    }

    public void setImgType(String mImgType) {
        this.imgType = mImgType;
    }

    public void setItems(List<SLayerItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "FLayerItem{" +
                "fstlvlId='" + fstlvlId + '\'' +
                ", fstlvlName='" + fstlvlName + '\'' +
                ", imgType='" + imgType + '\'' +
                ", items=" + items +
                '}';
    }
}
