package com.cyvenor.tv.lib.network.model;

/**
 * Response of SysTimeRequest: the server time.
 */
public class SystemTimeModel {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
