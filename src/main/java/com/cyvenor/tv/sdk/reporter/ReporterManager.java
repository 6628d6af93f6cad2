package com.cyvenor.tv.sdk.reporter;

import com.cyvenor.tv.sdk.reporter.constant.ReportChannel;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

import app.report.ReportSender;

/**
 * Sends a report to the address of its channel, by POST; sign asks for the signed JSON post.
 */
public class ReporterManager {
    private static ReporterManager instance;

    private ReporterManager() {
    }

    public static synchronized ReporterManager getInstance() {
        if (instance == null) {
            instance = new ReporterManager();
        }
        return instance;
    }

    public void report(ReportChannel channel, CommonReportParams params) {
        report(channel, params, false);
    }

    public void report(ReportChannel channel, CommonReportParams params, boolean sign) {
        if (channel == null) {
            return;
        }
        ReportSender.getInstance().sendPost(channel.getUrl(), params, sign);
    }
}
