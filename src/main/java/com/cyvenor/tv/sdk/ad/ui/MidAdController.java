/*
 * Schedules and plays mid-roll ads during a main video by hooking the player's target-time
 * notifications. When the video is prepared, each distinct ad time gets a start window 15 seconds
 * before it; when the window fires, an ad is requested for a pre time one countdown before the ad.
 * A successful response queues the ad model and registers a pre target at that time. When that
 * target fires, a remaining-time tip is shown and refreshed every 500 ms, and a delayed handler
 * message starts playback. The AdStateHolder values hold the last request time and the required
 * gap between requests.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.api.AdStateCallBack;
import com.cyvenor.tv.sdk.ad.api.OnMidAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.VideoPlayAdCallback;
import com.cyvenor.tv.sdk.ad.http.GetMidAdRequest;
import com.cyvenor.tv.sdk.ad.http.GetVodAdInfoParameter;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.parse.model.MidAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.report.AdReporter;
import app.ad.AdStateHolder;
import app.ad.JumperUtils;
import app.report.ServerErrorUtils;
import app.report.UrlHelper;
import app.util2.AppContextHolder;
import app.util2.DateUtils;
import log.Logger;
import app.ui.helper.ScaleController;
import app.ui.helper.ScaleFactorHelper;
import app.ui.helper.ViewKeyHelper;

public class MidAdController {
    private static final String TAG = "MidAdController";
    private Context context;
    private MidAdVideoPlayer midAdView;
    /**
     * True from the moment playback is handed to the ad view until a completed event arrives or
     * reset runs.
     */
    private boolean isMidAdShowing;
    private ViewGroup container;
    private AdjustType adjustType;
    private MidAdsInfo midAdsInfo;
    private AdEventListener eventListener;
    /**
     * Scale factors from the current video rectangle, applied to the remaining-time tip and
     * refreshed when the rectangle changes.
     */
    private float[] adjustRectArray;
    private VideoPlayAdCallback videoPlayAdCallback;
    private Handler handler;
    /**
     * Wall-clock second at which the countdown reaches zero, fixed on the first tip refresh.
     */
    private int startTimeSeconds;
    /**
     * Wall-clock second recorded by the previous tip refresh; 0 means the countdown has not
     * started yet.
     */
    private int lastRemainTime;
    private final int pollIntervalMs = 500;
    private final int startMsgWhat = 2;
    private final int refreshMsgWhat = 1;
    private TextView remainTimeView;
    private ViewGroup remainTimeTipView;
    private boolean enableSound = true;
    private final ScaleController renderer;
    private AdStateCallBack adStateCallBack;
    private OnMidAdResultCallBack onMidAdResultCallBack;
    private AdReporter adReporter;

    /**
     * The two tags tell the shared listener which kind of target fired: the request window or the
     * moment to show the pre tip.
     */
    private final int startTag = 201;
    private final int preTag = 202;
    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case refreshMsgWhat:
                refreshRemainTimeAndSchedule();
                break;
            case startMsgWhat:
                onAdEvent(AdEventType.EVENT_TYPE_AD_MID_START);
                showMidAd(msg.arg1);
                break;
            default:
                break;
            }
            return false;
        }
    };

    /**
     * Registered on the player in setVideoPlayAdCallback and removed in reset, so notifications
     * arrive only between those calls.
     */
    private EventListener.OnPlayToTargetTimeListener onPlayToTargetTimeListener = new EventListener.OnPlayToTargetTimeListener() {
        @Override
        public void onTime(ICorePlayer player, TargetTimeBean bean) {
            switch (bean.getTag()) {
            case preTag:
                // Container is cleared by reset, so a late notification after teardown does
                // nothing.
                if (container == null) {
                    return;
                }
                // A match type of 3 is treated as the target being out of range.
                boolean isOutOfRange = bean.getMatchType() == 3;
                boolean isInOriginAd = adStateCallBack != null && adStateCallBack.isInOriginAdProcess();
                Logger.d(TAG, "time to pre show, isOver:" + isOutOfRange + ", isInOriginAd:" + isInOriginAd);
                // In either case the queued ad for this pre time is dropped along with its target,
                // so it can never start.
                if (isOutOfRange || isInOriginAd) {
                    removePlayToTargetTime(bean);
                    midAdView.removeModelByPreTime(bean.getTargetTime() / 1000);
                    break;
                }
                onAdEvent(AdEventType.EVENT_TYPE_AD_MID_PRE_5_S);
                showRemainTimeTip();
                refreshRemainTimeAndSchedule();
                // Only one start message is pending at a time, so a repeated pre notification
                // restarts the countdown instead of scheduling a second start.
                handler.removeMessages(startMsgWhat);
                Message msg = Message.obtain();
                msg.what = startMsgWhat;
                // Passes the pre time in seconds so showMidAd can tell the ad view which queued
                // model to play.
                msg.arg1 = bean.getTargetTime() / 1000;
                // With showTime equal to the ad time minus the countdown, the delay lands on the
                // ad time itself: ad at 600 s, countdown 5 gives a pre target at 595 s and a start
                // at about 600 s.
                handler.sendMessageDelayed(msg, getMidCountdown() * 1000);
                break;
            case startTag:
                onPlayTimeTick(bean.getStartTime() / 1000);
                break;
            default:
                break;
            }
        }
    };

    public MidAdController(AdReporter reporter, AdEventListener eventListener) {
        handler = new Handler(handlerCallback);
        adReporter = reporter;
        this.eventListener = eventListener;
        renderer = new ScaleController();
    }

    private AdEventListener adEventListenerImpl = new AdEventListener() {
        @Override
        public void onEvent(AdEventType adEventType, Object... objects) {
            onAdEvent(adEventType, objects);
        }
    };

    /**
     * Removes any earlier tip first so repeated calls never leave two tips in the container.
     */
    private void showRemainTimeTip() {
        container.removeView(remainTimeTipView);
        remainTimeTipView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_mid_remain_time_tip,
                container, false);
        container.addView(remainTimeTipView);
        renderer.bindScale(remainTimeTipView, adjustRectArray);
        remainTimeView = remainTimeTipView.findViewById(R.id.ad_remaind_time);
        // Zero makes the next updateRemainTime restart the countdown from the full value.
        lastRemainTime = 0;
    }

    /**
     * Needs setVideoPlayAdCallback to have run first; otherwise it returns without registering
     * anything.
     */
    private void addMidAdTargets() {
        if (midAdsInfo == null || midAdsInfo.getMidInfos() == null) {
            return;
        }
        if (videoPlayAdCallback == null || videoPlayAdCallback.getCurVideoPlayer() == null) {
            return;
        }
        // Several ads can share a time, so times are de-duplicated to give one window per time.
        List<Integer> targetTimeList = new ArrayList<>();
        Map<Integer, BaseCommAdBean> midInfos = midAdsInfo.getMidInfos();
        for (Integer id : midInfos.keySet()) {
            BaseCommAdBean model = midInfos.get(id);
            int showTime = model.getTime();
            if (!targetTimeList.contains(showTime)) {
                targetTimeList.add(showTime);
            }
        }
        // Each mid ad gets a time window starting 15 s before it, in which the ad is requested
        for (Integer time : targetTimeList) {
            int showTime = time;
            int preTimeStart = showTime - 15;
            // Example: an ad at 600 s with countdown 5 gives a window from 585 s to 595 s.
            int preTimeEnd = showTime - getMidCountdown();
            // Ads within the first 15 seconds get no window, so they are never requested through
            // this path.
            if (preTimeStart > 0) {
                TargetTimeBean bean = createStartTargetTime(preTimeStart, preTimeEnd);
                removePlayToTargetTime(bean);
                bean.setLastTimeState(preTimeStart * 1000);
                addPlayToTargetTime(bean);
            }
        }
    }

    /**
     * Returns true only while the pre time, in ms, is still at or after the player position; a pre
     * time of 595 s at position 596000 ms gives -1000, and the ad is not queued.
     */
    private boolean isTimeToShow(MidAdModel model, int showTime) {
        if (model != null && videoPlayAdCallback != null) {
            int subTime = showTime * 1000 - videoPlayAdCallback.getCurVideoPos();
            return subTime >= 0;
        }
        return false;
    }

    /**
     * Pre target for a single moment, in ms, tagged preTag so the listener shows the tip.
     */
    private TargetTimeBean createPreTargetTime(int showTime) {
        TargetTimeBean bean = new TargetTimeBean();
        bean.setTargetTime(showTime * 1000);
        bean.setTag(preTag);
        bean.setNotifyType(5);
        return bean;
    }

    /**
     * Window target tagged startTag; the listener passes its start second to onPlayTimeTick.
     */
    private TargetTimeBean createStartTargetTime(int preTimeStart, int preTimeEnd) {
        TargetTimeBean bean = new TargetTimeBean();
        bean.setStartTime(preTimeStart * 1000);
        bean.setEndTime(preTimeEnd * 1000);
        bean.setTag(startTag);
        bean.setNotifyType(3);
        return bean;
    }

    /**
     * Only the request error itself is reported; nothing is queued, so no ad plays for that time.
     */
    private void onGetAdResultFail(ErrorObject error, String url) {
        Logger.i(TAG, "onGetAdResultFail:");
        if (midAdsInfo == null) {
            return;
        }
        adReporter.reportAdError(getPtype(), null, error, midAdsInfo.getSuuid(), midAdsInfo.getVid());
    }

    /**
     * The showTime here is the pre time captured when the request was sent, not the ad time.
     */
    private void onGetAdResultSuccess(NetworkResult response, boolean isFixed, int showTime) {
        if (midAdView == null || midAdsInfo == null) {
            return;
        }
        MidAdVideoPlayer curPlayer = midAdView;
        // A response that arrives while an ad is already playing is discarded without any report.
        if (curPlayer.isStarted()) {
            return;
        }
        AdXmlResult result = (AdXmlResult) response.getData();
        MidAdModel midAdModel = result == null ? null : result.getMidAd();
        String reqUrlKey = UrlHelper.getRequestKeyFromResponse(response);
        if (midAdModel != null) {
            midAdModel.setPtype(getPtype());
            midAdModel.setAdGetTimeout(midAdsInfo.getCreativeNetTimeout());
            midAdModel.setReqUrl(reqUrlKey);
            midAdModel.setSuuid(midAdsInfo.getSuuid());
            midAdModel.setVid(midAdsInfo.getVid());
            midAdModel.setMainAssetId(midAdsInfo.getMainAssetId());
            midAdModel.setShowPreTime(showTime);
        }
        Logger.i(TAG, "onGetAdResultSuccess " + midAdModel);
        // A missing parse result counts as a server error and stops here, before anything is
        // queued.
        if (result == null) {
            ServerErrorObject errorObject = ServerErrorUtils.fromResponse(
                    "2010204", "-1", response);
            adReporter.reportAdError(getPtype(), errorObject, null, midAdsInfo.getSuuid(), midAdsInfo.getVid());
            return;
        }

        // The model and its pre target are added together, so the listener can later find the
        // model by pre time.
        if (isTimeToShow(midAdModel, showTime)) {
            TargetTimeBean bean = createPreTargetTime(showTime);
            midAdView.addModel(midAdModel);
            removePlayToTargetTime(bean);
            addPlayToTargetTime(bean);
        }

        // The status is reported whether or not a model was queued; a result with no model reports
        // it as absent.
        if (result.getResultCode() != 0) {
            adReporter.reportAdRequestError(getPtype(), response, "104000", midAdsInfo.getSuuid(),
                    midAdsInfo.getVid());
        } else {
            adReporter.reportAdStatus(getPtype(), reqUrlKey, midAdModel != null, midAdsInfo.getSuuid(),
                    midAdsInfo.getVid());
        }
    }

    /**
     * Runs when the played time is reset; it requests an ad whose pre time is 15 seconds after the
     * current position minus the countdown, unless the request interval blocks it.
     */
    private void checkAndRequestMidAd() {
        if (midAdsInfo == null) {
            return;
        }
        if (videoPlayAdCallback != null) {
            videoPlayAdCallback.resetPlayedTime();
        }
        if (isTimeToReqMidAd()) {
            int playTime = videoPlayAdCallback == null ? 0 : videoPlayAdCallback.getCurVideoPos();
            // Example: position 120000 ms and countdown 5 give a pre time of 130 s, so the ad
            // starts near 135 s.
            reqMidAd(7000004, true, playTime / 1000 + 15 - getMidCountdown());
        }
    }

    /**
     * Returns false when nothing is sent; a true result only means the request was issued, not
     * that an ad will play.
     */
    private boolean reqMidAd(int aid, boolean isFixed, int showTime) {
        Logger.d(TAG, "reqMidAd aid:" + aid + ",isFixed:" + isFixed + ",showPreTime:" + showTime + midAdsInfo);
        if (midAdsInfo == null) {
            return false;
        }
        // The check uses the ad time, pre time plus countdown, against the time range the other ad
        // flow reports as its own.
        boolean originTimeContained = adStateCallBack != null
                && adStateCallBack.isOriginAdContainsTime(showTime + getMidCountdown());
        if (originTimeContained) {
            Logger.d(TAG, "reqMidAd return ,originAdContainsTime:" + (showTime + getMidCountdown()));
            return false;
        }
        // Stamped before sending, so a request that fails still counts toward the interval in
        // isTimeToReqMidAd.
        AdStateHolder.setSkipCount(getCurrentSeconds());
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String url) {
                onGetAdResultFail(errorObject, url);
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                onGetAdResultSuccess(networkResult, isFixed, showTime);
            }
        };
        GetVodAdInfoParameter parameter = createReqParameter(aid);
        NetworkRequest request = new GetMidAdRequest(callback, parameter);
        request.execute(NetworkRequest.HttpMethod.POST, false);
        String requestKey = UrlHelper.buildRequestKey(request.getRequestUrl(),
                "post", parameter);
        adReporter.reportAdEvent(getPtype(), requestKey, midAdsInfo.getSuuid(), midAdsInfo.getVid());
        return true;
    }

    private void removePlayToTargetTime(TargetTimeBean bean) {
        if (videoPlayAdCallback != null && videoPlayAdCallback.getCurVideoPlayer() != null) {
            videoPlayAdCallback.getCurVideoPlayer().rmPlayToTargetTime(bean);
        }
    }

    private void addPlayToTargetTime(TargetTimeBean bean) {
        if (videoPlayAdCallback != null && videoPlayAdCallback.getCurVideoPlayer() != null) {
            videoPlayAdCallback.getCurVideoPlayer().addPlayToTargetTime(bean);
        }
    }

    /**
     * Drops any pending refresh before queuing the next one, so only one refresh message is ever
     * queued at a time.
     */
    private void scheduleRemainTimeUpdate() {
        handler.removeMessages(refreshMsgWhat);
        Message msg = handler.obtainMessage();
        msg.what = refreshMsgWhat;
        handler.sendMessageDelayed(msg, pollIntervalMs);
    }

    private void refreshRemainTimeAndSchedule() {
        refreshRemainTime();
        scheduleRemainTimeUpdate();
    }

    /**
     * Called from the start message with the pre time in seconds; a started ad view makes repeated
     * starts no-ops.
     */
    private void showMidAd(int showTime) {
        if (midAdView == null) {
            return;
        }
        if (midAdView.isStarted()) {
            return;
        }
        isMidAdShowing = true;
        // Clearing every message also stops the tip refresh loop, which would otherwise keep
        // rescheduling itself.
        handler.removeCallbacksAndMessages(null);
        container.removeView(remainTimeTipView);
        midAdView.attach(container, adjustType, enableSound, adReporter, adEventListenerImpl);
        midAdView.startMidPlay(showTime);
    }

    /**
     * currentSeconds is the window start, which equals an ad's time minus 15 for the ads that
     * created it.
     */
    private void onPlayTimeTick(int currentSeconds) {
        if (midAdsInfo == null || midAdsInfo.getMidInfos() == null) {
            return;
        }

        if (!isTimeToReqMidAd()) {
            return;
        }

        Map<Integer, BaseCommAdBean> midInfos = midAdsInfo.getMidInfos();
        for (Integer adIndex : midInfos.keySet()) {
            BaseCommAdBean model = midInfos.get(adIndex);
            // Several ads with the same time all match here, and each sends its own request under
            // its own id.
            if (model != null && model.getTime() - 15 == currentSeconds) {
                int showTime = model.getTime() - getMidCountdown();
                removePlayToTargetTime(createPreTargetTime(showTime));
                reqMidAd(model.getId(), false, showTime);
            }
        }
    }

    // A new request is allowed only after the roll interval has passed since the last one
    private boolean isTimeToReqMidAd() {
        // No new request while an ad is playing.
        if (midAdView != null && midAdView.isStarted()) {
            return false;
        }
        int currentSeconds = getCurrentSeconds();
        int lastReqTime = AdStateHolder.getSkipCount();
        int subTime = currentSeconds - lastReqTime;
        int rollTime = AdStateHolder.getSkipEnd();
        // A stored time of 0 means no request yet, so the first one is always allowed. Example:
        // last request at 1000, now 1030, gap 60 gives 30, which is at or below 60, so it is
        // refused.
        if (lastReqTime > 0 && subTime <= rollTime) {
            Logger.d(TAG, "not time to reqMidAd, subTime:" + subTime + ",rollTime:" + rollTime);
            return false;
        }
        return true;
    }

    /**
     * Counts down on wall-clock seconds, not video position, so a paused video does not stop the
     * tip.
     */
    private void updateRemainTime() {
        if (context == null) {
            return;
        }
        int currentSeconds = getCurrentSeconds();
        int subTime;
        // First refresh after the tip appears: with countdown 5 at second 1000 it shows 4 and
        // fixes the end at 1005.
        if (lastRemainTime == 0) {
            subTime = getMidCountdown();
            startTimeSeconds = getMidCountdown() + currentSeconds;
        } else {
            // Later refreshes subtract the second stored by the previous refresh, so the shown
            // value follows the clock one poll behind.
            subTime = startTimeSeconds - lastRemainTime;
        }
        // The extra minus one, clamped at zero, keeps the tip from showing negative values once
        // the end second has passed.
        subTime -= 1;
        subTime = subTime < 0 ? 0 : subTime;
        String tips = context.getResources().getString(R.string.sdk_ad_mid_start_remain_time, subTime);
        remainTimeView.setText(ViewKeyHelper.parseHtml(tips));
        lastRemainTime = currentSeconds;
    }

    /**
     * Must run before any target fires: the pre branch needs the container, and the request and
     * show paths need the ad view.
     */
    public void init(ViewGroup adContainer, MidAdsInfo midAdsInfo, AdjustType adjustType) {
        context = AppContextHolder.getAppContext();
        container = adContainer;
        midAdView = new MidAdVideoPlayer();
        this.midAdsInfo = midAdsInfo;
        this.adjustType = adjustType;
        Rect videoRect = adjustType == null ? null : adjustType.getRect();
        adjustRectArray = ScaleFactorHelper.computeScaleFactors(videoRect);
    }

    public boolean isMidAdShowing() {
        return isMidAdShowing;
    }

    public void pause() {
        if (midAdView == null) {
            return;
        }
        midAdView.pauseAd();
    }

    /**
     * midAdsInfo is kept; a later init replaces it, and a new container must be supplied before
     * tips can show again.
     */
    public void reset() {
        if (midAdView != null) {
            midAdView.reset();
            midAdView = null;
        }
        if (container != null) {
            container.removeView(remainTimeTipView);
            container = null;
        }
        // Removes the listener only from the player current at this moment; a player swapped in
        // since registration keeps it.
        if (videoPlayAdCallback != null && videoPlayAdCallback.getCurVideoPlayer() != null) {
            videoPlayAdCallback.getCurVideoPlayer().rmOnPlayToTargetTimeListener(onPlayToTargetTimeListener);
        }
        videoPlayAdCallback = null;
        // Drops pending tip refreshes and any scheduled start.
        handler.removeCallbacksAndMessages(null);
        isMidAdShowing = false;
        adStateCallBack = null;
        Logger.d(TAG, "reset");
    }

    public void resume() {
        if (midAdView == null) {
            return;
        }
        midAdView.resumeAd();
    }

    public void setAdStateCallBack(AdStateCallBack callBack) {
        adStateCallBack = callBack;
    }

    public void setSoundEnabled(boolean enable) {
        enableSound = enable;
        if (midAdView == null) {
            return;
        }
        midAdView.setVipTipEnabled(enable);
    }

    public void setOnMidAdResultCallBack(OnMidAdResultCallBack onMidAdResultCallBack) {
        this.onMidAdResultCallBack = onMidAdResultCallBack;
    }

    private void onAdEvent(AdEventType event, Object... objects) {
        if (midAdsInfo == null) {
            return;
        }
        // Completion clears the showing flag before notifying, so a callback that checks
        // isMidAdShowing sees false.
        if (event == AdEventType.EVENT_TYPE_AD_MID_COMPLETED) {
            isMidAdShowing = false;
            if (onMidAdResultCallBack != null) {
                onMidAdResultCallBack.onMidAdFinished();
            }
            // The second event argument is used as the reported url only when it is a String;
            // otherwise null is reported.
            String url = objects.length >= 2 && objects[1] instanceof String ? (String) objects[1] : null;
            adReporter.reportMidAdView(url, midAdsInfo.getSuuid(), midAdsInfo.getVid());
        } else if (event == AdEventType.EVENT_TYPE_AD_MID_PRE_5_S) {
            if (onMidAdResultCallBack != null) {
                onMidAdResultCallBack.onMidAdToPre();
            }
        } else if (event == AdEventType.EVENT_TYPE_AD_MID_START) {
            if (onMidAdResultCallBack != null) {
                onMidAdResultCallBack.onMidAdTimeToStart();
            }
        } else if (event == AdEventType.EVENT_TYPE_AD_MID_PRESS_OK_KEY) {
            JumperUtils.gotoPay(midAdsInfo.getVid(), midAdsInfo.getMainAssetId(), "10202");
        }
    }

    private void refreshRemainTime() {
        updateRemainTime();
    }

    private int getCurrentSeconds() {
        return (int) (DateUtils.now() / 1000);
    }

    /**
     * The listener is added only when a player exists at this call; setting a new callback does
     * not remove it from an earlier player.
     */
    public void setVideoPlayAdCallback(VideoPlayAdCallback videoPlayAdCallback) {
        this.videoPlayAdCallback = videoPlayAdCallback;
        if (videoPlayAdCallback != null && videoPlayAdCallback.getCurVideoPlayer() != null) {
            videoPlayAdCallback.getCurVideoPlayer().addOnPlayToTargetTimeListener(onPlayToTargetTimeListener);
        }
    }

    /**
     * A new adjust type is built only when the ad view and container exist, but scale factors are
     * always recomputed, even for a null rectangle.
     */
    public void onVideoRectChanged(Rect videoRect) {
        if (videoRect != null && midAdView != null && container != null) {
            adjustType = new AdjustType(4, videoRect.width(), videoRect.height());
            midAdView.adjust(adjustType);
        }
        adjustRectArray = ScaleFactorHelper.computeScaleFactors(videoRect);
        renderer.updateScale(adjustRectArray);
    }

    public void onPlayedTimeReset() {
        checkAndRequestMidAd();
    }

    public void onVideoPrepared() {
        addMidAdTargets();
    }

    private GetVodAdInfoParameter createReqParameter(int midAid) {
        if (midAdsInfo == null) {
            return null;
        }
        ReqAdInfo reqAdInfo = createReqAdInfo(midAid);
        return new GetVodAdInfoParameter(reqAdInfo, midAdsInfo.getReqVideoInfo());
    }

    /**
     * A countdown of 0 from the server becomes 5 seconds; without ad info it is 0, which also
     * makes pre times equal to ad times.
     */
    private int getMidCountdown() {
        if (midAdsInfo == null) {
            return 0;
        }
        int midCountdown = midAdsInfo.getMidCountdown();
        return midCountdown == 0 ? 5 : midAdsInfo.getMidCountdown();
    }

    private String getPtype() {
        return "mid";
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return midAdView != null && midAdView.onKeyEvent(keyEvent);
    }

    private ReqAdInfo createReqAdInfo(int aid) {
        ReqAdInfo reqAdInfo = new ReqAdInfo();
        reqAdInfo.setC(new ReqAdInfo.ReqDeviceInfo());
        reqAdInfo.setEx(new ReqAdInfo.ReqExtraInfo());

        ReqAdInfo.ReqAdPosInfo reqAdPosInfo = new ReqAdInfo.ReqAdPosInfo();
        reqAdPosInfo.setAid(aid);
        reqAdPosInfo.setTrigger_time(0);
        reqAdPosInfo.setPtype("mid");

        reqAdInfo.setM(reqAdPosInfo);
        reqAdInfo.setU(new ReqAdInfo.ReqAdUserInfo());
        return reqAdInfo;
    }
}
