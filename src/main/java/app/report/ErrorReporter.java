/*
 * Turns failed client requests, server error responses, ad-hoc maps and crash texts into
 * ErrorReportParameter objects and sends them to the dispatcher URL. The report message is a
 * comma-separated list of key=value pairs, built from the error objects and, for playback, a
 * client type and play position. Network errors and a few server codes first run a ping check, and
 * the report is sent from its callback. report drops messages for three request paths, then checks
 * ping on an executor: it sends the report when ping works, and otherwise stores crash reports in
 * a capped reportCache folder. reportCachedFiles later drains that folder under the same lock that
 * guards writing to it.
 */
package app.report;

import android.os.Looper;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ReportJsonHttpUtil;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.bean.VodErrorObject;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.ErrorReportParameter;

import java.io.File;
import java.util.HashMap;

import app.callback.ErrorCallback;
import log.Logger;
import app.report2.ReportUrls;
import app.report2.TraceKeys;
import app.util2.AppContextHolder;
import app.util2.FileUtils;
import app.util2.HandlerUtils;
import app.util2.Md5Util;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import app.util2.UriUtils;

/**
 * Central reporter for playback errors, crashes and network issues.
 */
public class ErrorReporter {
  private static final String TAG = "ErrorReporter";
  /**
   * Serialises writeReportCache and reportCachedFiles, so the cache folder is never pruned,
   * written and drained at once.
   */
  private final Object lock = new Object();

  public static ErrorReporter instance;

  private ErrorReporter() { }

  /**
   * Produces two pairs for the error callback, for example a reason key set to the server message,
   * a comma, then the request-uri key set to the request URL.
   */
  private String buildParams(String errorMsg, String uri) {
    return new StringBuffer().append(TraceKeys.reason).append("=").append(errorMsg)
        .append(",").append(TraceKeys.requestUri).append("=").append(uri).toString();
  }

  /**
   * Writes eight pairs in a fixed order, separated by commas. Several ErrorObject getters fill
   * keys of different names, such as raw data as the trace id and error detail as the request
   * method. A null value is appended as the text "null".
   */
  private StringBuilder buildRequestInfo(ErrorObject errorObject, String requestUrl) {
    StringBuilder sb = new StringBuilder();
    appendField(sb, TraceKeys.traceId, errorObject.getRawData());
    sb.append(",");
    appendField(sb, TraceKeys.requestMethod, errorObject.getErrorDetail());
    sb.append(",");
    appendField(sb, TraceKeys.requestUri, requestUrl);
    sb.append(",");
    appendField(sb, TraceKeys.reason, errorObject.getMessage());
    sb.append(",");
    appendField(sb, TraceKeys.firstPlayNumber, errorObject.getErrorTag());
    sb.append(",");
    appendField(sb, TraceKeys.firstPlayAddress, errorObject.getRequestTag());
    sb.append(",");
    appendField(sb, TraceKeys.firstPlayId, errorObject.getExtraInfo());
    sb.append(",");
    appendField(sb, TraceKeys.response, errorObject.getResponseMessage());
    return sb;
  }

  /**
   * The client-type and play-position pairs are added only when a vod object is given; otherwise
   * the text matches buildRequestInfo.
   */
  private StringBuilder buildVodInfo(ErrorObject errorObject, String requestUrl, VodErrorObject vodErrorObject) {
    StringBuilder sb = buildRequestInfo(errorObject, requestUrl);
    if (vodErrorObject != null) {
      sb.append(",");
      appendField(sb, TraceKeys.clientType, vodErrorObject.getCt());
      sb.append(",");
      appendField(sb, TraceKeys.playPos, vodErrorObject.getPlayPos());
    }
    return sb;
  }

  /**
   * Uses the same eight keys in the same order as buildRequestInfo, so client and server reports
   * share one layout.
   */
  private StringBuilder buildServerInfo(ServerErrorObject serverErrorObject, String requestUrl) {
    StringBuilder sb = new StringBuilder();
    appendField(sb, TraceKeys.traceId, serverErrorObject.getTraceId());
    sb.append(",");
    appendField(sb, TraceKeys.requestMethod, serverErrorObject.getRequestMethod());
    sb.append(",");
    appendField(sb, TraceKeys.requestUri, requestUrl);
    sb.append(",");
    appendField(sb, TraceKeys.reason, serverErrorObject.getErrorMessage());
    sb.append(",");
    appendField(sb, TraceKeys.firstPlayNumber, serverErrorObject.getFpn());
    sb.append(",");
    appendField(sb, TraceKeys.firstPlayAddress, serverErrorObject.getFpa());
    sb.append(",");
    appendField(sb, TraceKeys.firstPlayId, serverErrorObject.getFpid());
    sb.append(",");
    appendField(sb, TraceKeys.response, serverErrorObject.getResponse());
    return sb;
  }

  private StringBuilder buildServerVodInfo(ServerErrorObject serverErrorObject, String requestUrl, VodErrorObject vodErrorObject) {
    StringBuilder sb = buildServerInfo(serverErrorObject, requestUrl);
    if (vodErrorObject != null) {
      sb.append(",");
      appendField(sb, TraceKeys.clientType, vodErrorObject.getCt());
      sb.append(",");
      appendField(sb, TraceKeys.playPos, vodErrorObject.getPlayPos());
    }
    return sb;
  }

  /**
   * If the builder is null or the key is empty, nothing is appended and null is returned. The
   * callers ignore the return value and still add the comma separators around the missing pair.
   */
  private StringBuilder appendField(StringBuilder sb, String field, String value) {
    if (sb == null || StringUtils.isEmpty(field)) {
      return null;
    }
    sb.append(field);
    sb.append("=");
    sb.append(value);
    return sb;
  }

  /**
   * Copies nine playback identifiers onto the builder; it does nothing if either argument is null.
   */
  private void fillVodFields(ErrorReportParameter.Builder builder, VodErrorObject vodErrorObject) {
    if (builder == null || vodErrorObject == null) {
      return;
    }
    builder.setPt(vodErrorObject.getPt());
    builder.setCt(vodErrorObject.getCt());
    builder.setVid(vodErrorObject.getVid());
    builder.setOvid(vodErrorObject.getOvid());
    builder.setSovid(vodErrorObject.getSovid());
    builder.setPlid(vodErrorObject.getPlid());
    builder.setOplid(vodErrorObject.getOplid());
    builder.setSoplid(vodErrorObject.getSoplid());
    builder.setLn(vodErrorObject.getLn());
  }

  private ErrorReportParameter.Builder buildReportParam(String tag, ErrorObject errorObject, ServerErrorObject serverErrorObject) {
    ErrorReportParameter.Builder builder = new ErrorReportParameter.Builder();
    if (serverErrorObject == null) {
      if (errorObject == null) {
        return builder;
      } else {
        builder.setErrorCode(ErrorCodeMapper.getErrorCode(errorObject.getErrorType()));
        builder.setHttpCode(String.valueOf(errorObject.getStatusCode()));
        if (!StringUtils.isEmpty(errorObject.getUrl())) {
          if ("post".equalsIgnoreCase(errorObject.getErrorDetail()) && errorObject.getRequestInfo() != null) {
            builder.setServerAddress(errorObject.getUrl() + "?" + errorObject.getRequestInfo().buildParameter());
          } else {
            builder.setServerAddress(errorObject.getUrl());
          }
          // Domain and API name are taken from the bare URL, without the appended POST query.
          builder.setRequestDomain(UriUtils.getHost(errorObject.getUrl()));
          builder.setApiName(UriUtils.getPath(errorObject.getUrl()));
        }
      }
    } else {
      builder.setServerCode(serverErrorObject.getServerCode());
      builder.setErrorCode(serverErrorObject.getErrorCode());
      builder.setHttpCode("200");
      if ("post".equalsIgnoreCase(serverErrorObject.getRequestMethod()) && serverErrorObject.getRequestParam() != null) {
        builder.setServerAddress(serverErrorObject.getRequestUrl() + "?" + serverErrorObject.getRequestParam().buildParameter());
      } else {
        builder.setServerAddress(serverErrorObject.getRequestUrl());
      }
      builder.setRequestDomain(serverErrorObject.getRequestDomain());
      if (!StringUtils.isEmpty(serverErrorObject.getRequestUrl())) {
        builder.setApiName(UriUtils.getPath(serverErrorObject.getRequestUrl()));
      }
    }
    builder.setReportTag(tag);
    return builder;
  }

  public static synchronized ErrorReporter getInstance() {
    if (instance == null) {
      instance = new ErrorReporter();
    }
    return instance;
  }

  /**
   * Returns false when the message contains any of the three request-path markers. A null
   * parameter or a null message passes through as true.
   */
  private boolean shouldReport(ErrorReportParameter param) {
    if (param != null && param.getErrorMessage() != null) {
      if (param.getErrorMessage().contains("request_uri=client/dynamic_entry")) {
        Logger.info(TAG, "ErrorReportParameter, error code: " + param.getErrorCode()
            + " error message: " + param.getErrorMessage() + ".非异常，拦截上报");
        return false;
      }
      if (param.getErrorMessage().contains("request_uri=ott/like")) {
        Logger.info(TAG, "ErrorReportParameter, error code: " + param.getErrorCode()
            + " error message: " + param.getErrorMessage() + ".非异常，拦截上报");
        return false;
      }
      if (param.getErrorMessage().contains("request_uri=tp/t/event")) {
        Logger.info(TAG, "ErrorReportParameter, error code: " + param.getErrorCode()
            + " error message: " + param.getErrorMessage() + ".非异常，拦截上报");
        return false;
      }
    }
    return true;
  }

  private void postReport(final String url, final CommonReportParams reportParams) {
    ReportJsonHttpUtil.doPost(url, reportParams);
  }

  /**
   * Runs on the executor while holding lock. The file name is a short hash of the error code plus
   * message, so an error already in the cache is not stored a second time.
   */
  private void writeReportCache(final ErrorReportParameter param) {
    if (param == null) {
      return;
    }
    TaskExecutors.postToMain(new Runnable() {
      @Override
      public void run() {
        synchronized (lock) {
          try {
            File file;
            File[] files;
            String path = AppContextHolder.getAppContext().getFilesDir().getAbsolutePath()
                + File.separator + "reportCache";
            files = FileUtils.listFilesSortedByTime(path);
            if (files != null) {
              int length = files.length;
              Logger.info(TAG, "writeReportCache cache file count:" + length);
              // Keeps the folder to at most ten files after the write. With 12 cached files,
              // indices 0 to 2 of the sorted list are deleted, leaving 9 before the new one is
              // added.
              if (length >= 10) {
                for (int i = 0; i <= length - 10; i++) {
                  file = files[i];
                  file.delete();
                }
              }
            }
            String fileName = Md5Util.md5Short(param.getErrorCode() + param.getErrorMessage());
            if (!FileUtils.isFileExists(path + File.separator + fileName)) {
              FileUtils.saveObjectToFile(param, "reportCache" + File.separator + fileName);
            } else {
              Logger.info(TAG, "writeReportCache fileName:" + fileName + "is exist.");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Runs off the main thread, since the ping check blocks. When ping is unavailable, only crash
   * reports ("2010202") are cached for later; all others are dropped.
   */
  public void report(final ErrorReportParameter param) {
    if (!shouldReport(param)) {
      return;
    }
    Logger.info(TAG, "report ErrorReportParameter, error code: " + param.getErrorCode()
        + " error message: " + param.getErrorMessage());
    TaskExecutors.postToMain(new Runnable() {
      @Override
      public void run() {
        // When ping is unavailable and the code is not the crash code, the report is dropped
        // without being cached.
        if (PingChecker.getInstance().isPingAvailable()) {
          sendReport(ReportUrls.dispatcherUrl, param);
        } else {
          if ("2010202".equals(param.getErrorCode())) {
            writeReportCache(param);
          }
        }
      }
    });
  }

  /**
   * Sends nothing when the app version name contains "Debug", or when the URL is empty or the
   * parameters are null. The post runs inline if already on the main looper, and otherwise is
   * posted to the main handler.
   */
  public void sendReport(final String url, final CommonReportParams reportParams) {
    String appVerName = ServerSideConfigs.getAppVerName();
    if (!StringUtils.isEmpty(appVerName) && appVerName.contains("Debug")) {
      return;
    }
    if (StringUtils.isEmpty(url) || reportParams == null) {
      return;
    }
    if (Looper.getMainLooper() == Looper.myLooper()) {
      postReport(url, reportParams);
    } else {
      HandlerUtils.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          postReport(url, reportParams);
        }
      });
    }
  }

  /**
   * Same as reportNetError with no callback, so playback fields are never added on this path.
   */
  public void reportError(String tag, final ErrorObject errorObject, ServerErrorObject serverErrorObject) {
    reportNetError(tag, errorObject, serverErrorObject, null);
  }

  public void reportErrorWithVod(String tag, final ErrorObject errorObject, ServerErrorObject serverErrorObject, VodErrorObject vodErrorObject) {
    reportErrorFull(tag, errorObject, serverErrorObject, vodErrorObject, null);
  }

  /**
   * Errors that map to "2010206" are skipped. ErrorCodeMapper returns that code when the network
   * is down or the error type is 7. Client errors are always sent from the ping callback. Server
   * errors wait for a ping check only for codes 2010302 and 2010304.
   */
  public void reportErrorFull(String tag, final ErrorObject errorObject, ServerErrorObject serverErrorObject,
                               VodErrorObject vodErrorObject, ErrorCallback callback) {
    if (serverErrorObject == null) {
      if (errorObject == null) {
        return;
      }
      String errorCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
      if ("2010206".equals(errorCode)) {
        return;
      }
      final ErrorReportParameter.Builder builder = buildReportParam(tag, errorObject, serverErrorObject);
      fillVodFields(builder, vodErrorObject);
      // Applies the same POST query rule as buildReportParam, so the URL in the message matches
      // the server address field.
      String requestUrl = "post".equalsIgnoreCase(errorObject.getErrorDetail()) && errorObject.getRequestInfo() != null
          ? errorObject.getUrl() + "?" + errorObject.getRequestInfo().buildParameter() : errorObject.getUrl();
      builder.setErrorMessage(buildVodInfo(errorObject, requestUrl, vodErrorObject).toString());
      PingChecker.getInstance().check(errorObject, new PingChecker.PingCallback() {
        @Override
        public void onResult(String pingInfo) {
          builder.setPingInfo(pingInfo);
          report(builder.build());
        }
      });
    } else {
      if ("2010206".equals(serverErrorObject.getErrorCode())) {
        return;
      }
      final ErrorReportParameter.Builder builder = buildReportParam(tag, errorObject, serverErrorObject);
      fillVodFields(builder, vodErrorObject);
      String requestUrl = "post".equalsIgnoreCase(serverErrorObject.getRequestMethod())
          && serverErrorObject.getRequestParam() != null
          ? serverErrorObject.getRequestUrl() + "?" + serverErrorObject.getRequestParam().buildParameter()
          : serverErrorObject.getRequestUrl();
      builder.setErrorMessage(buildServerVodInfo(serverErrorObject, requestUrl, vodErrorObject).toString());
      if ("2010302".equals(serverErrorObject.getErrorCode())
          || "2010304".equals(serverErrorObject.getErrorCode())) {
        PingChecker.getInstance().checkError(serverErrorObject, new PingChecker.PingCallback() {
          @Override
          public void onResult(String pingInfo) {
            builder.setPingInfo(pingInfo);
            report(builder.build());
          }
        });
      } else {
        // The error callback is reached only on this branch, so it is never called for 2010302,
        // 2010304 or any client-side error.
        report(builder.build());
        if (callback != null) {
          callback.onError(buildParams(serverErrorObject.getErrorMessage(), serverErrorObject.getRequestUrl()));
        }
      }
    }
  }

  /**
   * Like reportErrorFull but without playback fields. Its server branch has no "2010206" filter
   * and no ping check: it always reports and then calls the callback.
   */
  public void reportNetError(String tag, final ErrorObject errorObject, ServerErrorObject serverErrorObject, ErrorCallback callback) {
    if (serverErrorObject == null) {
      if (errorObject == null) {
        return;
      }
      String errorCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
      if ("2010206".equals(errorCode)) {
        return;
      }
      final ErrorReportParameter.Builder builder = buildReportParam(tag, errorObject, serverErrorObject);
      String requestUrl = "post".equalsIgnoreCase(errorObject.getErrorDetail()) && errorObject.getRequestInfo() != null
          ? errorObject.getUrl() + "?" + errorObject.getRequestInfo().buildParameter() : errorObject.getUrl();
      builder.setErrorMessage(buildRequestInfo(errorObject, requestUrl).toString());
      PingChecker.getInstance().check(errorObject, new PingChecker.PingCallback() {
        @Override
        public void onResult(String pingInfo) {
          builder.setPingInfo(pingInfo);
          report(builder.build());
        }
      });
    } else {
      final ErrorReportParameter.Builder builder = buildReportParam(tag, errorObject, serverErrorObject);
      String requestUrl = "post".equalsIgnoreCase(serverErrorObject.getRequestMethod())
          && serverErrorObject.getRequestParam() != null
          ? serverErrorObject.getRequestUrl() + "?" + serverErrorObject.getRequestParam().buildParameter()
          : serverErrorObject.getRequestUrl();
      builder.setErrorMessage(buildServerInfo(serverErrorObject, requestUrl).toString());
      report(builder.build());
      if (callback != null) {
        callback.onError(buildParams(serverErrorObject.getErrorMessage(), serverErrorObject.getRequestUrl()));
      }
    }
  }

  /**
   * Every map value is cast to String, so a value of any other type throws ClassCastException. The
   * whole report is dropped when the network is unavailable.
   */
  public void reportMap(HashMap map) {
    if (map == null) {
      return;
    }
    if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
      return;
    }
    final ErrorReportParameter.Builder builder = new ErrorReportParameter.Builder();
    builder.setErrorCode((String) map.get("errorCode"));
    builder.setErrorMessage((String) map.get("errorMessage"));
    builder.setServerCode((String) map.get("serverCode"));
    builder.setApiName((String) map.get("apiName"));
    builder.setRequestDomain((String) map.get("requestDomain"));
    builder.setServerAddress((String) map.get("serverAddress"));
    builder.setHttpCode((String) map.get("httpCode"));
    // For "2010203", a fresh ErrorObject carrying only the server address is built so the ping
    // check has a URL to probe.
    if ("2010203".equals(map.get("errorCode"))) {
      ErrorObject errorObject = new ErrorObject();
      errorObject.setUrl((String) map.get("serverAddress"));
      PingChecker.getInstance().check(errorObject, new PingChecker.PingCallback() {
        @Override
        public void onResult(String pingInfo) {
          builder.setPingInfo(pingInfo);
          report(builder.build());
        }
      });
    } else {
      report(builder.build());
    }
  }

  /**
   * Each file is sent only if the network is available and the configured outside hosts answer a
   * ping, checked again for every file. A file is deleted before report is called, so a failed
   * send is not retried from that file.
   */
  public void reportCachedFiles() {
    Logger.info(TAG, "reportReportCache");
    TaskExecutors.postToMain(new Runnable() {
      @Override
      public void run() {
        synchronized (lock) {
          String pathTemp = AppContextHolder.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "reportCache";
          File dirFile = new File(pathTemp);
          if(!dirFile.exists() || !dirFile.isDirectory()) {
            return;
          }
          File[] files = dirFile.listFiles();
          if (files != null && files.length > 0) {
            Logger.info(TAG, "reportReportCache files size = " + files.length);
            for (int i = files.length - 1; i >= 0; i--) {
              try {
                if (files[i] != null && files[i].exists()
                    && NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())
                    && NetworkUtils.pingHosts(ServerSideConfigs.getOutnetPingIps())) {
                  Logger.info(TAG, "reportReportCache files path = " + files[i].getAbsolutePath());
                  // report may store a crash-code entry in the cache again if ping is unavailable
                  // by the time its task runs.
                  ErrorReportParameter param = (ErrorReportParameter) FileUtils.readObjectFromFile(files[i].getAbsolutePath());
                  files[i].delete();
                  report(param);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    });
  }
}
