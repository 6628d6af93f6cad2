/*
 * Carries the video info model for a channel info display; getData returns it typed as
 * VideoInfoModel, and returns null until setData runs.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.VideoInfoModel;

public class ChannelInfoShowEvent extends BaseEvent {


    private VideoInfoModel mVideoInfoModel;

    public void setData(VideoInfoModel channelTipData) {
        mVideoInfoModel = channelTipData;
    }

    @Override
    public VideoInfoModel getData() {
        return mVideoInfoModel;
    }
}
