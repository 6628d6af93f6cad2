/*
 * Model for one page tab: a tab name, the item data behind the tab, and whether the tab is shown
 * normally or as a recommendation.
 */
package com.cyvenor.tv.sdk.templateview.data;

public class PageTabModel {
    private String tabName;
    /**
     * getShowType returns NORMAL until setShowType changes it.
     */
    private ShowType showType = ShowType.NORMAL;
    private ItemData itemData;

    public ItemData getItemData() {
        return itemData;
    }

    public ShowType getShowType() {
        return showType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setItemData(ItemData itemData) {
        this.itemData = itemData;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * tab 显示类型
     */
    public enum ShowType {
        /**
         * 普通显示
         */
        NORMAL,
        /**
         * 推荐显示
         */
        RECOMMEND
    }
}
