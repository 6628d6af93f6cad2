/*
 * Plain data holder for one API's encryption settings, filled through setters and read through
 * getters with no other logic. The string indexes pick key entries, the two mode strings and the
 * retry string name the request, response and retry schemes, and the int fields act as switches
 * and a length. Fields that are never set stay null for strings and 0 for ints.
 */
package com.cyvenor.tv.base.network.security.model;

/**
 * 单个Api加解密信息
 */
public class ApiSecurityModel {

    // 接口名
    private String apiName;
    // 接口类型
    private String apiType;
    // SecretKeyModel类中的index
    private String encryptIndex;
    // SecretKeyModel类中的index
    private String decryptIndex;
    // 请求加密模式
    private String requestEncryptMode;
    // 响应解密模式
    private String responseEncryptMode;
    // 失败重试时使用的加密模式
    private String retryEncrypt;
    // 请求加密开关
    private int requestUseMode;
    // 响应解密开关
    private int responseUseMode;
    // 摘要数据有效长度
    private int signDataLength;

    public String getApiName() {
        return apiName;
    }

    public String getApiType() {
        return apiType;
    }

    public String getDecryptIndex() {
        return decryptIndex;
    }

    public String getEncryptIndex() {
        return encryptIndex;
    }

    public String getRequestEncryptMode() {
        return requestEncryptMode;
    }

    public int getRequestUseMode() {
        return requestUseMode;
    }

    public String getResponseEncryptMode() {
        return responseEncryptMode;
    }

    public int getResponseUseMode() {
        return responseUseMode;
    }

    public String getRetryEncrypt() {
        return retryEncrypt;
    }

    public int getSignDataLength() {
        return signDataLength;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public void setDecryptIndex(String decryptIndex) {
        this.decryptIndex = decryptIndex;
    }

    public void setEncryptIndex(String encryptIndex) {
        this.encryptIndex = encryptIndex;
    }

    public void setRequestEncryptMode(String requestEncryptMode) {
        this.requestEncryptMode = requestEncryptMode;
    }

    public void setRequestUseMode(int requestUseMode) {
        this.requestUseMode = requestUseMode;
    }

    public void setResponseEncryptMode(String responseEncryptMode) {
        this.responseEncryptMode = responseEncryptMode;
    }

    public void setResponseUseMode(int responseUseMode) {
        this.responseUseMode = responseUseMode;
    }

    public void setRetryEncrypt(String retryEncrypt) {
        this.retryEncrypt = retryEncrypt;
    }

    public void setSignDataLength(int signDataLength) {
        this.signDataLength = signDataLength;
    }

    /**
     * The label printed here is ApiEncryptModel, not the class name, and only the name, type and
     * three mode strings appear. The two indexes, both use-mode switches and signDataLength are
     * left out, so they never show in logged output of this object.
     */
    @Override
    public String toString() {
        return "ApiEncryptModel{" +
                "apiName='" + apiName + '\'' +
                ", apiType='" + apiType + '\'' +
                ", requestEncryptMode='" + requestEncryptMode + '\'' +
                ", responseEncryptMode='" + responseEncryptMode + '\'' +
                ", retryEncrypt='" + retryEncrypt + '\'' +
                '}';
    }
}
