/*
 * Holds one API entry as type, name, URL list and cache time. All of it is set through setters and
 * read through getters, with no checks.
 */
package com.cyvenor.tv.adapter.config.net.model;

import java.util.List;

/**
 * 共通接口信息：某类型下某个接口自己的地址和缓存时间
 */
public class CommonApiElement {
    private String apiType;//接口类型
    private String apiName;//接口名
    /**
     * One API may list several addresses. The list is stored as given and may be null.
     */
    private List<String> url;
    /**
     * Cache time in seconds, as the raw string of the config data.
     */
    private String cacheSecond;

    public String getApiType() {
        return apiType;
    }

    public String getApiName() {
        return apiName;
    }

    public List<String> getUrl() {
        return url;
    }

    public String getCacheSecond() {
        return cacheSecond;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    /**
     * The value is not parsed here, so a non-numeric string is kept as it is.
     */
    public void setCacheSecond(String cacheSecond) {
        this.cacheSecond = cacheSecond;
    }
}
