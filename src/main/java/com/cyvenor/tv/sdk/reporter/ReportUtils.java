package com.cyvenor.tv.sdk.reporter;

import com.cyvenor.tv.base.network.NetworkResult;

import app.report.ServerErrorUtils;

/**
 * Checks a server answer and reports it when it failed.
 */
public class ReportUtils {

    /**
     * True when the answer is missing, holds no data, or its errno (kept in the cache key) is not
     * "0". Such an answer is reported under the tag with the server error code.
     */
    public static boolean isResponseError(String tag, NetworkResult result) {
        if (result != null && result.getData() != null && "0".equals(result.getCacheKey())) {
            return false;
        }
        ServerErrorUtils.report(tag, "2010204", result);
        return true;
    }
}
