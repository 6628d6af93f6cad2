/*
 * Sends user feedback to the server and reports the outcome to a NetworkCallback view.
 * submitFeedback packs the category, content and current session id into FeedbackParams and runs
 * an OttFeedbackReportRequest. Its callback sorts the reply into a transport failure, a server
 * error or a success carrying a feedback id. The view is set once in the constructor, and without
 * it nothing is sent.
 */
package feedback3;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackBaseModel;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackResultModel;
import com.cyvenor.tv.ott.feedback.http.request.OttFeedbackReportRequest;

import app.feedback.report.FeedbackUtil;
import app.session.AppSession;
import app.util2.StringUtils;
import feedback2.FeedbackParams;
import network.callback.NetworkCallback;

public class FeedbackPresenter {
    private NetworkCallback view;

    public FeedbackPresenter(final NetworkCallback view) {
        this.view = view;
    }

    public void submit() {
        // Sends feedback with no category and no content.
        submitFeedback(null, null);
    }

    public void submitFeedback(final String category, final String content) {
        // With no view there is nowhere to deliver the result, so no request is made.
        if (view == null) {
            return;
        }
        FeedbackParams params = new FeedbackParams(null, category, content,
                AppSession.getInstance().getSessionId());
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onFailure(final ErrorObject errorObject, final String tag) {
                // onComplete(false) is signalled first on both paths, before the error or the
                // response reaches the view.
                view.onComplete(false);
                // The failure is reported under the tag "UF" before the view hears of it.
                FeedbackUtil.reportError("UF", errorObject, null);
                view.onNetworkError(errorObject);
            }

            @Override
            public void onSuccess(final NetworkResult networkResult) {
                view.onComplete(false);
                // A missing result or payload becomes a server error with code "-1".
                if (networkResult == null || networkResult.getData() == null) {
                    ServerErrorObject error = FeedbackUtil.buildServerErrorFromResult(networkResult, "-1");
                    view.onError(error);
                } else {
                    // The cast assumes the payload is an OttFeedbackBaseModel.
                    OttFeedbackBaseModel baseModel = (OttFeedbackBaseModel) networkResult.getData();
                    // A payload that is not really ok becomes a server error built with the
                    // result's cache key.
                    if (!baseModel.isRealOk()) {
                        ServerErrorObject error = FeedbackUtil.buildServerErrorFromResult(networkResult, networkResult.getCacheKey());
                        view.onError(error);
                    } else {
                        OttFeedbackResultModel resultModel = (OttFeedbackResultModel) baseModel.getData();
                        // A missing result model or an empty id still counts as success and is
                        // delivered as "", so the view must treat an empty string as no id.
                        if (resultModel != null && !StringUtils.isEmpty(resultModel.getId())) {
                            view.onResponse(resultModel.getId());
                        } else {
                            view.onResponse("");
                        }
                    }
                }
            }
        };
        new OttFeedbackReportRequest(callback, params).execute();
    }
}
