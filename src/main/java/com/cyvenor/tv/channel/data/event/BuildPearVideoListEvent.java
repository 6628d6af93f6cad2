/*
 * Event that holds its ChannelModuleListBean in its own field, set through a setter. It does not
 * use the inherited data or timeStamp fields, so the module is reached only through
 * getChannelModule.
 */
package com.cyvenor.tv.channel.data.event;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;

public class BuildPearVideoListEvent extends BaseEvent {

    private int mUniqueId;

    private ChannelModuleListBean mChannelModule;

    public ChannelModuleListBean getChannelModule() {
        return mChannelModule;
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    public void setChannelModule(ChannelModuleListBean channelModule) {
        this.mChannelModule = channelModule;
    }

    public void setUniqueId(int uniqueId) {
        this.mUniqueId = uniqueId;
    }
}
