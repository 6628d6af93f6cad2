/*
 * Turns ResponseCallback results into onData and onError calls for responses wrapped in
 * SearchBaseResponse. A network failure, a null body and a body whose code is not 200 each reach
 * onError and are passed to ReportHelper; only code 200 reaches onData, with the inner data.
 */
package app.search.callback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.search.bean.SearchBaseResponse;

import log.Logger;
import app.report3.ReportHelper;

public abstract class BaseSearchCallback implements ResponseCallback {
    protected String tag = "BaseSearchCallback";

    /**
     * getTag runs inside the base constructor, before any subclass field initializers, and a null
     * return keeps the default tag.
     */
    public BaseSearchCallback() {
        if (getTag() != null) {
            this.tag = getTag();
        }
    }

    private ServerErrorObject buildErrorObject(NetworkResult networkResult) {
        // Fills the server error from NetworkResult fields, so callers must set the cache key
        // first, because it becomes the server code.
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorMessage(networkResult.getCacheTag());
        builder.buildRequestMethod("get");
        builder.buildRequestUrl(networkResult.getUrl());
        builder.buildServerCode(networkResult.getCacheKey());
        builder.buildErrorCode("2010204");
        builder.buildTraceId(networkResult.getRedirectUrl());
        builder.buildResponse(networkResult.getContentType());
        return builder.build();
    }

    public abstract String getTag();

    public abstract void onData(Object data);

    @Override // com.cyvenor.tv.base.network.ResponseCallback
    public void onFailure(ErrorObject errorObject, String responseBody) {
        Logger.error(this.tag, " onFailure " + errorObject.toString());
        onError(errorObject, null);
        ReportHelper.reportError(errorObject, null);
    }

    public abstract void onError(ErrorObject errorObject, ServerErrorObject serverErrorObject);

    @Override // com.cyvenor.tv.base.network.ResponseCallback
    public void onSuccess(NetworkResult networkResult) {
        if (networkResult.getData() != null) {
            if (((SearchBaseResponse) networkResult.getData()).getCode() != 200) {
                // The response code is stored as the cache key so that it ends up as the server
                // code; for example, code 404 gives server code 404.
                networkResult.setCacheKey(String.valueOf(((SearchBaseResponse) networkResult.getData()).getCode()));
                ServerErrorObject buildErrorObject = buildErrorObject(networkResult);
                ReportHelper.reportError(null, buildErrorObject);
                onError(null, buildErrorObject);
                return;
            }
            // If onData throws, it is called again with null; an exception from that second call
            // is not caught.
            try {
                onData(((SearchBaseResponse) networkResult.getData()).getData());
            } catch (Exception e) {
                e.printStackTrace();
                onData(null);
            }
            Logger.debug(this.tag, " on Success:" + ((SearchBaseResponse) networkResult.getData()).toString());
            return;
        }
        Logger.error(this.tag, " on Success: but result is null!!");
        // A missing body is marked with code -1.
        networkResult.setCacheKey("-1");
        ServerErrorObject serverErrorObject = buildErrorObject(networkResult);
        ReportHelper.reportError(null, serverErrorObject);
        onError(null, serverErrorObject);
    }
}
