package com.cyvenor.tv.video;

import com.cyvenor.tv.sdk.reporter.http.parameter.ActionReportParams;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Reports the brief VOD player's actions (for example "start" when a video is handed to the
 * player) as action events.
 */
public class VideoReporter {
    private static final String TAG = "VideoReporter";
    private static final String POS_BRIEF_VOD = "brief_vod";

    private VideoReporter() {
    }

    public static void start(String action) {
        Logger.d(TAG, "start: " + action);
        ActionReportParams.ActionReportParamsBuilder builder = new ActionReportParams.ActionReportParamsBuilder();
        builder.setAction(action).setPos(POS_BRIEF_VOD);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }
}
