/*
 * Bundles the channel info and channel quality that a playback auth request needs into one event
 * payload. AuthNeedInfoEventModel holds the pair, setData stores it, and getData returns it typed
 * as that class, so receivers read both parts without a cast. getData returns null until setData
 * is called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.ChannelInfoModel;
import com.cyvenor.tv.live.data.model.ChannelQualityModel;

/**
 * 播放授权接口需要的数据集合事件
 */

public class AuthNeedInfoEvent extends BaseEvent {


    public static class AuthNeedInfoEventModel {
        private ChannelQualityModel mChannelQualityModel;

        private ChannelInfoModel mChannelInfoModel;

        /**
         * The parameters come as channel info then quality, the reverse of the field order above.
         * Swapping the arguments is a compile error, since the two types differ.
         */
        public AuthNeedInfoEventModel(ChannelInfoModel channelInfoModel, ChannelQualityModel channelQualityModel) {
            mChannelInfoModel = channelInfoModel;
            mChannelQualityModel = channelQualityModel;
        }

        public ChannelInfoModel getChannelInfoModel() {
            return mChannelInfoModel;
        }

        public ChannelQualityModel getChannelQualityModel() {
            return mChannelQualityModel;
        }

        public void setChannelInfoModel(ChannelInfoModel channelInfoModel) {
            mChannelInfoModel = channelInfoModel;
        }

        public void setChannelQualityModel(ChannelQualityModel channelQualityModel) {
            mChannelQualityModel = channelQualityModel;
        }
    }

    /**
     * Null until setData runs.
     */
    private AuthNeedInfoEventModel mAuthNeedInfoEventModel;

    public void setData(AuthNeedInfoEventModel eventData) {
        mAuthNeedInfoEventModel = eventData;
    }

    @Override
    public AuthNeedInfoEventModel getData() {
        return mAuthNeedInfoEventModel;
    }
}
