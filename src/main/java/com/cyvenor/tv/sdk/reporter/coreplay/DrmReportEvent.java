/*
 * Keeps the current playback's DRM context in static fields, set by init and setDrmData, and turns
 * each DRM event into a DrmReportParams posted to the dispatcher URL. Events sent before init
 * report the default 0 and null values.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import app.report.ReportSender;
import app.report2.ReportUrls;

public class DrmReportEvent {

    private static int sDef;
    private static String sSuuid;
    private static int sVid;
    private static int sPlid;
    private static int sCid;
    private static int sRetry;
    private static String sCanl;

    /**
     * Overwrites the context for every later event; the source set by setDrmData is kept
     * separately and is not reset here.
     */
    public static void init(int def, String suuid, int vid, int plid, int cid, int retry) {
        sDef = def;
        sSuuid = suuid;
        sVid = vid;
        sPlid = plid;
        sCid = cid;
        sRetry = retry;
    }

    public static void onDrmCheckLicense() {
        // Sends empty code and message; the nine-argument constructor fixes retry at 0.
        DrmReportParams drmReportParams = new DrmReportParams(sDef, sSuuid, sVid, sPlid, sCid, "", "", DrmReportParams.VALUE_LIC_CHECK_LICENSE,sCanl);
        report(drmReportParams);
    }

    public static void onDrmGetToken() {
        DrmReportParams drmReportParams = new DrmReportParams(sDef, sSuuid, sVid, sPlid, sCid, "", "", DrmReportParams.VALUE_LIC_GET_TOKEN,sCanl);
        report(drmReportParams);
    }

    public static void onGetDrmUrl(String errorCode, String errMsg) {
        // The only event that includes sRetry.
        DrmReportParams drmReportParams = new DrmReportParams(sDef, sSuuid, sVid, sPlid, sCid, sRetry, errorCode, errMsg, DrmReportParams.VALUE_LIC_OTHER,sCanl);
        report(drmReportParams);
    }

    /**
     * Uses the same call type as onGetDrmUrl but reports retry 0.
     */
    public static void onPlayDrmError(String errorCode, String errMsg) {
        DrmReportParams drmReportParams = new DrmReportParams(sDef, sSuuid, sVid, sPlid, sCid, errorCode, errMsg, DrmReportParams.VALUE_LIC_OTHER,sCanl);
        report(drmReportParams);
    }

    private static void report(DrmReportParams drmReportParams) {
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, drmReportParams, true);
    }

    public static void setDrmData(String canl) {
        sCanl=canl;
    }
}
