package com.cyvenor.tv.sdk.desktop.widget;

/**
 * Focus state of one row: the row's data, the focused item's index in it and the row's index in
 * its parent list.
 */
public class FocusStatus<T extends BaseRowBean> {
    public T moduleData;
    public int focusIndex;
    public int parentIndex;
}
