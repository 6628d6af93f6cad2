/*
 * Carries one channel entry from a category channel list, not the whole list; getData returns that
 * nested ChannelsBean type, or null before setData runs.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;

public class StationShowEvent extends BaseEvent {

    private CategoryChannelListModel.CategoryBean.ChannelsBean mChannelsBean;

    public void setData(CategoryChannelListModel.CategoryBean.ChannelsBean channelsBean){
        mChannelsBean = channelsBean;
    }

    @Override
    public CategoryChannelListModel.CategoryBean.ChannelsBean getData() {
        return mChannelsBean;
    }
}
