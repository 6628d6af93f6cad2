/*
 * Holds the current banner ad in a process-wide singleton and sends its tracking, click and CDN
 * reports. setBannerAd must be called before any report method. Each report method copies the
 * field to a local, returns when it is null, and sends tab URLs together with the tab's error URL.
 * reset clears the ad, so later reports do nothing.
 */
package app.ad.report;

import ad.error.AdErrorReporter;
import ad.error.ErrorCode;
import app.solvelor.CdnAdReporter;
import app.util2.StringUtils;
import com.cyvenor.tv.sdk.ad.parse.model.BannerAdModel;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;
import com.cyvenor.tv.sdk.ad.parse.xml.TrackingEvent;

import java.util.List;

public class BannerAdTracker {
    /**
     * Created eagerly, so all callers share one bannerAd and one trackUrls.
     */
    private static final BannerAdTracker instance = new BannerAdTracker();
    private List trackUrls;
    private BannerAdModel bannerAd;

    private BannerAdTracker() {
    }

    public static BannerAdTracker getInstance() {
        return instance;
    }

    /**
     * Empty URLs are dropped here before they reach AdRequestUtil.
     */
    private void sendReport(String url, String errorReportUrl) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        AdRequestUtil.sendReport(url, errorReportUrl);
    }

    private void reportTracking(TrackingEvent.TrackingEventType trackingEventType,
                                BannerAdModel bannerAd) {
        if (bannerAd == null) {
            return;
        }
        BaseAdTab baseAdTab = bannerAd.getBaseAdTab();
        if (null == baseAdTab) {
            return;
        }
        String errorReportUrl = getErrorUrl2(bannerAd);
        List<String> trackingUrls = baseAdTab.getTrackingUrl(trackingEventType);
        AdRequestUtil.sendReports(trackingUrls, errorReportUrl);
    }

    /**
     * Null-safe: returns null when the ad or its tab is missing, and the tab's error URL
     * otherwise.
     */
    private String getErrorUrl2(BannerAdModel bannerAd) {
        return bannerAd != null && bannerAd.getBaseAdTab() != null ? bannerAd.getBaseAdTab().getErrorUrl() : null;
    }

    /**
     * clear() empties the very list that was passed to setTrackUrls, so a caller still holding it
     * will see it empty. The field is then dropped along with the ad.
     */
    public void reset() {
        if (trackUrls != null) {
            trackUrls.clear();
            trackUrls = null;
        }
        bannerAd = null;
    }

    public BannerAdModel getBannerAd() {
        return bannerAd;
    }

    /**
     * Click URLs come from the model's click-track list rather than the tab's CLICK tracking
     * event. Each non-empty URL gets its own request.
     */
    public void reportClick() {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        String errorReportUrl = getErrorUrl2(bannerAd);
        List<String> urls = this.bannerAd.getClickTrackUrl();
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                if (!StringUtils.isEmpty(url)) {
                    sendReport(url, errorReportUrl);
                }
            }
        }
    }

    public void reportComplete() {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        reportTracking(TrackingEvent.TrackingEventType.COMPLETE, bannerAd);
    }

    /**
     * START tracking is followed by a CDN start report tagged "page" with the ad's video URL.
     */
    public void reportStart() {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        reportTracking(TrackingEvent.TrackingEventType.START, bannerAd);
        CdnAdReporter.reportStart("page", this.bannerAd.getVideoUrl(), "", "");
    }

    public void reportMidPoint() {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        reportTracking(TrackingEvent.TrackingEventType.MID_POINT, bannerAd);
    }

    public void reportFirstQuartile() {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        reportTracking(TrackingEvent.TrackingEventType.FIRST_QUARTILE, bannerAd);
    }

    public void reportThirdQuartile() {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        reportTracking(TrackingEvent.TrackingEventType.THIRD_QUARTILE, bannerAd);
    }

    /**
     * First sends a CDN report with the fixed "300000" and the click URL. Then sends an error
     * report built from the tab's error URL, the error code, the click URL and the video URL.
     */
    public void reportPageAction(ErrorCode errorCode, String clickUrl) {
        BannerAdModel bannerAd = this.bannerAd;
        if (bannerAd == null) {
            return;
        }
        CdnAdReporter.reportWithDurationAndTag("page", bannerAd
                .getVideoUrl(), "300000", clickUrl, "", "");
        AdErrorReporter.reportRequestError(getErrorUrl2(this.bannerAd), errorCode, clickUrl, this.bannerAd
                .getVideoUrl());
    }

    public void setTrackUrls(List trackUrls) {
        this.trackUrls = trackUrls;
    }

    public void setBannerAd(BannerAdModel bannerAd) {
        this.bannerAd = bannerAd;
    }
}
