/*
 * Routes local report broadcasts: the self-player action hands its parameter map to
 * SelfPlayerReportEvent, and the core-player action is dispatched by its type extra. P2P types go
 * to P2pReportEvent or straight to ErrorReporter, and DRM types go to DrmReportEvent, which fills
 * in the playback context it stored earlier. Broadcasts with another action, a null action or an
 * unknown type do nothing.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.report.ErrorReporter;

import java.util.HashMap;

public class CorePlayerReportBroadcastReceiver extends BroadcastReceiver {
    /**
     * P2P上报广播事件标识信息
     */
    public static final String ACTION_CORE_PLAYER_REPORT_EVENT =
            "com.cyvenor.tv.action.CORE_PLAYER_REPORT_EVENT";

    /**
     *自有player广播事件通信用action name
     */
    public static final String ACTION_SELF_PLAYER_REPORT_EVENT =
            "mgtv.player.action.PLAYER_REPORT_EVENT";

    private static final String EXTRA_NAME_TYPE = "type";
    private static final String EXTRA_NAME_P2P_SDK_PARAMS = "p2pSdkParams";
    private static final String EXTRA_NAME_ERRCODE = "errorCode";
    private static final String EXTRA_NAME_ERRMSG = "errMsg";
    private static final String EXTRA_NAME_REPORT_PARAMS = "EXTRA_REPORT_PARAMS";


    private static final String EXTRA_TYPE_P2P_SDK_REPORT = "onP2PSdkReport";
    private static final String EXTRA_TYPE_GET_DRM_URL = "onGetDrmUrl";
    private static final String EXTRA_TYPE_PLAY_DRM_ERROR = "onPlayDrmError";
    private static final String EXTRA_TYPE_DRM_CHECK_LICENSE = "onDrmCheckLicense";
    private static final String EXTRA_TYPE_DRM_GET_TOKEN = "onDrmCheckToken";
    private static final String EXTRA_TYPE_P2P_ERROR_REPORT = "onP2PErrorReport";
    private static final String EXTRA_TYPE_P2P_FLOW_SDK_REPORT = "onP2PFlowSdkReport";

    /**
     * 分发上报日志数据
     *
     * @param intent Intent
     */
    private void dealReportData(Intent intent) {
        // Compared as constant.equals(type), so a missing type matches no branch and is ignored.
        String type = intent.getStringExtra(EXTRA_NAME_TYPE);
        if (EXTRA_TYPE_P2P_SDK_REPORT.equals(type)) {
            HashMap<String, String> p2pSdkParams = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_NAME_P2P_SDK_PARAMS);
            P2pReportEvent.dealReport(p2pSdkParams);
        } else if (EXTRA_TYPE_GET_DRM_URL.equals(type)) {
            String errorCode = intent.getStringExtra(EXTRA_NAME_ERRCODE);
            String errMsg = intent.getStringExtra(EXTRA_NAME_ERRMSG);
            // This DRM event is the one whose report also carries the stored retry count.
            DrmReportEvent.onGetDrmUrl(errorCode, errMsg);
        } else if (EXTRA_TYPE_PLAY_DRM_ERROR.equals(type)) {
            String errorCode = intent.getStringExtra(EXTRA_NAME_ERRCODE);
            String errMsg = intent.getStringExtra(EXTRA_NAME_ERRMSG);
            DrmReportEvent.onPlayDrmError(errorCode, errMsg);
        } else if (EXTRA_TYPE_DRM_CHECK_LICENSE.equals(type)) {
            // The license check and token events carry no extras; only stored state is reported.
            DrmReportEvent.onDrmCheckLicense();
        } else if (EXTRA_TYPE_DRM_GET_TOKEN.equals(type)) {
            DrmReportEvent.onDrmGetToken();
        } else if (EXTRA_TYPE_P2P_ERROR_REPORT.equals(type)) {
            HashMap<String, String> p2pSdkParams = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_NAME_P2P_SDK_PARAMS);
            // The map is forwarded unchanged to the error reporter.
            ErrorReporter.getInstance().reportMap(p2pSdkParams);
        } else if (EXTRA_TYPE_P2P_FLOW_SDK_REPORT.equals(type)) {
            HashMap<String, String> p2pSdkParams = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_NAME_P2P_SDK_PARAMS);
            // Flow reports carry their own target URL and method inside the map.
            P2pReportEvent.dealFlowReport(p2pSdkParams);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are dropped before any extra is read.
        if (intent.getAction() == null) {
            return;
        }
        if (ACTION_SELF_PLAYER_REPORT_EVENT.equals(intent.getAction())) {
            HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_NAME_REPORT_PARAMS);
            SelfPlayerReportEvent.dealSelfPlayerReportData(params);
        } else if (ACTION_CORE_PLAYER_REPORT_EVENT.equals(intent.getAction())) {
            dealReportData(intent);
        }
    }
}
