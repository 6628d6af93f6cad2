/*
 * Carries a play bill model; getData returns it with its narrowed type, or null if setData was
 * never called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.PlayBillModel;

/**
 * 节目单数据
 */

public class PlayBillEvent extends BaseEvent {
    private PlayBillModel mPlayBillModel;

    public void setData(PlayBillModel playbillModel) {
        mPlayBillModel = playbillModel;
    }

    @Override
    public PlayBillModel getData() {
        return mPlayBillModel;
    }
}
