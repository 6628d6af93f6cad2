/*
 * Event that carries a ChannelRecommendBean in the inherited data field and keeps the
 * ChannelModuleListBean it belongs to in a separate field. The optional timestamp also goes into
 * the inherited timeStamp field. The index and unique id default to 0 and are set afterwards. The
 * module bean can be replaced later through its setter without touching data.
 */
package com.cyvenor.tv.channel.data.event;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.data.bean.ChannelRecommendBean;

public class BuildRecommendEvent extends BaseEvent {

    private ChannelModuleListBean mChannelModelListBean;

    private int index;

    private int mUniqueId;

    /**
     * Delegates with a null timestamp, so events built this way carry no time stamp.
     */
    public BuildRecommendEvent(ChannelRecommendBean data,
            ChannelModuleListBean channelModelListBean) {
        this(data, channelModelListBean, null);
    }

    public BuildRecommendEvent(ChannelRecommendBean data,
            ChannelModuleListBean channelModelListBean, String timeStamp) {
        this.data = data;
        mChannelModelListBean = channelModelListBean;
        this.timeStamp = timeStamp;
    }

    public ChannelModuleListBean getChannelModelListBean() {
        return mChannelModelListBean;
    }

    public int getIndex() {
        return index;
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    public void setChannelModelListBean(ChannelModuleListBean channelModelListBean) {
        mChannelModelListBean = channelModelListBean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUniqueId(int id) {
        this.mUniqueId = id;
    }
}
