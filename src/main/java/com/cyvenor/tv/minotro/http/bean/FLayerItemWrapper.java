/*
 * Pairs one FLayerItem with an int position. The fields start as null and 0 until the setters run,
 * and no range check is made on the position.
 */
package com.cyvenor.tv.minotro.http.bean;

/**
 * 对一级Item 数据的封装
 */

public class FLayerItemWrapper {

    private FLayerItem mFLayerItem;
    //该层item位于整个列表的位置信息
    private int mPosition;

    public FLayerItem getFLayerItem() {
        return mFLayerItem;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setFLayerItem(FLayerItem mFLayerItem) {
        this.mFLayerItem = mFLayerItem;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
