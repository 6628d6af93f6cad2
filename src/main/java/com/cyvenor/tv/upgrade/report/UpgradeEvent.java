package com.cyvenor.tv.upgrade.report;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import app.util2.AppContextHolder;
import com.cyvenor.tv.base.core.ReportFromHelper;
import app.util2.AdCacheStore;
import app.util2.StringUtils;
import app.util2.DateUtils;
import log.Logger;
import com.cyvenor.tv.upgrade.model.ReportInstallSaveBean;
import com.cyvenor.tv.upgrade.report.body.UpgradeCrcBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeDlBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeInstBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeMd5Body;
import com.cyvenor.tv.upgrade.report.body.UpgradeRqBody;
import com.cyvenor.tv.upgrade.report.body.UpgradeSpaceBody;

import java.util.UUID;

/**
 * Holds the state of one upgrade attempt in static fields shared by all callers. Later events
 * report values set by earlier ones, so onUpgradeDialogShow and onConnInit must run before the
 * space, download and check events.
 */
public class UpgradeEvent {

    private static final String TAG = "UpgradeEvent";
    // constants
    private static final String KEY_INSTALL_INFO_PRE = "ott_upgrade_install_info_%s";

    // base report info
    private static boolean sIsForce;
    private static String sPkgName;
    private static String sPkgVer;
    private static int sCount;
    private static String sUpid;

    // report info for checking space
    private static String sUrl;

    // report info for download
    private static long sPkgSize;
    private static int sResponseCode;
    private static boolean sIsContinue;
    private static boolean sIsBackupUrl;
    private static long sCurTime;

    // Report event start

    /**
     * Event, the upgrade dialog show
     * @param isForce   is force upgrade.
     * @param pkgName   package name
     * @param pkgVer    package version
     */
    public static void onUpgradeDialogShow(final boolean isForce, final String pkgName, final String pkgVer) {
        sIsForce = isForce;
        sPkgName = pkgName;
        sPkgVer = pkgVer;

        // A new upid for each dialog show ties every later report of this attempt together.
        sUpid = UUID.randomUUID().toString();
        UpgradeReporter.reportPup(sIsForce, sUpid);
    }

    /**
     * Event, check upgrade installation
     */
    public static void onCheckUpgrade() {

        // Nothing is reported if onInstallStart saved no record, or if the record was already
        // cleared to an empty string.
        String pkgName = ReportFromHelper.getPackageName(AppContextHolder.getContext());
        String key = String.format(KEY_INSTALL_INFO_PRE, pkgName);
        String spValue = AdCacheStore.getString(null, key, null);
        if (StringUtils.isStringEmpty(spValue)) {
            return;
        }

        // A malformed stored value leaves bean null. The method then returns without reporting and
        // without clearing the record.
        ReportInstallSaveBean bean = null;
        try {
            bean = JSON.parseObject(spValue, ReportInstallSaveBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.i(TAG, "onCheckUpgrade " + bean);
        if (bean == null) {
            return;
        }

        int result;
        // && binds tighter than ||. The install counts as a success if the saved target version
        // equals the running version name, or if the saved app version differs from the current
        // one.
        if (!StringUtils.isStringEmpty(bean.getInstPkgVer())
                && bean.getInstPkgVer().equals(ReportFromHelper.getVersionName())
                || !StringUtils.isStringEmpty(bean.getLastPkgVer())
                && !bean.getLastPkgVer().equals(ServerSideConfigs.getAppVerName())) {
            // the installed version is running, or the app version changed since the install started
            result = 1;
        } else {
            // 2 marks a failed install. Only result 1 maps to VALUE_RES_SUCCESS.
            result = 2;
        }

        UpgradeInstBody body = new UpgradeInstBody(bean.getInstPkgVer(), result);

        Logger.i(TAG, "onCheckUpgrade result = " + result);
        final int returnType = (result == 1 ? UpgradeReportParams.VALUE_RES_SUCCESS : UpgradeReportParams.VALUE_RES_FAILED);
        UpgradeReporter.reportInstall(body, bean.isForce(), bean.getCount(), bean.getUpid(), returnType,
                bean.getLastPkgVer());

        // Clearing the record makes the next check return at the empty test, so each install
        // result is reported once.
        AdCacheStore.putValue(null, key, "");
    }

    /**
     * When the installation failed, call this method.
     */
    public static void onInstallError() {
        // If no dialog was shown in this process, sPkgVer and sUpid are null here.
        UpgradeInstBody body = new UpgradeInstBody(sPkgVer, 2);

        Logger.i(TAG, "onInstallError result = 2");

        UpgradeReporter.reportInstall(body, sIsForce, sCount, sUpid, UpgradeReportParams.VALUE_RES_FAILED,
                ServerSideConfigs.getAppVerName());

        String key = String.format(KEY_INSTALL_INFO_PRE, ReportFromHelper.getPackageName(AppContextHolder.getContext()));
        // Clears the saved record so onCheckUpgrade does not report this install a second time.
        AdCacheStore.putValue(null, key, "");
    }

    /**
     * When installing, call this method.
     */
    public static void onInstallStart() {

        String pkgName = ReportFromHelper.getPackageName(AppContextHolder.getContext());
        // Saves the app version name at install start, which onCheckUpgrade compares with the
        // version seen later.
        ReportInstallSaveBean bean = new ReportInstallSaveBean(sPkgVer, sIsForce, sCount,
                sUpid, ServerSideConfigs.getAppVerName());

        AdCacheStore.putValue(null, String.format(KEY_INSTALL_INFO_PRE, pkgName), JSON.toJSONString(bean));
    }

    /**
     * Event, check space
     * @param freeSpace    free space
     * @param errCode       error code
     * @param errMsg        error message
     */
    public static void onJudgeSpace(final long freeSpace, final String errCode, final String errMsg) {
        // sPkgSize is still -1 unless onReqDl ran after the last onConnInit.
        UpgradeSpaceBody body = new UpgradeSpaceBody(sUrl, sPkgSize, freeSpace);
        UpgradeReporter.reportSpace(body, sIsForce, sCount, sUpid, errCode, errMsg);
    }

    /**
     * Event, the connection init
     * @param url           url
     * @param isContinue    continue downloading
     * @param isBackup      back up url
     * @param count         increase count
     */
    public static void onConnInit(final String url, final boolean isContinue, final boolean isBackup, final int count) {
        // Start time for the elapse that onDl reports.
        sCurTime = DateUtils.currentTime();
        sUrl = url;
        sIsContinue = isContinue;
        sIsBackupUrl = isBackup;
        sCount = count;

        // Reset so that values from a previous connection are not carried into this one's reports.
        sPkgSize = -1;
        sResponseCode = -1;
    }

    /**
     * Event, the request and download
     * @param size      package size
     * @param code      response code
     * @param errCode   error code
     * @param errMsg    error message
     */
    public static void onReqDl(final long size, final int code, final String errCode, final String errMsg) {
        sPkgSize = size;
        sResponseCode = code;

        UpgradeRqBody body = new UpgradeRqBody(sUrl, sPkgSize, sResponseCode, sIsContinue, sIsBackupUrl);
        UpgradeReporter.reportRq(body, sIsForce, sCount, sUpid, errCode, errMsg);
    }

    /**
     * Event, the downloading
     * @param externSize    external disk size
     * @param phoneSize     phone disk size
     * @param speed         download speed
     * @param errCode       error code
     * @param errMsg        error message
     */
    public static void onDl(final long externSize, final long phoneSize, final long speed,
            final String errCode, final String errMsg) {

        // Time since the last onConnInit. For example, a start of 1000 and a current time of 4500
        // give 3500.
        long elapse = DateUtils.currentTime() - sCurTime;
        UpgradeDlBody body = new UpgradeDlBody(sPkgSize, externSize, phoneSize, speed, sResponseCode, elapse,
                sIsContinue);
        UpgradeReporter.reportDl(body, sIsForce, sCount, sUpid, errCode, errMsg);
    }

    /**
     * Event, check MD5
     * @param localMd5      local md5
     * @param originMd5     origin md5
     * @param errCode       error code
     * @param errMsg        error message
     */
    public static void onMd5Check(final String localMd5, final String originMd5,
            final String errCode, final String errMsg) {
        UpgradeMd5Body body = new UpgradeMd5Body(sPkgName, sPkgVer, localMd5, originMd5, sIsBackupUrl);
        UpgradeReporter.reportMd5(body, sIsForce, sCount, sUpid, errCode, errMsg);
    }

    /**
     * Event, check the security of the crc
     * @param localCrc      local crc
     * @param originCrc     origin crc
     * @param errCode       error code
     * @param errMsg        error message
     */
    public static void onCrcCheck(final long localCrc, final long originCrc,
            final String errCode, final String errMsg) {
        UpgradeCrcBody body = new UpgradeCrcBody(sPkgName, sPkgVer, localCrc, originCrc);
        UpgradeReporter.reportCrc(body, sIsForce, sCount, sUpid, errCode, errMsg);
    }
    // Report event end
}
