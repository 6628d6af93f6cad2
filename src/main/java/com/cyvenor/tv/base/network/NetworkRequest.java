/*
 * A base for one HTTP call. A subclass supplies the path and the parsing. execute records the
 * method and cache choice and hands the request to the implementation from NetworkImplFactory.
 * That implementation reads the URL, parameters, method, cache period and retry paths back from
 * here, and later calls parseData with the answer text. stop cancels through the same
 * implementation.
 */
package com.cyvenor.tv.base.network;

import android.os.Handler;

import java.util.List;

/**
 * 一次网络请求：地址、参数、回调和解析。execute 把请求交给网络实现（Volley），
 * 结果经 parseData 解析后回调给 ResponseCallback。
 */
public abstract class NetworkRequest {

    public enum HttpMethod {
        GET, POST
    }

    protected ResponseCallback mTaskCallback;
    protected BaseParameterWrapper mBaseParameter;
    // Volley 的请求方式：0 GET，1 POST
    protected int mRequestMethod = 1;
    protected boolean mIsCache;
    protected Handler mHandler;
    protected String mRequestUrl;
    protected int mConnectTimeOut;
    protected int mReadTimeOut;
    protected int mMaxRetryCount;

    public NetworkRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        this.mTaskCallback = callback;
        this.mBaseParameter = parameterWrapper;
        // The common and subclass keys are put once here, so every later copy of the map holds
        // them.
        if (parameterWrapper != null) {
            parameterWrapper.combineParams();
        }
    }

    public void execute() {
        execute(HttpMethod.POST, false);
    }

    public void execute(boolean isCache) {
        execute(HttpMethod.POST, isCache);
    }

    public void execute(HttpMethod method, boolean isCache) {
        // The numbers match Volley's Request.Method.GET and Request.Method.POST.
        if (method == HttpMethod.GET) {
            this.mRequestMethod = 0;
        } else if (method == HttpMethod.POST) {
            this.mRequestMethod = 1;
        }
        this.mIsCache = isCache;
        // Method and cache flag must be set before this call, because the implementation builds
        // the Volley request from them at once.
        NetworkImplFactory.getInstance().addRequest(this);
    }

    /**
     * Cancels the request if it is still queued or running; its callback is then not called.
     */
    public void stop() {
        NetworkImplFactory.getInstance().cancelRequest(this);
    }

    public ResponseCallback getTaskCallback() {
        return mTaskCallback;
    }

    protected BaseParameterWrapper getParameter() {
        return mBaseParameter;
    }

    /**
     * 请求地址。GET 请求把参数拼在地址后面，POST 请求的参数放在请求体里。
     */
    public String getRequestUrl() {
        // A preset address wins outright: no server replacement and no GET parameters are added to
        // it.
        if (mRequestUrl != null) {
            return mRequestUrl;
        }
        String url = getRequestPath();
        // 设置了系统属性 app.server（如 http://127.0.0.1:8080/）时，请求都发往它，路径不变
        String server = System.getProperty("app.server");
        if (server != null && url != null) {
            // The scheme, host and the slash after the host are replaced, so the property should
            // end with a slash. A URL with no slash after the host is left as it is.
            url = url.replaceFirst("^https?://[^/]+/", server);
        }
        if (mRequestMethod == 0 && url != null) {
            BaseParameterWrapper parameter = getParameter();
            String params = parameter == null ? null : parameter.buildParameter();
            if (params != null && params.length() > 0) {
                // Existing query text is kept: a path ending in "?a=1" plus parameters "b=2" gives
                // "?a=1&b=2".
                url = url + (url.contains("?") ? "&" : "?") + params;
            }
        }
        return url;
    }

    public abstract String getRequestPath();

    /**
     * 主地址失败后依次重试的地址，没有时为 null。
     */
    public List<String> getRetryPaths() {
        return null;
    }

    public abstract Object parseData(String rawString);

    public Object parseData(String raw, String sign) {
        // The sign is ignored unless a subclass overrides this.
        return parseData(raw);
    }

    public void parseData(String raw, String sign, NetworkResult data) {
        // Any exception from parsing goes up to the caller; the Volley implementation turns it
        // into an onFailure.
        data.setData(parseData(raw, sign));
    }

    /**
     * 缓存时长（毫秒）；0 表示按服务器的缓存头。
     */
    public long getCachePeriod() {
        return 0;
    }

    public void setConnectTimeOutMS(int connectTimeOut) {
        this.mConnectTimeOut = connectTimeOut;
    }

    public void setReadTimeOutMS(int readTimeOut) {
        this.mReadTimeOut = readTimeOut;
    }
}
