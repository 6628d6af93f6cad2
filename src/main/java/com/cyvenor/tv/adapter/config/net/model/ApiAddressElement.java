/*
 * Carries one API address entry: a list of URLs, an API type and an encryption flag. All three are
 * stored exactly as given and printed by toString for logging.
 */
package com.cyvenor.tv.adapter.config.net.model;

import java.util.List;

/**
 * <p/>
 * 接口地址信息实体
 * <p/>
 */
public class ApiAddressElement {

    private List<String> url;
    private String apiType;//接口类型
    /**
     * Kept as raw text. Unlike ApiPathInfo there is no boolean helper here, so any reader compares
     * the string itself.
     */
    private String isEncrypt;//是否加密

    public String getApiType() {
        return apiType;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public void setIsEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getUrl.
     */
    public void setUrl(List<String> url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ApiAddressElement{" +
                "apiType='" + apiType + '\'' +
                ", isEncrypt='" + isEncrypt + '\'' +
                ", url=" + url +
                '}';
    }
}
