package com.cyvenor.tv.channel.fragment;

import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;

import java.util.ArrayList;

/**
 * One channel tab page as ChannelPresenter sees it: the presenter hands it the modules of the
 * channel, a failure, or one module that arrived later.
 */
public interface ChannelPage {

    int getTabPosition();

    /**
     * The home already holds this page's data, so the first load is not reported as the first
     * enter.
     */
    void onSkipFirstLoad();

    void onModulesLoaded(ArrayList<ChannelModuleListBean> list, String backImageUrl);

    void onLoadFailed(String errorMsg);

    void onItemUpdated(ChannelModuleListBean entity, int position);
}
