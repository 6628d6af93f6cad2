/*
 * Holds a mutable record of one CDN request attempt: whether it succeeded, the play step reached,
 * the proxy type used, the time it took, the URL, an error or HTTP code, and whether it was the
 * final attempt. A caller fills it through the setters and reads it back through the getters. The
 * string constants give text forms for the success and final-attempt flags.
 */
package com.cyvenor.tv.loft.vod.data.model;

import com.cyvenor.tv.sdk.reporter.player.cdn.PlayStep;

/**
 * 封装CDN穿透相关数据类
 */
public class CDNF1PenetrateData {

    /**
     * "0" means success in the request pair but failure in the final-invoke pair, so the constant
     * has to be picked for the field being reported.
     */
    public static final String REQUEST_SUCCESS = "0";
    public static final String REQUEST_FAILED = "-1";
    public static final String FINAL_INVOKE_SUCCESS = "1";
    public static final String FINAL_INVOKE_FAILED = "0";

    // 请求是否成功
    private boolean mIsSuccess;
    // 请求经历的步骤
    private PlayStep mPlayStep;
    // 请求使用的cdn代理
    private int mProxyType;
    // 请求耗时
    private long mConsumeTime = 0l;
    // 请求的url
    private String mRequestUrl;
    // error code 或者 http连接码
    private String mErrorCode;
    // 是否为最终请求
    private boolean mIsFinalInvoke;

    public long getConsumeTime() {
        return mConsumeTime;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public PlayStep getPlayStep() {
        return mPlayStep;
    }

    public int getProxyType() {
        return mProxyType;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public boolean isFinalInvoke() {
        return mIsFinalInvoke;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    /**
     * Stays 0 until this setter is called. The unit is whatever the caller measured.
     */
    public void setConsumeTime(long consumeTime) {
        mConsumeTime = consumeTime;
    }

    /**
     * The stored text can be either an error code or an HTTP status code.
     */
    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setFinalInvoke(boolean finalInvoke) {
        mIsFinalInvoke = finalInvoke;
    }

    public void setPlayStep(PlayStep playStep) {
        mPlayStep = playStep;
    }

    public void setProxyType(int proxyType) {
        this.mProxyType = proxyType;
    }

    public void setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
    }

    public void setSuccess(boolean success) {
        mIsSuccess = success;
    }

    @Override
    public String toString() {
        // Prints only the success flag, play step, proxy type and consume time. The URL, error
        // code and final flag are left out.
        return "CDNF1PenetrateData{" +
                "mIsSuccess=" + mIsSuccess +
                ", mPlayStep=" + mPlayStep +
                ", mProxyType=" + mProxyType +
                ", mConsumeTime=" + mConsumeTime +
                '}';
    }
}
