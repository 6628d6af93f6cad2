/*
 * Holds network authorization data (license, IP, net id, a cache timestamp and a test-user flag)
 * as a plain mutable bean with no checks on the stored values.
 */
package com.cyvenor.tv.adapter.config.bean;

public class NetAuthConfigInfo {
    private String license;
    private String ip;
    private long cacheTimestamp;
    private String netId;
    private final String TAG_TEST_USER = "1";
    private boolean mIsTestUser;

    public long getCacheTimestamp() {
        return this.cacheTimestamp;
    }

    public String getIp() {
        return this.ip;
    }

    public String getLicense() {
        return this.license;
    }

    public String getNetId() {
        return this.netId;
    }

    public boolean isTestUser() {
        return this.mIsTestUser;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    /**
     * Only the exact string "1" marks a test user; null, "" or "true" give false, and each call
     * replaces the earlier flag.
     */
    public void setTestUser(String testUser) {
        this.mIsTestUser = "1".equals(testUser);
    }
}
