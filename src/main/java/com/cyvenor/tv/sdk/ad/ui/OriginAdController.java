/*
 * Schedules and plays mid-roll ("origin") ads against the main video's playback position. The
 * intended order is init, then bindPlayer, then start. start registers a range marker on the bound
 * player that begins 15 seconds before each ad time. When playback enters a range, matching ads
 * are requested. A successful response hands the ad model to OriginAdVideoPlayer and adds an exact
 * show-time marker, and when that marker fires the ad starts. Ad player events come back through
 * internalEventListener into handleAdEvent, which forwards them to the external listener and
 * reports completion. reset tears down the player, container and binding.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.api.AdStateCallBack;
import com.cyvenor.tv.sdk.ad.api.VideoPlayAdCallback;
import com.cyvenor.tv.sdk.ad.http.GetOriginAdRequest;
import com.cyvenor.tv.sdk.ad.http.GetVodAdInfoParameter;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import app.ad.AdStateHolder;
import app.ad.report.AdReporter;
import app.report.ServerErrorUtils;
import app.report.UrlHelper;
import app.ui.helper.ScaleController;
import app.ui.helper.ScaleFactorHelper;
import app.util2.DateUtils;
import log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OriginAdController {
    private final String logTag;

    /**
     * Tag 301 marks the range markers. The shared listener uses it to tell callbacks apart, and
     * unbindPlayer and scheduleTargetTimes use it to remove every range marker at once.
     */
    private final int rangeTag;

    /**
     * Tag 302 marks the exact show-time markers that are added only after an ad response arrives.
     */
    private final int targetTag;

    private OriginAdVideoPlayer adPlayer;

    private ViewGroup adContainer;

    private AdStateCallBack adStateCallBack;

    private AdEventListener adEventListener;

    /**
     * Passed to the ad player in startOriginAd, so the player's start and complete events pass
     * through handleAdEvent before reaching adEventListener.
     */
    private AdEventListener internalEventListener = new AdEventListener() {
        @Override
        public void onEvent(AdEventType type, Object... objs) {
            handleAdEvent(type, objs);
        }
    };

    private VideoPlayAdCallback videoPlayAdCallback;

    private OriginAdsInfo originAdsInfo;

    /**
     * Set to true in startOriginAd and set back to false by a completed event or by reset.
     */
    private boolean originAdPlaying;

    private AdReporter reporter;

    private float[] displayMatrix;

    private final ScaleController displayTransformer;

    private AdjustType adjustType;

    /**
     * The player reports times in milliseconds, and both branches divide by 1000 because ad times
     * are in seconds. For example, a range starting at 45000 ms calls requestOriginAdAt(45), which
     * looks for ads at 60 s.
     */
    private EventListener.OnPlayToTargetTimeListener playToTargetTimeListener = new EventListener.OnPlayToTargetTimeListener() {
        @Override
        public void onTime(ICorePlayer iCorePlayer, TargetTimeBean targetTimeBean) {
            int tag = targetTimeBean.getTag();
            if (tag == rangeTag) {
                requestOriginAdAt(targetTimeBean.getStartTime() / 1000);
            } else if (tag == targetTag) {
                // Returns before the marker is removed, so without a container the marker stays
                // registered.
                if (adContainer == null) {
                    return;
                }
                // Removing the marker before deciding means each registered marker plays or
                // discards its ad only once.
                removeTargetTime(targetTimeBean);
                boolean isExceeded = targetTimeBean.getMatchType() == 3;
                boolean isInMidAd = adStateCallBack != null && adStateCallBack.isInMidAdProcess();
                Logger.debug(logTag, "time to start" + ", isOver:" + isExceeded + ", isInMidAd:" + isInMidAd);
                // When the match type is 3 or a mid-ad process is already running, the loaded
                // models for this show time are dropped from the ad player and no ad starts.
                if (isExceeded || isInMidAd) {
                    adPlayer.removeModelsByShowTime(targetTimeBean.getTargetTime() / 1000);
                    return;
                }
                //开始播放
                int pos = targetTimeBean.getTargetTime() / 1000;
                handleAdEvent(AdEventType.EVENT_TYPE_AD_ORIGIN_START);
                startOriginAd(pos);
            }
        }
    };

    /**
     * The tags are fixed here. Nothing plays until init and bindPlayer have been called.
     */
    public OriginAdController(AdReporter reporter) {
        this.logTag = "OriginAdController";
        this.rangeTag = 301;
        this.targetTag = 302;
        this.reporter = reporter;
        displayTransformer = new ScaleController();
    }

    /**
     * Only completed and start events are handled, and every event is dropped while originAdsInfo
     * is null.
     */
    private void handleAdEvent(AdEventType event, Object... objs) {
        if (originAdsInfo == null) {
            return;
        }
        if (event == AdEventType.EVENT_TYPE_AD_ORIGIN_COMPLETED) {
            originAdPlaying = false;
            dispatchEvent(event, objs);
            // The request URL is taken from the second event argument when it is a String;
            // otherwise null is reported.
            String reqUrl = objs.length < 2 || !(objs[1] instanceof String) ? null : (String)objs[1];
            reporter.reportMidAdView(reqUrl, originAdsInfo.getSuuid(), originAdsInfo.getVid());
        } else if (event == AdEventType.EVENT_TYPE_AD_ORIGIN_START) {
            dispatchEvent(event, objs);
        }
    }

    private String getPtype() {
        return "mid";
    }

    /**
     * Only the ad-position part is filled in, with the aid, a trigger time of 0 and ptype "mid".
     * The device, extra and user parts are sent empty.
     */
    private ReqAdInfo buildReqAdInfo(int aid) {
        ReqAdInfo parameter = new ReqAdInfo();
        ReqAdInfo.ReqDeviceInfo reqDeviceInfo = new ReqAdInfo.ReqDeviceInfo();
        parameter.setC(reqDeviceInfo);

        ReqAdInfo.ReqExtraInfo reqExtraInfo = new ReqAdInfo.ReqExtraInfo();
        parameter.setEx(reqExtraInfo);

        ReqAdInfo.ReqAdPosInfo adPosInfo = new ReqAdInfo.ReqAdPosInfo();
        adPosInfo.setAid(aid);
        adPosInfo.setTrigger_time(0);
        adPosInfo.setPtype(getPtype());
        parameter.setM(adPosInfo);

        ReqAdInfo.ReqAdUserInfo usrParam = new ReqAdInfo.ReqAdUserInfo();
        parameter.setU(usrParam);

        return parameter;
    }

    /**
     * Returns null without ads info; requestOriginAd checks for ads info before calling this, so
     * it never passes null on.
     */
    private GetVodAdInfoParameter buildParameter(int aid) {
        if (originAdsInfo == null) {
            return null;
        }
        ReqAdInfo req = buildReqAdInfo(aid);
        return new GetVodAdInfoParameter(req, originAdsInfo.getReqVideoInfo());
    }

    /**
     * Returns false only when there is no ads info. True means the POST was sent, not that an ad
     * arrived; the outcome lands in onOriginAdSuccess or onOriginAdFail.
     */
    private boolean requestOriginAd(final int aid, final int showTime) {
        Logger.debug(logTag, "reqOriginAd aid:" + aid + ",showTime:" + showTime + originAdsInfo);
        if (originAdsInfo == null) {
            return false;
        }
        // Passes the current wall-clock time in seconds to AdStateHolder before the request goes
        // out.
        AdStateHolder.setSkipCount(getCurrentTimeSec());
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String s) {
                onOriginAdFail(errorObject, s);
            }

            @Override
            public void onSuccess(NetworkResult result) {
                onOriginAdSuccess(result, showTime);
            }
        };
        GetVodAdInfoParameter parameter = buildParameter(aid);
        NetworkRequest request = new GetOriginAdRequest(callback, parameter);
        request.execute(NetworkRequest.HttpMethod.POST, false);
        // The key is built from the request URL, method and parameter, and it identifies this
        // request in the ad-event report.
        String key = UrlHelper.buildRequestKey(request.getRequestUrl(), "post", parameter);
        reporter.reportAdEvent(getPtype(), key, originAdsInfo.getSuuid(), originAdsInfo.getVid());
        return true;
    }

    /**
     * pos is in seconds and the current position is in milliseconds. With showTime 60, a position
     * of 59500 ms gives true and 60001 ms gives false. A null model or an unbound player gives
     * false.
     */
    private boolean isAdStillAhead(OriginAdModel model, int pos) {
        return model != null && videoPlayAdCallback != null
                && videoPlayAdCallback.getCurVideoPos() <= pos * 1000;
    }

    private void onOriginAdSuccess(NetworkResult result, int showTime) {
        if (adPlayer == null || originAdsInfo == null) {
            return;
        }
        // A response that arrives while an ad is already started is discarded without any report.
        if (adPlayer.isStarted()) {
            return;
        }
        AdXmlResult xmlReplyInfo = (AdXmlResult)result.getData();
        OriginAdModel model = xmlReplyInfo == null ? null : xmlReplyInfo.getOriginAd();
        String reqUrl = UrlHelper.getRequestKeyFromResponse(result);
        // Copies the request context onto the model so the ad player and its reports carry the
        // URL, ids and show time.
        if (model != null) {
            model.setPtype(getPtype());
            model.setAdGetTimeout(originAdsInfo.getCreativeNetTimeout());
            model.setReqUrl(reqUrl);
            model.setSuuid(originAdsInfo.getSuuid());
            model.setVid(originAdsInfo.getVid());
            model.setMainAssetId(originAdsInfo.getMainAssetId());
            model.setShowTime(showTime);
        }
        Logger.info(logTag, "onGetAdResultSuccess " + model);

        // A response with no parsed body is reported as a server error built from the response,
        // and handling stops there.
        if (xmlReplyInfo == null) {
            ServerErrorObject errorObject = ServerErrorUtils.fromResponse("2010204", "-1", result);
            reporter.reportAdError(getPtype(), errorObject, null,
                    originAdsInfo.getSuuid(), originAdsInfo.getVid());
            return;
        }

        // An ad whose show time has already passed is not queued. Any matching marker is removed
        // before it is re-added, so a repeated response for the same show time does not register
        // the marker twice.
        if (isAdStillAhead(model, showTime)) {
            TargetTimeBean targetBean = createTargetTime(showTime);
            adPlayer.addModel(model);
            removeTargetTime(targetBean);
            addTargetTime(targetBean);
        }

        // A status or error report is sent even when the model arrived too late to be queued.
        if (xmlReplyInfo.getResultCode() != 0) {
            reporter.reportAdRequestError(getPtype(), result,
                    "104000", originAdsInfo.getSuuid(), originAdsInfo.getVid());
        } else {
            reporter.reportAdStatus(getPtype(), reqUrl, model != null, originAdsInfo.getSuuid(), originAdsInfo.getVid());
        }
    }

    private void onOriginAdFail(ErrorObject errorObject, String errorMsg) {
        Logger.info(logTag, "onGetAdResultFail:");
        if (originAdsInfo == null) {
            return;
        }
        reporter.reportAdError(getPtype(), null, errorObject, originAdsInfo.getSuuid(), originAdsInfo.getVid());
    }

    private int getCurrentTimeSec() {
        // Converts the millisecond clock to whole seconds by integer division.
        return (int)(DateUtils.now() / 1000L);
    }

    public void pause() {
        if (adPlayer == null) {
            return;
        }
        adPlayer.pauseAd();
    }

    public void resume() {
        if (adPlayer == null) {
            return;
        }
        adPlayer.resumeAd();
    }

    /**
     * Clears the ad player, container, player binding and state callback, but keeps originAdsInfo
     * and adEventListener. init must be called again before ads can play.
     */
    public void reset() {
        if (adPlayer != null) {
            adPlayer.reset();
            adPlayer = null;
        }
        if (adContainer != null) {
            adContainer = null;
        }
        unbindPlayer();
        originAdPlaying = false;
        adStateCallBack = null;
        Logger.debug(logTag, "reset");
    }

    public void setAdStateCallBack(AdStateCallBack adStateCallBack) {
        this.adStateCallBack = adStateCallBack;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * Unbinds first so the listener and markers are not left on a previously bound player. A null
     * callback, or one without a player, leaves the controller unbound.
     */
    public void bindPlayer(VideoPlayAdCallback callback) {
        unbindPlayer();
        this.videoPlayAdCallback = callback;
        if (this.videoPlayAdCallback == null || this.videoPlayAdCallback.getCurVideoPlayer() == null) {
            return;
        }
        this.videoPlayAdCallback.getCurVideoPlayer().addOnPlayToTargetTimeListener(playToTargetTimeListener);
    }

    /**
     * Markers are removed by tag, which clears both range and show-time markers without needing
     * the individual beans.
     */
    private void unbindPlayer() {
        if (this.videoPlayAdCallback != null && this.videoPlayAdCallback.getCurVideoPlayer() != null) {
            this.videoPlayAdCallback.getCurVideoPlayer().rmPlayToTargetTime(rangeTag);
            this.videoPlayAdCallback.getCurVideoPlayer().rmPlayToTargetTime(targetTag);
            this.videoPlayAdCallback.getCurVideoPlayer().rmOnPlayToTargetTimeListener(playToTargetTimeListener);
        }
        this.videoPlayAdCallback = null;
    }

    private void addTargetTime(TargetTimeBean targetTimeBean) {
        if (this.videoPlayAdCallback == null || this.videoPlayAdCallback.getCurVideoPlayer() == null) {
            return;
        }
        this.videoPlayAdCallback.getCurVideoPlayer().addPlayToTargetTime(targetTimeBean);
    }

    private void removeTargetTime(TargetTimeBean targetTimeBean) {
        if (this.videoPlayAdCallback == null || this.videoPlayAdCallback.getCurVideoPlayer() == null) {
            return;
        }
        this.videoPlayAdCallback.getCurVideoPlayer().rmPlayToTargetTime(targetTimeBean);
    }

    /**
     * Converts seconds to milliseconds and tags the bean with rangeTag. Notify type 3 is passed
     * through unchanged.
     */
    private TargetTimeBean createRangeTargetTime(int start, int end) {
        TargetTimeBean target = new TargetTimeBean();
        target.setStartTime(start * 1000);
        target.setEndTime(end * 1000);
        target.setTag(rangeTag);
        target.setNotifyType(3);
        return target;
    }

    /**
     * Converts the show time to milliseconds and tags the bean with targetTag, using notify type
     * 5.
     */
    private TargetTimeBean createTargetTime(int targetTime) {
        TargetTimeBean targetTimeBean = new TargetTimeBean();
        targetTimeBean.setTargetTime(targetTime * 1000);
        targetTimeBean.setTag(targetTag);
        targetTimeBean.setNotifyType(5);
        return targetTimeBean;
    }

    // Requests the ads whose show time is 15 seconds after the given position
    private void requestOriginAdAt(int pos) {
        if (originAdsInfo == null
                || originAdsInfo.getOriginInfos() == null) {
            return;
        }

        // While no ad player exists or an ad is already started, range notifications are ignored,
        // so no request is sent during an ad.
        if (!isPlayerReady()) {
            return;
        }

        Map<Integer, BaseCommAdBean> adBeans = originAdsInfo.getOriginInfos();
        Iterator<Integer> it = adBeans.keySet().iterator();
        while (it.hasNext()) {
            BaseCommAdBean bean = adBeans.get(it.next());
            if (bean == null) {
                continue;
            }

            // An ad at 60 s matches pos 45. Every ad with that time triggers its own request.
            if ((bean.getTime() - 15) != pos) {
                continue;
            }

            int triggerTime = bean.getTime();
            TargetTimeBean target = createTargetTime(triggerTime);
            // Drops any earlier show-time marker so that only the fresh response re-adds it.
            removeTargetTime(target);
            requestOriginAd(bean.getId(), triggerTime);
        }
    }

    private boolean isPlayerReady() {
        return adPlayer != null && !adPlayer.isStarted();
    }

    /**
     * Clears all markers by tag first, so calling start again does not leave duplicate ranges. Ad
     * times are collected once each.
     */
    private void scheduleTargetTimes() {
        if (originAdsInfo == null
                || originAdsInfo.getOriginInfos() == null
                || videoPlayAdCallback == null
                || videoPlayAdCallback.getCurVideoPlayer() == null) {
            return;
        }

        videoPlayAdCallback.getCurVideoPlayer().rmPlayToTargetTime(rangeTag);
        videoPlayAdCallback.getCurVideoPlayer().rmPlayToTargetTime(targetTag);

        List<Integer> times = new ArrayList<Integer>();
        TargetTimeBean reqRange = null;
        Map<Integer, BaseCommAdBean> adBeans = originAdsInfo.getOriginInfos();
        Iterator<Integer> it = adBeans.keySet().iterator();
        while (it.hasNext()) {
            BaseCommAdBean bean = adBeans.get(it.next());
            if (!times.contains(bean.getTime())) {
                times.add(bean.getTime());
            }
        }

        for (int i : times) {
            int start = i - 15;
            // Ads at or before 15 s get no range and are therefore never requested. A time of 15
            // gives start 0 and is skipped; a time of 20 gives a range of 5000–20000 ms.
            if (start <= 0) {
                continue;
            }
            reqRange = createRangeTargetTime(start, i);
            removeTargetTime(reqRange);
            // The start in milliseconds is passed to setLastTimeState unchanged.
            reqRange.setLastTimeState(start * 1000);
            addTargetTime(reqRange);
        }
    }

    /**
     * Does nothing without a player or while an ad is started, so when show times overlap only the
     * first ad plays.
     */
    private void startOriginAd(int showTime) {
        if (adPlayer == null) {
            return;
        }
        if (adPlayer.isStarted()) {
            return;
        }

        originAdPlaying = true;
        // Uses the latest adjustType, which updateDisplayRect may have replaced since init.
        adPlayer.attachToContainer(adContainer, adjustType, reporter, internalEventListener);
        adPlayer.startOriginAd(showTime);
    }

    private void dispatchEvent(AdEventType adEventType, Object... objs) {
        Logger.debug(logTag, "onEvent---> " + adEventType.name());
        if (adEventListener != null) {
            adEventListener.onEvent(adEventType, objs);
        }
    }


    /**
     * The player is adjusted only when a rect, player and container all exist. The scale factors
     * are recomputed in every case, even for a null rect.
     */
    public void updateDisplayRect(Rect maxRect) {
        if (maxRect != null && adPlayer != null && adContainer != null) {
            adjustType = new AdjustType(4, maxRect.width(), maxRect.height());
            adPlayer.adjust(adjustType);
        }
        displayMatrix = ScaleFactorHelper.computeScaleFactors(maxRect);
        displayTransformer.updateScale(displayMatrix);
    }

    /**
     * Has no effect unless init has supplied ads info and bindPlayer has supplied a player.
     */
    public void start() {
        scheduleTargetTimes();
    }

    /**
     * Creates a new ad player on each call. The scale factors come from the adjustType's rect, or
     * from null when adjustType is null.
     */
    public void init(ViewGroup adContainer, OriginAdsInfo adsInfo, AdjustType adjustType) {
        this.adContainer = adContainer;
        adPlayer = new OriginAdVideoPlayer();
        this.originAdsInfo = adsInfo;
        this.adjustType = adjustType;
        Rect rect = adjustType != null ? adjustType.getRect() : null;
        displayMatrix = ScaleFactorHelper.computeScaleFactors(rect);
    }

    /**
     * Matches whole seconds exactly against each ad's time. Returns false when there is no ads
     * info or when no ad matches.
     */
    public boolean hasOriginAdAt(int targetTime) {
        boolean ret = false;
        if (originAdsInfo != null && originAdsInfo.getOriginInfos() != null) {
            Map<Integer, BaseCommAdBean> adBeans = originAdsInfo.getOriginInfos();
            Iterator<Integer> it = adBeans.keySet().iterator();
            while (it.hasNext()) {
                BaseCommAdBean bean = adBeans.get(it.next());
                if (bean == null) {
                    continue;
                }
                if (bean.getTime() != targetTime) {
                    continue;
                }
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Stays true from startOriginAd until a completed event or reset.
     */
    public boolean isOriginAdPlaying() {
        return originAdPlaying;
    }
}
