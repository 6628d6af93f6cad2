/*
 * Turns upgrade-flow events into reports on the UPGRADE channel of ReporterManager. Each public
 * method picks its action constant and passes its arguments to getParams, which maps the force
 * flag to a trigger type, serializes the body to JSON and builds an UpgradeReportParams. report
 * then hands that object to the manager. Most actions let the result follow from the error code,
 * while install reports carry an explicit result and app version.
 */
package com.cyvenor.tv.upgrade.report;

import com.alibaba.fastjson.JSON;
import app.util2.StringUtils;
import com.cyvenor.tv.sdk.reporter.ReporterManager;
import com.cyvenor.tv.sdk.reporter.constant.ReportChannel;
import com.cyvenor.tv.upgrade.report.body.UpgradeCrcBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeDlBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeInstBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeMd5Body;
import com.cyvenor.tv.upgrade.report.body.UpgradeRqBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeSpaceBody;

public class UpgradeReporter {

    /**
     * 
     * @param action    action
     * @param isForce   is force upgrade
     * @param count     increase number
     * @param body      body
     * @param upid      upid
     * @param errCode   error code
     * @param errMsg    error message
     * @return  the report params; the result is failed when an error code is given
     */
    private static UpgradeReportParams getParams(final String action, final boolean isForce, final int count,
            final Object body, final String upid, final String errCode, final String errMsg) {
        // An empty errCode gives VALUE_RES_SUCCESS and any other gives VALUE_RES_FAILED; for
        // example, reportDl with errCode "E3" is sent with res 1. apkName is null here, so no aver
        // field is written.
        return getParams(action, isForce, count, body, upid, errCode, errMsg,
                StringUtils.isStringEmpty(errCode) ? UpgradeReportParams.VALUE_RES_SUCCESS : UpgradeReportParams.VALUE_RES_FAILED,
                null);
    }

    private static UpgradeReportParams getParams(final String action, final boolean isForce, final int count,
            final Object body, final String upid, final String errCode, final String errMsg,
            final int result, final String apkName) {

        // Force upgrades are reported as auto, others as manual.
        String ut = (isForce ? UpgradeReportParams.VALUE_UT_AUTO : UpgradeReportParams.VALUE_UT_MANUAL);
        // A null body stays null instead of being serialized, which is how reportPup sends no
        // body.
        String bodyJson = (body == null ? null : JSON.toJSONString(body));
        return new UpgradeReportParams(action, ut, count, bodyJson, upid, errCode, errMsg, result, apkName);
    }

    private static void report(UpgradeReportParams params) {
        ReporterManager.getInstance().report(ReportChannel.UPGRADE, params, true);
    }

    public static void reportPup(boolean isForce, String upid) {
        // Dialog-shown report with count 0, no body, and a null error code and message.
        report(getParams(UpgradeReportParams.VALUE_UACT_PUP, isForce, 0, null, upid, null, null));
    }

    public static void reportInstall(UpgradeInstBody body, boolean isForce, int count, String upid,
            int res, String apkName) {
        // Uses the longer getParams because the result comes from the caller: UpgradeEvent passes
        // success or failure from its own version checks, and the error code and message are null
        // in both cases.
        report(getParams(UpgradeReportParams.VALUE_UACT_INST, isForce, count, body, upid, null, null,
                res, apkName));
    }

    public static void reportSpace(UpgradeSpaceBody body, boolean isForce, int count, String upid,
            String errCode, String errMsg) {
        report(getParams(UpgradeReportParams.VALUE_UACT_ISSP, isForce, count, body, upid, errCode, errMsg));
    }

    public static void reportRq(UpgradeRqBody body, boolean isForce, int count, String upid, String errCode,
            String errMsg) {
        report(getParams(UpgradeReportParams.VALUE_UACT_RQ, isForce, count, body, upid, errCode, errMsg));
    }

    public static void reportDl(UpgradeDlBody body, boolean isForce, int count, String upid, String errCode,
            String errMsg) {
        report(getParams(UpgradeReportParams.VALUE_UACT_DL, isForce, count, body, upid, errCode, errMsg));
    }

    public static void reportMd5(UpgradeMd5Body body, boolean isForce, int count, String upid, String errCode,
            String errMsg) {
        report(getParams(UpgradeReportParams.VALUE_UACT_MD5, isForce, count, body, upid, errCode, errMsg));
    }

    public static void reportCrc(UpgradeCrcBody body, boolean isForce, int count, String upid, String errCode,
            String errMsg) {
        report(getParams(UpgradeReportParams.VALUE_UACT_CRC, isForce, count, body, upid, errCode, errMsg));
    }
}
