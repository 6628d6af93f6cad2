/*
 * Pairs a playback path with a total retry count for the whole chain; both are plain get/set
 * fields with no checks, and the count starts at 0.
 */
package com.cyvenor.tv.proxy.libplayer.model;

public class UrlSourceInfo {
    private String path;
    private int totalRetryIndex; // 全链路总重试次数

    public String getPath() {
        return path;
    }

    public int getTotalRetryIndex() {
        return totalRetryIndex;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalRetryIndex(int totalRetryIndex) {
        this.totalRetryIndex = totalRetryIndex;
    }
}
