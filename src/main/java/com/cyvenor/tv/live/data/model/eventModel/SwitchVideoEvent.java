/*
 * Carries the channel switch request for a video switch; getData returns it typed as
 * ChannelSwitchRequest, or null if setData was never called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

/**
 * 切视频事件
 */

public class SwitchVideoEvent extends BaseEvent {

    private ChannelSwitchRequest mLivePlayerData;

    public void setData(ChannelSwitchRequest livePlayerData) {
        mLivePlayerData = livePlayerData;
    }

    @Override
    public ChannelSwitchRequest getData() {
        return mLivePlayerData;
    }
}
