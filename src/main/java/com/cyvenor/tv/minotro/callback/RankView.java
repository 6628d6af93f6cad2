/*
 * Callbacks for the ranking page: loading shown and hidden around a request, the ranking lists on
 * success, and request or server errors.
 */
package com.cyvenor.tv.minotro.callback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.minotro.http.bean.RankDataBean;

import java.util.List;

/**
 * The ranking page as its presenter sees it.
 */
public interface RankView {
    void showLoading();

    void hideLoading();

    void setRankData(List<RankDataBean> dataList);

    void onRequestError(ErrorObject error, String cmd);

    void onServerError(ServerErrorObject error);
}
