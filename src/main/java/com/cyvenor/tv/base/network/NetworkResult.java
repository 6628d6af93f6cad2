/*
 * Mutable holder for one request's outcome: URL, parameters, timing, message, parsed data, content
 * type, redirect target and cache fields, as passed to ResponseCallback.onSuccess.
 */
package com.cyvenor.tv.base.network;

public class NetworkResult<T> {

    // 请求url
    private String url;

    // 请求参数
    private BaseParameterWrapper parameter;

    // 请求耗时
    private long time;

    /**
     * Free-form text, null until setMessage is called.
     */
    private String message;

    /**
     * The parsed answer, of the type its request produced.
     */
    private T data;

    // 返回数据类型
    private String contentType;

    // 重定向结果
    private String redirectUrl;

    /**
     * The cache key and tag are only stored here; nothing in this class derives them, so they stay
     * null until their setters run.
     */
    private String cacheKey;

    private String cacheTag;

    public long getTime() {
        return time;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public String getMessage() {
        return message;
    }

    public BaseParameterWrapper getParameter() {
        return parameter;
    }

    public String getUrl() {
        return url;
    }

    public T getData() {
        return data;
    }

    /**
     * Reads the same field as getData, so both getters always return the same value; setData is
     * the only way to change it.
     */
    public T getResult() {
        return data;
    }

    public String getContentType() {
        return contentType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParameter(BaseParameterWrapper parameter) {
        this.parameter = parameter;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
