/*
 * Keeps the user's filter choices: one first-level item with its chosen index, and a list of
 * lower-level picks keyed by their parent name. addFilterItem keeps at most one pick per non-empty
 * parent name by dropping the earlier entry before appending. updateFirstItem replaces the
 * first-level choice only when the index changes, and then empties the pick list.
 * getFilterItemList returns the live list itself, so callers that change it change this bean's
 * state.
 */
package com.cyvenor.tv.minotro.presenter.bean;

import app.util2.StringUtils;
import com.cyvenor.tv.minotro.http.bean.FLayerItem;
import com.cyvenor.tv.minotro.http.bean.TLayerItem;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 保留筛选设置中1-3级选择的数据
 */
public class FilterBean {
    /**
     * 保存一级标签对象，同时存储了用户选择的位置
     */
    private FilterFirstItem mFilterFirstItem;

    /**
     * 保存2-3级标签用户选择的项
     */
    private List<FilterItem> mFilterItemList = new ArrayList<>();

    public FilterBean() {
        mFilterFirstItem = new FilterFirstItem();
    }

    /**
     * A null item, or one without a layer item, is ignored. Only the first entry with the same
     * non-empty parent name is removed, and the new item goes to the end. For example, [a(X),
     * b(Y)] plus c(Y) gives [a, c]. Entries whose parent name is empty are never matched, so they
     * pile up.
     */
    public void addFilterItem(FilterItem item) {
        if (null == item || null == item.getItem()) {
            return;
        }
        // 遍历移除父标签相同的item
        for (int i = 0; i < mFilterItemList.size(); i++) {
            FilterItem fi = mFilterItemList.get(i);
            if (null == fi) {
                continue;
            }
            TLayerItem layer = fi.getItem();
            if (layer == null) {
                continue;
            }
            if (!StringUtils.isStringEmpty(layer.getParentEName())
                    && layer.getParentEName().equals(item.getItem().getParentEName())) {
                mFilterItemList.remove(i);
                break;
            }
        }
        mFilterItemList.add(item);
    }

    public void clear() {
        mFilterItemList.clear();
    }

    public List<FilterItem> getFilterItemList() {
        return mFilterItemList;
    }

    public FilterFirstItem getFirstItem() {
        return mFilterFirstItem;
    }

    /**
     * 更新筛选item
     */
    public void updateFirstItem(FLayerItem item, int index) {
        // The index starts at -1, so the first call with any index from 0 up applies. A repeat of
        // the current index keeps the existing picks.
        if (index == mFilterFirstItem.getIndex()) {
            return;
        }
        mFilterFirstItem.mFLayerItem = item;
        mFilterFirstItem.setIndex(index);
        // 一级筛选变化，则筛选都重置
        getFilterItemList().clear();
    }

    public static class FilterFirstItem {
        /**
         * FLayerItem对象
         */
        FLayerItem mFLayerItem;
        /**
         * 选中的FLayerItem位置
         */
        int index = -1;

        public int getIndex(){
            return index;
        }

        public FLayerItem getFLayerItem() {
            return mFLayerItem;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
