package com.cyvenor.tv.sdk.desktop.widget;

import java.util.List;

/**
 * The data of one row of the desktop: its items, title and id, and the index of the item that had
 * focus last, so a row that is bound again puts focus back there.
 */
public abstract class BaseRowBean<T> {
    private int index;

    public abstract List<T> getRowItemList();

    public abstract String getRowTitle();

    public abstract String getUniqueId();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
