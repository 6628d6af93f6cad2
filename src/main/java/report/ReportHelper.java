/*
 * Turns player, DRM and P2P SDK events into local broadcasts that all share the core player report
 * action. Each broadcast carries a "type" extra naming the event, plus that event's own extras.
 * DRM methods put codes and messages straight into the intent. SDK load and play-error reports
 * fill a P2pReportInfo and go through reportP2pSdk, which puts its map into the "p2pSdkParams"
 * extra. Every broadcast is sent through LocalBroadcastManager on the application context from
 * AppContextHolder, so it reaches only receivers registered in this process.
 */
package report;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.lib.coreplayer.p2p.model.P2pFlowReportInfo;

import java.util.HashMap;

import app.report4.P2pReportInfo;
import app.util2.AppContextHolder;
import app.util2.StringUtils;

public abstract class ReportHelper {

    /**
     * The check-license and check-token events send empty strings, not null, for errorCode and
     * errMsg, and they carry no lic extra.
     */
    public static void reportDrmCheckLicense() {
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onDrmCheckLicense");
        it.putExtra("errorCode", "");
        it.putExtra("errMsg", "");
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }

    /**
     * This is the only DRM event that carries the license string, in the lic extra; all three
     * values go into the intent as given, null included.
     */
    public static void reportDrmCommonError(String errCode,String errMsg,String lic) {
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onDrmCommonReport");
        it.putExtra("errorCode", errCode);
        it.putExtra("errMsg", errMsg);
        it.putExtra("lic", lic);
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }

    public static void reportDrmCheckToken() {
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onDrmCheckToken");
        it.putExtra("errorCode", "");
        it.putExtra("errMsg", "");
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }

    /**
     * afterGetUrl goes into a boolean extra of that name, so receivers must read it with a boolean
     * getter; onPlayDrmError below sends the same three extras under its own type.
     */
    public static void reportGetDrmUrl(String errCode,String errMsg,boolean afterGetUrl) {
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onGetDrmUrl");
        it.putExtra("errorCode", errCode);
        it.putExtra("errMsg", errMsg);
        it.putExtra("afterGetUrl", afterGetUrl);
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }

    /**
     * Status is set to the same value as code. The cache sizes become decimal strings and opened
     * becomes "1" or "0"; for example, opened true with freeCache 2048 gives openPlay "1" and
     * freeCache "2048".
     */
    public static void reportSdkLoad(String code, String sdkVer, boolean opened, long freeCache, long cache) {
        P2pReportInfo report = new P2pReportInfo();
        report.setAction("sdkload");
        report.setCode(code);
        report.setStatus(code);
        report.setSdkVersion(sdkVer);
        report.setFreeCache(String.valueOf(freeCache));
        report.setPlayCache(String.valueOf(cache));
        report.setOpenPlay(opened ? "1" : "0");
        reportP2pSdk(report);
    }

    /**
     * The int error is sent as its decimal string, and the play URL goes in the detail field.
     */
    public static void reportPlayError(String sdkVer,int error,String playUrl) {
        P2pReportInfo report = new P2pReportInfo();
        report.setAction("perror");
        report.setSdkVersion(sdkVer);
        report.setPlayError(String.valueOf(error));
        report.setDetail(playUrl);
        reportP2pSdk(report);
    }

    public static void reportPlayDrmError(String errCode,String errMsg,boolean afterGetUrl) {
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onPlayDrmError");
        it.putExtra("errorCode", errCode);
        it.putExtra("errMsg", errMsg);
        it.putExtra("afterGetUrl", afterGetUrl);
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }

    /**
     * Uses the same sdkload action as reportSdkLoad, but with a status separate from code and no
     * cache or open-play fields.
     */
    public static void reportSdkLoadSimple(String code, String status, String sdkVer){
        P2pReportInfo report = new P2pReportInfo();
        report.setAction("sdkload");
        report.setCode(code);
        report.setStatus(status);
        report.setSdkVersion(sdkVer);
        reportP2pSdk(report);
    }

    /**
     * A null or empty map is dropped without any broadcast. Otherwise the map is attached as a
     * Serializable extra, which HashMap satisfies.
     */
    public static void reportP2pError(HashMap reportParams) {
        if (null == reportParams || reportParams.size() <= 0) {
            return;
        }
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onP2PErrorReport");
        it.putExtra("p2pSdkParams", reportParams);
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }

    /**
     * Parses the JSON with fastjson. A parse failure only prints the stack trace and leaves info
     * null, so nothing is sent. A broadcast also needs both url and data to be non-empty, and it
     * carries info.getMap() rather than the raw string.
     */
    public static void reportP2pFlow(String flowReport) {
        P2pFlowReportInfo info = null;
        try {
            info = JSON.parseObject(flowReport, P2pFlowReportInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null && !StringUtils.isEmpty(info.getUrl()) && !StringUtils.isEmpty(info.getData())){
            Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
            it.putExtra("type", "onP2PFlowSdkReport");
            Bundle bundle = new Bundle();
            bundle.putSerializable("p2pSdkParams", info.getMap());
            it.putExtras(bundle);
            LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
        }
    }

    /**
     * With a null report the broadcast still goes out, carrying only the type extra and no
     * p2pSdkParams.
     */
    public static void reportP2pSdk(P2pReportInfo reportInfo) {
        Intent it = new Intent("com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT");
        it.putExtra("type", "onP2PSdkReport");
        if (null != reportInfo) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("p2pSdkParams", reportInfo.toMap());
            it.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(it);
    }
}
