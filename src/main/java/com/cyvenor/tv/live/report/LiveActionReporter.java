package com.cyvenor.tv.live.report;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;
import com.cyvenor.tv.sdk.reporter.data.ActionEventModel;
import com.cyvenor.tv.sdk.reporter.data.ActionEventModelProvider;
import com.cyvenor.tv.sdk.reporter.http.parameter.ActionReportParams;

/**
 * 直播行为上报
 * Reports how a channel list or play bill was closed (timeout, switch, cancel), as the launcher's
 * auto start reports its action.
 */
public class LiveActionReporter {

    private static final String TAG = "LiveActionReporter";

    private static LiveActionReporter sInstance;

    private LiveActionInfo actionInfo;

    private LiveActionReporter() {
    }

    public static synchronized LiveActionReporter getInstance() {
        if (sInstance == null) {
            sInstance = new LiveActionReporter();
        }
        return sInstance;
    }

    /**
     * Sets the current action info; null clears it. isReported says whether it was reported
     * already.
     */
    public void updateActionInfo(LiveActionInfo info, boolean isReported) {
        Logger.d(TAG, "updateActionInfo: " + info + ", reported:" + isReported);
        actionInfo = info;
    }

    public void reportAction(ActionEventModelProvider.ActionType type) {
        ActionEventModel model = ActionEventModelProvider.provideActionEventModel(type);
        if (model == null) {
            return;
        }
        Logger.d(TAG, "reportAction: " + type + ", info:" + actionInfo);
        ActionReportParams.ActionReportParamsBuilder builder = new ActionReportParams.ActionReportParamsBuilder();
        builder.setAction(model.getAction()).setPos(model.getPos()).setValue(model.getValue());
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }
}
