package com.cyvenor.tv.channel.report.click;

import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.sdk.templateview.item.TemplateItem;

/**
 * Makes the click item of a module shown in the channel list, for ChannelClickHelper.
 */
public class ChannelItemFactory {

    public static ChannelClickItem create(ChannelModuleListBean entity, TemplateItem item) {
        if (entity == null || item == null) {
            return null;
        }
        return new ChannelClickItem(entity, item.getIndex());
    }
}
