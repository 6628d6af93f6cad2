/*
 * Static helpers for feedback and error reporting: they turn server feedback lists into S2 jump
 * question details, build ServerErrorObject instances, report errors and page views, and show an
 * error dialog on the current activity. The three static fp fields are shared state that
 * reportError stamps onto each error before passing it to ErrorReporter, so they must be set
 * beforehand if reports are to carry them. buildServerErrorFromResult chains the build, report and
 * dialog steps.
 */
package app.feedback.report;

import android.app.Activity;

import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackInfo;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackS2JumpParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import app.errordialog.ErrorDialogHelper;
import log.Logger;
import app.report.ErrorCodeMapper;
import app.report.ErrorReporter;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.ui.helper.ErrorMessageHelper;
import app.util2.InfoManager;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  反馈工具类
 *
 */
public abstract class FeedbackUtil {

    /**
     * Public mutable state read by reportError; nothing in this class assigns it.
     */
    public static String fpName;
    public static String fpAddress;
    public static String fpId;


    /**
     * fpName goes into the device-model slot and fpId into the brand slot; these parameters shadow
     * the static fields of the same names.
     */
    public static InfoManager.DeviceData buildRequestInfo(String fpName, String fpId) {
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel(fpName);
        builder.setBrand(fpId);
        return builder.build();
    }

    /**
     * 将服务器获取到的问题描述信息转换成 OTT S2 跳转参数
     */
    public static List convertFeedbackQuestions(OttFeedbackInfo.FeedBackAllListBean dataBean) {
        // A null bean or an empty list gives null, not an empty list; null entries are skipped, so
        // the result is empty when every entry is null.
        if (dataBean == null) {
            return null;
        }
        List<OttFeedbackInfo.FeedBackAllListBean.FeedBackListBean> feedBackList = dataBean.getFeedBackList();
        if (feedBackList == null || feedBackList.size() <= 0) {
            return null;
        }
        List<OttFeedbackS2JumpParams.QuestionDetail> feedBackBeanList = new ArrayList<>();
        for (OttFeedbackInfo.FeedBackAllListBean.FeedBackListBean listBean : feedBackList) {
            if (listBean == null) {
                continue;
            }
            // The question name becomes subType and the feedback id becomes subId.
            OttFeedbackS2JumpParams.QuestionDetail subDetails = new OttFeedbackS2JumpParams.QuestionDetail();
            subDetails.setSubType(listBean.getQuestionName());
            subDetails.setSubId(listBean.getFeedBackId());
            feedBackBeanList.add(subDetails);
        }
        return feedBackBeanList;
    }

    public static ServerErrorObject buildServerError(String errorCode, String errorDetail, String requestMethod, String url, String traceId) {
        ServerErrorObject.Builder serverError = new ServerErrorObject.Builder();
        serverError.buildServerCode(errorCode);
        // The error code is fixed at 2010204 whatever the server code is, and showErrorDialog
        // later reads it from this object.
        serverError.buildErrorCode("2010204");
        serverError.buildErrorMessage(errorDetail);
        serverError.buildRequestMethod(requestMethod);
        serverError.buildRequestUrl(url);
        serverError.buildTraceId(traceId);
        return serverError.build();
    }

    /**
     * 空保护
     */
    public static String nullToEmpty(String tmp) {
        // Any input StringUtils.isEmpty accepts becomes an empty string; anything else comes back
        // unchanged.
        return StringUtils.isEmpty(tmp) ? "" : tmp;
    }

    /**
     * 显示请求报错的问题总入口
     */
    public static ServerErrorObject buildServerErrorFromResult(NetworkResult networkResult, String userId) {
        if (networkResult == null) {
            return null;
        }
        // Arguments are positional: userId fills the server code, the cache tag the error detail,
        // the message the request method, the URL the request URL and the redirect URL the trace
        // id.
        ServerErrorObject serverError = buildServerError(userId, networkResult.getCacheTag(), networkResult.getMessage(), networkResult.getUrl(), networkResult.getRedirectUrl());
        serverError.setResponse(networkResult.getContentType());
        // The error is reported under tag UF before the dialog is attempted, which returns quietly
        // when no activity is current.
        reportError("UF", null, serverError);
        showErrorDialog(null, serverError);
        return serverError;
    }

    public static void reportError(String tag, ErrorObject error, ServerErrorObject serverError) {
        // Only non-null objects get stamped, and the reporter is still called when both are null.
        if (error != null) {
            error.setRequestTag(fpAddress);
            error.setExtraInfo(fpId);
            error.setErrorTag(fpName);
        }
        if (serverError != null) {
            serverError.setFpa(fpAddress);
            serverError.setFpid(fpId);
            serverError.setFpn(fpName);
        }
        ErrorReporter.getInstance().reportError(tag, error, serverError);
    }

    /**
     * 页面停留时间
     */
    public static void reportPageView(String cpn, String cpid, long timeShort, boolean lot) {
        // lot true is sent as 1 and false as 2, and timeShort as a decimal string; the from-page
        // fields come from InfoManager, not from the static fp fields.
        Logger.d("OttFeedbackUtil", "reportPV");
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setFpn(InfoManager.getInstance().getDeviceModel()).setFpid(InfoManager.getInstance().getBrand());
        builder.setCpn(cpn).setCpid(cpid);
        builder.setStaytime(String.valueOf(timeShort)).setLot(lot ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    public static void showErrorDialog(ErrorObject errorObject, ServerErrorObject serverErrorObject) {
        // With neither object the code is 2010204. An ErrorObject takes priority and is mapped by
        // its error type; otherwise the server object's code is used if non-empty. An object from
        // buildServerError therefore yields 2010204.
        String errorCode = "2010204";
        if (errorObject == null && serverErrorObject == null) {
            errorCode = "2010204";
        } else if (errorObject != null) {
            errorCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
        } else if (!StringUtils.isEmpty(serverErrorObject.getErrorCode())) {
            errorCode = serverErrorObject.getErrorCode();
        }
        Activity activity = BaseActivity.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The short constructor enables the toast, so code 2010206 shows a toast and the jump
        // object set below goes unused.
        ErrorDialogHelper errorDialog = new ErrorDialogHelper(activity, errorCode, ErrorMessageHelper.errorMessageFor(errorCode));
        ErrorDialogHelper.ErrorJumpObject errorJumpObject = new ErrorDialogHelper.ErrorJumpObject();
        if (errorObject != null) {
            errorJumpObject.setServerUrl(errorObject.getUrl());
            // For an ErrorObject, the error detail fills the request-method slot.
            errorJumpObject.setRequestMethod(errorObject.getErrorDetail());
            errorJumpObject.setRequestParameters(errorObject.getRequestInfo());
        } else if (serverErrorObject != null) {
            errorJumpObject.setServerUrl(serverErrorObject.getRequestUrl());
            errorJumpObject.setRequestMethod(serverErrorObject.getRequestMethod());
            errorJumpObject.setRequestParameters(serverErrorObject.getRequestParam());
        }
        errorDialog.setJumpObject(errorJumpObject);
        errorDialog.show();
    }

}
