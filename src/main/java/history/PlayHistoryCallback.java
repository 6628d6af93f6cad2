/*
 * Handles the response of a play-history request. A transport failure, an empty body, or a body
 * whose code is not 200 is reported to ErrorReporter and then passed to onRequestFailed; a 200
 * body goes to onHistoryLoaded. Subclasses supply the log tag and the two result hooks. On the
 * failure paths, onSuccess writes a status string into the result's cache key, and
 * buildErrorObject then reads it back as the server code.
 */
package history;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryResponseModel;

import log.Logger;
import app.report.ErrorReporter;

/**
 * 播放历史请求接口任务
 */
public abstract class PlayHistoryCallback implements ResponseCallback {
    protected String tag = "PlayHistoryBaseCallback";

    /**
     * getCallbackTag is called from this constructor, before any subclass field initializers run,
     * so an override must not depend on subclass instance fields.
     */
    public PlayHistoryCallback() {
        if (getCallbackTag() != null) {
            tag = getCallbackTag();// 可以在子类里面重写 TAG
        }
    }

    /**
     * 子类需要 重写该方法，已便于区分流程
     */
    public abstract String getCallbackTag();

    private ServerErrorObject buildErrorObject(NetworkResult networkResult) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorMessage(networkResult.getCacheTag());
        builder.buildRequestMethod(networkResult.getMessage());
        if ("post".equals(networkResult.getMessage())) {
            builder.buildRquestParam(networkResult.getParameter());
        }
        builder.buildRequestUrl(networkResult.getUrl());
        builder.buildServerCode(networkResult.getCacheKey());
        builder.buildErrorCode("2010204");
        builder.buildTraceId(networkResult.getRedirectUrl());
        builder.buildResponse(networkResult.getContentType());
        return builder.build();
    }

    @Override
    public void onFailure(ErrorObject errorObject, String message) {
        Logger.e(tag, " onFailure " + errorObject.toString());
        reportError(errorObject, null);
    }

    @Override
    public void onSuccess(NetworkResult networkResult) {
        // An empty body is reported with server code -1, and onRequestFailed then receives a null
        // ErrorObject, so subclasses must accept null there.
        if (networkResult.getData() == null) {
            networkResult.setCacheKey("-1");
            reportError(null, buildErrorObject(networkResult));
            Logger.e(tag, " on Success: but result is null!!");
        } else {
            final PlayHistoryResponseModel data = (PlayHistoryResponseModel) networkResult.getData();
            if (data.getCode() != 200) {
                // 筛选非正常code码
                networkResult.setCacheKey(String.valueOf(data.getCode()));
                reportError(null, buildErrorObject(networkResult));
            } else {
                onHistoryLoaded(data);
                Logger.debug(tag, " on Success:" + data.toString());
            }
        }
    }

    /**
     * Reports first and then notifies the subclass, so each failure path produces one report and
     * one onRequestFailed call.
     */
    private void reportError(ErrorObject errorObject, ServerErrorObject serverError) {
        ErrorReporter.getInstance().reportError("PL", errorObject, serverError);
        onRequestFailed(errorObject);
    }

    public abstract void onHistoryLoaded(PlayHistoryResponseModel playHistoryResponse);

    public abstract void onRequestFailed(ErrorObject errorObject);
}
