package com.cyvenor.tv.minotro.listener;

/**
 * Told when an entry of a list is chosen.
 */
public interface OnItemSelectedListener<T> {
    void onItemSelected(T item);
}
