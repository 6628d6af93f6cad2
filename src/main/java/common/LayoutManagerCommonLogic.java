/*
 * Provides a static entry point that sends a report through ReportClient.
 */
package common;

import app.reporting.ReportClient;

public abstract class LayoutManagerCommonLogic {

    public static void sendReport(int stayTime, String splashId, String action, String pos) {
        ReportClient.send();
    }
}
