package com.cyvenor.tv.sdk.templateview.data;

/**
 * What changed in a widget since it was last drawn, so that only that part is laid out again.
 */
public enum WidgetChangeStatus {
    /**
     * 默认状态
     */
    Default,
    /**
     * 新建，尚未布局
     */
    InitChange,
    /**
     * 无变化
     */
    NoChange,
    /**
     * 页面布局变化
     */
    PageLayoutChange,
    /**
     * 卡片布局变化
     */
    CardLayoutChange,
    /**
     * 条目布局变化
     */
    ItemLayoutChange
}
