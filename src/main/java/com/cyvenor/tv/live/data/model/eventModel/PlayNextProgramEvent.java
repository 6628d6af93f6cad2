/*
 * Carries a channel switch request for the next program plus a tips string. The two are set
 * separately, and either one reads null if its setter was skipped.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

public class PlayNextProgramEvent extends BaseEvent {
    private ChannelSwitchRequest mLivePlayerData;

    private String mTips;

    public String getTips() {
        return mTips;
    }

    public void setData(ChannelSwitchRequest livePlayerData) {
        mLivePlayerData = livePlayerData;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

    @Override
    public ChannelSwitchRequest getData() {
        return mLivePlayerData;
    }
}
