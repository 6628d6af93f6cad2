/*
 * Answers config-sync requests from the config manager. For the A/B test tag it sends a
 * GetABTestRequest and reports the outcome to the given SyncResultCallback, while other tags and a
 * null callback are ignored. A response with data yields onResult(true, abt value); an empty
 * response or a network failure yields onResult(false, null) plus an error report. For an empty
 * response a server error object is built from the result's fields with a fixed code; for a
 * network failure the library's ErrorObject is reported instead.
 */
package netconfig;

import com.cyvenor.tv.adapter.config.api.ConfigRequestCallback;
import com.cyvenor.tv.adapter.config.api.ConfigSyncReqTag;
import com.cyvenor.tv.adapter.config.api.SyncResultCallback;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.netconfig.bean.ABTestModel;
import com.cyvenor.tv.netconfig.request.GetABTestRequest;

import app.report.ErrorReporter;
import app.ui.helper.ErrorMessageHelper;
import network.params.BasicParams;

public class AbTestConfigCallback implements ConfigRequestCallback {
    @Override
    public void request(ConfigSyncReqTag tag, final SyncResultCallback syncResultCallback) {
        // Returning early means no request is sent, since there would be nowhere to deliver the
        // result.
        if (syncResultCallback == null) {
            return;
        }

        switch (tag) {
            case TAG_AB_TEST:
                requestAbTest(syncResultCallback);
                break;
            default:
                break;
        }
    }

    private void requestAbTest(final SyncResultCallback callback) {
        BasicParams basicParams = new BasicParams();
        new GetABTestRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                if (result.getData() != null) {
                    // The cast expects the request to yield an ABTestModel whenever data is
                    // present.
                    notifySuccess(callback, (ABTestModel) result.getData());
                } else {
                    notifyFailure(callback, buildErrorObject(result), null);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String message) {
                notifyFailure(callback, null, error);
            }
        }, basicParams).execute();
    }

    private void notifySuccess(SyncResultCallback callback, ABTestModel entity) {
        callback.onResult(true, entity.getAbt());
    }

    private void notifyFailure(SyncResultCallback callback, ServerErrorObject errorObject, ErrorObject localErrorObject) {
        // The caller is told first, so the result is delivered before the error report runs.
        callback.onResult(false, null);
        ErrorReporter.getInstance().reportError("", localErrorObject, errorObject);
    }

    private ServerErrorObject buildErrorObject(NetworkResult result) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        // The trace ID is filled from the redirect URL and the response field from the content
        // type; the method is always recorded as "post".
        builder.buildTraceId(result.getRedirectUrl());
        builder.buildRequestUrl(result.getUrl());
        builder.buildRequestMethod("post");
        builder.buildErrorCode("2010204");
        builder.buildErrorMessage(ErrorMessageHelper.errorMessageFor("2010204"));
        builder.buildResponse(result.getContentType());
        return builder.build();
    }
}
