package com.cyvenor.tv.minotro.control;

import android.text.TextUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.minotro.http.bean.ChannelTagBean;
import com.cyvenor.tv.minotro.http.bean.MinotroConfigBean;
import com.cyvenor.tv.minotro.http.bean.MinotroDataBean;
import com.cyvenor.tv.minotro.http.request.ChannelTagsRequest;
import com.cyvenor.tv.minotro.http.request.FilterConfigRequest;
import com.cyvenor.tv.minotro.http.request.FilterVideosRequest;
import com.cyvenor.tv.minotro.http.request.MinotroParameter;
import com.cyvenor.tv.minotro.http.request.TagVideosRequest;
import com.cyvenor.tv.minotro.listener.MinotroView;
import com.cyvenor.tv.minotro.presenter.bean.FilterBean;
import com.cyvenor.tv.minotro.presenter.bean.FilterItem;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import java.util.List;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Loads the category page's data: the channel's tags, its filter configuration, a tag's videos page
 * by page, and the videos of a filter set. getCurrentTagId is the tag asked for last,
 * getLastTagId the tag whose videos arrived last. A filter result that arrives after resetFilter
 * or after another filter was asked for is dropped.
 */
public class MinotroPresenter {
    private static final String TAG = "MinotroPresenter";
    private static final String SERVER_ERROR_CODE = "2010204";

    private MinotroView view;
    private String channelId;
    private int currentTagId;
    private int lastTagId;
    private String filter;

    public void attachView(MinotroView view) {
        this.view = view;
    }

    public int getCurrentTagId() {
        return currentTagId;
    }

    public int getLastTagId() {
        return lastTagId;
    }

    public void loadChannelTags(String channelId) {
        this.channelId = channelId;
        showLoading();
        new ChannelTagsRequest(new Callback(true) {
            @Override
            void onData(Object data) {
                if (view != null) {
                    view.setListMenuData((ChannelTagBean) data);
                }
            }
        }, new MinotroParameter().setChannelId(channelId)).execute();
    }

    public void loadFilterConfig(String channelId) {
        this.channelId = channelId;
        new FilterConfigRequest(new Callback(true) {
            @Override
            void onData(Object data) {
                if (view != null) {
                    view.setFilterMenuData((MinotroConfigBean) data);
                }
            }
        }, new MinotroParameter().setChannelId(channelId)).execute();
    }

    public void loadTagVideos(final int tagId, final int pageIndex) {
        currentTagId = tagId;
        if (pageIndex == 1) {
            showLoading();
        }
        MinotroParameter parameter = new MinotroParameter().setChannelId(channelId)
                .setTagId(String.valueOf(tagId)).setPageIndex(pageIndex);
        new TagVideosRequest(new Callback(pageIndex == 1) {
            @Override
            void onData(Object data) {
                // A late page of a tag that is no longer asked for is dropped.
                if (tagId != currentTagId) {
                    return;
                }
                lastTagId = tagId;
                if (view != null) {
                    view.setVideoListData((MinotroDataBean) data, 0, pageIndex);
                }
            }
        }, parameter).execute();
    }

    /**
     * The filter is the comma-separated tag ids of the chosen options.
     */
    public void loadFilterVideos(FilterBean filterBean) {
        if (filterBean == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        List<FilterItem> items = filterBean.getFilterItemList();
        for (int i = 0; items != null && i < items.size(); i++) {
            FilterItem item = items.get(i);
            if (item == null || item.getItem() == null || TextUtils.isEmpty(item.getItem().getTagId())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item.getItem().getTagId());
        }
        final String requestFilter = builder.toString();
        filter = requestFilter;
        showLoading();
        new FilterVideosRequest(new Callback(true) {
            @Override
            void onData(Object data) {
                if (!TextUtils.equals(requestFilter, filter)) {
                    return;
                }
                if (view != null) {
                    view.setVideoListData((MinotroDataBean) data, 1, 1);
                }
            }
        }, new MinotroParameter().setChannelId(channelId).setFilter(requestFilter)).execute();
    }

    public void resetFilter() {
        filter = null;
    }

    /**
     * Sends the page view of cpn/cpid, coming from fpn/fpid, with the stay time in milliseconds.
     * lot is 1 when the user switched to this page inside it.
     */
    public void reportPageView(String cpn, String cpid, String fpn, String fpid, long stayTime,
            boolean switched) {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(cpn).setCpid(cpid).setFpn(fpn).setFpid(fpid);
        builder.setStaytime(String.valueOf(stayTime)).setLot(switched ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Hands a successful result (errno "0") to onData. A server error goes to onServerError, a
     * failed request to onRequestError; when the page depends on the request (showError), the
     * error is also shown.
     */
    private abstract class Callback implements ResponseCallback {
        private final boolean showError;

        Callback(boolean showError) {
            this.showError = showError;
        }

        abstract void onData(Object data);

        @Override
        public void onSuccess(NetworkResult result) {
            if (view != null) {
                view.hideLoading();
            }
            if (result != null && "0".equals(result.getCacheKey())) {
                onData(result.getData());
                return;
            }
            Logger.e(TAG, "server error: " + (result == null ? null : result.getCacheKey()));
            ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
            builder.buildErrorCode(SERVER_ERROR_CODE);
            builder.buildServerCode(result == null ? "-1" : result.getCacheKey());
            builder.buildErrorMessage(result == null ? null : result.getCacheTag());
            builder.buildRequestUrl(result == null ? null : result.getUrl());
            if (view != null) {
                view.onServerError(builder.build());
            }
        }

        @Override
        public void onFailure(ErrorObject error, String responseBody) {
            if (view != null) {
                view.hideLoading();
                view.onRequestError(error);
                if (showError && error != null) {
                    view.onReportError(error, error.getUrl());
                }
            }
        }
    }
}
