/*
 * Volley retry policy that retries a failed request up to a set count, moving through a list of
 * fallback URLs and reporting each failure to a ProgressCallback. Volley calls retry after a
 * failure. retry reports the error, then either switches the URL and returns so Volley tries
 * again, or rethrows once the count is used up. retryRequest is a second path that re-adds the
 * request to the queue itself. Timeouts come from the NetworkRequest when they are positive.
 */
package com.cyvenor.tv.base.network;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyWapper;

import java.util.List;

import app.network.VolleyQueue;
import log.Logger;

public class VolleyRetryPolicy implements RetryPolicy {
    private int connectTimeoutMs = 5000; // 连接超时 默认5秒
    private int readTimeoutMs = 5000; // 读取超时 默认5秒
    /**
     * Counts attempts from 1 and is compared with maxRetryCount, so the first try counts: a
     * maximum of 3 allows two retries, and the default 0, or 1, allows none.
     */
    private int retryCount = 1; // 重试次数
    private int maxRetryCount; // 最大重试次数
    private ProgressCallback listener;
    private List retryUrls; // 重试链接（集合）
    private Request request;
    private NetworkRequest networkTask;

    public VolleyRetryPolicy(Request request, NetworkRequest networkRequest) {
        this.request = request;
        this.networkTask = networkRequest;
        initTimeouts();
    }

    private void switchRetryUrl() {
        this.retryCount++;
        if (this.retryUrls == null || this.retryUrls.size() == 0) {
            return;
        }
        VolleyWapper.finish(this.request); // 通知队列该请求已结束
        // With two fallback URLs, the first retry raises the count to 2 and takes index 1, and the
        // next raises it to 3 and takes index 0, cycling through the list. With no list the count
        // still rises, but the URL stays the same.
        String retryUrl = (String) this.retryUrls.get((this.retryCount - 1) % this.retryUrls.size());
        this.networkTask.mRequestUrl = retryUrl;
        VolleyWapper.setRetryUrl(this.request, retryUrl);
        Logger.log("retryPolicy", "requestCount:" + this.retryCount + ",requestUrl:" + retryUrl);
    }

    private void initTimeouts() {
        NetworkRequest requestTask = this.networkTask;
        if (requestTask == null) {
            return;
        }
        if (requestTask.mConnectTimeOut > 0) {
            this.connectTimeoutMs = requestTask.mConnectTimeOut;
        }
        if (requestTask.mReadTimeOut > 0) {
            this.readTimeoutMs = requestTask.mReadTimeOut;
        }
    }

    private boolean isRetryExhausted() {
        return this.retryCount >= this.maxRetryCount;
    }

    private void notifyError(final VolleyError error) {
        if (this.listener != null) {
            final ErrorObject errorObject = ErrorObject.fromVolleyError(error);
            errorObject.url = this.request.getUrl();
            // With a handler, the callback runs on the handler's thread. The counts are taken
            // here, so it shows the same values as a direct call.
            final int currentCount = this.retryCount;
            final int maxCount = this.maxRetryCount;
            Handler handler = this.networkTask.mHandler;
            if (handler == null) {
                this.listener.onProgress(errorObject, this.retryCount, this.maxRetryCount);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        VolleyRetryPolicy.this.listener.onProgress(errorObject, currentCount, maxCount);
                    }
                });
            }
        }
    }

    public boolean retryRequest(VolleyError error) {
        // Unlike retry, this path reports nothing once the count is used up and returns false
        // instead of throwing.
        if (this.request == null || isRetryExhausted()) {
            return false;
        }
        notifyError(error);
        switchRetryUrl();
        VolleyQueue.getQueue().add(this.request);
        return true;
    }

    public int getConnectTimeoutMs() {
        return this.connectTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return this.retryCount;
    }

    @Override
    public int getCurrentTimeout() {
        // The served Volley takes one timeout for both connect and read.
        return Math.max(this.connectTimeoutMs, this.readTimeoutMs);
    }

    public int getReadTimeoutMs() {
        return this.readTimeoutMs;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public void setRetryUrls(List retryUrls) {
        this.retryUrls = retryUrls;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // The error is reported before the check, so the final failure also reaches the listener,
        // with the count already at its limit.
        notifyError(error);
        if (this.request != null && !isRetryExhausted()) {
            switchRetryUrl();
            return;
        }
        throw error;
    }
}
