/*
 * Controls flow-report wrapping of CDN playback URLs through FlowReporter, keyed by a report mode
 * in which 0 turns every feature off. setReportMode must run before init, because init, the report
 * callback, setGlobalConfig and URL wrapping all return early while the mode is 0. init succeeds
 * once, then registers a callback that forwards flow reports. Failed attempts are reported as
 * errors, and reset clears the state and the attempt count.
 */
package app.cdn;

import android.util.Pair;

import com.rallerel.media.config.NetPlayConfig;
import com.cyvenor.easydatasource.FlowReporter;

import java.util.HashMap;

import log.Logger;
import app.p2p.P2pTools;
import report.ReportHelper;

public class CdnAuthManager {
    private final String tag;
    private int reportMode;
    private boolean initialized;
    private int retryCount;

    private CdnAuthManager() {
        tag = "CdnAuthManager";
    }

    private static CdnAuthManager instance;
    public static synchronized CdnAuthManager getInstance() {
        if(instance == null) {
            instance = new CdnAuthManager();
        }
        return instance;
    }

    public void reset() {
        initialized = false;
        reportMode = 0;
        retryCount = 0;
    }

    private boolean isReportDisabled() {
        return reportMode == 0;
    }

    private void registerReportCallback() {
        if(isReportDisabled()) {
            return;
        }
        FlowReporter.setReportCallBack(new FlowReporter.onReportCallBack() {
            @Override
            public void onReportInfo(String report) {
                Logger.debug(tag, "onReportInfo:" + report);
                ReportHelper.reportP2pFlow(report);
            }
        });
    }

    /**
     * Returns a pair of the wrapped playlist URL and its ts flow tag. When reporting is off, it
     * returns the original URL and a null tag.
     */
    public Pair getCdnAuth(String url) {
        if(isReportDisabled()) {
            return new Pair(url, null);
        }

        String finalUrl = FlowReporter.packThirdLayerUrl(url, this.reportMode);
        Logger.info(tag, "getCdnAuth,m3u8Url:" + finalUrl + ", url:" + url);

        String tsFlowTag = FlowReporter.getTsFlowTagWithUrl(finalUrl, reportMode);
        Logger.info(tag, "getCdnAuth,tsFlowTag:" + tsFlowTag);
        return new Pair(finalUrl, tsFlowTag);
    }

    public void setGlobalConfig(String config) {
        if (isReportDisabled()) {
            return;
        }
        Logger.info(tag, "setGlobalConfig:" + config);
        FlowReporter.setGlobalConfig(config);
    }

    /**
     * Also passes the mode on to the player's network configuration.
     */
    public void setReportMode(int reportMode) {
        this.reportMode = reportMode;
        NetPlayConfig.setFlowReportMode(reportMode);
    }

    public void init() {
        if (initialized) {
            return;
        }

        if (reportMode == 0) {
            Logger.info(tag, "init return, reportMode is 0");
            return;
        }

        if (!P2pTools.isSupported()) {
            Logger.info(tag, "tryInit err,p2p so not ready.");
            return;
        }
        // Counts only attempts that passed the mode and P2P checks. After three such attempts,
        // further calls give up until reset.
        if (++retryCount > 3) {
            Logger.info(tag, "tryInit err,retry times:" + retryCount);
            return;
        }

        Pair resultPair = FlowReporter.init();
        if (resultPair == null || resultPair.first == null) {
            Logger.info(tag, "init fail, resultPair is null.");
            return;
        }

        Logger.info(tag, "init,result:" + resultPair.first);
        // first carries the Boolean result and second carries an error message. The failure is
        // reported with the report mode in serverCode.
        if ((Boolean)resultPair.first) {
            initialized = true;
            registerReportCallback();
        } else {
            HashMap<String, String> errParams = new HashMap<>();
            errParams.put("errorCode", "2010501");
            errParams.put("serverCode", reportMode + "");
            errParams.put("errorMessage", (String)resultPair.second);
            errParams.put("requestDomain", "flowReporter");
            ReportHelper.reportP2pError(errParams);
        }
    }

}
