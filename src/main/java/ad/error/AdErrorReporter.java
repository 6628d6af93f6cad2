/*
 * Builds ad tracking and error-report URLs by filling bracketed placeholders in a template URL,
 * then sends them through AdRequestUtil. reportTrackUrl fills the lost-id, TPN and lost-time
 * placeholders and hands the retry string to sendReport. The three public error reporters turn
 * their input into a string code, either from the ErrorCode enum or derived from a network
 * ErrorObject. All three then share reportError, which URL-encodes the code, message and failing
 * URL into the template and sends the request only when the built URL is not empty.
 */
package ad.error;

import app.ad.report.AdErrorCodes;
import app.ad.report.AdRequestUtil;

import log.Logger;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;

public abstract class AdErrorReporter {
    private static final String TAG = "AdErrorReporter";

    /**
     * Unlike the error path, these three values go into the URL as given, without URL encoding.
     */
    public static void reportTrackUrl(String url, String lostId, String tpn, String time, String retryString) {
        url = AdErrorCodes.replaceParam(url, "[LOSTID]", lostId);
        url = AdErrorCodes.replaceParam(url, "[TPN]", tpn);
        url = AdErrorCodes.replaceParam(url, "[LOSTTIME]", time);
        AdRequestUtil.sendReport(url, retryString);
    }

    private static void reportError(String errorReportUrl, String errorCode, String errorMsg, String errorUrl) {
        String reportUrl = buildErrorUrl(errorReportUrl, errorCode, errorMsg, errorUrl);
        Logger.debug(TAG, "reportRequestError errorReportUrl: " + errorReportUrl + ", url: " + errorUrl
                + ", reportUrl: " + reportUrl);
        // A null or empty template gives an empty result, so nothing is sent and only a warning is
        // logged.
        if (!StringUtils.isEmpty(reportUrl)) {
            AdRequestUtil.sendRequest(reportUrl, null);
        } else {
            Logger.warn(TAG, "reportRequestError errorReportUrl empty");
        }
    }

    public static void reportPlayError(String errorReportUrl, ErrorCode errorCode, String errorMsg, String errorUrl) {
        reportError(errorReportUrl, errorCode.getCode(), errorMsg, errorUrl);
    }

    public static void reportHttpError(String errorReportUrl, ErrorObject errorObject, String errorMsg, String errorUrl) {
        // HTTP failures take their code from AdErrorCodes.getMonitorErrorCode rather than from the
        // ErrorCode enum.
        String errorCode = AdErrorCodes.getMonitorErrorCode(errorObject);
        reportError(errorReportUrl, errorCode, errorMsg, errorUrl);
    }

    public static void reportRequestError(String errorReportUrl, ErrorCode errorCode, String errorMsg, String errorUrl) {
        reportError(errorReportUrl, errorCode.getCode(), errorMsg, errorUrl);
    }

    private static String buildErrorUrl(String errorReportUrl, String errorCode, String errorMsg,
                                        String errorUrl) {
        String reportUrl = errorReportUrl;
        // The empty check guards the replacements; for example, with VIDEO_REQ_TIMEOUT the encoded
        // "402" is what replaceParam receives for [ERRORCODE].
        if (!StringUtils.isEmpty(errorReportUrl)) {
            reportUrl = AdErrorCodes.replaceParam(reportUrl, "[ERRORCODE]", StringUtils.urlEncode(errorCode));
            reportUrl = AdErrorCodes.replaceParam(reportUrl, "[ERRORMSG]", StringUtils.urlEncode(errorMsg));
            reportUrl = AdErrorCodes.replaceParam(reportUrl, "[ERRORURL]", StringUtils.urlEncode(errorUrl));
        }
        return reportUrl;
    }

}
