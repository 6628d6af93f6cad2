/*
 * Turns ad lifecycle callbacks into outgoing report requests. Each model-based method resolves the
 * model's BaseAdTab, then sends either its impression URLs through ImpressionReporter or the
 * tracking URLs of one event type through AdRequestUtil, always with the tab's error URL. CDN and
 * error reports go to CdnAdReporter, AdErrorReporter, ErrorReporter and ServerErrorUtils. A null
 * model or tab makes a call do nothing. The class has no fields, so calls share no state. Front
 * and mid impressions are split by part index between the start and play callbacks.
 */
package app.ad.report;

import ad.error.AdErrorReporter;
import ad.error.ErrorCode;
import app.ad.AdUtils;
import app.solvelor.CdnAdReporter;
import app.report.ErrorReporter;
import app.report.ServerErrorUtils;
import app.report.UrlHelper;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.FrontAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidBaseAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdModel;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;
import com.cyvenor.tv.sdk.ad.parse.xml.TrackingEvent;
import impression.ImpressionReporter;

import java.util.List;

public class AdReporterImpl implements AdReporter {
    /**
     * Sends the float tab's impression URLs, handing the tab's error URL along with them.
     */
    private void reportFloatImpression(FloatAdModel floatAdModel) {
        if (floatAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = floatAdModel.getBaseAdTab();
        if (null == baseAdTab) {
            return;
        }
        ImpressionReporter.reportUrls(baseAdTab.getImpressionList(), baseAdTab.getErrorUrl());
    }

    /**
     * Front ads can have several parts, so the tab is chosen by currentIndex through
     * AdUtils.getFrontAdTab. If no tab exists for that index, nothing is sent.
     */
    private void reportFrontImpression(FrontAdModel frontAdModel, int currentIndex) {
        if (frontAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = AdUtils.getFrontAdTab(frontAdModel, currentIndex);
        if (null == baseAdTab) {
            return;
        }
        ImpressionReporter.reportUrls(baseAdTab.getImpressionList(), baseAdTab.getErrorUrl());
    }

    /**
     * The mid tab is looked up from the model through AdUtils.getMidAdTab.
     */
    private void reportMidImpression(MidBaseAdModel midBaseAdModel,
                                     int currentIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = AdUtils.getMidAdTab(midBaseAdModel);
        if (null == baseAdTab) {
            return;
        }
        ImpressionReporter.reportUrls(baseAdTab.getImpressionList(), baseAdTab.getErrorUrl());
    }

    private void reportPauseImpression(PauseAdModel pauseAdModel) {
        if (pauseAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = pauseAdModel.getBaseAdTab();
        if (null == baseAdTab) {
            return;
        }
        ImpressionReporter.reportUrls(baseAdTab.getImpressionList(), baseAdTab.getErrorUrl());
    }

    /**
     * Sends the float tab's URLs for one tracking event type. AdRequestUtil skips a null or empty
     * list and any empty entries.
     */
    private void reportFloatTracking(TrackingEvent.TrackingEventType trackingEventType,
                                     FloatAdModel floatAdModel) {
        if (floatAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = floatAdModel.getBaseAdTab();
        if (null == baseAdTab) {
            return;
        }
        String errorReportUrl = baseAdTab.getErrorUrl();
        List<String> trackingUrls = baseAdTab.getTrackingUrl(trackingEventType);
        AdRequestUtil.sendReports(trackingUrls, errorReportUrl);
    }

    /**
     * Same as the float variant, except the tab is the front ad part at currentIndex.
     */
    private void reportFrontTracking(TrackingEvent.TrackingEventType trackingEventType,
                                     FrontAdModel frontAdModel,
                                     int currentIndex) {
        if (frontAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = AdUtils.getFrontAdTab(frontAdModel, currentIndex);
        if (null == baseAdTab) {
            return;
        }
        String errorReportUrl = baseAdTab.getErrorUrl();
        List<String> trackingUrls = baseAdTab.getTrackingUrl(trackingEventType);
        AdRequestUtil.sendReports(trackingUrls, errorReportUrl);
    }

    private void reportMidTracking(TrackingEvent.TrackingEventType trackingEventType,
                                   MidBaseAdModel midBaseAdModel,
                                   int currentIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = AdUtils.getMidAdTab(midBaseAdModel);
        if (null == baseAdTab) {
            return;
        }
        String errorReportUrl = baseAdTab.getErrorUrl();
        List<String> trackingUrls = baseAdTab.getTrackingUrl(trackingEventType);
        AdRequestUtil.sendReports(trackingUrls, errorReportUrl);
    }

    private void reportPauseTracking(TrackingEvent.TrackingEventType trackingEventType,
                                     PauseAdModel pauseAdModel) {
        if (pauseAdModel == null) {
            return;
        }
        BaseAdTab baseAdTab = pauseAdModel.getBaseAdTab();
        if (null == baseAdTab) {
            return;
        }
        String errorReportUrl = baseAdTab.getErrorUrl();
        List<String> trackingUrls = baseAdTab.getTrackingUrl(trackingEventType);
        AdRequestUtil.sendReports(trackingUrls, errorReportUrl);
    }

    /**
     * Fixes the first CDN field to "mid" and forwards the three arguments after it.
     */
    @Override
    public void reportMidAdView(String ptype, String suuid, String vid) {
        CdnAdReporter.reportError("mid", ptype, suuid, vid);
    }

    @Override
    public void reportAdPlayback(String playType, String suuid,
                                 String currentVid, String sourceVid) {
        CdnAdReporter.reportBasic(playType, suuid, currentVid, sourceVid);
    }

    /**
     * Part 0's impression is sent by reportFrontAdStart. The partIndex > 0 guard keeps part 0 from
     * being counted twice when both callbacks run. The CDN timed report goes out for every part,
     * with that part's video URL.
     */
    @Override
    public void reportFrontAdPlay(FrontAdModel frontAdModel, int partIndex) {
        if (frontAdModel == null) {
            return;
        }
        if (partIndex > 0) {
            reportFrontImpression(frontAdModel, partIndex);
        }
        // cdn
        String videoUrl = AdUtils.getFrontAdUrl(frontAdModel, partIndex);
        CdnAdReporter.reportTimed(frontAdModel.getPtype(), videoUrl, frontAdModel.getSuuid(),
                frontAdModel.getVid());
    }

    @Override
    public void reportAdEvent(String ptype, String suuid, String source, String errorCode) {
        CdnAdReporter.reportBuffer(ptype, suuid, source, errorCode);
    }

    @Override
    public void reportFrontAdClick(FrontAdModel frontAdModel, int partIndex) {// click
        if (frontAdModel == null) {
            return;
        }
        reportFrontTracking(TrackingEvent.TrackingEventType.CLICK, frontAdModel, partIndex);
    }

    @Override
    public void reportFrontAdThirdQuartile(FrontAdModel frontAdModel, int partIndex) {// p75
        if (frontAdModel == null) {
            return;
        }
        reportFrontTracking(TrackingEvent.TrackingEventType.THIRD_QUARTILE, frontAdModel, partIndex);
    }

    @Override
    public void reportMidAdMidPoint(MidBaseAdModel midBaseAdModel, int partIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        reportMidTracking(TrackingEvent.TrackingEventType.MID_POINT, midBaseAdModel, partIndex);
    }

    /**
     * Show sends both the impression and the SHOW_VIEW tracking URLs; close later sends only
     * CLOSE_VIEW.
     */
    @Override
    public void reportFloatAdShow(FloatAdModel floatAdModel) {// show
        if (floatAdModel == null) {
            return;
        }
        reportFloatImpression(floatAdModel);
        reportFloatTracking(TrackingEvent.TrackingEventType.SHOW_VIEW, floatAdModel);
    }

    @Override
    public void reportMidAdThirdQuartile(MidBaseAdModel midBaseAdModel, int partIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        reportMidTracking(TrackingEvent.TrackingEventType.THIRD_QUARTILE, midBaseAdModel, partIndex);
    }

    /**
     * The impression goes out before START tracking, and only for part 0. Later parts get theirs
     * from reportFrontAdPlay.
     */
    @Override
    public void reportFrontAdStart(FrontAdModel frontAdModel, int partIndex) {// start
        if (frontAdModel == null) {
            return;
        }
        if (partIndex == 0) {
            reportFrontImpression(frontAdModel, partIndex);
        }
        reportFrontTracking(TrackingEvent.TrackingEventType.START, frontAdModel, partIndex);
    }

    @Override
    public void reportFloatAdClose(FloatAdModel floatAdModel) {// close
        if (floatAdModel == null) {
            return;
        }
        reportFloatTracking(TrackingEvent.TrackingEventType.CLOSE_VIEW, floatAdModel);
    }

    @Override
    public void reportAdLost(BaseAdTab baseAdTab, String ptype,
                             String adId, String vid) {
        // Without a tab there is neither an ad-lost URL nor an error URL to report to.
        if (baseAdTab == null) {
            return;
        }
        String adLostTracking = baseAdTab.getAdLostUrl();
        AdErrorReporter.reportTrackUrl(adLostTracking, ptype, adId, vid,
                baseAdTab.getErrorUrl());
    }

    @Override
    public void reportFrontAdComplete(FrontAdModel frontAdModel, int partIndex) {// end
        if (frontAdModel == null) {
            return;
        }
        reportFrontTracking(TrackingEvent.TrackingEventType.COMPLETE, frontAdModel, partIndex);
        // cdn-play上报
        String videoUrl = null;
        // COMPLETE tracking is sent for every part, but the CDN response report only for the last
        // one. With 3 video infos, partIndex 2 matches because size 3 == 2 + 1, while partIndex 1
        // does not. A null list or a negative index also skips it.
        if (frontAdModel.getVideoInfos() != null
                && partIndex >= 0
                && frontAdModel.getVideoInfos().size() == partIndex + 1) {
            videoUrl = AdUtils.getFrontAdUrl(frontAdModel, partIndex);
        }
        if (!StringUtils.isEmpty(videoUrl)) {
            CdnAdReporter.reportResponse(frontAdModel.getPtype(), videoUrl,
                    frontAdModel.getSuuid(), frontAdModel.getVid());
        }
    }

    @Override
    public void reportPauseAdClose(PauseAdModel pauseAdModel) {
        if (pauseAdModel == null) {
            return;
        }
        reportPauseTracking(TrackingEvent.TrackingEventType.CLOSE_VIEW, pauseAdModel);
    }

    @Override
    public void reportMidAdClickUrl(String code, ErrorCode error, String resultCode, String moveMode, MidBaseAdModel midBaseAdModel) {
        if (midBaseAdModel == null) {
            return;
        }
        AdErrorReporter.reportRequestError(code, error, resultCode, moveMode);
        // The CDN report fixes the first field to "mid" and the third to "300000", puts moveMode
        // and resultCode in the second and fourth slots, and ends with the model's suuid and vid.
        CdnAdReporter.reportWithDurationAndTag("mid", moveMode,
                "300000", resultCode, midBaseAdModel.getSuuid(), midBaseAdModel.getVid());
    }

    @Override
    public void reportMidAdStart(MidBaseAdModel midBaseAdModel, int partIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        // Mid start mirrors front start: for part 0 only, the impression is sent before START
        // tracking.
        if (partIndex == 0) {
            reportMidImpression(midBaseAdModel, partIndex);
        }
        reportMidTracking(TrackingEvent.TrackingEventType.START, midBaseAdModel, partIndex);
    }

    @Override
    public void reportFrontAdClickUrl(String ptype, ErrorCode error, String suuid, String clickUrl, FrontAdModel frontAdModel) {
        if (frontAdModel == null) {
            return;
        }
        AdErrorReporter.reportRequestError(ptype, error, suuid, clickUrl);
        // The third and fourth arguments feed both reports. The CDN report takes its first, fifth
        // and sixth fields from the model, with the fixed "300000" third.
        CdnAdReporter.reportWithDurationAndTag(frontAdModel.getPtype(),
                clickUrl, "300000", suuid,
                frontAdModel.getSuuid(), frontAdModel.getVid());
    }

    @Override
    public void reportMidAdComplete(MidBaseAdModel midBaseAdModel, int partIndex) {
        if (midBaseAdModel == null) {
            return;
        }

        reportMidTracking(TrackingEvent.TrackingEventType.COMPLETE, midBaseAdModel, partIndex);
        String videoUrl = null;
        // As with front ads, the CDN response is sent only when partIndex is the last index of the
        // video info list. Here the URL is the single mid URL from AdUtils.getMidAdUrl.
        if (midBaseAdModel.getVideoInfos() != null
                && partIndex >= 0
                && midBaseAdModel.getVideoInfos().size() == partIndex + 1) {
            videoUrl = AdUtils.getMidAdUrl(midBaseAdModel);
        }
        if (!StringUtils.isEmpty(videoUrl)) {
            CdnAdReporter.reportResponse("mid", videoUrl,
                    midBaseAdModel.getSuuid(), midBaseAdModel.getVid());
        }
    }

    @Override
    public void reportFrontAdMidPoint(FrontAdModel frontAdModel, int partIndex) {
        if (frontAdModel == null) {
            return;
        }
        reportFrontTracking(TrackingEvent.TrackingEventType.MID_POINT, frontAdModel, partIndex);
    }

    @Override
    public void reportAdStatus(String ptype, String suuid, boolean result, String adKey, String aid) {
        // All five arguments pass straight through to the CDN result report.
        CdnAdReporter.reportWithResult(ptype, suuid, result, adKey, aid);
    }

    @Override
    public void reportMidAdFirstQuartile(MidBaseAdModel midBaseAdModel, int partIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        reportMidTracking(TrackingEvent.TrackingEventType.FIRST_QUARTILE, midBaseAdModel, partIndex);
    }

    @Override
    public void reportFrontAdFirstQuartile(FrontAdModel frontAdModel, int partIndex) {
        if (frontAdModel == null) {
            return;
        }
        reportFrontTracking(TrackingEvent.TrackingEventType.FIRST_QUARTILE, frontAdModel, partIndex);
    }

    @Override
    public void reportAdClickUrls(String source, String ptype, ErrorCode error, String adType, String sdkVersion, String metaUrl, String clickUrl) {
        // The second, fourth and fifth arguments go to the play error report together with the
        // error code. The CDN report receives source, sdkVersion, adType, metaUrl and clickUrl
        // around the fixed "300000".
        AdErrorReporter.reportPlayError(ptype, error, adType, sdkVersion);
        CdnAdReporter.reportWithDurationAndTag(source, sdkVersion,
                "300000", adType, metaUrl, clickUrl);
    }

    @Override
    public void reportAdView(String ptype, String suuid, String clickUrl, String playUrls) {
        CdnAdReporter.reportError(ptype, suuid, clickUrl, playUrls);
    }

    @Override
    public void reportAdError(String displayId, ServerErrorObject errorObject, ErrorObject error, String source, String metaUrl) {
        String errCode;
        String key;
        // A server error object takes precedence over the network one. With server code "-1" the
        // code is "103000" and the key comes from the server object. Only when it is null are both
        // code and key taken from error.
        if (errorObject != null) {
            errCode = AdErrorCodes.getServerErrorCode(errorObject);
            key = UrlHelper.getRequestKeyFromError(errorObject);
        } else {
            errCode = AdErrorCodes.getErrorCode(error);
            key = UrlHelper.getRequestKeyFromTask(error);
        }

        CdnAdReporter.reportWithDuration(displayId, key,
                errCode, "", source, metaUrl);

        // Both objects then go to ErrorReporter, whichever one chose the code, and either may be
        // null.
        ErrorReporter.getInstance().reportError("", error, errorObject);
    }

    @Override
    public void reportPauseAdShow(PauseAdModel pauseAdModel) {
        if (pauseAdModel == null) {
            return;
        }
        // Pause show sends only impression URLs; unlike float show, no SHOW_VIEW tracking is sent.
        reportPauseImpression(pauseAdModel);
    }

    @Override
    public void reportMidAdPlay(MidBaseAdModel midBaseAdModel, int partIndex) {
        if (midBaseAdModel == null) {
            return;
        }
        // Part 0's impression comes from reportMidAdStart, so only later parts send it here. The
        // CDN timed report uses the single mid URL for every part.
        if (partIndex > 0) {
            reportMidImpression(midBaseAdModel, partIndex);
        }
        String videoUrl = AdUtils.getMidAdUrl(midBaseAdModel);
        CdnAdReporter.reportTimed("mid", videoUrl,
                midBaseAdModel.getSuuid(), midBaseAdModel.getVid());
    }

    @Override
    public void reportAdRequestError(String code, NetworkResult response, String adType, String sdkVersion, String metaUrl) {
        // The third argument lands in the slot where reportAdError puts its error code, and the
        // fourth and fifth in the last two slots. The request key comes from the response, and the
        // fourth slot is left empty.
        CdnAdReporter.reportWithDuration(code,
                UrlHelper.getRequestKeyFromResponse(response), adType,
                "", sdkVersion, metaUrl);
        // A server error report with the fixed code "2010205" follows for the same response.
        ServerErrorUtils.report("", "2010205",
                response);
    }
}
