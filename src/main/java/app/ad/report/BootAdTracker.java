/*
 * Sends the tracking, impression and error reports for a boot ad described by a BootAdBean. The
 * tracker keeps no state: every method takes the bean, returns on null, and pairs each URL list
 * from the bean with the bean's error URL from getErr. Click, close and progress lists go through
 * AdRequestUtil, and impressions go through ImpressionReporter.
 */
package app.ad.report;

import ad.error.AdErrorReporter;
import ad.error.ErrorCode;
import app.solvelor.CdnAdReporter;
import app.report.ErrorReporter;
import app.report.UrlHelper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;
import impression.ImpressionReporter;

import java.util.List;

public class BootAdTracker {
    /**
     * The three AdRequestUtil helpers differ only in name; sendReports skips a null or empty list.
     */
    private void sendClickTracks(List clickTrackUrls, String errorReportUrl) {
        AdRequestUtil.sendReports(clickTrackUrls, errorReportUrl);
    }

    private void sendCloseTracks(List closeTrackUrls, String errorReportUrl) {
        AdRequestUtil.sendReports(closeTrackUrls, errorReportUrl);
    }

    private void sendImpressionTracks(List impressionTrackUrls, String errorReportUrl) {
        ImpressionReporter.reportUrls(impressionTrackUrls, errorReportUrl);
    }

    private void sendProgressTracks(List progressTrackUrls, String errorReportUrl) {
        AdRequestUtil.sendReports(progressTrackUrls, errorReportUrl);
    }

    public void reportClose(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendCloseTracks(bootAd.getClose(),
                bootAd.getErr());
    }

    public void reportClick(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendClickTracks(bootAd.getClick(),
                bootAd.getErr());
    }

    public void reportImpression(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendImpressionTracks(bootAd.getImpression(),
                bootAd.getErr());
    }

    public void reportAdEvent(BootAdBean bootAd, ErrorCode errorCode, String code3, String errorMsg) {
        if (bootAd == null) {
            return;
        }
        // errorMsg goes to both reports, code3 only to the CDN report as its duration argument.
        AdErrorReporter.reportRequestError(bootAd.getErr(), errorCode, errorMsg,
                bootAd.getUrl());
        CdnAdReporter.reportWithDurationAndTag("boot",
                bootAd.getUrl(), code3, errorMsg, "", "");
    }

    /**
     * Start sends only a CDN start report tagged "boot" with the ad URL; no start tracking URLs
     * are sent.
     */
    public void reportStart(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        CdnAdReporter.reportStart("boot",
                bootAd.getUrl(), "", "");
    }

    public void reportComplete(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendProgressTracks(bootAd.getComplete(),
                bootAd.getErr());
    }

    public void reportFirstQuartile(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendProgressTracks(bootAd.getFirstQuartile(),
                bootAd.getErr());
    }

    public void reportMidpoint(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendProgressTracks(bootAd.getMidpoint(),
                bootAd.getErr());
    }

    public void reportThirdQuartile(BootAdBean bootAd) {
        if (bootAd == null) {
            return;
        }
        sendProgressTracks(bootAd.getThirdQuartile(),
                bootAd.getErr());
    }

    public void reportError(ServerErrorObject errorObject, ErrorObject scanObject) {
        // ErrorReporter receives both objects before anything else. When the server object is
        // present it decides the code and key, so server code "-1" gives "103000". Otherwise the
        // scan object decides them, so error type 1 gives "102000". The CDN report is tagged
        // "boot", with empty trailing fields.
        ErrorReporter.getInstance().reportError("", scanObject, errorObject);
        String errCode;
        String key;
        if (errorObject != null) {
            errCode = AdErrorCodes.getServerErrorCode(errorObject);
            key = UrlHelper.getRequestKeyFromError(errorObject);
        } else {
            errCode = AdErrorCodes.getErrorCode(scanObject);
            key = UrlHelper.getRequestKeyFromTask(scanObject);
        }
        CdnAdReporter.reportWithDuration("boot", key,
                errCode, "", "",
                "");
    }

    public void reportBootEvent(String url) {
        // Basic CDN report tagged "boot" with the URL and two empty fields.
        CdnAdReporter.reportBasic("boot", url, "", "");
    }
}
