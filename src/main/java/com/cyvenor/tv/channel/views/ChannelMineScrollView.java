/*
 * Scroll view whose scroll toward a child rectangle, as computed by the base class, can be shifted
 * once by an extra offset set beforehand through setOffset.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleScrollView;

public class ChannelMineScrollView extends ScaleScrollView {

    private int offset;

    public ChannelMineScrollView(Context context) {
        super(context);
    }

    public ChannelMineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelMineScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // The offset is used by the first computation after it is set and then reset to 0. E.g. a
        // base delta of 120 with offset -40 returns 80, and the next call returns the plain base
        // delta.
        int delta = super.computeScrollDeltaToGetChildRectOnScreen(rect);
        if (offset != 0) {
            delta += offset;
            offset = 0;
        }
        return delta;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

}
