/*
 * Display operations a channel screen adds to BaseView: full module lists and their updates,
 * history lists, loading, empty and error tips, a module replaced by its updated version, and a
 * video's detail.
 */
package app.channel2;

import app.presenter.BaseView;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.entity.VideoDetailEntity;

import java.util.List;

public interface ChannelModuleView extends BaseView {
    void showChannelModules(ChannelModuleEntity result);

    void showChannelModuleUpdate(ChannelModuleEntity result);

    void showErrorTip(String errorMsg);

    void showHistoryList(List videoList);

    void showLoadingTip(String tip);

    void showEmptyTip(String tip);

    void showModuleChange(ChannelModuleEntity.ModulesBean module, ChannelModuleEntity.ModulesBean updateModule);

    void showVideoDetail(ChannelModuleEntity.ModulesBean.VideoListBean videoItem, VideoDetailEntity result);
}
