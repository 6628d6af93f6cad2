/*
 * Sends NetworkRequest objects through Volley and reports each answer to the request's
 * ResponseCallback. addRequest builds a StringRequest, applies the retry and cache settings,
 * queues it and records it in requestMap. Volley then calls back onResponse or onErrorResponse,
 * which lead to deliverResponse or deliverError; either one drops the request from requestMap. The
 * optional handler on the request moves the parse and the callback onto its thread. Cache keys
 * include POST bodies, and a request's own cache period can override the server's cache headers.
 */
package com.cyvenor.tv.base.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.network.VolleyQueue;
import log.Logger;

/**
 * Volley 实现：把 NetworkRequest 变成 Volley 请求放入队列，把应答解析后交给回调，失败时交出 ErrorObject。
 */
public class NetworkVolleyImpl implements NetworkCallback {

    public static String implType = "volley";

    /**
     * Links each NetworkRequest to its queued Volley request so stop can cancel it. A
     * ConcurrentHashMap takes no null keys, which is one reason null requests are turned away
     * first.
     */
    protected final Map<NetworkRequest, Request> requestMap = new ConcurrentHashMap<>();

    @Override
    public void addRequest(NetworkRequest networkRequest) {
        if (networkRequest == null) {
            return;
        }
        // A null request from a subclass is neither queued nor recorded.
        Request request = buildRequest(networkRequest);
        if (request != null) {
            VolleyQueue.getQueue().add(request);
            this.requestMap.put(networkRequest, request);
        }
    }

    @Override
    public void cancelRequest(NetworkRequest networkRequest) {
        if (networkRequest == null) {
            return;
        }
        // Removing first means a second stop, or a delivery that comes after this, finds nothing.
        Request request = this.requestMap.remove(networkRequest);
        if (request != null) {
            // Volley does not deliver the answer of a cancelled request, so neither callback runs.
            request.cancel();
        }
    }

    @Override
    public void removeCache(NetworkRequest networkRequest) {
        // Computes the key exactly as getCacheKey does, so the stored entry is the one removed.
        VolleyQueue.getQueue().getCache().remove(cacheKey(networkRequest));
    }

    /**
     * Volley keys a GET by its URL and any other method by "method-URL"; a POST answer depends on
     * its body as well, so its parameters are added.
     */
    private static String cacheKey(NetworkRequest networkRequest) {
        // For a GET this URL already carries the parameters.
        String url = networkRequest.getRequestUrl();
        int method = networkRequest.mRequestMethod;
        if (method == Request.Method.GET) {
            return url;
        }
        BaseParameterWrapper parameter = networkRequest.getParameter();
        String key = method + "-" + url;
        // A POST to U with parameters a=1 gets the key "1-U?a=1". With no parameter map the key is
        // "1-U".
        return parameter == null ? key : key + "?" + parameter.buildParameter();
    }

    protected Request buildRequest(NetworkRequest networkRequest) {
        return applyRetryPolicy(createRequest(networkRequest), networkRequest);
    }

    protected Request applyRetryPolicy(Request request, NetworkRequest networkRequest) {
        if (request == null) {
            return null;
        }
        VolleyRetryPolicy retryPolicy = new VolleyRetryPolicy(request, networkRequest);
        // This stays 0 unless a subclass sets mMaxRetryCount.
        retryPolicy.setMaxRetryCount(networkRequest.mMaxRetryCount);
        List<String> retryPaths = networkRequest.getRetryPaths();
        retryPolicy.setRetryUrls(retryPaths);
        if (retryPaths != null && !retryPaths.isEmpty()) {
            // With backup addresses, a host that cannot be reached or fails is tried again at
            // the next address.
            request.setShouldRetryConnectionErrors(true);
            request.setShouldRetryServerErrors(true);
        }
        // A callback that also implements ProgressCallback is passed to the retry policy as its
        // listener.
        if (networkRequest.getTaskCallback() instanceof ProgressCallback) {
            retryPolicy.setListener((ProgressCallback) networkRequest.getTaskCallback());
        }
        request.setRetryPolicy(retryPolicy);
        // Whether Volley stores the answer follows the flag given to execute.
        request.setShouldCache(networkRequest.mIsCache);
        return request;
    }

    protected Request createRequest(final NetworkRequest networkRequest) {
        final ResponseCallback callback = networkRequest.getTaskCallback();
        final String url = networkRequest.getRequestUrl();
        final int method = networkRequest.mRequestMethod;
        // Logging is kept short by truncating the URL. The hash code lets the later parse-error
        // and failure lines be matched to this request.
        log("NetWorkVolleyImpl", "requestID:" + networkRequest.hashCode() + ",request method: "
                + (method == Request.Method.GET ? "GET" : "POST") + ",requestUrl:" + TextUtils2.truncate(url));

        return new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // With a handler, parsing and the callback run on that handler's thread. Without
                // one, they run on Volley's delivery thread.
                if (networkRequest.mHandler != null) {
                    postResponse(networkRequest, callback, response);
                } else {
                    deliverResponse(networkRequest, callback, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(networkRequest, callback, error);
            }
        }) {
            @Override
            public byte[] getBody() {
                // A GET carries its parameters in the URL.
                BaseParameterWrapper parameter = networkRequest.getParameter();
                // Returning null sends no body.
                if (method == Request.Method.GET || parameter == null) {
                    return null;
                }
                String params = parameter.buildParameter();
                if (params == null || params.length() == 0) {
                    return null;
                }
                // The bytes are UTF-8, matching the charset in the content type below.
                return params.getBytes(StandardCharsets.UTF_8);
            }

            // Worked out once: Volley matches a request by its key more than once, and the
            // parameters may hold the time.
            private String cacheKey;

            @Override
            public String getCacheKey() {
                if (cacheKey == null) {
                    cacheKey = cacheKey(networkRequest);
                }
                return cacheKey;
            }

            @Override
            public String getBodyContentType() {
                // Matches how buildParameter encodes keys and values.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The parent decodes the text using the response charset and builds a cache entry
                // from the headers. That entry can be null.
                Response<String> parsed = super.parseNetworkResponse(response);
                long period = networkRequest.getCachePeriod();
                // Unchanged unless caching was asked for, a positive period is set, and the parse
                // succeeded.
                if (!networkRequest.mIsCache || period <= 0 || !parsed.isSuccess()) {
                    return parsed;
                }
                // A request's own cache period overrides the server's cache headers.
                Cache.Entry entry = parsed.cacheEntry;
                if (entry == null) {
                    // A fresh entry is built from the raw response when the headers gave none.
                    entry = new Cache.Entry();
                    entry.data = response.data;
                    entry.responseHeaders = response.headers;
                    entry.allResponseHeaders = response.allHeaders;
                    entry.serverDate = HttpHeaderParser.parseDateAsEpoch(
                            response.headers == null ? null : response.headers.get("Date"));
                }
                // With a period of 60000, both the hard and the soft expiry fall one minute from
                // now. The entry is served from cache without a refresh until then.
                long expires = System.currentTimeMillis() + period;
                entry.ttl = expires;
                entry.softTtl = expires;
                // The text stays the same; only the cache entry is replaced.
                return Response.success(parsed.result, entry);
            }
        };
    }

    protected void postResponse(final NetworkRequest request, final ResponseCallback callback, final Object response) {
        // Callers must make sure mHandler is set, or this throws a NullPointerException.
        request.mHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResponse(request, callback, response);
            }
        });
    }

    /**
     * 解析应答并回调；解析抛出异常时按数据解析错误回调 onFailure。
     */
    protected void deliverResponse(NetworkRequest request, ResponseCallback callback, Object response) {
        // Removed even when there is no callback, so requestMap does not keep finished requests.
        this.requestMap.remove(request);
        if (callback == null) {
            return;
        }
        String raw = response == null ? null : response.toString();
        NetworkResult result = new NetworkResult();
        result.setUrl(request.getRequestUrl());
        result.setParameter(request.getParameter());
        // Callers read the request method from the result's message.
        result.setMessage(request.mRequestMethod == 0 ? "get" : "post");
        // Callers hand this on as the response text of a server error report.
        result.setContentType(raw);
        try {
            // No sign is known here, so null is passed on.
            request.parseData(raw, null, result);
        } catch (Exception e) {
            log("NetWorkVolleyImpl", "requestID:" + request.hashCode() + ",parse error:" + e);
            ErrorObject error = new ErrorObject();
            // Type 1 tells callers the failure came from parsing, not from the network.
            error.setErrorType(1);
            error.setMessage(ErrorObject.getErrorMessage(e));
            error.setUrl(request.getRequestUrl());
            error.setRequestInfo(request.getParameter());
            error.setRawData(raw);
            callback.onFailure(error, raw);
            return;
        }
        // Outside the try: an exception thrown by onSuccess itself is not turned into onFailure.
        callback.onSuccess(result);
    }

    protected void deliverError(NetworkRequest request, ResponseCallback callback, VolleyError volleyError) {
        this.requestMap.remove(request);
        log("NetWorkVolleyImpl", "requestID:" + request.hashCode() + ",error:" + volleyError);
        if (callback == null) {
            return;
        }
        // The ErrorObject is built from the VolleyError, then given the URL and the parameters.
        ErrorObject error = ErrorObject.fromVolleyError(volleyError);
        error.setUrl(request.getRequestUrl());
        error.setRequestInfo(request.getParameter());
        String body = null;
        // Only an answer from the server has a body. Timeouts and lost connections leave body
        // null.
        if (volleyError != null && volleyError.networkResponse != null
                && volleyError.networkResponse.data != null) {
            // The body is decoded as UTF-8 whatever charset the server named.
            body = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
            error.setRawData(body);
        }
        callback.onFailure(error, body);
    }

    public void log(String tag, String msg) {
        // Subclasses may override this to route or silence the request log lines.
        Logger.log(tag, msg);
    }
}
