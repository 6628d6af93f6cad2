/*
 * Describes how one named API is called: its URLs, a cache lifetime in seconds, a per-domain retry
 * count, and an encryption flag exposed as a boolean.
 */
package com.cyvenor.tv.adapter.config.net.model;

import java.util.List;

/**
 * 接口路径信息实体
 */

public class ApiPathInfo {
    private String apiName;
    private int cacheSecond = -1; // 缓存时间 单位秒 默认-1不需要缓存
    /**
     * Starts at 0 when not set, unlike cacheSecond, which starts at -1.
     */
    private int retryCount;//单域名重试次数
    private List<String> url;
    private String isEncrypt;//是否加密

    public String getApiName() {
        return apiName;
    }

    public int getCacheSecond() {
        return cacheSecond;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public List<String> getUrl() {
        return url;
    }

    /**
     * Only the exact string "1" counts as encrypted. A null, "0", "true" or " 1" all give false.
     */
    public boolean isNeedEncrypt() {
        return "1".equals(isEncrypt);
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setCacheSecond(int cacheSecond) {
        this.cacheSecond = cacheSecond;
    }

    public void setIsEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

}
