/*
 * Carries a channel switch request for a title refresh; getData returns it typed as
 * ChannelSwitchRequest, or null before setData is called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

public class RefreshMgtvTitleEvent extends BaseEvent {
    private ChannelSwitchRequest mLivePlayerData;

    public void setData(ChannelSwitchRequest livePlayerData) {
        mLivePlayerData = livePlayerData;
    }

    @Override
    public ChannelSwitchRequest getData() {
        return mLivePlayerData;
    }
}
