/*
 * Sends a show action for a partner video to the dispatcher report url, with the clip id of the
 * current session as the value rather than the item's own ids. The singleton remembers the last
 * reported item by identity, so only a repeat of that same object right after itself is skipped.
 * Another item in between lets it report again.
 */
package com.cyvenor.tv.shortvideo.manager;

import com.cyvenor.tv.channel.data.bean.videocontent.PearVideoItem;
import com.cyvenor.tv.sdk.reporter.http.parameter.ActionReportParams;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Reports each partner (pear) video that gets focus on the short video page, once per video
 * within a session, while reporting is enabled.
 */
public class PearVideoReporter {
    private static final String TAG = "PearVideoReporter";
    private static final String ACTION_SHOW = "pear_video_show";
    private static final String POS_SHORT_VIDEO = "short_video";
    private static PearVideoReporter instance;

    /**
     * The session manager turns this back on when a session starts or the page resumes.
     */
    private boolean enabled = true;
    private PearVideoItem lastReported;

    private PearVideoReporter() {
    }

    public static synchronized PearVideoReporter getInstance() {
        if (instance == null) {
            instance = new PearVideoReporter();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void report(PearVideoItem item) {
        // This is an identity comparison, so an equal but different object counts as new and is
        // reported.
        if (!enabled || item == null || item == lastReported) {
            return;
        }
        lastReported = item;
        ShortVideoSessionManager session = ShortVideoSessionManager.getInstance();
        Logger.d(TAG, "report in clip: " + session.getClipId());
        ActionReportParams.ActionReportParamsBuilder builder = new ActionReportParams.ActionReportParamsBuilder();
        builder.setAction(ACTION_SHOW).setPos(POS_SHORT_VIDEO).setValue(session.getClipId());
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }
}
