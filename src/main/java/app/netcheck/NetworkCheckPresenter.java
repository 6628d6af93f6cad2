/*
 * Drives a network diagnosis screen and its feedback actions. Stage results go to netView. The
 * outer and server probes are handed to TaskExecutors.runInBackground and post their outcome back
 * through a main-looper Handler, where netView is checked again so that release() cuts off late
 * results. A stored errorJumpObject narrows the server stage to one URL. Separately,
 * submitFeedback sends a fixed feedback request and reports loading and the result to
 * feedbackView, and reportPageDuration sends a page-view report.
 */
package app.netcheck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackBaseModel;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackResultModel;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import callback.NetworkCheckCallback;
import app.callback.ToggleListener;
import app.errordialog.ErrorDialogHelper;
import app.feedback.OttFeedbackRequest;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.AppContextHolder;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import app.jump4.PageJumpParams;
import app.jumper.PageJumper;
import feedback.FeedbackParams;
import app.session.AppSession;
import log.Logger;

import java.util.HashMap;

/**
 * Runs a staged check: inner network, then outer, then server. Each stage starts only after the
 * previous one succeeds. Each outcome goes to netView.
 */
public class NetworkCheckPresenter {
    private static final String[] updateApkUrls = {"http://update.example/openapk/app_5.5.704_SC46720_VC59712.apk",
            "http://update.example/openapk/app_5.5.703_SC46572_VC59573.apk"};
    /**
     * Decides which URLs checkServerNetwork probes, and it is read each time that stage runs.
     */
    private ErrorDialogHelper.ErrorJumpObject errorJumpObject;
    private ToggleListener feedbackView;
    /**
     * Results posted from the probe runnables run here, so netView is called on the main thread;
     * release() empties this queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * All three stages return early while this is null, so setCheckCallback must be called before
     * startCheck.
     */
    private NetworkCheckCallback netView;

    public void startCheck() {
        if (this.netView == null) {
            return;
        }
        // The inner stage is answered synchronously on the calling thread, and only its success
        // continues to the outer stage.
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext
                ());
        Logger.info("NetworkCheckPresenter", "checkInnerConnection isNetAvailable = " +
                isNetAvailable);
        if (isNetAvailable) {
            this.netView.connInnerNetSuccess();
            checkOuterNetwork();
            return;
        }
        this.netView.connInnerNetFailure();
    }

    public void checkOuterNetwork() {
        if (this.netView == null) {
            return;
        }
        TaskExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                final boolean isReachable = NetworkUtils.pingHosts
                        (ServerSideConfigs.getOutnetPingIps());
                Logger.info("NetworkCheckPresenter", "checkOuterConnection isNetAvailable = " +
                        isReachable);
                NetworkCheckPresenter.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again after the ping, because release() may have run while the
                        // ping was in progress.
                        if (NetworkCheckPresenter.this.netView == null) {
                            return;
                        }
                        if (isReachable) {
                            NetworkCheckPresenter.this.netView.connOuterNetSuccess();
                            // The server stage is started from the main thread once the outer
                            // stage passes, and it hands its own probe to TaskExecutors.
                            NetworkCheckPresenter.this.checkServerNetwork();
                            return;
                        }
                        NetworkCheckPresenter.this.netView.connOuterNetFailure();
                    }
                });
            }
        });
    }

    public void checkServerNetwork() {
        if (this.netView == null) {
            return;
        }
        TaskExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                String[] serverUrls;
                String requestMethod;
                HashMap requestParams;
                // A config object with a non-empty url narrows the check to that single URL, with
                // its request method and params. Otherwise the server-configured list is checked
                // with no params, by GET.
                if (NetworkCheckPresenter.this.errorJumpObject == null || StringUtils
                        .isEmpty(NetworkCheckPresenter.this.errorJumpObject.getServerUrl())) {
                    serverUrls = ServerSideConfigs.getServerCheckUrls();
                    requestMethod = null;
                    requestParams = null;
                } else {
                    serverUrls = new String[]{NetworkCheckPresenter.this.errorJumpObject.getServerUrl()};
                    requestMethod = NetworkCheckPresenter.this.errorJumpObject.getRequestMethod();
                    requestParams = NetworkCheckPresenter.this.errorJumpObject.getRequestParameters();
                }
                final boolean isServerAvailable = NetworkUtils.isServerAvailable(serverUrls, requestParams, requestMethod);
                Logger.info("NetworkCheckPresenter", "checkServerConnection isNetAvailable = " +
                        isServerAvailable);
                NetworkCheckPresenter.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkCheckPresenter.this.netView == null) {
                            return;
                        }
                        if (isServerAvailable) {
                            NetworkCheckPresenter.this.netView.connServerSuccess();
                        } else {
                            NetworkCheckPresenter.this.netView.connServerFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops results that are already queued and clears netView, so a check still running in the
     * background delivers nothing afterwards.
     */
    public void release() {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.netView = null;
    }

    /**
     * Shows loading, sends the request, and hides loading in both callbacks before showing the
     * result. A null result, a null model or a model that fails isRealOk each show failure with no
     * id; only a passing model shows success with the id from its data.
     */
    public void submitFeedback() {
        if (this.feedbackView == null) {
            return;
        }
        this.feedbackView.runOnLoading(true);
        new OttFeedbackRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult networkResult) {
                NetworkCheckPresenter.this.feedbackView.runOnLoading(false);
                if (networkResult == null) {
                    NetworkCheckPresenter.this.feedbackView.showFeedbackResult(false, null);
                    return;
                }
                OttFeedbackBaseModel model = (OttFeedbackBaseModel) networkResult.getResult();
                Logger.info("NetworkCheckPresenter", "feedback baseModel = " + model);
                if (model == null) {
                    NetworkCheckPresenter.this.feedbackView.showFeedbackResult(false, null);
                } else if (!model.isRealOk()) {
                    NetworkCheckPresenter.this.feedbackView.showFeedbackResult(false, null);
                } else {
                    // The data is cast to OttFeedbackResultModel, so a passing model is expected
                    // to carry that type.
                    NetworkCheckPresenter.this.feedbackView.showFeedbackResult(true, ((OttFeedbackResultModel)
                            model.getData()).getId());
                }
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                NetworkCheckPresenter.this.feedbackView.runOnLoading(false);
                NetworkCheckPresenter.this.feedbackView.showFeedbackResult(false, null);
            }
        }, new FeedbackParams("加载、闪退问题", "4102", "410301", AppSession.getInstance().getId())).execute();
    }

    public void openFeedbackResult(Context context, String resultUrl) {
        PageJumpParams pageJumpParams = new PageJumpParams();
        // resultUrl becomes the data of the params that open the feedback result page.
        pageJumpParams.setData(resultUrl);
        PageJumper.openFeedbackResult(pageJumpParams);
    }

    /**
     * lot is "1" when pageCacheOn is true and "2" otherwise. The stay time is sent as a decimal string.
     */
    public void reportPageDuration(String cpn, String fpn, String fpid, long stayTime, boolean pageCacheOn) {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(cpn);
        builder.setFpn(fpn);
        builder.setFpid(fpid);
        builder.setStaytime(String.valueOf(stayTime));
        builder.setLot(pageCacheOn ? "1" : "2");
        // The built page-view params go out as a GET to the dispatcher report URL from ReportUrls.
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    public void setErrorJumpObject(ErrorDialogHelper.ErrorJumpObject errorJumpObject) {
        // A null argument is ignored, so it never clears an object stored earlier.
        if (errorJumpObject == null) {
            return;
        }
        this.errorJumpObject = errorJumpObject;
    }

    public void setCheckCallback(NetworkCheckCallback checkCallback) {
        // Setting null stops delivery as release() does, but queued posts stay and then return on
        // finding netView null.
        this.netView = checkCallback;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.feedbackView = toggleListener;
    }
}
