package com.cyvenor.tv.sdk.reporter.player.cdn;

/**
 * Why a CDN F2 report is sent; the report sends getValue as r.
 */
public enum ReportType {
    TIMER_REPORT(1),
    BUFFER_REPORT(2),
    ERROR_REPORT(3),
    COMPLETE_REPORT(4);

    private final int value;

    ReportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
