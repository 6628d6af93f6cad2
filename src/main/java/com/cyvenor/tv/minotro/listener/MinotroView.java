package com.cyvenor.tv.minotro.listener;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.minotro.http.bean.ChannelTagBean;
import com.cyvenor.tv.minotro.http.bean.MinotroConfigBean;
import com.cyvenor.tv.minotro.http.bean.MinotroDataBean;

/**
 * The category page as its presenter sees it. filterType is 1 for a filter result and 0 for a
 * tag's videos.
 */
public interface MinotroView {
    void showLoading();

    void hideLoading();

    void setTitle(String title);

    void setDescription(String description);

    void setListMenuData(ChannelTagBean channelTagBean);

    void setFilterMenuData(MinotroConfigBean minotroConfigBean);

    void setVideoListData(MinotroDataBean minotroDataBean, int filterType, int pageIndex);

    void onRequestError(ErrorObject error);

    void onServerError(ServerErrorObject errorObject);

    void onReportError(ErrorObject error, String url);
}
