/*
 * Runs the startup network configuration. Three requests (system config, system player, VOD
 * config) are fired together; each records its outcome in a static Boolean and then calls
 * applyConfigAndNotify, which acts only once all three are non-null. It then parses the VOD config
 * to schedule the P2P SDK and signals the StartTaskCallback. The outcomes are static, so a later
 * start() reuses successes, resets failures to null and re-requests only those, while reset()
 * clears all three. An A/B test sync is also triggered, registering AbTestConfigCallback once per
 * process.
 */
package netconfig;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.api.ConfigRequestCallback;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.bean.SysConfigInfo;
import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.StartTaskCallback;
import com.cyvenor.tv.netconfig.bean.BaseOdinReqBean;
import com.cyvenor.tv.netconfig.request.SysConfigRequest;
import com.cyvenor.tv.netconfig.request.SysPlayerRequest;
import com.cyvenor.tv.netconfig.request.VodConfigRequest;
import com.cyvenor.tv.proxy.appconfig.bean.VodConfigInfo;

import apkconfig.ApkConfigManager;
import app.p2p.P2pTools;
import app.util2.StringUtils;
import network.params.P2pParams;
import network.params.SystemParams;
import network.params.TerminalParams;
import report.ReportHelper;
import log.Logger;

public class NetConfigInitialTools {
    /**
     * Tri-state per request: null while pending or after reset, true after a usable response,
     * false after a failure or empty data.
     */
    private static Boolean sysConfigResult = null;
    private static Boolean sysPlayerResult = null;
    private static Boolean vodConfigResult = null;
    /**
     * Registered with ConfigManager at most once; static so later instances reuse the same
     * registration.
     */
    private static ConfigRequestCallback abtCallback = null;

    /**
     * Set by start() and called by applyConfigAndNotify once all three results are in.
     */
    private StartTaskCallback startCallback;

    /**
     * Switch from the player config; starts false for a new instance and is restored from
     * lastP2pSwitch when the player request is skipped as already successful.
     */
    private boolean p2pSwitch;

    /**
     * Response of the VOD config request, restored from lastVodConfigBean when that request is
     * skipped.
     */
    private BaseOdinReqBean vodConfigBean;

    /**
     * Static copy of the last player-derived switch, so a new instance that skips the player
     * request still gets the value.
     */
    private static boolean lastP2pSwitch;

    /**
     * Static copy of the last VOD config response, reused the same way.
     */
    private static BaseOdinReqBean lastVodConfigBean;

    /**
     * Reports "503" when no config was parsed and "500" when one was parsed but VOD P2P is
     * disabled; nothing is reported when P2P is enabled.
     */
    private void reportP2pStatus(SysConfigInfo configInfo) {
        String status = null;
        if (configInfo == null) {
            status = "503";
        } else if (!configInfo.isVodP2PEnable()) {
            // 带odin的接口,配置关闭p2p
            status = "500";
        }

        if (!StringUtils.isEmpty(status)) {
            ReportHelper.reportSdkLoadSimple(status, status, P2pTools.getInstance().getVersion());
        }
    }

    /**
     * Registers the A/B test callback on first use only, then asks ServerSideConfigs for an A/B
     * sync without a result callback.
     */
    private void initAbTest() {
        if (null == abtCallback) {
            abtCallback = new AbTestConfigCallback();
            ConfigManager.getInstance().initReqCallback(abtCallback);
        }
        ServerSideConfigs.getAbtSync(null);
    }

    private void requestSysConfig() {
        // An earlier success skips the request but still calls applyConfigAndNotify, so this run's
        // completion check counts it.
        if (null != sysConfigResult && sysConfigResult) {
            applyConfigAndNotify();
            return;
        }

        new SysConfigRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                Logger.i("NetConfigInitialTools", "sysConfig success, " + result.getData());
                String jsonString = null;
                if (result.getData() != null) {
                    // The response bean carries the config as a JSON string in its data field,
                    // parsed below.
                    jsonString = ((BaseOdinReqBean)(result.getData())).getData();
                }
                SysConfigInfo configInfo = null;
                if (!StringUtils.isEmpty(jsonString)) {
                    try {
                        configInfo = JSON.parseObject(jsonString, SysConfigInfo.class);
                        // Only a successful parse marks success; an empty string or a parse error
                        // leaves configInfo null and records false.
                        sysConfigResult = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        sysConfigResult = false;
                    }
                } else {
                    sysConfigResult = false;
                }

                // These run even when configInfo is null, handing the null on to ConfigManager and
                // ApkConfigManager.
                ConfigManager.getInstance().initNetSysConfig(configInfo);
                ApkConfigManager.setUfsSchedulerSdkConfig(configInfo);
                reportP2pStatus(configInfo);

                // Called after the flag is set, because applyConfigAndNotify proceeds only when no
                // flag is null.
                applyConfigAndNotify();
            }

            @Override
            public void onFailure(ErrorObject error, String message) {
                Logger.i("NetConfigInitialTools", "sysConfig request failure, reason:" + message);
                // Recording false rather than leaving null lets completion go ahead; load status
                // "502" is reported afterwards.
                sysConfigResult = false;
                applyConfigAndNotify();
                ReportHelper.reportSdkLoadSimple("502", "502", P2pTools.getInstance().getVersion());
            }
        }, new SystemParams()).execute();
    }

    private void requestSysPlayer() {
        if (null != sysPlayerResult && sysPlayerResult) {
            // Restores the switch saved by an earlier successful run, since this instance's field
            // would otherwise stay false.
            p2pSwitch = lastP2pSwitch;
            applyConfigAndNotify();
            return;
        }

        new SysPlayerRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                SysPlayerInfo playerInfo = (SysPlayerInfo)result.getData();
                Logger.i("NetConfigInitialTools", "sysPlay success, " + playerInfo);

                if (playerInfo != null) {
                    // 同步p2p开关 "0" - 关闭，其余(包括"1"或者null) - 开启
                    p2pSwitch = !"0".equals(playerInfo.getP2pSwitch());
                    lastP2pSwitch = p2pSwitch;

                    ApkConfigManager.setUfsSchedulerSniffData(playerInfo);
                    ConfigManager.getInstance().initNetSysPlayerConfig(playerInfo);

                    // Only an explicit Boolean false calls updateSupport; a null value leaves the
                    // support settings as they are.
                    if (null != playerInfo.getSupport4k() && ! playerInfo.getSupport4k()) {
                        ServerSideConfigs.updateSupport(3, false);
                        Logger.i("NetConfigInitialTools", "on4KSupport Switch Off");
                    }
                    if (null != playerInfo.getSupportHdr10() && ! playerInfo.getSupportHdr10()) {
                        ServerSideConfigs.updateSupport(16, false);
                        Logger.i("NetConfigInitialTools", "onHdr10Support Switch Off");
                    }

                    // Success is recorded after the config is applied; a null player info records
                    // false and skips all of the above.
                    sysPlayerResult = true;
                } else {
                    sysPlayerResult = false;
                }

                applyConfigAndNotify();
            }

            @Override
            public void onFailure(ErrorObject error, String message) {
                Logger.e("NetConfigInitialTools", "sysPlay request failure, reason:" + message);
                sysPlayerResult = false;
                applyConfigAndNotify();
            }
        }, new TerminalParams()).execute();
    }

    private void requestVodConfig() {
        if (null != vodConfigResult && vodConfigResult) {
            // Restores the saved response so applyConfigAndNotify can still schedule P2P for this
            // instance.
            vodConfigBean = lastVodConfigBean;
            applyConfigAndNotify();
            return;
        }

        P2pParams p2pParams = new P2pParams();
        new VodConfigRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                if (result != null && result.getData() != null) {
                    vodConfigBean = (BaseOdinReqBean)result.getData();
                    // Saved even when its data string is empty, though only a non-empty string
                    // counts as success.
                    lastVodConfigBean = vodConfigBean;
                    if (vodConfigBean != null && !StringUtils.isEmpty(vodConfigBean.getData())) {
                        vodConfigResult = true;
                    } else {
                        vodConfigResult = false;
                    }
                } else {
                    vodConfigResult = false;
                }

                // Status is "503" for a null result and "500" otherwise, so one of them is
                // reported on every successful callback whatever the data held.
                String reportStatus = null;
                if (result == null) {
                    reportStatus = "503";
                } else {
                    reportStatus = "500";
                }
                if (!StringUtils.isEmpty(reportStatus)) {
                    ReportHelper.reportSdkLoadSimple(reportStatus, reportStatus, P2pTools.getInstance().getVersion());
                }
                applyConfigAndNotify();
            }

            @Override
            public void onFailure(ErrorObject error, String message) {
                Logger.e("NetConfigInitialTools", "vodConfigPlay request failure, reason:" + message);
                // Unlike the system config failure, no load status is reported here.
                vodConfigResult = false;
                applyConfigAndNotify();
            }
        }, p2pParams).execute();
    }

    private void applyConfigAndNotify() {
        // Waits until all three requests have finished, whether they passed or failed. A false
        // left from an earlier run is cleared by start().
        if (null == sysConfigResult || null == sysPlayerResult || null == vodConfigResult) {
            return;
        }

        // A parse or scheduling error is caught and printed so the start callback below is still
        // reached.
        try {
            // P2P is scheduled only when a VOD config string is present; otherwise only the
            // callback is notified.
            if (vodConfigBean != null && !StringUtils.isEmpty(vodConfigBean.getData())) {
                VodConfigInfo vodConfigInfo = JSON.parseObject(vodConfigBean.getData(), VodConfigInfo.class);
                // switchP2p comes from the server VOD config and p2pSwitch from the player config;
                // both go to scheduleConfig with polling times from ApkConfigManager. A missing
                // details block counts as disabled, and a null parsed config gives an empty SDK
                // source.
                boolean switchP2p = vodConfigInfo != null && vodConfigInfo.getP2pDetails() != null && vodConfigInfo.getP2pDetails().isP2pSdkEnable();
                String sdkSrouce = vodConfigInfo != null ? vodConfigInfo.getDataSourceSDK() : "";
                P2pTools.getInstance().scheduleConfig(switchP2p, p2pSwitch,
                        sdkSrouce, ApkConfigManager.getCachePollingTime(), ApkConfigManager.getSchedulerPollingTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success is signalled even if some requests failed; failures show only as false flags.
        if (startCallback != null) {
            startCallback.onSuccess(null);
        }
    }

    /**
     * Clears all cached outcomes so the next start() sends every request again; the saved switch
     * and VOD bean stay until a new response replaces them.
     */
    public static void reset() {
        sysConfigResult = null;
        sysPlayerResult = null;
        vodConfigResult = null;
    }

    public void start(StartTaskCallback callback) {
        startCallback = callback;
        // When all three earlier runs succeeded, the callback fires at once and no request or A/B
        // sync is made. With a null callback this check fails and the path below runs,
        // rescheduling P2P from the saved values.
        if (null != sysConfigResult && sysConfigResult
                && null != sysPlayerResult && sysPlayerResult
                && null != vodConfigResult && vodConfigResult && startCallback != null) {
            startCallback.onSuccess(null);
            return;
        }
        // Keeps true results and turns false into null, so failed requests are retried and
        // applyConfigAndNotify waits for them. Example: true, false, null becomes true, null,
        // null, and only the player and VOD requests go out.
        sysConfigResult = Boolean.TRUE.equals(sysConfigResult) ? sysConfigResult : null;
        sysPlayerResult = Boolean.TRUE.equals(sysPlayerResult) ? sysPlayerResult : null;
        vodConfigResult = Boolean.TRUE.equals(vodConfigResult) ? vodConfigResult : null;
        // Each call either sends its request or, for a kept success, goes straight to
        // applyConfigAndNotify; the last flag to become non-null triggers completion.
        requestSysConfig();
        requestSysPlayer();
        requestVodConfig();
        initAbTest();
    }
}
