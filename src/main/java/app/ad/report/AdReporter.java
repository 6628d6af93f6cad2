/*
 * Contract for reporting ad lifecycle events: per-part progress tracking for front and mid ad
 * models, show and close for float and pause models, and CDN and error reports built from plain
 * strings. AdReporterImpl is the implementation in this package.
 */
package app.ad.report;

import ad.error.ErrorCode;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.FrontAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidBaseAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdModel;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;

public interface AdReporter {
    void reportMidAdView(String ptype, String suuid, String vid);

    void reportAdPlayback(String playType, String suuid, String currentVid, String sourceVid);

    /**
     * partIndex picks the video part. In AdReporterImpl, part 0's impression is sent by
     * reportFrontAdStart and later parts' impressions by this method.
     */
    void reportFrontAdPlay(FrontAdModel frontAdModel, int partIndex);

    void reportAdEvent(String ptype, String suuid, String source, String errorCode);

    void reportFrontAdClick(FrontAdModel frontAdModel, int partIndex);

    void reportFrontAdThirdQuartile(FrontAdModel frontAdModel, int partIndex);

    void reportMidAdMidPoint(MidBaseAdModel midBaseAdModel, int partIndex);

    void reportFloatAdShow(FloatAdModel floatAdModel);

    void reportMidAdThirdQuartile(MidBaseAdModel midBaseAdModel, int partIndex);

    void reportFrontAdStart(FrontAdModel frontAdModel, int partIndex);

    void reportFloatAdClose(FloatAdModel floatAdModel);

    /**
     * AdReporterImpl passes the three strings in order after the tab's ad-lost URL, with the tab's
     * error URL last. A null tab sends nothing.
     */
    void reportAdLost(BaseAdTab baseAdTab, String state, String source, String time);

    void reportFrontAdComplete(FrontAdModel frontAdModel, int partIndex);

    void reportPauseAdClose(PauseAdModel pauseAdModel);

    /**
     * The first four arguments go to the error report. The model supplies the identifiers for the
     * CDN report, and a null model sends nothing.
     */
    void reportMidAdClickUrl(String code, ErrorCode error, String resultCode, String moveMode, MidBaseAdModel midBaseAdModel);

    void reportMidAdStart(MidBaseAdModel midBaseAdModel, int partIndex);

    void reportFrontAdClickUrl(String code, ErrorCode error, String resultCode, String moveMode, FrontAdModel frontAdModel);

    void reportMidAdComplete(MidBaseAdModel midBaseAdModel, int partIndex);

    void reportFrontAdMidPoint(FrontAdModel frontAdModel, int partIndex);

    void reportAdStatus(String status, String duration, boolean quartile, String errorCode, String jumpUrl);

    void reportMidAdFirstQuartile(MidBaseAdModel midBaseAdModel, int partIndex);

    void reportFrontAdFirstQuartile(FrontAdModel frontAdModel, int partIndex);

    void reportAdClickUrls(String source, String quality, ErrorCode error, String adType, String sdkVersion, String metaUrl, String time);

    void reportAdView(String type, String suuid, String clickUrl, String playUrls);

    /**
     * Either error object may be null. When errorObject is present it decides the code and request
     * key; otherwise error does.
     */
    void reportAdError(String displayId, ServerErrorObject errorObject, ErrorObject error, String source, String metaUrl);

    void reportPauseAdShow(PauseAdModel pauseAdModel);

    void reportMidAdPlay(MidBaseAdModel midBaseAdModel, int partIndex);

    /**
     * AdReporterImpl derives the request key from networkResult and also files a server error
     * report for it.
     */
    void reportAdRequestError(String code, NetworkResult networkResult, String metaUrl, String resultCode, String sdkVersion);
}
