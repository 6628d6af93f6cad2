package com.cyvenor.tv.sdk.usercenter.helper.error;

import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

/**
 * Server error objects for user-center replies that carry an error code.
 */
public abstract class UserCenterErrorUtils {

    /**
     * The reply's own code goes into serverCode, errorCode is the report code, with the reply's
     * message, request, trace id and response attached. A null bean gives null.
     */
    public static ServerErrorObject getErrorObject(UserCenterBaseBean bean, String errorCode) {
        if (bean == null) {
            return null;
        }
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorMessage(bean.getMgtvUserCenterErrorMsg())
                .buildRequestUrl(bean.getReportRequestUrl())
                .buildServerCode(bean.getMgtvUserCenterErrorCode())
                .buildTraceId(bean.getReportTraceId())
                .buildErrorCode(errorCode)
                .buildRquestParam(bean.getBaseParameter())
                .buildResponse(bean.getResponse());
        return builder.build();
    }
}
