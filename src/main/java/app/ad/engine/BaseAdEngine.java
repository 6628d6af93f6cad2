/*
 * Coordinates the player's front, pause, float, mid and origin ad controllers behind one engine
 * and turns one ad-server response into work for each of them. A subclass's requestAd stores
 * resultCallback, sends the request with networkCallback, and then calls setRequestParams. The
 * reply arrives in onRequestSuccess or onRequestFailure, which configure the controllers and
 * report through adTracker. Front-ad completion and first-frame events come back through
 * dispatchAdEvent and become resultCallback calls; most other controller events go to the single
 * listener from addListener. release drops the controllers, and every method here does nothing for
 * a null controller, so initView must run again to rebuild them.
 */
package app.ad.engine;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.ad.AdStateHolder;
import app.ad.report.AdReporter;
import app.ad.report.AdReporterImpl;
import app.report.ServerErrorUtils;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.api.AdStateCallBack;
import com.cyvenor.tv.sdk.ad.api.BaseAdParams;
import com.cyvenor.tv.sdk.ad.api.ICoreAdEngine;
import com.cyvenor.tv.sdk.ad.api.OnGetAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.OnMidAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.VideoPlayAdCallback;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.http.ReqVideoInfo;
import com.cyvenor.tv.sdk.ad.parse.model.FrontAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;
import com.cyvenor.tv.sdk.ad.ui.FloatAdController;
import com.cyvenor.tv.sdk.ad.ui.FrontAdController;
import com.cyvenor.tv.sdk.ad.ui.MidAdController;
import com.cyvenor.tv.sdk.ad.ui.OriginAdController;
import com.cyvenor.tv.sdk.ad.ui.PauseAdController;
import log.Logger;

/**
 * 基础广告引擎
 */
public abstract class BaseAdEngine implements ICoreAdEngine {
    private final String tag = "BaseAdEngineImpl";

    /**
     * Guards initAdModules so the controllers are built only once. release clears it, so the next
     * initView builds a fresh set.
     */
    private boolean initialized;

    private ViewGroup adContainer; //广告容器

    private AdEventListener eventListener;

    /**
     * Package-private so LiveAdEngine and VodAdEngine can set it in requestAd. release nulls it,
     * and after that result and front-ad notifications are dropped.
     */
    OnGetAdResultCallBack resultCallback;

    private ReqAdInfo reqAdInfo;
    private ReqVideoInfo reqVideoInfo;

    private String vid;
    private String mainAssetId;
    private String suuid;
    private String reqUrl;
    private VideoPlayAdCallback videoPlayCallback;
    private AdjustType adjustType;
    private AdStateCallBack adStateCallback;
    /**
     * Created in initAdModules and shared by every controller. release does not clear it, so
     * notifyFrontAdFinished and onRequestFailure can still report after a release.
     */
    private AdReporter adTracker;

    /**
     * 是否由控制前贴广告逻辑
     */
    boolean needDealFrontAd = true;

    private FrontAdController frontAdView; //前贴控制类
    private PauseAdController pauseAdView; //暂停控制类
    private FloatAdController floatAdView; //浮层控制类
    private MidAdController midAdView; //中插控制类
    private OriginAdController originAdView; //原画控制类
    /**
     * Set true only when onRequestSuccess starts a front ad, and cleared by notifyFrontAdFinished
     * or release. pauseFrontAd and resumeFrontAd act only while it is true.
     */
    private boolean frontAdInProcess = false; //前贴是否已在进行

    /**
     * Passed to the GetLiveAdRequest or GetVodAdRequest that the subclasses build. It only
     * forwards the network outcome to onRequestFailure or onRequestSuccess.
     */
    ResponseCallback networkCallback = new ResponseCallback() {
        @Override
        public void onFailure(ErrorObject errorObject, String result) {
            BaseAdEngine.this.onRequestFailure(errorObject, result);
        }

        @Override
        public void onSuccess(NetworkResult result) {
            BaseAdEngine.this.onRequestSuccess(result);
        }
    };

    public BaseAdEngine() {
        // Given to the mid and origin controllers so they can query each other's state through
        // this engine. isOriginAdContainsTime answers false when no origin controller exists, as
        // for any ad type other than 2.
        adStateCallback = new AdStateCallBack() {
            @Override
            public boolean isInMidAdProcess() {
                return BaseAdEngine.this.isInMidAdProcess();
            }

            @Override
            public boolean isInOriginAdProcess() {
                return BaseAdEngine.this.isInOriginAdProcess();
            }

            @Override
            public boolean isOriginAdContainsTime(int time) {
                return originAdView != null && originAdView.hasOriginAdAt(time);
            }
        };
        // initView calls this too. The initialized flag stops that second call from replacing the
        // controllers unless release ran in between. getAdType is read here, so the subclass's
        // type decides which controllers exist.
        initAdModules();
    }

    /**
     * Subclasses call this after the request has been executed, passing the key from
     * UrlHelper.buildRequestKey as reqUrl. The ids are kept as strings for reporting: a sub asset
     * id of 42 becomes vid "42". The first report uses ptype "roll" for live requests and ""
     * otherwise.
     */
    void setRequestParams(String reqUrl, BaseAdParams params){
        this.reqUrl = reqUrl;
        this.suuid = params.getSuuid();
        this.vid = String.valueOf(params.getSubAssetId());
        this.mainAssetId = String.valueOf(params.getMainAssetId());
        if (adTracker != null) {
            adTracker.reportAdEvent(getPtype(), reqUrl, suuid, this.vid);
        }
    }

    void setReqAdInfo(ReqAdInfo reqAdInfo) {
        this.reqAdInfo = reqAdInfo;
    }

    void setReqVideoInfo2(ReqVideoInfo reqVideoInfo) {
        this.reqVideoInfo = reqVideoInfo;
    }

    ReqAdInfo getReqAdInfo() {
        return reqAdInfo;
    }

    ReqVideoInfo getReqVideoInfo() {
        return reqVideoInfo;
    }

    public abstract int getAdType();


    @Override
    public void pauseFrontAd() {
        // Ignored unless onRequestSuccess started a front ad that has not finished yet.
        if (frontAdView == null || !isInFrontAdProcess()) {
            return;
        }
        frontAdView.pauseAd();
    }

    @Override
    public void resumeFrontAd() {
        if (frontAdView == null || !isInFrontAdProcess()) {
            return;
        }
        frontAdView.resumeAd();
    }

    @Override
    public void pauseMidAd() {
        if (midAdView == null) {
            return;
        }
        midAdView.pause();
    }

    @Override
    public void resumeMidAd() {
        if (midAdView == null) {
            return;
        }
        midAdView.resume();
    }

    @Override
    public void pauseOriginAd() {
        if (originAdView == null) {
            return;
        }
        originAdView.pause();
    }

    @Override
    public void resumeOriginAd() {
        if (originAdView == null) {
            return;
        }
        originAdView.resume();
    }

    @Override
    public void showPauseAd() {
        if (pauseAdView != null) {
            pauseAdView.startPause();
        }
        Logger.d(tag, "--->ad showPauseAd" );
    }

    @Override
    public void hidePauseAd() {
        if (pauseAdView != null) {
            pauseAdView.hidePauseView();
        }
        Logger.d(tag, "--->ad hidePauseAd" );
    }

    @Override
    public void pausePauseAd() {
        if (pauseAdView == null) {
            return;
        }
        pauseAdView.suspend();
    }

    @Override
    public void resumePauseAd() {
        if (pauseAdView == null) {
            return;
        }
        pauseAdView.resume();
    }

    @Override
    public void hideFloatAd() {
        Logger.d(tag, "--->ad hideFloatAd");
        if (floatAdView != null) {
            floatAdView.hideAll();
        }
    }

    @Override
    public void hideFrontTips() {
        if (frontAdView != null) {
            frontAdView.setPressDownTipVisible(false);
        }
    }

    @Override
    public void startFloatAd() {
        Logger.d(tag, "--->ad startFloatAd" );
        if (floatAdView != null) {
            floatAdView.requestRollAds();
        }
    }

    @Override
    public void pauseFloatAd() {
        if (floatAdView != null) {
            floatAdView.pause();
        }
    }

    @Override
    public void resumeFloatAd() {
        if (floatAdView != null) {
            floatAdView.resume();
        }
    }

    @Override
    public void initView(ViewGroup container) {
        Logger.d(tag, "--->ad initView");
        initAdModules();
        this.adContainer = container;
    }

    @Override
    public void updateViewSize(Rect rect) {
        // Only the front, mid and origin controllers follow the video rectangle. The pause and
        // float layouts are not resized here.
        Logger.d(tag, "--->ad updateViewSize" );
        if (frontAdView != null) {
            frontAdView.adjustLayout(rect);
        }
        if (midAdView != null) {
            midAdView.onVideoRectChanged(rect);
        }
        if (originAdView != null) {
            originAdView.updateDisplayRect(rect);
        }
    }

    @Override
    public void setAdjustType(AdjustType adjustType) {
        this.adjustType = adjustType;
    }

    @Override
    public void setPressDownTipVisible(boolean isVisible) {
        if (frontAdView != null) {
            frontAdView.setPressDownTipVisible(isVisible);
        }
    }

    @Override
    public void setFrontPressOkEnable(boolean enable) {
        if (frontAdView != null) {
            frontAdView.setVipSkipEnabled(enable);
        }
    }

    @Override
    public void setFrontTipsEnable(boolean enable) {
        if (frontAdView != null) {
            frontAdView.setPressUpEnabled(enable);
        }
    }

    @Override
    public void setMidPressOkEnable(boolean enable) {
        if (midAdView != null) {
            midAdView.setSoundEnabled(enable);
        }
    }

    @Override
    public void setVideoPlayCallback(VideoPlayAdCallback videoPlayCallback) {
        this.videoPlayCallback = videoPlayCallback;
    }

    @Override
    public void setMidResultAdCallback(OnMidAdResultCallBack resultAdCallback) {
        if (midAdView != null) {
            midAdView.setOnMidAdResultCallBack(resultAdCallback);
        }
    }

    @Override
    public void release(int reason) {
        Logger.d(tag, "--->ad release" );
        videoPlayCallback = null;
        vid = null;
        mainAssetId = null;
        suuid = null;

        frontAdInProcess = false;

        resultCallback = null;

        adContainer = null;
        reqAdInfo = null;
        reqVideoInfo = null;

        if (frontAdView != null) {
            frontAdView.reset(reason);
            frontAdView = null;
        }

        if (pauseAdView != null) {
            pauseAdView.release();
            pauseAdView = null;
        }

        if (floatAdView != null) {
            floatAdView.release();
            floatAdView = null;
        }

        if (midAdView != null) {
            midAdView.reset();
            midAdView = null;
        }

        if (originAdView != null) {
            originAdView.reset();
            originAdView = null;
        }

        initialized = false;
    }

    @Override
    public boolean isInFrontAdProcess() {
        return frontAdInProcess;
    }

    @Override
    public boolean isInMidAdProcess() {
        return midAdView != null && midAdView.isMidAdShowing();
    }

    @Override
    public boolean isInOriginAdProcess() {
        return originAdView != null && originAdView.isOriginAdPlaying();
    }

    /**
     * The controllers reach playback through videoPlayCallback, so the player passed here is not
     * stored.
     */
    @Override
    public void setPlayer(ICorePlayer player) {
    }

    @Override
    public void addListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * 初始化各个模块实例
     */
    private void initAdModules(){
        if (initialized) {
            return;
        }

        // One reporter is shared by every controller built below. FrontAdController takes the
        // concrete AdReporterImpl type, hence the cast.
        adTracker = new AdReporterImpl();

        frontAdView = new FrontAdController((AdReporterImpl) adTracker, getAdType());
        frontAdView.setEventListener(new AdEventListener() {

            @Override
            public void onEvent(AdEventType eventType, Object... params) {
                BaseAdEngine.this.dispatchAdEvent(eventType, params);
            }
        });

        pauseAdView = new PauseAdController(adTracker);
        floatAdView = new FloatAdController(adTracker);

        // Origin and mid controllers exist only for ad type 2 and only when the server-side
        // switches allow them. CarouselAdEngine (3) and LiveAdEngine (1) never get them, so their
        // mid and origin calls do nothing.
        if (ServerSideConfigs.isOriginAdEnable() && getAdType() == 2) {
            originAdView = new OriginAdController(adTracker);
            originAdView.setAdEventListener(new AdEventListener() {

                @Override
                public void onEvent(AdEventType eventType, Object... params) {
                    BaseAdEngine.this.dispatchAdEvent(eventType, params);
                }
            });
            originAdView.setAdStateCallBack(adStateCallback);
        }

        if (ServerSideConfigs.isMidAdEnable() && getAdType() == 2) {
            midAdView = new MidAdController(adTracker, new AdEventListener() {
                @Override
                public void onEvent(AdEventType eventType, Object... params) {
                    BaseAdEngine.this.onMidAdEvent(eventType, params);
                }
            });
            midAdView.setAdStateCallBack(adStateCallback);
        }

        initialized = true;
    }

    /**
     * 中插事件处理
     * @param adEventType 事件类型
     * @param params 参数
     */
    private void onMidAdEvent(AdEventType adEventType, Object... params) {
    }

    /**
     * For front completion, params[0] selects the outcome. A value of 1 reports the ad as
     * completed. A value of 2 reports it as not completed and then releases the engine. Any other
     * value, or a missing or non-Integer one, reports not completed. For example, params {2} gives
     * notifyFrontAdFinished(false) and then release(0). Other events go to eventListener when one
     * is set.
     */
    private void dispatchAdEvent(AdEventType adEventType, Object... params) {
        if (adEventType == AdEventType.EVENT_TYPE_AD_FRONT_COMPLETED) {
            boolean isCompleted = false;
            boolean needNotifyPlay = false;
            if (params != null && params.length > 0
                    && params[0] instanceof Integer) {
                isCompleted = ((Integer) params[0]) == 1;
                needNotifyPlay =
                        ((Integer) params[0]) == 2;
            }
            notifyFrontAdFinished(isCompleted);
            if (needNotifyPlay) {
                release(0);
            }
        } else if (adEventType == AdEventType.EVENT_TYPE_AD_FRONT_FIRST_VIDEO_FIRST_FRAME) {
            notifyFirstVideoFrame();
        } else if (eventListener != null) {
            eventListener.onEvent(adEventType, params);
        }
    }

    private void notifyFirstVideoFrame() {
        if (resultCallback != null) {
            resultCallback.onFrontAdFirstVideoFrame();
        }
    }

    /**
     * Every path that ends the front-ad phase ends here: request failure, an empty or ad-less
     * response, and front completion. Unless needDealFrontAd is false, a view is reported with the
     * stored url and ids even when hasFrontAd is false.
     */
    private void notifyFrontAdFinished(boolean hasFrontAd) {
        if(!needDealFrontAd){
            return;
        }

        frontAdInProcess = false;
        if (resultCallback != null) {
            resultCallback.onFrontAdFinished(hasFrontAd);
        }

        adTracker.reportAdView(getPtype(), reqUrl, suuid, vid);
    }

    /**
     * Maps ad type 1 (LiveAdEngine) to "roll" and every other type to an empty string. Every
     * report uses this value.
     */
    private String getPtype() {
        if(getAdType() == 1){
           return "roll";
        }
        return "";
    }

    /**
     * 请求结果失败回调
     * @param errorObject 错误类
     * @param result 响应语
     */
    private void onRequestFailure(ErrorObject errorObject, String result){
        // The caller gets onGetResult(false, null) and the front phase is still closed as having
        // no ad, so onFrontAdFinished is delivered on failure too.
        if (resultCallback != null) {
            resultCallback.onGetResult(false, null);
        }
        notifyFrontAdFinished(false);
        adTracker.reportAdError(getPtype(), null, errorObject,
                this.suuid, this.vid);
    }

    private void onRequestSuccess(NetworkResult result){
        AdXmlResult adResult = (AdXmlResult) result.getData();
        // A response with no parsed AdXmlResult counts as a successful but empty result. The
        // caller gets onGetResult(true, null), an error is reported with fixed codes, and the
        // front phase ends with hasFrontAd true.
        if (adResult == null) {
            if (resultCallback != null) {
                resultCallback.onGetResult(true, null);
            }
            ServerErrorObject serverErrorObject = ServerErrorUtils.fromResponse("2010204", "-1", result);
            adTracker.reportAdError(getPtype(), serverErrorObject, null, this.suuid, this.vid);
            notifyFrontAdFinished(true);
            return;
        }
        Logger.d(tag, "request onSuccess--->" + adResult.toString());
        boolean hasFrontAd = adResult.getFrontAd() != null;
        // A nonzero result code is reported as a request error under code 104000, but processing
        // continues, so any ads in the result are still set up.
        if (adResult.getResultCode() != 0) {
            adTracker.reportAdRequestError(getPtype(), result,
                    "104000", this.suuid, this.vid);
        } else {
            adTracker.reportAdStatus(getPtype(), reqUrl, hasFrontAd, this.suuid,
                    this.vid);
        }

        PauseAdsInfo pauseAdInfo = adResult.getPauseAdsInfo();
        // Each controller is released or reset before it is given the new info, so a later
        // response replaces the earlier ads instead of adding to them. The pause listener is
        // attached after setup.
        if (pauseAdInfo != null && pauseAdView != null) {
            pauseAdInfo.setReqVideoInfo(reqVideoInfo);
            pauseAdInfo.setSuuid(this.suuid);
            pauseAdInfo.setVid(this.vid);
            pauseAdView.release();
            pauseAdView.setup(adContainer, pauseAdInfo);
            pauseAdView.setEventListener(new AdEventListener() {

                @Override
                public void onEvent(AdEventType eventType, Object... params) {
                    BaseAdEngine.this.dispatchAdEvent(eventType, params);
                }
            });
        }

        if (adResult.getFloatAdInfo() != null && floatAdView != null) {
            adResult.getFloatAdInfo().setReqVideoInfo(reqVideoInfo);
            adResult.getFloatAdInfo().setSuuid(this.suuid);
            adResult.getFloatAdInfo().setVid(this.vid);
            floatAdView.release();
            floatAdView.bindPlayer(videoPlayCallback);
            floatAdView.bindAds(adContainer, adResult.getFloatAdInfo());
        }

        MidAdsInfo midAdsInfo = adResult.getMidAdsInfo();
        // A blank MidAdsInfo is created when the response has none, so whenever a mid controller
        // exists it is re-initialised with the response's mid-roll pre time, countdown and
        // creative timeout. The pre time is also stored in AdStateHolder as the skip end.
        if (midAdsInfo == null) {
            midAdsInfo = new MidAdsInfo();
        }
        midAdsInfo.setMidRollPreTime(adResult.getMidRollPreTime());
        midAdsInfo.setMidCountdown(adResult.getMidCountdown());
        midAdsInfo.setCreativeNetTimeout(adResult.getCreativeNetTimeout());
        if (midAdView != null) {
            midAdsInfo.setReqVideoInfo(reqVideoInfo);
            midAdsInfo.setSuuid(this.suuid);
            midAdsInfo.setVid(this.vid);
            midAdsInfo.setMainAssetId(this.mainAssetId);
            AdStateHolder.setSkipEnd(midAdsInfo.getMidRollPreTime());
            midAdView.reset();
            midAdView.setVideoPlayAdCallback(videoPlayCallback);
            midAdView.init(adContainer, midAdsInfo, adjustType);
        }

        OriginAdsInfo originAdsInfo = adResult.getOriginAdsInfo();
        // The creative timeout is copied onto the origin info even when there is no origin
        // controller to receive it.
        if (originAdsInfo != null) {
            originAdsInfo.setCreativeNetTimeout(adResult.getCreativeNetTimeout());
            if (originAdView != null) {
                originAdsInfo.setReqVideoInfo(reqVideoInfo);
                originAdsInfo.setSuuid(this.suuid);
                originAdsInfo.setVid(this.vid);
                originAdsInfo.setMainAssetId(this.mainAssetId);
                originAdView.reset();
                originAdView.bindPlayer(videoPlayCallback);
                originAdView.init(adContainer, originAdsInfo, adjustType);
            }
        }

        // onGetResult is sent before the front ad starts, so the caller sees the result before
        // onFrontAdFinished.
        if (resultCallback != null) {
            resultCallback.onGetResult(true, adResult.getAdState());
        }
        // A front ad plays only when the response has one, needDealFrontAd is true and the
        // controller exists. Otherwise the phase ends at once with true, and notifyFrontAdFinished
        // itself does nothing when needDealFrontAd is false. frontAdInProcess is set before play
        // so that pause and resume work during playback.
        if(hasFrontAd && needDealFrontAd && frontAdView != null){
            frontAdInProcess = true;
            frontAdView.attachTo(adContainer, adjustType);
            FrontAdModel frontAdModel = adResult.getFrontAd();
            frontAdModel.setSuuid(this.suuid);
            frontAdModel.setVid(this.vid);
            frontAdModel.setMainAssetId(this.mainAssetId);
            frontAdModel.setPtype(getPtype());
            frontAdModel.setReqUrl(reqUrl);
            frontAdView.play(frontAdModel);
        }else {
            notifyFrontAdFinished(true);
        }
    }

    @Override
    public void dealChangePauseTipView(boolean isOverallVisible) {
        Logger.d(tag, "--->ad dealChangePauseTipView" );
        if (pauseAdView != null) {
            pauseAdView.setTipVisible(isOverallVisible);
        }
    }

    @Override
    public void dealShowFixMidAd() {
        if (midAdView != null) {
            midAdView.onPlayedTimeReset();
        }
    }

    @Override
    public void dealShowMidAd() {
        if (midAdView != null) {
            midAdView.onVideoPrepared();
        }
        if (originAdView != null) {
            originAdView.start();
        }
    }

    @Override
    public int getFixedMidPlayTime() {
        return AdStateHolder.getSkipBegin();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (frontAdView != null && frontAdView.onKeyEvent(event)) {
            return true;
        }
        if (pauseAdView != null && pauseAdView.onKeyBack(event)) {
            return true;
        }
        if (floatAdView != null && floatAdView.handleBackKey(event)) {
            return true;
        }
        if (midAdView != null && midAdView.onKeyEvent(event)) {
            return true;
        }
        return false;
    }
}
