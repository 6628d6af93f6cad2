/*
 * Receives startup failures to report: server error objects and request-level error objects.
 */
package com.cyvenor.tv.lib.network;

import com.cyvenor.tv.base.network.ErrorObject;

/**
 *Description : 启动过程中需要上报到服务器错误执行接口
 */
public interface IStartTaskErrorReporter {

    void onReportServerError(ServerErrorObject object);

    void onReportError(ErrorObject errorObject);

}
