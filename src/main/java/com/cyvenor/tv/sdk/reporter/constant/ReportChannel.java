package com.cyvenor.tv.sdk.reporter.constant;

import app.report2.ReportUrls;

/**
 * Where a report goes: each channel names the report address it is sent to.
 */
public enum ReportChannel {
    UPGRADE(ReportUrls.ottDispatcherUrl),
    CHANNEL(ReportUrls.ottDispatcherUrl);

    private final String url;

    ReportChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
