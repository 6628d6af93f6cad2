/*
 * Fetches the boot ad with a POST request and turns the response into one loaded or failed result.
 * loadAd stores the callback and sends a fixed request. The response callback parses JSON and
 * sorts the result into a parse failure, an empty result, a server error code, or success. Each
 * outcome informs the stored callback first, then reports to the tracker: the request key on
 * success, or the server or network error on failure.
 */
package com.cyvenor.tv.sdk.ad.boot;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.http.GetBootAdParameter;
import com.cyvenor.tv.sdk.ad.http.GetBootAdRequest;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

import app.ad.report.BootAdTracker;
import app.report.ServerErrorUtils;
import app.report.UrlHelper;
import log.Logger;

/**
 * 负责开机广告的数据请求及结果回调。
 */

public class BootAdModelImpl implements BootAdLoader {
    private final String tag = "BootAdModelImpl";
    /**
     * Replaced on each loadAd, so a response goes to the most recent callback.
     */
    private LoadCallback listener;
    private BootAdTracker presenter;

    public BootAdModelImpl(BootAdTracker presenter) {
        this.presenter = presenter;
    }

    /**
     * The device and extra sections keep their defaults; only the ad position section gets fixed
     * values.
     */
    private ReqAdInfo buildRequestInfo() {
        ReqAdInfo reqAdInfo = new ReqAdInfo();
        reqAdInfo.setC(new ReqAdInfo.ReqDeviceInfo());
        reqAdInfo.setEx(new ReqAdInfo.ReqExtraInfo());
        ReqAdInfo.ReqAdPosInfo reqAdPos = new ReqAdInfo.ReqAdPosInfo();
        reqAdPos.setP(4820);
        reqAdPos.setAid(127);
        reqAdPos.setAllowad(0);
        reqAdInfo.setM(reqAdPos);
        return reqAdInfo;
    }

    private ResponseCallback requestCallback = new ResponseCallback() {
        @Override
        public void onFailure(ErrorObject error, String rawData) {
            // A network failure carries no server error, only the error object.
            onRequestFail(null, error);
        }

        @Override
        public void onSuccess(NetworkResult result) {
            BootAdResult adResult = null;
            try {
                adResult = JSON.parseObject((String) result.getData(), BootAdResult.class);
            } catch (Exception e) {
                e.printStackTrace();
                ServerErrorObject errorObject = ServerErrorUtils.fromResponseWithBody("2010205", result.getCacheKey(), UrlHelper.getCauseMessage(e), result);
                onRequestFail(errorObject, null);
                return;
            }
            // An empty parse and an err_code other than 200 both use code 2010204. The empty case
            // sends -1 as the detail; the other sends the returned code, so 500 becomes "500".
            if (adResult == null) {
                ServerErrorObject errorObject = ServerErrorUtils.fromResponse("2010204", "-1", result);
                onRequestFail(errorObject, null);
            } else if (adResult.getErr_code() != 200) {
                ServerErrorObject errorObject = ServerErrorUtils.fromResponse("2010204", String.valueOf(adResult.getErr_code()), result);
                onRequestFail(errorObject, null);
            } else {
                onRequestSuccess(UrlHelper.getRequestKeyFromResponse(result), adResult);
            }
        }
    };

    private void onRequestSuccess(String requestId, BootAdResult adResult) {
        if (listener != null) {
            listener.onLoaded(adResult, true);
        }
        // The tracker from the constructor must be non-null.
        presenter.reportBootEvent(requestId);
    }

    private void onRequestFail(ServerErrorObject serverError, ErrorObject errorObject) {
        Logger.log(tag, "onGetAdResultFail. errorObject: " + serverError + " ,errorType: " + errorObject);
        if (listener != null) {
            // A failed load gives the callback a null result and false.
            listener.onLoaded(null, false);
        }
        presenter.reportError(serverError, errorObject);
    }

    @Override
    public void loadAd(LoadCallback callback) {
        listener = callback;
        new GetBootAdRequest(requestCallback, new GetBootAdParameter(buildRequestInfo())).execute(NetworkRequest.HttpMethod.POST, false);
    }
}
