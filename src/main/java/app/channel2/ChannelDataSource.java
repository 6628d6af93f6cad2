/*
 * Contract for loading channel modules, the next page of one module's videos, video detail and
 * local play history; the three fetch methods report through the listener passed in.
 */
package app.channel2;

import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

import java.util.List;

public interface ChannelDataSource {
    void fetchChannelModules(String channelId, ChannelModuleEntity channelInfo, RequestListener callback);

    void fetchModuleData(ChannelModuleEntity.ModulesBean module, RequestListener callback);

    void fetchVideoDetail(ChannelModuleEntity.ModulesBean.VideoListBean video, String channelId, RequestListener callback);

    List getPlayHistory();
}
