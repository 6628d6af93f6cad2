/*
 * Fires report URLs through CommonAdRequest and ignores successful responses. A failed request is
 * reported to the given error URL together with the URL that failed.
 */
package app.ad.report;

import ad.error.AdErrorReporter;
import log.Logger;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.ad.http.CommonAdRequest;

import java.util.List;

public abstract class AdRequestUtil {

    /**
     * Logging happens before the empty check, so empty URLs still appear in the log but nothing is
     * sent for them.
     */
    public static void sendReport(final String url, final String errorReportUrl) {
        Logger.d("RequestUtil", "reporter--> url: " + url + ", errorReportUrl: "
                + errorReportUrl);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        sendRequest(url, new ResponseCallback() {

            @Override
            public void onSuccess(NetworkResult networkResult) {
            }

            @Override
            public void onFailure(ErrorObject errorObject, String errorMsg) {
                AdErrorReporter.reportHttpError(errorReportUrl, errorObject, errorMsg, url);
            }
        });
    }

    /**
     * A null or empty list returns at once. Each non-empty entry gets its own request and
     * callback. Entries are cast to String, so the list must hold only strings.
     */
    public static void sendReports(List urls, final String errorReportUrl) {
        if (urls == null || urls.size() <= 0) {
            return;
        }
        for (final String url : (List<String>) urls) {
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            Logger.d("RequestUtil", "reporter--> url: " + url + ", errorReportUrl: "
                    + errorReportUrl);
            sendRequest(url, new ResponseCallback() {
                @Override
                public void onSuccess(NetworkResult networkResult) {
                }

                @Override
                public void onFailure(ErrorObject errorObject, String errorMsg) {
                    AdErrorReporter.reportHttpError(errorReportUrl, errorObject, errorMsg,
                            url);
                }
            });
        }
    }

    /**
     * Builds a request for the URL and starts it with execute; the callback receives the outcome.
     */
    public static void sendRequest(String url, ResponseCallback callback) {
        CommonAdRequest request = new CommonAdRequest(url, callback);
        request.execute();
    }
}
