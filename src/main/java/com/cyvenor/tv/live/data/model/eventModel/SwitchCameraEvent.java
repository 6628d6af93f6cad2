/*
 * Carries one play bill item for a camera-angle switch, not the whole play bill; getData returns
 * that nested item type, or null before setData runs.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.PlayBillModel;

/**
 * 切景别事件
 */

public class SwitchCameraEvent extends BaseEvent {

    private PlayBillModel.PlayBillItemModel mPlayBillItemModel;

    public void setData(PlayBillModel.PlayBillItemModel playbillModel) {
        mPlayBillItemModel = playbillModel;
    }

    @Override
    public PlayBillModel.PlayBillItemModel getData() {
        return mPlayBillItemModel;
    }
}
