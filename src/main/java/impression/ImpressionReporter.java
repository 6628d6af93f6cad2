/*
 * Sends one request per non-empty impression URL; success is ignored, and each failure is reported
 * to errorReportUrl together with the URL that failed. A null or empty list sends nothing.
 */
package impression;

import app.ad.report.AdRequestUtil;
import ad.error.AdErrorReporter;
import app.util2.StringUtils;
import log.Logger;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;

import java.util.List;

public abstract class ImpressionReporter {

  public static void reportUrls(final List impressionUrls, final String errorReportUrl) {
    if (impressionUrls != null && impressionUrls.size() > 0) {
      // Unchecked cast: every element must be a String or the loop throws ClassCastException.
      for (final String url : (List<String>) impressionUrls) {
        if (StringUtils.isEmpty(url)) {
          continue;
        }
        Logger.debug("ImpressionReporter",
            "reporter--> url: " + url + ", errorReportUrl: " + errorReportUrl);
        AdRequestUtil.sendRequest(url, new ResponseCallback() {
          @Override
          public void onSuccess(NetworkResult networkResult) {
          }

          @Override
          public void onFailure(ErrorObject errorObject, final String responseBody) {
            // The failing url is passed along so the error report names the impression that
            // failed.
            AdErrorReporter.reportHttpError(errorReportUrl, errorObject, responseBody, url);
          }
        });
      }
    }
  }
}
