/*
 * Carries a live-activity info model paired with a channel quality model as one event payload.
 * EventModel builds the pair, setData stores it, and getData returns it. Because getData's return
 * type narrows the superclass's to EventModel, receivers read both parts without a cast. Until
 * setData is called, getData returns null.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.ActivityLiveInfoModel;
import com.cyvenor.tv.live.data.model.ChannelQualityModel;

public class ActivityLiveInfoEvent extends BaseEvent {

    /**
     * Mutable pair: either part may be replaced after construction through its setter, and a
     * receiver holding the same EventModel sees the change.
     */
    public static class EventModel {
        private ActivityLiveInfoModel mActivityLiveInfoModel;
        private ChannelQualityModel mChannelQualityModel;

        public EventModel(ActivityLiveInfoModel activityLiveInfoModel, ChannelQualityModel channelQualityModel) {
            mActivityLiveInfoModel = activityLiveInfoModel;
            mChannelQualityModel = channelQualityModel;
        }

        public ActivityLiveInfoModel getActivityLiveInfoModel() {
            return mActivityLiveInfoModel;
        }

        public ChannelQualityModel getChannelQualityModel() {
            return mChannelQualityModel;
        }

        public void setActivityLiveInfoModel(ActivityLiveInfoModel activityLiveInfoModel) {
            mActivityLiveInfoModel = activityLiveInfoModel;
        }

        public void setChannelQualityModel(ChannelQualityModel channelQualityModel) {
            mChannelQualityModel = channelQualityModel;
        }
    }

    /**
     * Null until setData runs.
     */
    private EventModel mEventModel;

    public void setData(EventModel eventData) {
        mEventModel = eventData;
    }

    @Override
    public EventModel getData() {
        return mEventModel;
    }
}
