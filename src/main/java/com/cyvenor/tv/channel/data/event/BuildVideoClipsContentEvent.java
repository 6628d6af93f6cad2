/*
 * Event that carries a ChannelModuleListBean in the inherited data field. A VideoListDataModel can
 * be attached afterwards through setVideoListDataModel, and it stays null until then. The index
 * and unique id are also set through setters and default to 0.
 */
package com.cyvenor.tv.channel.data.event;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.vod.data.model.EPG.VideoListDataModel;

/**
 * 短视频内容构建事件.<br/>
 */
public class BuildVideoClipsContentEvent extends BaseEvent {

    private int index;

    private int mUniqueId;

    private VideoListDataModel mVideoListDataModel;

    /**
     * 主构造函数.<br/>
     *
     * @param data channelModuleListBean.
     */
    public BuildVideoClipsContentEvent(ChannelModuleListBean data) {
        // Only data is assigned, so timeStamp keeps whatever value the base class gives it.
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    public VideoListDataModel getVideoListDataModel() {
        return mVideoListDataModel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUniqueId(int id) {
        this.mUniqueId = id;
    }

    public void setVideoListDataModel(VideoListDataModel videoListDataModel) {
        this.mVideoListDataModel = videoListDataModel;
    }
}
