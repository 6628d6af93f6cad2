package com.cyvenor.tv.minotro.callback;

/**
 * Told when the focused ranking list of the tag menu changes.
 */
public interface RankDataListener<T> {
    void onRankData(T value);
}
