package com.cyvenor.tv.minotro.listener;

/**
 * Told when the selected entry of the tag list changes by focus.
 */
public interface RankDataListener<T> {
    void onItemChanged(T item);
}
