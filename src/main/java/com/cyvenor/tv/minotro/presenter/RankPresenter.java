/*
 * Fetches the ranking lists for the attached RankView and sends the ranking page's page-view
 * report. attachView must come before requestRankData for loading, data or error to reach a view;
 * with no view the request still runs but its outcome is dropped. Both request callbacks hide the
 * loading state before handing over data or an error.
 */
package com.cyvenor.tv.minotro.presenter;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.minotro.callback.RankView;
import com.cyvenor.tv.minotro.http.bean.RankDataBean;
import com.cyvenor.tv.minotro.http.request.MinotroParameter;
import com.cyvenor.tv.minotro.http.request.RankListRequest;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import java.util.List;

import app.report.ReportSender;
import app.report2.ReportUrls;

/**
 * Loads the ranking lists and sends the ranking page's page views.
 */
public class RankPresenter {
    private static final String SERVER_ERROR_CODE = "2010204";

    private RankView view;

    public void attachView(RankView view) {
        this.view = view;
    }

    public void requestRankData() {
        if (view != null) {
            view.showLoading();
        }
        new RankListRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                // The field is read when the callback runs, so a view attached after the request
                // started still gets the result.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Only a cache key of "0" counts as success; any other key, and a null result, are
                // reported as a server error.
                if (result != null && "0".equals(result.getCacheKey())) {
                    // The cast checks only that the data is a List; the element types are not
                    // checked here.
                    view.setRankData((List<RankDataBean>) result.getData());
                    return;
                }
                ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
                builder.buildErrorCode(SERVER_ERROR_CODE);
                // With a null result the server code is "-1" and the message and URL stay null;
                // for example, cache key "5" gives server code "5" under the fixed error code.
                builder.buildServerCode(result == null ? "-1" : result.getCacheKey());
                builder.buildErrorMessage(result == null ? null : result.getCacheTag());
                builder.buildRequestUrl(result == null ? null : result.getUrl());
                view.onServerError(builder.build());
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.onRequestError(error, responseBody);
            }
        }, new MinotroParameter()).execute();
    }

    /**
     * Sends the page view of cpn/cpid, coming from fpn/fpid, with the stay time in milliseconds.
     * lot is 1 when the user switched lists on the page.
     */
    public void reportPageView(String cpn, String cpid, String fpn, String fpid, long stayTime,
            boolean switched) {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(cpn).setCpid(cpid).setFpn(fpn).setFpid(fpid);
        // Stay time is sent as decimal milliseconds, so 1500 becomes "1500"; lot is "2" when the
        // user did not switch lists.
        builder.setStaytime(String.valueOf(stayTime)).setLot(switched ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }
}
