package com.cyvenor.tv.channel.report.click;

import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;

import java.util.List;

/**
 * A module shown in the channel list, with its place on the page, for the click reports of its
 * videos.
 */
public class ChannelClickItem {

    private final ChannelModuleListBean module;
    private final int index;

    public ChannelClickItem(ChannelModuleListBean module, int index) {
        this.module = module;
        this.index = index;
    }

    public String getModuleId() {
        return module.getModuleId();
    }

    public String getModuleType() {
        return module.getOttModuleType();
    }

    public int getIndex() {
        return index;
    }

    public boolean contains(ChannelVideoModel model) {
        List<ChannelVideoModel> videos = module.getVideoList();
        return videos != null && videos.contains(model);
    }
}
