/*
 * Carries the video info model for a channel tip display; getData returns it typed as
 * VideoInfoModel, or null before setData is called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.VideoInfoModel;

public class ChannelTipShowEvent extends BaseEvent {

    private VideoInfoModel mVideoInfoModel;

    public void setData(VideoInfoModel channelTipData) {
        mVideoInfoModel = channelTipData;
    }

    @Override
    public VideoInfoModel getData() {
        return mVideoInfoModel;
    }

}
