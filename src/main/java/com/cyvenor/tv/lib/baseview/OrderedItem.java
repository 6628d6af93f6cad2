package com.cyvenor.tv.lib.baseview;

/**
 * 有排序需求的Item需要实现该interface
 */

public interface OrderedItem {
    /**
     * 获取排序字段
     */
    int getOrder();
}
