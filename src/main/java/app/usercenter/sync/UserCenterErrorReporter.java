/*
 * Sends user-center failures to ErrorReporter under tag P. Server errors get a ServerErrorObject
 * built from the response bean, network errors pass their ErrorObject through unchanged, and null
 * input is dropped without a report.
 */
package app.usercenter.sync;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import app.report.ErrorReporter;

public abstract class UserCenterErrorReporter {
    public static void reportServerError(UserCenterBaseBean bean) {
        if (bean == null) {
            return;
        }
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorMessage(bean.getMgtvUserCenterErrorMsg());
        builder.buildRequestUrl(bean.getReportRequestUrl());
        builder.buildServerCode(bean.getMgtvUserCenterErrorCode());
        builder.buildTraceId(bean.getReportTraceId());
        // The same error code is set on every server-error report, whatever code the server
        // returned.
        builder.buildErrorCode("2010204");
        builder.buildResponse(bean.getResponse());
        ErrorReporter.getInstance().reportError("P", null, builder.build());
    }

    public static void reportNetworkErrorWithTag(ErrorObject error, String tag) {
        if (error == null) {
            return;
        }
        // The server-error slot is null here, the reverse of reportServerError.
        ErrorReporter.getInstance().reportError(tag, error, null);
    }

    public static void reportNetworkError(ErrorObject error) {
        reportNetworkErrorWithTag(error, "P");
    }
}
