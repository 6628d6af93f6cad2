/*
 * Sends report parameters to a URL on a shared singleton. GET and unsigned POST go through a
 * PathRequest whose success and failure callbacks are empty, so outcomes are ignored. A signed
 * POST goes straight to ReportJsonHttpUtil instead.
 */
package app.report;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ReportJsonHttpUtil;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

import app.request.PathRequest;
import app.util2.StringUtils;

public class ReportSender {
  public static ReportSender instance;

  private ReportSender() { }

  public static synchronized ReportSender getInstance() {
    if (instance == null) {
      instance = new ReportSender();
    }
    return instance;
  }

  public void sendGet(final String url, final CommonReportParams reportParams) {
    send(url, reportParams, NetworkRequest.HttpMethod.GET);
  }

  public void send(final String url, final CommonReportParams reportParams, NetworkRequest.HttpMethod httpMethod) {
    // Nothing is sent for an empty URL or null parameters.
    if (StringUtils.isEmpty(url) || reportParams == null) {
      return;
    }
    new PathRequest(url, new ResponseCallback() {
      @Override
      public void onSuccess(NetworkResult result) {

      }

      @Override
      public void onFailure(ErrorObject error, String msg) {

      }
    }, reportParams).execute(httpMethod, false);
  }

  public void sendPost(final String url, final CommonReportParams reportParams, final boolean sign) {
    // The signed path skips the empty-URL and null-parameter check that send performs.
    if (sign) {
      ReportJsonHttpUtil.doPost(url, reportParams);
    } else {
      send(url, reportParams, NetworkRequest.HttpMethod.POST);
    }
  }
}
