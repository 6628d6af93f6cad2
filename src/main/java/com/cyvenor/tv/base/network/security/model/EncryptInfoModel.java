/*
 * Root data holder for a whole encryption file: a valid-group string, a list of key entries, a
 * list of per-API ApiSecurityModel settings and a global sign-data length. It only stores and
 * returns these values; the lists are kept by reference and may be null if never set.
 */
package com.cyvenor.tv.base.network.security.model;

import java.util.List;

/**
 * 加密文件总模型
 */
public class EncryptInfoModel {

    // 有效分组
    private String validGroup;
    // 密钥
    private List<SecretKeyModel> secretKeys;
    // API安全信息
    private List<ApiSecurityModel> apiEncrypt;
    // 全局设置：摘要数据有效长度
    private int signDataLength;

    public List<ApiSecurityModel> getApiEncrypt() {
        return apiEncrypt;
    }

    public List<SecretKeyModel> getSecretKeys() {
        return secretKeys;
    }

    public int getSignDataLength() {
        return signDataLength;
    }

    public String getValidGroup() {
        return validGroup;
    }

    public void setApiEncrypt(List<ApiSecurityModel> apiEncrypt) {
        this.apiEncrypt = apiEncrypt;
    }

    public void setSecretKeys(List<SecretKeyModel> secretKeys) {
        this.secretKeys = secretKeys;
    }

    public void setSignDataLength(int signDataLength) {
        this.signDataLength = signDataLength;
    }

    public void setValidGroup(String validGroup) {
        this.validGroup = validGroup;
    }

    /**
     * Prints both lists through their own toString, so each ApiSecurityModel entry shows in its
     * shortened form.
     */
    @Override
    public String toString() {
        return "EncryptInfoModel{" +
                "apiEncrypt=" + apiEncrypt +
                ", secretKeys=" + secretKeys +
                ", signDataLength=" + signDataLength +
                ", validGroup='" + validGroup + '\'' +
                '}';
    }
}
