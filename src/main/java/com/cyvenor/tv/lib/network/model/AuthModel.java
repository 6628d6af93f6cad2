/*
 * Plain holder for four network authorization strings, each with a getter and setter and no
 * validation.
 */
package com.cyvenor.tv.lib.network.model;

/**
 * Description 网络授权信息
 */

public class AuthModel {

    private String netId;
    private String license;
    private String ip;
    private String isWithin;

    public String getIp() {
        return ip;
    }

    public String getIsWithin() {
        return isWithin;
    }

    public String getLicense() {
        return license;
    }

    public String getNetId() {
        return netId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsWithin(String within) {
        isWithin = within;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    @Override
    public String toString() {
        // Prints isWithin under the label is_within, not its field name; null fields appear as the
        // text null.
        return "AuthModel{" +
                "netId='" + netId + '\'' +
                ", license='" + license + '\'' +
                ", ip='" + ip + '\'' +
                ", is_within='" + isWithin + '\'' +
                '}';
    }
}
