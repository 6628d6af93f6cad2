/*
 * Wraps one VOD ad engine for a player and tracks the state of its front-ad request. startFrontAd
 * configures the engine and asks it for ads. The result comes back through adResultCallback, which
 * records it and forwards it to the adapter the caller passed in. Pause, float and mid ad actions
 * that arrive before any result are queued in pendingActions and run once a result exists. Engine
 * events are routed to the AdCallback listener. releaseAd resets all request state; destroy also
 * drops the engine, after which every engine call is a no-op. A separate VIP skip-ad request
 * stores its outcome in AdStateHolder.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.ad.api.AdDataResult;
import com.cyvenor.tv.sdk.ad.api.AdEngineFactory;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.api.IVodAdEngine;
import com.cyvenor.tv.sdk.ad.api.OnGetAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.OnMidAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.VideoPlayAdCallback;
import com.cyvenor.tv.sdk.ad.api.VodAdParams;
import com.cyvenor.tv.sdk.ad.vipskip.VipSkipAdInfo;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetVipDynamicEntryParams;
import com.cyvenor.tv.vod.player.controllers.vipskip.BaseVipReqBean;
import com.cyvenor.tv.vod.player.controllers.vipskip.GetVipSkipAdRequest;

import app.ad.AdStateHolder;
import app.player.menu.PlayerSettingsHelper;
import app.report.ErrorReporter;
import app.ui.helper.ErrorMessageHelper;
import callback2.AdResultAdapter;
import player.vod.VodPlayerData;
import log.Logger;
import vod.VodDataManagerHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdJobController {
    /**
     * Static, so it is shared by every instance: a newer VIP skip request from any controller
     * makes the older responses stale.
     */
    private static int requestSeq;
    /**
     * Holds the action names "pause", "float" and "mid"; duplicates are allowed.
     */
    private List pendingActions = new CopyOnWriteArrayList();
    private IVodAdEngine adEngine;
    private Context context;
    /**
     * Set when the engine reports a result; cleared only by releaseAd. While it is false, new
     * actions are queued instead of run.
     */
    private boolean hasAdResult;
    private boolean adRequesting;
    private boolean frontAdActive = false;
    /**
     * frontAdActive is updated from a result only when this was true at the time the result
     * arrived.
     */
    private boolean needDealFrontAd = false;
    private AdResultAdapter frontAdCallback;
    private AdCallback controllerListener;

    private OnGetAdResultCallBack adResultCallback = new OnGetAdResultCallBack() {
        @Override
        public void onGetResult(boolean hasAd, AdDataResult adDataResult) {
            // Marks the result as arrived before forwarding it, so an addPendingAction made from
            // inside the forwarded callback runs its action at once.
            hasAdResult = true;
            adRequesting = false;
            if (needDealFrontAd) {
                // True only when there is an ad, the data is not null and the data reports a front
                // ad.
                frontAdActive = hasAd && adDataResult != null && adDataResult.hasFrontAd();
            }
            if (frontAdCallback != null) {
                frontAdCallback.onGetResult(hasAd, adDataResult);
            }
        }

        @Override
        public void onFrontAdFinished(boolean isFinish) {
            if (frontAdCallback != null) {
                frontAdCallback.onFrontAdFinished(isFinish);
            }
        }

        @Override
        public void onFrontAdFirstVideoFrame() {
            if (frontAdCallback != null) {
                frontAdCallback.onFrontAdFirstVideoFrame();
            }
        }
    };

    /**
     * Handed to the listener by addPendingAction; when it receives a result, it drains the queued
     * actions.
     */
    private AdResultAdapter pendingResumeCallback = new AdResultAdapter() {
        @Override
        public void onGetResult(boolean hasAd, AdDataResult adDataResult) {
            runPendingActions();
        }
    };

    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onEvent(AdEventType eventType, Object... objects) {
            onAdEvent(eventType, objects);
        }
    };

    public AdJobController(Context context, AdCallback controllerListener) {
        this.context = context;
        this.controllerListener = controllerListener;
        adEngine = AdEngineFactory.getInstance().createVodAdEngine();
        adEngine.addListener(adEventListener);
    }

    private void runPendingActions() {
        // Actions always run in the order pause, float, mid, whatever order they were added in.
        // remove takes out one entry, so an action added twice leaves one copy for the next run.
        if (pendingActions.contains("pause")) {
            pendingActions.remove("pause");
            showPauseAd();
        }
        if (pendingActions.contains("float")) {
            pendingActions.remove("float");
            startFloatAd();
        }
        if (pendingActions.contains("mid")) {
            pendingActions.remove("mid");
            showMidAd();
        }
    }

    private void updateAdEnableState(boolean isVerScreenVideoMode, boolean enableFrontTips) {
        if (adEngine == null) {
            return;
        }

        adEngine.setFrontTipsEnable(enableFrontTips);
        adEngine.setFrontPressOkEnable(isVerScreenVideoMode);
        adEngine.setMidPressOkEnable(isVerScreenVideoMode);

        // Vertical-screen mode enables press-OK on front and mid ads and resumes the float and
        // pause ads; any other mode pauses those two ads.
        if (isVerScreenVideoMode) {
            adEngine.resumeFloatAd();
            adEngine.resumePauseAd();
        } else {
            adEngine.pauseFloatAd();
            adEngine.pausePauseAd();
        }
    }

    private void onAdEvent(AdEventType adEventType, Object... objects) {
        if (adEventType == AdEventType.EVENT_TYPE_AD_JUMP_TO_PAGE) {
            // Each event expects a specific type as its first argument; an event with no argument
            // or the wrong type is dropped without notice.
            if (objects != null && objects.length > 0) {
                Object object = objects[0];
                if (object instanceof String) {
                    Uri uri = Uri.parse((String) object);
                    if (controllerListener != null) {
                        controllerListener.onJumpToPage(uri);
                    }
                }
            }
        } else if (adEventType == AdEventType.EVENT_TYPE_AD_FRONT_PRESS_OK_KEY) {
            if (objects != null && objects.length > 0) {
                Object object = objects[0];
                if (object instanceof VipSkipAdInfo) {
                    if (controllerListener != null) {
                        controllerListener.onVipSkipPressOk((VipSkipAdInfo) object);
                    }
                }
            }
        } else if (adEventType == AdEventType.EVENT_TYPE_AD_VIP_SKIP_REPORT) {
            if (objects != null && objects.length > 0) {
                Object object = objects[0];
                if (object instanceof String) {
                    if (controllerListener != null) {
                        controllerListener.onVipSkipReport((String) object);
                    }
                }
            }
        } else if (adEventType == AdEventType.EVENT_TYPE_AD_ORIGIN_START) {
            if (frontAdCallback != null) {
                frontAdCallback.onAdStarted();
            }
        } else if (adEventType == AdEventType.EVENT_TYPE_AD_ORIGIN_COMPLETED) {
            if (frontAdCallback != null) {
                frontAdCallback.onAdClosed();
            }
        }
    }

    private void handleVipSkipInfo(VipSkipAdInfo info) {
        AdStateHolder.setSkipAdInfo(info);
    }

    private AdjustType createAdjustType(boolean isVerScreenVideoMode, Rect surfaceRect) {
        if (isVerScreenVideoMode) {
            return PlayerSettingsHelper.getVideoRatio2();
        } else {
            // Non-vertical mode builds the adjust type from the constant 4 and the current surface
            // rect; vertical mode takes the ratio from player settings.
            return new AdjustType(4, surfaceRect);
        }
    }

    private ServerErrorObject buildErrorObject(NetworkResult result) {
        ServerErrorObject.Builder errorObject = new ServerErrorObject.Builder();

        errorObject.buildRequestMethod("post");
        // The error code is fixed, and its message is looked up from that code. Trace id, request
        // URL and response are filled only when a result exists.
        errorObject.buildErrorCode("2010204");
        errorObject.buildErrorMessage(ErrorMessageHelper.errorMessageFor("2010204"));
        if (result != null) {
            errorObject.buildTraceId(result.getRedirectUrl());
            errorObject.buildRequestUrl(result.getUrl());
            errorObject.buildResponse(result.getContentType());
        }
        return errorObject.build();
    }

    private void reportError(ServerErrorObject errorObject, ErrorObject localErrorObject) {
        // Any stored skip-ad info is cleared before reporting, so a failed request leaves no stale
        // skip data.
        AdStateHolder.setSkipAdInfo(null);
        ErrorReporter.getInstance().reportError("", localErrorObject, errorObject);
    }

    public void pauseAd() {
        if (adEngine == null) {
            return;
        }
        // A front ad takes precedence over a mid ad; the origin ad is paused on its own, whichever
        // of the two ran.
        if (adEngine.isInFrontAdProcess()) {
            adEngine.pauseFrontAd();
        } else if (adEngine.isInMidAdProcess()) {
            adEngine.pauseMidAd();
        }
        if (adEngine.isInOriginAdProcess()) {
            adEngine.pauseOriginAd();
        }
    }

    public void requestVipSkipAd(String clipId, String plid, String cid, String videoId) {
        // Each call takes a new sequence number. For example, a first call gets 1 and a second
        // gets 2; when the first response arrives, 1 does not equal 2 and it is ignored.
        final int seq = ++requestSeq;

        GetVipDynamicEntryParams params = new GetVipDynamicEntryParams.Builder()
                .source("vip_skip_ad")
                .clipId(clipId)
                .plId(plid)
                .channelId(cid)
                .videoId(videoId)
                .build();
        GetVipSkipAdRequest request = new GetVipSkipAdRequest(new ResponseCallback<BaseVipReqBean>() {
            @Override
            public void onFailure(ErrorObject errorObject, String s) {
                if (seq != requestSeq) {
                    return;
                }
                reportError(null, errorObject);
            }

            @Override
            public void onSuccess(NetworkResult<BaseVipReqBean> networkResult) {
                if (seq != requestSeq) {
                    return;
                }
                // The response must carry data whose status is the string "200". Anything else is
                // reported with the network details and stops here.
                if (networkResult.getData() == null || !"200".equals(networkResult.getData().getStatus())) {
                    reportError(buildErrorObject(networkResult), null);
                    return;
                }
                // Valid skip info is stored; missing or invalid info clears the stored value.
                if (networkResult.getData().getData() != null && networkResult.getData().getData().isValid()) {
                    handleVipSkipInfo(networkResult.getData().getData());
                } else {
                    handleVipSkipInfo(null);
                }
            }
        }, params);

        request.execute();
    }

    /**
     * Clearing hasAdResult and adRequesting makes the next addPendingAction ask for a new front-ad
     * result.
     */
    public void releaseAd(int stopMode) {
        pendingActions.clear();
        adRequesting = false;
        hasAdResult = false;
        needDealFrontAd = false;
        frontAdActive = false;
        if (adEngine != null) {
            adEngine.release(stopMode);
        }
    }

    /**
     * For a new stream of the same video: queued ad actions are dropped and the front ad is no
     * longer active. The ad result is kept, so no new front ad is asked for.
     */
    public void resetAdState() {
        pendingActions.clear();
        needDealFrontAd = false;
        frontAdActive = false;
    }

    public void resumeAd() {
        if (adEngine == null) {
            return;
        }
        if (adEngine.isInFrontAdProcess()) {
            adEngine.resumeFrontAd();
        } else if (adEngine.isInMidAdProcess()) {
            adEngine.resumeMidAd();
        }

        if (adEngine.isInOriginAdProcess()) {
            adEngine.resumeOriginAd();
        }
    }

    public void showPressDownTip() {
        if (adEngine != null && adEngine.isInFrontAdProcess()) {
            adEngine.setPressDownTipVisible(true);
        }
    }

    public void showPauseAd() {
        if (adEngine != null) {
            adEngine.showPauseAd();
        }
    }

    public void startFloatAd() {
        if (adEngine != null) {
            adEngine.startFloatAd();
        }
    }

    public void startFrontAd(ViewGroup parentView, VodPlayerData playerContext,
                             VideoPlayAdCallback playDelegate, boolean isVerticalVideo,
                             Rect surfaceRect, boolean showPressDownTip,
                             AdResultAdapter resultAdapter, OnMidAdResultCallBack midListener,
                             boolean isNeedDealFrontAd, boolean isPayLoad, boolean isPreview) {
        Logger.debug("AdJobController", "startFrontAd " + isNeedDealFrontAd);
        needDealFrontAd = isNeedDealFrontAd;
        this.frontAdCallback = resultAdapter;
        if (adEngine == null) {
            Logger.error("AdJobController", "startFrontAd error : AdPlayer is released");
            return;
        }
        adEngine.setNeedDealFrontAd(isNeedDealFrontAd);
        adEngine.initView(parentView);
        adEngine.setAdjustType(createAdjustType(isVerticalVideo, surfaceRect));
        adEngine.setVideoPlayCallback(playDelegate);
        adEngine.setMidResultAdCallback(midListener);

        updateAdEnableState(isVerticalVideo, showPressDownTip);

        VodAdParams vodAdParams = new VodAdParams();

        // The part id fills the sub asset id. The clip id fills the main asset id; only a negative
        // clip id lets a positive playlist id take its place, so a clip id of 0 leaves the main
        // asset id unset.
        if (playerContext.getPartId() > 0) {
            vodAdParams.setSubAssetId(playerContext.getPartId());
        }
        if (playerContext.getClipId() > 0) {
            vodAdParams.setMainAssetId(playerContext.getClipId());
        }
        if (playerContext.getClipId() < 0 && playerContext.getPllid() > 0) {
            vodAdParams.setMainAssetId(playerContext.getPllid());
        }
        if (playerContext.getVodJumpParams().getType() > 0) {
            vodAdParams.setClipType(playerContext.getVodJumpParams().getType());
        }
        if (playerContext.getVodJumpParams().getOnDate() != null){
            vodAdParams.setOnDate(playerContext.getVodJumpParams().getOnDate());
        }
        vodAdParams.setIspreview(isPreview);
        vodAdParams.setIspay(isPayLoad);
        vodAdParams.setSuuid(VodDataManagerHolder.getInstance().getSessionId());
        // Set before the request, so addPendingAction calls made while it is in flight queue the
        // action without asking the listener again.
        adRequesting = true;
        adEngine.requestAd(vodAdParams, adResultCallback);
    }

    public void updateViewSize(Rect rect, boolean isVerScreenVideoMode, boolean showTips) {
        if (adEngine == null) {
            return;
        }
        updateAdEnableState(isVerScreenVideoMode, showTips);
        adEngine.updateViewSize(rect);
    }

    public void destroy() {
        // Stop mode 0 is passed on to the engine release. The listener is then detached and the
        // engine dropped; controller methods after this return defaults or do nothing.
        releaseAd(0);
        if (adEngine != null) {
            adEngine.addListener(null);
            adEngine = null;
        }
    }

    public void changePauseTipView(boolean isVisible) {
        if (adEngine != null) {
            adEngine.dealChangePauseTipView(isVisible);
        }
    }

    public void showFixMidAd() {
        if (adEngine != null) {
            adEngine.dealShowFixMidAd();
        }
    }

    public void showMidAd() {
        if (adEngine != null) {
            adEngine.dealShowMidAd();
        }
    }

    public void addPendingAction(String actionName) {
        if (actionName == null) {
            return;
        }
        pendingActions.add(actionName);
        // With no result and no request in flight, the listener is asked to get a result for
        // pendingResumeCallback. If a request is already running, the action waits until
        // runPendingActions next runs: through pendingResumeCallback, or through a later call made
        // once hasAdResult is true.
        if (!hasAdResult) {
            if (!adRequesting && controllerListener != null) {
                controllerListener.requestFrontAdCallback(pendingResumeCallback);
            }
        } else {
            runPendingActions();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (adEngine != null) {
            return adEngine.dispatchKeyEvent(event);
        }

        Logger.warn("AdJobController", "dispatchKeyEvent mAdPlayer is null return false");
        return false;
    }

    /**
     * Returns 0 once the engine has been dropped.
     */
    public int getFixedMidPlayTime() {
        if (adEngine != null) {
            return adEngine.getFixedMidPlayTime();
        }
        return 0;
    }

    /**
     * Stays false unless needDealFrontAd was set when the result arrived. Reset by releaseAd and
     * resetAdState.
     */
    public boolean isFrontAdActive() {
        return frontAdActive;
    }

    public void hidePressDownTip() {
        if (adEngine != null) {
            adEngine.setPressDownTipVisible(false);
        }
    }

    public void hidePauseAd() {
        if (adEngine != null) {
            adEngine.hidePauseAd();
        }
    }

    public boolean isAdInProcess() {
        if (adEngine == null) {
            return false;
        }
        return adEngine.isInFrontAdProcess() || adEngine.isInMidAdProcess() || adEngine.isInOriginAdProcess();
    }

    public interface AdCallback {
        void onJumpToPage(Uri uri);

        void onVipSkipPressOk(VipSkipAdInfo info);

        void onVipSkipReport(String reportUrl);

        /**
         * Receives pendingResumeCallback when an action needs an ad result and no request is
         * running.
         */
        void requestFrontAdCallback(AdResultAdapter listener);
    }
}
