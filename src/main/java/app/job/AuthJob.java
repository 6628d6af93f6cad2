/*
 * Runs one playback authorization request for a video and turns the server's answer into either an
 * auth result or an error on the job. run checks the video data, loads the numeric ids and sends
 * the first request. start and restart send a new one with a chosen bitstream. Each request is
 * built from shared state (bitstream, force-AVC flag, retry counters, last server ip), and
 * AuthCallback reads the answer. It may retry on some server codes, prompt for login and
 * re-authorize after it, or finish with a result or an error.
 */
package app.job;

import android.content.Context;
import android.content.DialogInterface;

import app.errordialog.UserLoginErrorDialog;
import app.channel.jump.CdnPenetrateUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.ServerErrorUtils;
import app.channel.jump.VodStatReporter;
import app.job.base.AuthErrorInfo;
import app.job.base.JobResult;
import app.jumper.PageJumper;
import log.Logger;
import app.popup.TipsDialog;
import app.report.ErrorCodeMapper;
import app.request.params.AuthParameter;
import app.ui.helper.ErrorMessageHelper;
import app.userpay.UserPayManager;
import app.util2.StringUtils;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ProgressCallback;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.reporter.player.cdn.PlayStep;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.tasks.AuthTask;
import com.cyvenor.tv.vod.player.controllers.AuthJobController;

import vod.VodDataManagerHolder;

import java.util.Observable;

public class AuthJob extends JobResult {
    private QualityInfo bitStream;
    private Context context;
    private String clipId;
    private int videoId;
    private int plId;
    /**
     * Sent as the request's dcp id: 0 on a fresh request, then 1, 2, 3 on each successive retry
     * within one chain of retries.
     */
    private int domainRetryTimes = 0;
    /**
     * Counts server-code retries. Only start resets it, not startAuth, so a restart continues the
     * count; shouldRetryCode stops at a value above 3, and a success copies it into the auth data.
     */
    private int retryTimes = 0;
    /**
     * Server ip taken from the last successful auth and sent with every later request of this job;
     * only start clears it.
     */
    private String svrip = "";
    private int clipIndex = -1;
    private String forceAvc;
    /**
     * Captured before execute so onProgress can still report the address when the network layer
     * passes no error object.
     */
    private String requestUrl = "";
    private AuthJobController.AuthCallback playerListener;
    /**
     * True while the login-error dialog is open; onSuccess reads it to set a null error instead of
     * a play error while the user decides.
     */
    private boolean dialogShown = false;
    private BaseObserver loginObserver;


    public AuthJob(Context context, VideoInfoModel videoInfoModel, IPlayConfig config,
                   AuthJobController.AuthCallback listener) {
        super("AuthJob",videoInfoModel, listener);
        // Stored as the string "1" or "0" because it is passed through unchanged as a request
        // parameter.
        this.forceAvc = CommonConstants.isForceAvc(config) ? "1" : "0";
        this.context = context;
        this.playerListener = listener;
    }

    /**
     * <p>Corresponding with {@link #requestAuth(boolean)} with a {@code false} parameter.
     */
    private void startAuth() {
        requestAuth(false);
    }

    /**
     * <p>Requests auth.
     * <p>Prepares an auth parameters and send it to the server. The response is handled by
     * {@link AuthCallback}. Invoking with {@code true} parameter will cause the
     * {@link #domainRetryTimes} to be increased by 1 before requesting auth, otherwise it is reset to 0.
     *
     * @param retry Whether the request is for retry.
     */
    private void requestAuth(boolean retry) {
        if (retry) {
            domainRetryTimes++;
        } else {
            domainRetryTimes = 0;
        }
        // Without a chosen bitstream the request asks for stream 2.
        int bit = bitStream == null ? 2 : bitStream.getStream();
        AuthParameter params = new AuthParameter(videoId, plId, clipIndex, bit);
        Logger.info("AuthJob", " onRun mDomainRetryTimes = " + domainRetryTimes+ ", mRetrySvrip = " + svrip + ", mForceAvc = " + forceAvc);
        params.setDcpId(domainRetryTimes);
        params.setSvrip(svrip);
        params.setForceAvc(forceAvc);

        NetworkRequest request = new AuthTask(new AuthCallback(), params);
        // Read before execute, so the address is known even if a callback fires during execution.
        requestUrl = request.getRequestUrl();
        request.execute();
    }

    private void loadVideoIds() {
        // Only called from run after hasVideoData passed, so the cast model and its data are
        // non-null here; start and restart reuse the ids loaded by the last run.
        VideoInfoDataModel data = ((VideoInfoModel) getModel()).getData();
        // parse playerIds
        videoId = PlayerUtils.parseIntOrDefault(data.getVideoId());
        plId = PlayerUtils.parseIntOrDefault(data.getPlId());
        clipId = data.getClipId();
    }

    /**
     * <p>Handles if an user login is required. If so, pop a dialog and do a prompt; the dialog
     * restarts auth when it is closed.
     *
     * @param errorCode Error code returned by server.
     * @param errorMsg  Error message returned by server.
     * @return Always {@code false}.
     */
    private boolean handleUserUuidError(int errorCode, String errorMsg) {
        switch (errorCode) {
            case 2040341:
            case 2040342:
            case 2040351: {
                Logger.info("AuthJob", "user uuid is error");
                UserLoginErrorDialog dialog = new UserLoginErrorDialog(context,
                        "" + errorCode, errorMsg, new TipsDialog.DialogListener() {
                    @Override
                    public void onPositive() {
                        // The observer removes itself before restarting, so one login change
                        // triggers exactly one new auth; release() removes it when the job is let
                        // go first.
                        release();
                        // Registered only after the user chooses to log in, so the next user-info
                        // update, rather than closing the dialog, restarts auth.
                        loginObserver = new BaseObserver() {
                            public void onUserInfoChanged(Observable observable, UserInfo userInfo) {
                                release();
                                startAuth();
                            }

                            @Override
                            public void onUpdate(Observable observable, Object updateData) {
                                onUserInfoChanged(observable, (UserInfo) updateData);
                            }
                        };
                        UserPayManager.getInstance().addUserInfoObserver(loginObserver);
                        // Cleared before opening the login page so an auth error arriving
                        // meanwhile is reported normally.
                        dialogShown = false;
                        PageJumper.openUserLogin(null);
                    }

                    @Override
                    public void onNegative() {
                        dialogShown = false;
                        startAuth();
                    }
                });
                // Dismissing the dialog by cancel behaves like the negative button: auth restarts
                // at once with no login.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialogShown = false;
                        startAuth();
                    }
                });
                dialog.show();
                // Set after show, so an auth answer handled before this point still sees false.
                dialogShown = true;
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * <p>Determine if retrying auth is necessary. If the method returns {@code true} the caller
     * schedules a {@link #requestAuth(boolean)} operation. An error code of 2040302, 2040350, 2040354,
     * or 2040355 will always cause a retry, except AuthJob has retried more than 3 times.
     *
     * @param errno Error code.
     * @return Whether the auth request will be retried.
     */
    private boolean shouldRetryCode(int errno) {
        // Checked before the increment in onSuccess: with retryTimes 0, 1, 2 and 3 a matching code
        // retries and raises it to 4, and the next matching failure stops, giving at most four
        // retries after the first request.
        if (retryTimes > 3) {
            Logger.info("AuthJob", "retryTime > 3, stop");
            return false;
        }
        if (errno == 2040302) {
            Logger.info("AuthJob", "点播取串失败 路由 CDN 接口返回失败 code: " + errno);
            return true;
        } else if (errno == 2040350) {
            Logger.info("AuthJob", "计费中心接口返回异常 AAA 系统返回未识别的异常 code: " + errno);
            return true;
        } else if (errno == 2040354) {
            Logger.info("AuthJob", "取串时,CDN 内容无法解析 AAA 返回0640 CDN返回内容无法解析 code: " + errno);
            return true;
        } else if (errno == 2040355) {
            Logger.info("AuthJob", "取串时，CDN 返回错误 AAA 返回：0641 CDN 返回错误 code: " + errno);
            return true;
        }
        return false;
    }

    private boolean hasVideoData() {
        return getModel() != null && ((VideoInfoModel) getModel()).getData() != null &&
                StringUtils.isNotEmpty(((VideoInfoModel) getModel()).getData().getVideoId());
    }

    /**
     * Full reset of the retry counters and server ip before the first request; the force-AVC flag
     * is read again from the given config, which the parameter name calls context.
     */
    public void start(IPlayConfig context, QualityInfo bitStream) {
        retryTimes = 0;
        svrip = "";
        domainRetryTimes = 0;
        forceAvc = CommonConstants.isForceAvc(context)?"1":"0";
        setBitStream2(bitStream);
        startAuth();
    }

    /**
     * Keeps retryTimes, svrip and the current force-AVC value; the flag can only be raised to "1"
     * here, never lowered back to "0".
     */
    public void restart(QualityInfo bitStream,boolean isForceAvc) {
        if (isForceAvc) {
            setForceAvc("1");
        }
        setBitStream2(bitStream);
        startAuth();
    }

    /**
     * Stops waiting for the login that the login dialog opened, so a later login change no longer
     * restarts this job.
     */
    public void release() {
        // Safe to call repeatedly: the observer reference is cleared after removal, so a second
        // call does nothing.
        if (loginObserver != null) {
            UserPayManager.getInstance().removeUserInfoObserver(loginObserver);
            loginObserver = null;
        }
    }

    public void setBitStream2(QualityInfo bitStream) {
        this.bitStream = bitStream;
    }

    public void setForceAvc(String forceAvc) {
        this.forceAvc = forceAvc;
    }

    @Override
    public void run() {
        // Missing model, data or an empty video id ends the run with error 2010201 and no request.
        if (!hasVideoData()) {
            Logger.error("AuthJob", "source data is NULL !!!");
            final int errorCode = PlayerUtils.parseIntOrDefault("2010201");
            setError(new AuthErrorInfo("AuthJob", errorCode, ErrorMessageHelper.errorMessageFor
                    ("2010201")));
            return;
        }
        loadVideoIds();
        startAuth();
    }

    /**
     * Receives the auth task's outcome on this job; every path reports penetrate data to the
     * player listener, except the early returns for a null error or null result and the retry
     * paths.
     */
    private class AuthCallback implements ProgressCallback {
        @Override
        public void onProgress(final ErrorObject errorObject, int progress, int totalCount) {
            // Called on an intermediate failed attempt; it reports the attempt to the listener and
            // does not change the job's result or error.
            Logger.info("AuthJob", "onRetryError,totalCount:" + totalCount);
            String errorUrl = "";
            long costTime = 0L;
            int httpCode = -1;
            int errorCode = -1;
            if (errorObject != null) {
                costTime = errorObject.getNetworkTimeMs();
                errorUrl = errorObject.getUrl();
                httpCode = errorObject.getStatusCode();
                errorCode = errorObject.getErrorType();
            } else {
                //如果进度抛出的错误具体内容为null,则将自己接口上方拼接的请求地赋值，暂时赋0
                errorUrl = requestUrl;
            }
            // Both leading flags are false here, while onFailure passes false, true and onSuccess
            // passes true, true.
            playerListener.onPenetrateDataReceived(CdnPenetrateUtils.buildPenetrateData(false, false,
                    errorUrl, costTime, PlayStep.ACCESS_CMS_ADSERVER, httpCode, errorCode, -1));
        }

        @Override
        public void onFailure(ErrorObject errorObject, String content) {
            // The result is cleared first, so a failure leaves no earlier result behind even on
            // the null-error path.
            setResult(null);
            if (null == errorObject) {
                Logger.error("AuthJob", " onFailure and network errorType is null !!!");
                return;
            }
            Logger.error("AuthJob", " onFailure errorType : " + errorObject.getStatusCode() +
                    " , msg: " + content);
            // The user token, id and type are attached to the error object before it is reported.
            errorObject.setRequestTag(VodDataManagerHolder.getInstance().getUserToken());
            errorObject.setExtraInfo(VodDataManagerHolder.getInstance().getUserId());
            errorObject.setErrorTag(VodDataManagerHolder.getInstance().getUserType());
            VodStatReporter.getInstance().reportVideoInfoModelError(
                    "I", errorObject, null, (VideoInfoModel) getModel());
            // The network error type is mapped to a stream code, which gives both the numeric
            // error code and the user message.
            final String streamCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
            final AuthErrorInfo errorInfo = new AuthErrorInfo("AuthJob",
                    PlayerUtils.parseIntOrDefault(streamCode), ErrorMessageHelper.errorMessageFor(streamCode));
            errorInfo.setUrl(errorObject.getUrl());
            setError(errorInfo);
            playerListener.onPenetrateDataReceived(CdnPenetrateUtils.buildPenetrateData(false, true,
                    errorObject.getUrl(), errorObject.getNetworkTimeMs(), PlayStep.ACCESS_CMS_ADSERVER,
                    errorObject.getStatusCode(), errorObject.getErrorType(), -1));
        }

        @Override
        public void onSuccess(NetworkResult resultObject) {
            if (null == resultObject) {
                Logger.info("AuthJob", "rsultObject is null");
                return;
            }
            AuthDataModel authData = (AuthDataModel) resultObject.getData();
            AuthModel model = new AuthModel();
            model.setData(authData);
            // The server's errno and message come back in the result's cache key and cache tag,
            // and are copied into the model from there.
            model.setErrno(resultObject.getCacheKey());
            model.setMsg(resultObject.getCacheTag());
            Logger.info("AuthJob", "onSucess = " + model.toString());
            int errorCode = PlayerUtils.parseIntOrDefault(model.getErrno());
            // Example: errno "0" with data gives success; errno "2040352" with data whose
            // canPreview() is true gives isPreview, and auth still completes with the preview flag
            // set.
            boolean success = (errorCode == 0 && null != authData);
            boolean isPreview = (!success && errorCode == 2040352 && null != authData &&
                    authData.canPreview());
            if (!success && !isPreview) {
                if (handleUserUuidError(errorCode, resultObject.getCacheTag())) {
                    Logger.warn("AuthJob", " vip video auth failed, now play retry stream");
                    startAuth();
                    return;
                }
                // The retry keeps svrip and bumps domainRetryTimes, so the next request carries a
                // new dcp id.
                if (shouldRetryCode(errorCode)) {
                    retryTimes += 1;
                    requestAuth(true);
                    return;
                }
                Logger.error("AuthJob", "auth error code : " + errorCode + ", errormsg: " + model
                        .getMsg());
                // A server error is reported to statistics only when the server code maps to a
                // non-empty play error code.
                final String streamCode = ServerErrorUtils.getPlayErrorCode(errorCode);
                if (!StringUtils.isEmpty(streamCode)) {
                    ServerErrorObject errorObject = ServerErrorUtils.buildServerError(String.valueOf(errorCode), resultObject, streamCode);
                    errorObject.setFpa(VodDataManagerHolder.getInstance().getUserToken());
                    errorObject.setFpid(VodDataManagerHolder.getInstance().getUserId());
                    errorObject.setFpn(VodDataManagerHolder.getInstance().getUserType());
                    VodStatReporter.getInstance().reportVideoInfoModelError("IF", null, errorObject, (VideoInfoModel) getModel());
                }
                // While the login dialog is open, the job gets a null error; the dialog's buttons
                // start a new auth later.
                if (AuthJob.this.dialogShown) {
                    AuthJob.this.setError(null);
                } else {
                    // Carries the mapped stream code and message plus the raw server code, and
                    // below the auth data, url and requested bitstream.
                    final PlayAuthError errorInfo = new PlayAuthError("AuthJob",
                            PlayerUtils.parseIntOrDefault(streamCode), ErrorMessageHelper.errorMessageFor
                            (streamCode), errorCode);
                    if (model.getData() != null) {
                        errorInfo.setAuthData(model.getData().getAaaAuth());
                    }
                    errorInfo.setUrl(resultObject.getUrl());
                    errorInfo.setQualityInfo(bitStream);
                    AuthJob.this.setError(errorInfo);
                }
                // The server errno goes in the position that carries the HTTP status on the
                // network-failure path.
                playerListener.onPenetrateDataReceived(CdnPenetrateUtils.buildPenetrateData(true, true,
                        resultObject.getUrl(), resultObject.getTime(), PlayStep.ACCESS_CMS_ADSERVER, errorCode, -1, -1));
            } else {
                Logger.info("AuthJob", "auth success mPreview = " + isPreview);
                model.getData().setPreviewStream(isPreview);
                Logger.info("AuthJob", "auth success mBitStream = " + bitStream);
                model.getData().setBitStream(bitStream);
                // The retry count records how many server-code retries came before this success.
                model.getData().setRetry(retryTimes);
                if (model.getData() != null) {
                    // Kept for later requests of this job, which send it back as svrip.
                    svrip = model.getData().getSvrip();
                }
                setResult(model);
                // The result is set before finish so the job's listener sees the model when the
                // job completes.
                finish();
                playerListener.onPenetrateDataReceived(CdnPenetrateUtils.buildPenetrateData(true, true,
                        resultObject.getUrl(), resultObject.getTime(), PlayStep.ACCESS_CMS_ADSERVER,
                        PlayerUtils.parseIntOrDefault("200"), 0, -1));
            }
        }
    }
}
