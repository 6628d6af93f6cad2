package com.cyvenor.tv.minotro.presenter.bean;

import com.cyvenor.tv.minotro.http.bean.SLayerItem;
import com.cyvenor.tv.minotro.http.bean.TLayerItem;

/**
 * A chosen third-level option: the option, its place in its row (index), the row it belongs to
 * (parent) and that row's place in the list (parentIndex).
 */
public class FilterItem {

    private int index;

    private int parentIndex;

    private TLayerItem item;

    private SLayerItem parent;

    public int getIndex() {
        return index;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public TLayerItem getItem() {
        return item;
    }

    public SLayerItem getParent() {
        return parent;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setItem(TLayerItem item) {
        this.item = item;
    }

    public void setParent(SLayerItem parent) {
        this.parent = parent;
    }
}
