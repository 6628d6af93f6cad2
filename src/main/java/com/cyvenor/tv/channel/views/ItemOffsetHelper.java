package com.cyvenor.tv.channel.views;

import android.graphics.Rect;

/**
 * Gives the offsets around the item at an adapter position of the channel list.
 */
public interface ItemOffsetHelper {

    void getItemOffsets(int position, Rect outRect);
}
