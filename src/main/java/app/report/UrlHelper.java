/*
 * String helpers for error reports: extracting the host from a URL, a compact timestamp, the text
 * of an exception's cause, and a key that identifies a request. The three getRequestKey methods
 * read URL, method and parameters from different objects, and each one ends in buildRequestKey,
 * which appends the parameters only for POST.
 */
package app.report;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.ServerErrorObject;

import java.net.URL;

import app.util2.DateUtils;
import app.util2.StringUtils;
import log.Logger;

public abstract class UrlHelper {
    public static String getCauseMessage(Exception exception) {
        // Returns null both for a null exception and for one with no cause. Otherwise it returns
        // the cause's toString, which includes its class name.
        if (exception == null || exception.getCause() == null) {
            return null;
        }
        return exception.getCause().toString();
    }

    public static String getHost(String urlString) {
        return getHostWithPort(urlString, true);
    }

    public static String getHostWithPort(String urlString, boolean includePort) {
        if (StringUtils.isEmpty(urlString)) {
            return "";
        }
        // stays the raw string when it cannot be parsed as a URL
        String host = urlString;
        try {
            URL url = new URL(urlString);
            host = url.getHost();
            if (!includePort) {
                return host;
            }
            int port = url.getPort();
            if (port != -1 && port != 80) {
                host = host + ":" + String.valueOf(port);
            }
            return host;
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the URL constructor failed, host is still the raw input here.
            Logger.e("ReportUtil", "getHost url: " + urlString + ", host: " + host);
            return "";
        }
    }

    /**
     * Concatenates two formats of the same instant into a 14-digit yyyyMMddHHmmss string.
     */
    public static String getCurrentTimestamp() {
        long now = DateUtils.now();
        String date = DateUtils.formatTime(now, "yyyyMMdd");
        return date + DateUtils.formatTime(now, "HHmmss");
    }

    public static String getRequestKeyFromTask(ErrorObject errorObject) {
        if (errorObject == null) {
            return null;
        }
        return buildRequestKey(errorObject.getUrl(), errorObject.getErrorDetail(), errorObject.getRequestInfo());
    }

    public static String getRequestKeyFromResponse(NetworkResult result) {
        if (result == null) {
            return null;
        }
        return buildRequestKey(result.getUrl(), result.getMessage(), result.getParameter());
    }

    public static String getRequestKeyFromError(ServerErrorObject errorObject) {
        if (errorObject == null) {
            return null;
        }
        return buildRequestKey(errorObject.getRequestUrl(), errorObject.getRequestMethod(), errorObject.getRequestParam());
    }

    public static String buildRequestKey(String url, String method, BaseParameterWrapper param) {
        if (!"post".equals(method) || param == null || StringUtils.isEmpty(param.buildParameter())) {
            return url;
        }
        return url + "?" + param.buildParameter();
    }
}
