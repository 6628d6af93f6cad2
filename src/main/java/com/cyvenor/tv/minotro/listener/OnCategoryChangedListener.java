package com.cyvenor.tv.minotro.listener;

import com.cyvenor.tv.minotro.http.bean.FLayerItem;

/**
 * Told when another first-level filter category is chosen, with its index.
 */
public interface OnCategoryChangedListener {
    void onCategoryChanged(FLayerItem fLayerItem, int index);
}
