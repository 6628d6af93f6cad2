/*
 * Carries the number of online viewers as a plain int, which reads 0 until setOnLineCount is
 * called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

/**
 * 在线观看人数事件
 */

public class OnLineCountEvent extends BaseEvent {
    private int mOnLineCount;

    public int getOnLineCount() {
        return mOnLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        mOnLineCount = onLineCount;
    }
}
