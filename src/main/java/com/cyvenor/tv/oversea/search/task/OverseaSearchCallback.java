/*
 * Turns a network ResponseCallback into two typed hooks: a SearchBaseResponse with code 200 passes
 * its inner data to onResultOk. A transport failure, a null body or any other code goes to
 * onResultFailure and is also reported through ReportHelper.
 */
package com.cyvenor.tv.oversea.search.task;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.search.bean.SearchBaseResponse;

import app.report3.ReportHelper;

import log.Logger;

public abstract class OverseaSearchCallback<T> implements ResponseCallback {

    protected String TAG = "BaseSearchCallback";
    private static final int SUCCESS_CODE = 200;

    /**
     * getTag runs before a subclass's own field initializers, so it should return a constant; a
     * null keeps the default tag.
     */
    public OverseaSearchCallback() {
        if (getTag() != null) {
            TAG = getTag();
        }
    }

    @Override
    public void onFailure(ErrorObject errorObject, String responseBody) {
        Logger.error(TAG, " onFailure " + errorObject.toString());
        onResultFailure(errorObject, null);
        ReportHelper.reportError(errorObject, null);
    }

    @Override
    public void onSuccess(NetworkResult result) {
        if (result.getData() == null) {
            Logger.error(TAG, " on Success: but result is null!!");
            result.setCacheKey("-1");
            ServerErrorObject serverErrorObject = createServerErrorObject(result);
            ReportHelper.reportError(null, serverErrorObject);
            onResultFailure(null, serverErrorObject);
            return;
        } else if (((SearchBaseResponse) result.getData()).getCode() != SUCCESS_CODE) {
            result.setCacheKey("" + ((SearchBaseResponse) result.getData()).getCode());
            ServerErrorObject serverErrorObject = createServerErrorObject(result);
            ReportHelper.reportError(null, serverErrorObject);
            onResultFailure(null, serverErrorObject);
            return;
        } else {
            // The cast to T is unchecked; any exception from unwrapping or from onResultOk itself
            // leads to a second call, onResultOk(null).
            try {
                onResultOk((T) ((SearchBaseResponse) result.getData()).getData());
            } catch (Exception e) {
                e.printStackTrace();
                onResultOk(null);

            }
            Logger.info(TAG, " on Success:" + ((SearchBaseResponse) result.getData()).toString());
        }
    }

    /**
     * Packs NetworkResult fields into the error report: the cache tag as message, the cache key as
     * server code, the redirect url as trace id and the content type as response.
     */
    private ServerErrorObject createServerErrorObject(NetworkResult result) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorMessage(result.getCacheTag());
        builder.buildRequestMethod("get"); // 请求方法
        builder.buildRequestUrl(result.getUrl()); // url
        builder.buildServerCode(result.getCacheKey());
        builder.buildErrorCode("2010204");
        builder.buildTraceId(result.getRedirectUrl());
        builder.buildResponse(result.getContentType());
        return builder.build();
    }

    abstract public String getTag();

    abstract public void onResultOk(T data);

    abstract public void onResultFailure(ErrorObject errorObject, ServerErrorObject serverErrorObject);
}
