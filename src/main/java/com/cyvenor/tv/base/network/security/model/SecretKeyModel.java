/*
 * Holds one group of three key strings for request encryption, response decryption and signing,
 * filled through the setters; a key not yet set reads back as null.
 */
package com.cyvenor.tv.base.network.security.model;

/**
 * 一组密钥：请求加密、响应解密和签名各一个
 */
public class SecretKeyModel {

    // 分组序号
    private int groupIndex;
    // 请求加密密钥
    private String requestEncryptKey;
    // 响应解密密钥
    private String responseEncryptKey;
    // 签名密钥
    private String signKey;

    /**
     * Each getter returns the stored string itself, so callers see whatever the last setter call
     * gave, including null.
     */
    public String getRequestEncryptKey() {
        return requestEncryptKey;
    }

    public String getResponseEncryptKey() {
        return responseEncryptKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setRequestEncryptKey(String requestEncryptKey) {
        this.requestEncryptKey = requestEncryptKey;
    }

    public void setResponseEncryptKey(String responseEncryptKey) {
        this.responseEncryptKey = responseEncryptKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
