/*
 * Holds the outcome of one request attempt: the target URL, resolved IP, proxy type, play step,
 * time taken, error code, and two flags for success and for whether it was the final invoke. Each
 * field has a plain getter and setter with no checks, so any value, including null, is stored as
 * given.
 */
package com.cyvenor.tv.vod.data.model;

import com.cyvenor.tv.sdk.reporter.player.cdn.PlayStep;

public class CDNF1PenetrateData {

    /**
     * REQUEST_SUCCESS and FINAL_INVOKE_FAILED are both "0", so one of these codes has meaning only
     * together with the pair it belongs to; the class itself never reads them.
     */
    public static final String FINAL_INVOKE_FAILED = "0";
    public static final String FINAL_INVOKE_SUCCESS = "1";
    public static final String REQUEST_FAILED = "-1";
    public static final String REQUEST_SUCCESS = "0";
    /**
     * Starts at 0 and stays 0 until setConsumeTime is called; the other fields start as null,
     * false or 0.
     */
    private long mConsumeTime = 0;
    private String mErrorCode;
    private String mIp;
    private boolean mIsFinalInvoke;
    private boolean mIsSuccess;
    private PlayStep mPlayStep;
    private int mProxyType;
    private String mRequestUrl;

    public long getConsumeTime() {
        return this.mConsumeTime;
    }

    public String getErrorCode() {
        return this.mErrorCode;
    }

    public String getIp() {
        return this.mIp;
    }

    public PlayStep getPlayStep() {
        return this.mPlayStep;
    }

    public int getProxyType() {
        return this.mProxyType;
    }

    public String getRequestUrl() {
        return this.mRequestUrl;
    }

    public boolean isFinalInvoke() {
        return this.mIsFinalInvoke;
    }

    public boolean isSuccess() {
        return this.mIsSuccess;
    }

    public void setConsumeTime(long consumeTime) {
        this.mConsumeTime = consumeTime;
    }

    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setFinalInvoke(boolean isFinalInvoke) {
        this.mIsFinalInvoke = isFinalInvoke;
    }

    public void setIp(String ip) {
        this.mIp = ip;
    }

    public void setPlayStep(PlayStep playStep) {
        this.mPlayStep = playStep;
    }

    public void setProxyType(int proxyType) {
        this.mProxyType = proxyType;
    }

    public void setRequestUrl(String requestUrl) {
        this.mRequestUrl = requestUrl;
    }

    public void setSuccess(boolean isSuccess) {
        this.mIsSuccess = isSuccess;
    }
}
