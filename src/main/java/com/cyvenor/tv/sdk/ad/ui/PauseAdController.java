/*
 * Fetches a pause ad from the server and shows its image, QR code and back tip in a host view
 * while playback is paused. setup supplies the parent view and request info, startPause sends a
 * POST request, and a successful response stores the model, sends request tracking, then inflates
 * and shows the ad view. A sequence number and the requesting and isPausing flags make a late
 * response be ignored after a newer request, hidePauseView or suspend. Back or escape key presses
 * and a tap on the back tip remove the view and report its close, and release clears what setup
 * and responses stored.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.http.GetPauseAdRequest;
import com.cyvenor.tv.sdk.ad.http.GetVodAdInfoParameter;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;

import app.ad.report.AdReporter;
import app.solvelor.CdnAdReporter;
import app.glide.ImageLoader;
import app.report.ServerErrorUtils;
import app.report.UrlHelper;
import app.ui.helper.ViewKeyHelper;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.QrImageLoader;
import app.util2.StringUtils;
import ad.error.ErrorCode;
import callback.ImageLoadCallback;
import log.Logger;

/**
 * 暂停广告
 *
 */
public class PauseAdController {
    private final String tag = "PauseAdController";

    private Context context;

    private ViewGroup parentView;

    private ImageView pauseImage;

    private ImageView qrCodeImage;

    private TextView backTipText;

    private RelativeLayout pauseView;

    private View pauseTipView;

    private View backTipLayout;

    /**
     * Ad parsed from the last accepted response; release clears it.
     */
    private PauseAdModel pauseAdModel;

    private AdReporter adReporter;

    private AdEventListener listener;

    /**
     * Set by suspend and cleared by resume or release; while set, successful responses are
     * dropped.
     */
    private boolean isPausing;

    /**
     * True from startPause until hidePauseView; a success that arrives after it is cleared is
     * dropped.
     */
    private boolean requesting;

    /**
     * Incremented for each request. Only the response to the latest request is handled.
     */
    private int requestSeq;

    /**
     * Request context from setup; startPause does nothing without it.
     */
    private PauseAdsInfo pauseAdsInfo;

    /**
     * The tips and QR code are shown only from the image callback, after the load result is
     * reported, so with no image URL the view is made invisible and they are not shown.
     */
    private void loadPauseImage(final String pauseImageUrl, final String qrCodeUrl) {

        if (pauseView != null && pauseImage != null) {
            if (!StringUtils.isEmpty(pauseImageUrl)) {
                // 加载图片
                pauseView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoViewWithCallback(context, pauseImageUrl, pauseImage, new ImageLoadCallback() {
                    @Override
                    public void onResult(Object bitmap) {
                        // The loader hands back an Object that is cast to Bitmap; null counts as a
                        // failed load.
                        onBitmapLoaded((Bitmap) bitmap);
                    }

                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap == null) {
                            reportImageLoadFail();
                        } else {
                            reportImageLoaded();
                        }
                        showPauseTips(qrCodeUrl);
                    }
                });
            } else {
                pauseView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends the error tracking URL with the load failure code, the image URL and the request ids;
     * skipped when the info, model or reporter is missing.
     */
    private void reportImageLoadFail() {
        if (pauseAdsInfo == null || pauseAdModel == null || adReporter == null) {
            return;
        }

        adReporter.reportAdClickUrls("pause", getErrorUrl4(), ErrorCode.LOAD_PIC_FAIL,
                "bitmap is null", pauseAdModel.getImgUrl(), pauseAdsInfo.getSuuid(), pauseAdsInfo.getVid());
    }

    private void reportImageLoaded() {
        if (pauseAdsInfo == null || pauseAdModel == null) {
            return;
        }

        // Once the image has loaded, it is reported as started through the CDN reporter.
        CdnAdReporter.reportStart("pause", pauseAdModel.getImgUrl(), pauseAdsInfo.getSuuid(), pauseAdsInfo.getVid());
    }


    private void showPauseTips(String qrCodeUrl) {
        if (backTipText != null) {
            // Touch mode shows a plain tap tip; otherwise the key tip resource is parsed as HTML.
            if (FeatureFlags.isTouchMode()) {
                Resources resources = context.getResources();
                String clickBackTip = resources.getString(R.string.sdk_ad_vod_pause_click_back_tip);
                backTipText.setText(clickBackTip);
            } else {
                Resources resources = context.getResources();
                String backTip = resources.getString(R.string.sdk_ad_vod_pause_back_tip);
                backTipText.setText(ViewKeyHelper.parseHtml(backTip));
            }
        }

        if (qrCodeImage != null) {
            if (!StringUtils.isEmpty(qrCodeUrl)) {
                qrCodeImage.setVisibility(View.VISIBLE);
                QrImageLoader.displayQrCode(qrCodeImage, qrCodeUrl);
            } else {
                // The QR view is hidden, not removed, when there is no QR URL.
                qrCodeImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns false and dispatches the null event when there is no model or no view could be
     * inflated. When both URLs are empty it returns false with no event, and the view inflated by
     * ensureViews stays attached, so startPause returns early until hidePauseView removes it.
     */
    private boolean showPauseView() {
        ensureViews();
        if (pauseAdModel == null || pauseView == null) {
            Logger.debug(tag, " on play pause ad null.");
            dispatchEvent(AdEventType.EVENT_TYPE_AD_PAUSE_NULL);
            return false;
        }

        Logger.debug(tag, "setPauseView,mPauseAds: " + pauseAdModel);
        if (StringUtils.isEmpty(pauseAdModel.getImgUrl()) && StringUtils.isEmpty(pauseAdModel.getQrCodeUrl())) {
            return false;
        }

        loadPauseImage(pauseAdModel.getImgUrl(), pauseAdModel.getQrCodeUrl());
        // The show report is sent before the image finishes loading.
        adReporter.reportPauseAdShow(pauseAdModel);
        return true;
    }

    private String getErrorUrl4() {
        return pauseAdModel == null ? null : pauseAdModel.getBaseAdTab().getErrorUrl();
    }

    /**
     * Pairs the ad position request with the video info from setup, or with null video info when
     * there is none.
     */
    private GetVodAdInfoParameter buildRequestParam() {
        return new GetVodAdInfoParameter(buildReqAdInfo(), pauseAdsInfo == null ? null : pauseAdsInfo.getReqVideoInfo());
    }

    private String getPosType() {
        return "pause";
    }

    /**
     * Device, extra and user sections are sent empty; only the position section is filled, with
     * the ad id (0 without request info), trigger time 0 and the pause position type.
     */
    private ReqAdInfo buildReqAdInfo() {
        ReqAdInfo reqAdInfo = new ReqAdInfo();
        ReqAdInfo.ReqDeviceInfo reqDeviceInfo = new ReqAdInfo.ReqDeviceInfo();
        reqAdInfo.setC(reqDeviceInfo);
        ReqAdInfo.ReqExtraInfo reqExtraInfo = new ReqAdInfo.ReqExtraInfo();
        reqAdInfo.setEx(reqExtraInfo);
        ReqAdInfo.ReqAdPosInfo reqAdPosInfo = new ReqAdInfo.ReqAdPosInfo();
        reqAdPosInfo.setAid(pauseAdsInfo == null ? 0 : pauseAdsInfo.getId());
        reqAdPosInfo.setTrigger_time(0);
        reqAdPosInfo.setPtype(getPosType());
        reqAdInfo.setM(reqAdPosInfo);
        ReqAdInfo.ReqAdUserInfo reqAdUserInfo = new ReqAdInfo.ReqAdUserInfo();
        reqAdInfo.setU(reqAdUserInfo);
        return reqAdInfo;
    }

    /**
     * Inflates the layout once per shown ad; it needs a model, parent and context, and does
     * nothing while a view is attached. hidePauseView nulls pauseView, so the next show inflates
     * again.
     */
    private void ensureViews() {
        if (pauseAdModel == null || parentView == null || context == null) {
            return;
        }
        if (pauseView != null) {
            return;
        }
        pauseView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sdk_ad_vod_pause_ad_layout,
                this.parentView, false);
        parentView.addView(pauseView);
        pauseImage = pauseView.findViewById(R.id.ad_pause_img);
        qrCodeImage = pauseView.findViewById(R.id.ad_qrcode);
        pauseTipView = pauseView.findViewById(R.id.ad_pause_tip_view);
        backTipLayout = pauseView.findViewById(R.id.ad_back_tip_layout);
        backTipText = pauseView.findViewById(R.id.ad_back_tip_text);
        // Tapping the back tip closes the ad the same way the back key does.
        backTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePauseView();
            }
        });
    }

    private void dispatchEvent(AdEventType type, Object... arg) {
        if (listener != null) {
            listener.onEvent(type, arg);
        }
    }

    /**
     * Failures skip the sequence check, so a failure of any request is reported, but only when
     * there is request info and an error object.
     */
    private void onRequestFailed(ErrorObject error, String url) {
        Logger.info(tag, "onGetAdResultFail:");

        if (pauseAdsInfo == null || error == null) {
            return;
        }

        adReporter.reportAdError(getPosType(), null, error, pauseAdsInfo.getSuuid(), pauseAdsInfo.getVid());
    }

    private void onRequestSuccess(NetworkResult success) {
        // A suspended or cancelled state drops the response before the stored model is replaced.
        if (isPausing) {
            Logger.error(tag, "failed to start pause ad, isPausing.");
            return;
        }
        if (!requesting) {
            return;
        }
        AdXmlResult data = (AdXmlResult) success.getData();
        pauseAdModel = data == null ? null : data.getPauseAd();
        String suuid = null;
        String vid = null;
        if (pauseAdsInfo != null) {
            suuid = pauseAdsInfo.getSuuid();
            vid = pauseAdsInfo.getVid();
            if (pauseAdModel != null) {
                pauseAdModel.setSuuid(suuid);
                pauseAdModel.setVid(vid);
            }
        }
        // One request report is sent per response: a non-zero result code is a request error,
        // missing data builds a server error, and otherwise playback is reported with the request
        // key taken from the response.
        if (data != null && data.getResultCode() != 0) {
            adReporter.reportAdRequestError(getPosType(), success, "104000", suuid, vid);
        } else if (data == null) {
            ServerErrorObject error = ServerErrorUtils.fromResponse(
                    "2010204", "-1", success);
            adReporter.reportAdError(getPosType(), error, null, suuid, vid);
        } else {
            adReporter.reportAdPlayback(getPosType(), UrlHelper.getRequestKeyFromResponse(success), suuid, vid);
        }

        // Runs for all three outcomes; when no model was parsed, showPauseView dispatches the null
        // event.
        showPauseView();
    }

    private void requestPauseAd() {
        // The captured number lets only the newest request's success through, for example two
        // quick startPause calls get 1 and 2, and a reply for 1 that arrives later is ignored.
        final int seq = ++requestSeq;
        ResponseCallback pauseListener = new ResponseCallback() {

            @Override
            public void onFailure(ErrorObject error, String description) {
                onRequestFailed(error, description);
            }

            @Override
            public void onSuccess(NetworkResult success) {
                if (seq == requestSeq) {
                    onRequestSuccess(success);
                }
            }
        };

        new GetPauseAdRequest(pauseListener, buildRequestParam()
        ).execute(NetworkRequest.HttpMethod.POST, false);
    }

    public void setTipVisible(boolean flag) {
        if (pauseTipView != null) {
            // Touch mode never changes the tip here, and nothing happens before a view is
            // inflated.
            if (FeatureFlags.isTouchMode()) {
                return;
            }
            if (flag) {
                pauseTipView.setVisibility(View.VISIBLE);
            } else {
                pauseTipView.setVisibility(View.GONE);
            }
        }
    }

    public boolean hidePauseView() {
        // Clearing requesting first cancels any pending response, even when nothing is shown.
        requesting = false;
        boolean isHid = false;
        // Returns true only when a view was removed, which is also the only case that reports a
        // close; the image, QR and text fields keep their old views until the next inflate.
        if (parentView != null && pauseView != null) {
            parentView.removeView(pauseView);
            pauseView = null;
            pauseTipView = null;
            if (adReporter != null) {
                adReporter.reportPauseAdClose(pauseAdModel);
            }
            isHid = true;
        }
        return isHid;
    }

    public void startPause() {
        // Nothing is requested without setup info or while an ad view is attached.
        if (pauseAdsInfo == null) {
            return;
        }
        if (pauseView != null) {
            return;
        }
        requesting = true;
        requestPauseAd();
    }

    /**
     * Consumes the key only on ACTION_DOWN of back or escape, and only when a view was actually
     * removed, so the caller can let other presses through.
     */
    public boolean onKeyBack(KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    handled = hidePauseView();
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    public PauseAdController(AdReporter reporter) {
        // The application context comes from AppContextHolder; setup must follow before startPause
        // can do anything.
        context = AppContextHolder.getAppContext();
        this.adReporter = reporter;
    }

    public void setup(ViewGroup parent, PauseAdsInfo pauseAdsInfo) {
        this.parentView = parent;
        this.pauseAdsInfo = pauseAdsInfo;

    }

    /**
     * Hides the ad and blocks later responses until resume.
     */
    public void suspend() {
        hidePauseView();
        isPausing = true;
    }

    /**
     * Clears everything that setup and responses stored; the reporter and context stay, so the
     * controller can be set up again.
     */
    public void release() {
        hidePauseView();
        parentView = null;
        pauseAdModel = null;
        listener = null;
        pauseAdsInfo = null;
        isPausing = false;
    }

    public void resume() {
        isPausing = false;
    }

    public void setEventListener(AdEventListener listener) {
        this.listener = listener;
    }
}
