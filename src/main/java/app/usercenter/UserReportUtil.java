/*
 * Builds report parameters for user center pages, events and payments and sends them as GET
 * requests through the shared ReportSender, while error reports go through ErrorReporter. Page and
 * event reports share one parameter layout: device model and brand fill the source fields, and the
 * outcome is sent as "1" for success or "2" for failure. Network errors are reported with their
 * ErrorObject, and server errors with a ServerErrorObject built from the response bean.
 */
package app.usercenter;

import log.Logger;
import app.report.ErrorReporter;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.InfoManager;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.http.parameter.HttpReportParameter;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public abstract class UserReportUtil {

    /**
     * pageName and pageId identify the current page; stayTime is sent as its decimal string.
     */
    public static void reportUserAction(String pageName, String pageId,
                                        long stayTime, boolean isSuccess) {
        final PageViewParams.Builder params = new PageViewParams.Builder();
        params.setCpn(pageName)
                .setCpid(pageId)
                .setFpn(InfoManager.getInstance().getDeviceModel())
                .setFpid(InfoManager.getInstance().getBrand())
                .setStaytime(String.valueOf(stayTime))
                .setLot(isSuccess ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params.build());
    }

    public static void reportUserEvent(String eventId, long stayTime, boolean isSuccess) {
        final PageViewParams.Builder params = new PageViewParams.Builder();
        // Events use the fixed page name "O", and an empty eventId is sent as "1".
        params.setCpn("O")
                .setCpid(StringUtils.isEmpty(eventId) ? "1" : eventId)
                .setFpn(InfoManager.getInstance().getDeviceModel())
                .setFpid(InfoManager.getInstance().getBrand())
                .setStaytime(String.valueOf(stayTime))
                .setLot(isSuccess ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params.build());
    }

    public static void reportNetworkError(ErrorObject errorObject, String pageName) {
        // Null error objects are ignored, so callers can pass failures through without checking
        // them.
        if (errorObject == null) {
            return;
        }
        Logger.debug("UserReprotUtil", "reportErrorObject-pageName-" + pageName + "-" + errorObject.getUrl());
        ErrorReporter.getInstance().reportError(
                pageName,
                errorObject,
                null);
    }

    public static void reportServerError(UserCenterBaseBean userCenterBaseBean, String pageName) {
        if (userCenterBaseBean == null) {
            return;
        }
        Logger.debug("UserReprotUtil", "reportServerErrorObject-pageName-" + pageName + "-" + userCenterBaseBean.getReportRequestUrl());
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        // The bean's server code, message, request URL, trace id, request parameters and raw
        // response are copied. The error code field is always the fixed value "2010204", whatever
        // server code came back.
        builder.buildErrorMessage(userCenterBaseBean.getMgtvUserCenterErrorMsg())
                .buildRequestUrl(userCenterBaseBean.getReportRequestUrl())
                .buildServerCode(userCenterBaseBean.getMgtvUserCenterErrorCode())
                .buildTraceId(userCenterBaseBean.getReportTraceId())
                .buildErrorCode("2010204")
                .buildRquestParam(userCenterBaseBean.getBaseParameter())
                .buildResponse(userCenterBaseBean.getResponse());
        ErrorReporter.getInstance().reportError(
                pageName,
                null,
                builder.build());
    }

    public static void reportPaymentEvent(String action, String event, long stayTime, String httpCode, String retCode, String type) {
        // Unlike page reports, this goes to the passport URL. stayTime becomes the duration string
        // by concatenation, so 1500 gives "1500".
        final HttpReportParameter.Builder params = new HttpReportParameter.Builder();
        params.setAction(action)
                .setEvent(event)
                .setDuration("" + stayTime)
                .setHttpCode(httpCode)
                .setRetCode(retCode)
                .setType(type);
        ReportSender.getInstance().sendGet(ReportUrls.passportUrl, params.build());
    }
}
