/*
 * Wraps the P2P SDK's P2pManager in a process-wide singleton that configures it, starts it and
 * tears it down, then forwards playback calls to it. Configuration, start-up and reset are posted
 * to the handler from HandlerUtils and run there in posting order. scheduleConfig must run first:
 * p2pEnabled stays false until applyConfig sets it, and initP2p returns early without it. Each
 * forwarding method checks isNotReady first and returns null, false or nothing when the manager is
 * absent or start-up failed. Start-up outcomes and SDK callbacks go out through ReportHelper, and
 * CdnAuthManager is configured on every start-up attempt.
 */
package app.p2p;

import android.util.Pair;

import com.cyvenor.p2pmanager.ICreateP2pTaskListener;
import com.cyvenor.p2pmanager.IInitP2PManagerListener;
import com.cyvenor.p2pmanager.P2pManager;
import com.cyvenor.p2pmanager.model.P2pFlowInfo;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;

import java.util.HashMap;

import app.cdn.CdnAuthManager;
import app.util2.AppContextHolder;
import app.util2.FileUtils;
import app.util2.HandlerUtils;
import app.util2.StringUtils;

import player2.PlayerConfigHolder;

import report.ReportHelper;

import log.Logger;

import org.json.JSONObject;

public class P2pTools {

    /**
     * JSON keys read from the remote config string in applyConfig.
     */
    private final String flowReportModeKey = "flowReportMode";

    private final String rootSwitchKey = "rootSwitch";

    /**
     * Stays -1 until applyConfig reads it from the config JSON; reset restores -1.
     */
    private int rootSwitch = -1;

    /**
     * Counts start-up attempts that get past the enabled check; reset sets it back to zero.
     */
    private int initRetryCount;

    private int reportMode;

    private String extraInfo;

    private P2pManager p2pManager;

    /**
     * The remote config JSON, passed to P2pManager.setRemoteConfigJson and also sent as
     * serverAddress in failure reports.
     */
    private String config;

    private String globalConfig;

    /**
     * Holds whether P2pManager.getTurnP2PSwitch returned 1 at the last start-up attempt.
     */
    private boolean turnSwitchOn;

    /**
     * Set only when p2pManager.init returns result 0; isNotReady gates every forwarding call on
     * it.
     */
    private boolean initSucceeded;

    private static P2pTools instance;

    private boolean p2pEnabled;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized P2pTools getInstance() {
        if (instance == null) {
            instance = new P2pTools();
        }
        return instance;
    }

    private void initP2p() {
        // CdnAuthManager is set up before the guards, so it is refreshed on every call, even after
        // a successful start-up.
        CdnAuthManager.getInstance().setReportMode(reportMode);
        CdnAuthManager.getInstance().init();
        CdnAuthManager.getInstance().setGlobalConfig(extraInfo);

        if (initSucceeded) {
            return;
        }
        if (!p2pEnabled) {
            return;
        }
        if (!isSupported()) {
            Logger.info("MgtvP2pTools", "tryInit err,p2p so not ready.");
            return;
        }
        // The counter rises before the check, so attempts 1 to 3 proceed and the fourth call logs
        // "retry times:4" and returns without calling the SDK.
        initRetryCount++;
        if (initRetryCount > 3) {
            Logger.info("MgtvP2pTools", "tryInit err,retry times:" + initRetryCount);
            return;
        }
        int p2pType = P2pManager.setRemoteConfigJson(config);
        Logger.info("MgtvP2pTools", "setConfig,p2pType:" + p2pType + ", cfgJson:" + config);
        int p2PSwitch = P2pManager.getTurnP2PSwitch();
        turnSwitchOn = p2PSwitch == 1;
        p2pManager = P2pManager.getInstance();
        if (p2pManager == null) {
            Logger.info("MgtvP2pTools", "init err,mInP2pManager is null.");
            return;
        }

        // Storage preference: external storage first, then internal storage when no external path
        // is returned.
        long externalAvailableSpaceOfMb = 0;
        int cacheSize = 0;
        String cachePath = null;
        String configPath = null;
        cachePath = CommonConstants.getExternalPath("/yfnet/cache/", 0);
        if (cachePath != null) {
            // Free space is converted from bytes to MB; for example, 5,368,709,120 bytes gives
            // 5120, which CommonConstants.getP2pCacheSize turns into the cache size.
            externalAvailableSpaceOfMb = FileUtils.getExternalAvailableSpace() / (1024 * 1024);
            cacheSize = CommonConstants.getP2pCacheSize(externalAvailableSpaceOfMb);
            configPath = CommonConstants.getExternalPath("/yfnet/config/", 0);
        } else {
            //外部存储不能读写,使用内部存储
            cachePath = CommonConstants.getInternalPath("/yfnet/cache/", 0);
            if (cachePath != null) {
                externalAvailableSpaceOfMb = FileUtils.getDataAvailableSpace() / (1024 * 1024);
                cacheSize = CommonConstants.getP2pCacheSize(externalAvailableSpaceOfMb);
                configPath = CommonConstants.getInternalPath("/yfnet/config/", 0);
            }
        }
        Pair<Integer, String> resultPair = p2pManager.init(new P2pInitListener(), cachePath, configPath,
                cacheSize, CommonConstants.getP2pMaxDiskOneDay(), AppContextHolder.getAppContext());
        // On this early return initSucceeded keeps its previous false value, so a later
        // scheduleInit tries again until the retry limit.
        if (resultPair == null || StringUtils.isEmpty(cachePath) || StringUtils.isEmpty(configPath)) {
            Logger.info("MgtvP2pTools", "init fail, resultPair is null. cachePath =" + cachePath + ";configPath =" + configPath);
            return;
        }

        int result = resultPair.first;
        Logger.info("MgtvP2pTools", "init, result:" + result);
        initSucceeded = result == 0;
        // A report is sent on failure, and also on a success that needed more than one attempt;
        // errorExtra carries the attempt count.
        if (!initSucceeded || initRetryCount > 1) {
            HashMap<String, String> dataMap = new HashMap<>(8);
            dataMap.put("errorCode", "2010501");
            dataMap.put("serverCode", result + "");
            dataMap.put("errorMessage", resultPair.second);
            String extraInfo = cachePath + ",freeCache:" + externalAvailableSpaceOfMb;
            dataMap.put("apiName", extraInfo);
            dataMap.put("serverAddress", config);
            dataMap.put("requestDomain", "p2p");
            //httpCode代表p2p类型
            dataMap.put("httpCode", "" + p2pType);
            dataMap.put("errorExtra", "" + initRetryCount);
            ReportHelper.reportP2pError(dataMap);
        }

        // Runs on every start-up attempt that reaches this line; applyGlobalConfig skips the call
        // itself unless start-up succeeded.
        applyGlobalConfig(globalConfig);
    }

    /**
     * Returns every field to its starting value, so the next scheduleConfig and start-up begin
     * fresh with three attempts again.
     */
    private void reset() {
        if (p2pManager != null) {
            p2pManager.clear();
            p2pManager = null;
            Logger.info("MgtvP2pTools", "clear");
        }

        turnSwitchOn = false;
        p2pEnabled = false;
        config = null;
        globalConfig = null;
        initSucceeded = false;
        rootSwitch = -1;
        initRetryCount = 0;
        reportMode = 0;
        extraInfo = "";

        CdnAuthManager.getInstance().reset();
    }

    /**
     * The argument is only the calling method's name, used in the warning.
     */
    private boolean isNotReady(String result) {
        if (p2pManager == null) {
            Logger.warn("MgtvP2pTools", "err, P2pManager is not valid.call method:" + result);
            return true;
        }
        if (!initSucceeded) {
            Logger.warn("MgtvP2pTools", "err, P2pManager init fail.call method:" + result);
            return true;
        }
        return false;
    }


    public static boolean isSupported() {
        return true;
    }

    private P2pTools() {
    }

    /**
     * A parse error, a null config or a missing key is caught. reportMode then keeps 0, and
     * rootSwitch keeps its old value when only it fails to parse. P2P is enabled only when both
     * flags are true.
     */
    private void applyConfig(boolean useSystemLiveP2P, boolean useSystemOnDemandP2P, String config, String globalConfig, String extraInfo) {
        int reportMode = 0;
        try {
            JSONObject json = new JSONObject(config);
            reportMode = json.getInt(flowReportModeKey);
            rootSwitch = json.getInt(rootSwitchKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        p2pEnabled = useSystemLiveP2P && useSystemOnDemandP2P;
        if (!p2pEnabled) {
            Logger.info("MgtvP2pTools", "setConfig,P2P disable." + "reportMode:" + reportMode +
                    ",sysPlayerP2PEnable:" + useSystemOnDemandP2P + ",vodP2PEnable:" + useSystemLiveP2P);
        }

        this.config = config;

        this.globalConfig = globalConfig;

        this.reportMode = reportMode;
        this.extraInfo = extraInfo;
        Logger.info("CdnAuthManager", "mReportMode=" + this.reportMode);
        // Start-up is posted after the fields are stored, so initP2p sees the new config.
        scheduleInit();
    }

    private void applyGlobalConfig(String globalConfig) {
        if (isNotReady("setGlobalConfig")) {
            return;
        }
        Logger.info("MgtvP2pTools", "setGlobalConfig" + globalConfig);
        p2pManager.setGlobalConfig(globalConfig);
    }

    /**
     * This and the methods below it forward to P2pManager only when isNotReady returns false.
     */
    public void setVideoDuration(String taskId, int duration) {
        if (isNotReady("setVideoDuration")) {
            return;
        }
        p2pManager.setVideoDuration(taskId, duration);
    }

    public void stopP2pTask(String taskId) {
        if (isNotReady("stopP2pTask")) {
            return;
        }

        p2pManager.stopP2pTask(taskId);
    }

    public void scheduleInit() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                initP2p();
            }
        });
    }

    public void scheduleReset() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    /**
     * scheduleInit only posts a start-up, so the readiness check below still sees the state from
     * before it runs. An early call fails with "p2pNotValid" and later calls succeed once start-up
     * is done.
     */
    public void createP2pTask(String businessSuuid, int quality, String url, ICreateP2pTaskListener listener) {
        scheduleInit();
        if (isNotReady("createP2pTask")) {
            if (listener != null) {
                listener.onError("p2pNotValid");
            }
            return;
        }

        // The task id joins the business id and quality; for example, "abc" and quality 3 give
        // "abc_3".
        String suuid = businessSuuid + "_" + quality;
        // The SDK receives ip type 2 when IPv6 is enabled, and 0 otherwise.
        int ipType = PlayerConfigHolder.isIpv6Enabled() ? 2 : 0;
        p2pManager.createP2pTask(suuid, url, listener, ipType);
    }


    public P2pFlowInfo getP2pFlowInfo() {
        if (isNotReady("getP2pFlowInfo")) {
            return null;
        }

        return p2pManager.getP2pFlowInfo();
    }

    public String getP2pHash() {
        if (isNotReady("getP2pHash")) {
            return null;
        }

        return p2pManager.getP2pHash();
    }

    /**
     * Builds the id and ip type in the same way as createP2pTask; returns null while start-up has
     * not succeeded.
     */
    public Pair<String, String> getP2pPath(String businessSuuid, int quality, String url) {
        scheduleInit();
        if (isNotReady("getP2pPath")) {
            return null;
        }

        String suuid = businessSuuid + "_" + quality;

        int ipType = PlayerConfigHolder.isIpv6Enabled() ? 2 : 0;
        return p2pManager.getP2pPath(suuid, url, ipType);
    }


    /**
     * Static SDK query, not gated by readiness, so it can be called before start-up.
     */
    public int getP2pType() {
        return P2pManager.getP2pType();
    }

    public String getVersion() {
        if (isNotReady("getVer")) {
            return null;
        }

        return p2pManager.getVer();
    }

    /**
     * Reflects the SDK switch captured at the last start-up attempt; false after reset or before
     * any attempt.
     */
    public boolean isTurnSwitchOn() {
        return turnSwitchOn;
    }

    public boolean isCurP2pTask(String suuid) {
        if (isNotReady("isCurP2pTask")) {
            return false;
        }

        return p2pManager.isCurP2pTask(suuid);
    }

    public boolean isP2pEnabled() {
        return p2pEnabled;
    }

    public void notifyBuffering() {
        if (isNotReady("notifyPlayBuffer")) {
            return;
        }

        p2pManager.notifyPlayBuffer();
    }

    public void notifyPlayError(int errorScene, int tvCode, String msg) {
        if (isNotReady("notifyPlayError")) {
            return;
        }

        p2pManager.notifyPlayError(errorScene, tvCode, msg);
    }

    public void seekTask(String suuid, int newPlayTime) {
        if (isNotReady("seekTask")) {
            return;
        }

        int result = p2pManager.seekTask(suuid, newPlayTime);
        Logger.info("MgtvP2pTools", "seekTask, result:" + result);
    }

    /**
     * The arguments are passed to applyConfig in the same order, so vodP2PEnable fills
     * useSystemLiveP2P and debugCfg fills extraInfo.
     */
    public void scheduleConfig(final boolean vodP2PEnable, final boolean sysPlayerP2PEnable,
                               final String config, final String globalConfig, final String debugCfg) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                applyConfig(vodP2PEnable, sysPlayerP2PEnable, config, globalConfig, debugCfg);
            }
        });
    }

    public void setPlayerBuffer(String suuid, int playBuffer) {
        if (isNotReady("setPlayerBuffer")) {
            return;
        }

        int result = p2pManager.setPlayerBuffer(suuid, playBuffer);
        Logger.debug("MgtvP2pTools", "setPlayerBuffer, duration:" + playBuffer + ",result:" + result);
    }

    public void setSpeedP2pPlay(String suuid, float speed) {
        if (isNotReady("setSpeedP2pPlay")) {
            return;
        }

        int result = p2pManager.setP2pPlaySpeed(suuid, speed);
        Logger.info("MgtvP2pTools", "-----> setSpeedP2pPlay:" +
                "speed" + speed + ", result:" + result);
    }

    public void setSuuid(String suuid, String bsuuid, String psuuid) {
        if (isNotReady("setSuuid")) {
            return;
        }

        Logger.info("MgtvP2pTools", "-----> setSuuid:" + "bsuuid" + bsuuid + ", pSuuid:" + psuuid);

        p2pManager.setBusinessSuuid(suuid, bsuuid);
        p2pManager.setPlayerSuuid(suuid, psuuid);
    }

    /**
     * Receives SDK callbacks given to p2pManager.init and routes them to the app logger and
     * ReportHelper.
     */
    private class P2pInitListener implements IInitP2PManagerListener {

        @Override
        public void P2pLog(String tag, int level, String msg) {
            // SDK levels 5 down to 1 map to error, warn, info, debug and verbose; any other level
            // is dropped.
            switch (level) {
                case 5:
                    Logger.error(tag, msg);
                    break;
                case 4:
                    Logger.warn(tag, msg);
                    break;
                case 3:
                    Logger.info(tag, msg);
                    break;
                case 2:
                    Logger.debug(tag, msg);
                    break;
                case 1:
                    Logger.verbose(tag, msg);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void sendOnP2pErrorReport(String suuid, int errorCode, String message) {
            ReportHelper.reportPlayError(suuid, errorCode, message);
        }

        @Override
        public void sendOnLoadP2pReport(String suuid, String url, boolean isP2p, int errorcode) {
            // Free external space is measured in MB at the moment of each load report.
            long externalAvailableSpaceOfMb = FileUtils.getExternalAvailableSpace() / (1024 * 1024);
            ReportHelper.reportSdkLoad(suuid, url, isP2p, externalAvailableSpaceOfMb, errorcode);
        }

        @Override
        public void reportP2pException(String url, String msg) {
            // Exceptions are reported as play errors with the URL in the id slot and a fixed code
            // of 100100.
            ReportHelper.reportPlayError(url, 100100, msg);
        }
    }

}
