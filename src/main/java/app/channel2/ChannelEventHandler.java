/*
 * Events a channel screen raises: a channel loaded, a retry, a module selected, and a video item
 * selected within a channel.
 */
package app.channel2;

import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

public interface ChannelEventHandler {
    void onChannelLoaded(String channelId, ChannelModuleEntity taskList);

    void onRetry();

    void onModuleSelected(ChannelModuleEntity.ModulesBean selectModuleItem);

    void onVideoItemSelected(ChannelModuleEntity.ModulesBean.VideoListBean videoBean, String channelId);
}
