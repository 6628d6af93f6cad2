package com.cyvenor.tv.sdk.templateview.data;

import android.content.Context;

/**
 * Told when an item of a card or list is clicked, with the item's data.
 */
public interface OnItemClick {

    void onClick(Context context, ItemData itemData);
}
