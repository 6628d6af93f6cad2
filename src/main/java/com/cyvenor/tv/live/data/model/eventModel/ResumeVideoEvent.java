/*
 * Carries the channel switch request for resuming video, plus a flag telling whether focus should
 * change as well. The flag stays false and the request stays null until their setters run.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

public class ResumeVideoEvent extends BaseEvent {

    private ChannelSwitchRequest mLivePlayerData;

    private boolean mIsNeedChangeFocus;

    public boolean isNeedChangeFocus() {
        return mIsNeedChangeFocus;
    }

    public void setData(ChannelSwitchRequest livePlayerData) {
        mLivePlayerData = livePlayerData;
    }

    public void setNeedChangeFocus(boolean needChangeFocus) {
        mIsNeedChangeFocus = needChangeFocus;
    }

    @Override
    public ChannelSwitchRequest getData() {
        return mLivePlayerData;
    }
}
