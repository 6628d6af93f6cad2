/*
 * Event that carries a ChannelModuleListBean and an optional timestamp in the inherited data and
 * timeStamp fields. The position index and unique id are not constructor arguments and stay 0
 * until their setters are called.
 */
package com.cyvenor.tv.channel.data.event;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;

public class BuildBannerAdEvent extends BaseEvent {

    private int index;

    private int mUniqueId;

    public BuildBannerAdEvent(ChannelModuleListBean data) {
        this(data, null);
    }

    public BuildBannerAdEvent(ChannelModuleListBean data, String timeStamp) {
        this.data = data;
        this.timeStamp = timeStamp;
    }

    public int getIndex() {
        return index;
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUniqueId(int id) {
        this.mUniqueId = id;
    }
}
