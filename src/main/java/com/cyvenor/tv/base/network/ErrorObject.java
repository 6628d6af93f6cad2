/*
 * Holds one failed network request in a form callers can show and report: an error kind code, a
 * message, a status code, timing and request details. fromVolleyError builds one from a Volley
 * error by mapping each Volley error class to a code from 1 to 7. getErrorTypeText turns that code
 * back into a localized text that the static block loads once. Setters fill the other fields, and
 * several accessors share fields: getCode returns the error type, getRequestUrl and getEventId
 * return url, and setFpn and setFpid write errorTag and extraInfo.
 */
package com.cyvenor.tv.base.network;

import android.content.res.Resources;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.util2.AppContextHolder;

public class ErrorObject {
    // network、server、client、authFailure、timeout、parse、noConnection、unknown
    private static final String networkErrorText;
    private static final String serverErrorText;
    private static final String clientErrorText;
    private static final String authErrorText;
    private static final String unknownErrorText; // 未知错误
    private static final String parseErrorText;
    private static final String timeoutErrorText;
    private static final String noConnectErrorText;

    private String message; // 错误信息
    /**
     * -1 means no known kind; getErrorTypeText maps it, like any code outside 1 to 7, to the
     * unknown-error text.
     */
    private int errorType = -1;
    private long networkTimeMs;
    private String requestTag; // 请求TAG
    private String errorTag; // 错误TAG
    private String errorDetail;
    private String responseMessage;
    BaseParameterWrapper requestInfo; // 请求信息
    private String extraInfo;
    private int statusCode;
    private String rawData;
    /**
     * Package-private so classes in this package can set it directly, as VolleyRetryPolicy does
     * with the failing request's URL.
     */
    String url;

    static {
        // AppContextHolder must hold the application context before this class is first used,
        // because these texts are read once here and kept for the life of the process.
        Resources res = AppContextHolder.getAppContext().getResources();
        networkErrorText = res.getString(R.string.lib_network_network_exception);
        serverErrorText = res.getString(R.string.lib_network_sever_exception);
        clientErrorText = res.getString(R.string.lib_network_client_exception);
        authErrorText = res.getString(R.string.lib_network_auth_exception);
        unknownErrorText = res.getString(R.string.lib_network_un_know_exception);
        parseErrorText = res.getString(R.string.lib_network_data_parse_exception);
        timeoutErrorText = res.getString(R.string.lib_network_timeout_exception);
        noConnectErrorText = res.getString(R.string.lib_network_no_connect_exception);
    }

    public static ErrorObject fromVolleyError(final VolleyError volleyError) {
        ErrorObject errorObject = new ErrorObject();
        // A null error yields an empty object: type -1, status code 0 and a null message.
        if (volleyError == null) {
            return errorObject;
        }
        // The status code is set only when Volley received a response; otherwise it stays 0.
        if (volleyError.networkResponse != null) {
            errorObject.setStatusCode(volleyError.networkResponse.statusCode);
        }
        // In Volley, NoConnectionError extends NetworkError and ClientError extends ServerError,
        // so each subclass is tested before its parent. With the order swapped, a missing
        // connection would come out as 2 and a client error as 4. An error of none of these
        // classes keeps -1.
        int errorType = -1;
        // The first matching type wins.
        if (volleyError instanceof NoConnectionError) {
            errorType = 7;
        } else if (volleyError instanceof TimeoutError) {
            errorType = 3;
        } else if (volleyError instanceof ClientError) {
            errorType = 5;
        } else if (volleyError instanceof ServerError) {
            errorType = 4;
        } else if (volleyError instanceof AuthFailureError) {
            errorType = 6;
        } else if (volleyError instanceof ParseError) {
            errorType = 1;
        } else if (volleyError instanceof NetworkError) {
            errorType = 2;
        }
        // Example: a TimeoutError with no cause gets type 3 and its own toString as the message.
        errorObject.setMessage(getErrorMessage(volleyError));
        errorObject.setErrorType(errorType);
        errorObject.setNetworkTimeMs(volleyError.getNetworkTimeMs());
        return errorObject;
    }

    public static String getErrorMessage(Exception ex) {
        if (ex == null) {
            return "";
        }
        // The cause's toString is used whenever a cause is set, and the exception's own otherwise;
        // null gives an empty string.
        return ex.getCause() == null ? ex.toString() : ex.getCause().toString();
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    public String getErrorTypeText() {
        String errorText;
        // Codes match those set in fromVolleyError: 1 parse, 2 network, 3 timeout, 4 server, 5
        // client, 6 auth, 7 no connection.
        switch (errorType) {
            case 1:
                errorText = parseErrorText;
                break;
            case 2:
                errorText = networkErrorText;
                break;
            case 3:
                errorText = timeoutErrorText;
                break;
            case 4:
                errorText = serverErrorText;
                break;
            case 5:
                errorText = clientErrorText;
                break;
            case 6:
                errorText = authErrorText;
                break;
            case 7:
                errorText = noConnectErrorText;
                break;
            default:
                errorText = unknownErrorText;
                break;
        }
        return errorText;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getErrorTag() {
        return errorTag;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public BaseParameterWrapper getRequestInfo() {
        return requestInfo;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The kind of error, which the error code mapper reads. */
    public int getCode() {
        return errorType;
    }

    public String getRequestUrl() {
        return url;
    }

    /**
     * The error dialogs take the request url as the event id.
     */
    public String getEventId() {
        return url;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getRawData() {
        return rawData;
    }

    void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Only the status code and type appear here, not the message or URL.
     */
    public String toString() {
        return "ErrorObject{statusCode=" + this.statusCode + ", errorType=" + this.errorType + '}';
    }

    public void setErrorTag(String errorTag) {
        this.errorTag = errorTag;
    }

    /**
     * The source page name travels in the error tag, and the source page id in the extra info.
     */
    public void setFpn(String fpn) {
        // Shares errorTag with setErrorTag, so whichever of the two runs last wins.
        this.errorTag = fpn;
    }

    public void setFpid(String fpid) {
        // In the same way, this overwrites any value set by setExtraInfo.
        this.extraInfo = fpid;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setRequestInfo(BaseParameterWrapper requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
