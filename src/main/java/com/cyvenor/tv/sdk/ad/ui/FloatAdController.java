/*
 * Schedules, fetches, shows and hides float ads over video playback, using one bound FloatAdsInfo.
 * Roll ads run on Handler timers started by requestRollAds: each is requested, shown about five
 * seconds after the request, hidden after its duration, and requested again when it has a roll
 * interval. Fixed ads run on the bound player's target-time callbacks, which fire the request,
 * then the show, then the hide of each ad at set video times. Every fetched ad becomes a
 * FloatAdView in the shared players list, and closing a view also unregisters its fixed hide
 * range.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.ad.report.AdReporter;
import app.report.ServerErrorUtils;
import app.report.UrlHelper;
import app.util2.DateUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.api.VideoPlayAdCallback;
import com.cyvenor.tv.sdk.ad.http.GetFloatAdRequest;
import com.cyvenor.tv.sdk.ad.http.GetVodAdInfoParameter;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import log.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 浮层广告管理
 */
public class FloatAdController {
    /**
     * Gives access to the current video player; every target-time add or remove is skipped while
     * this or its player is null.
     */
    private VideoPlayAdCallback playAdCallback;
    private final String tag = "FloatAdController";
    /**
     * Handler message codes: show a received roll ad, send a roll request, hide roll ads by hide
     * time.
     */
    private final int msgShowRoll = 1, msgReqRoll = 2, msgHideRoll = 3;
    /**
     * Tags that playToTargetTimeListener switches on: a point at a fixed ad's request time, a
     * range that shows a fetched fixed ad, and a range that hides it.
     */
    private final int tagTargetTime = 104, tagShowFixed = 102, tagHideFixed = 103;
    /**
     * Ad times are kept in seconds, while the player's target times and Handler delays are in
     * milliseconds.
     */
    private final int millisPerSecond = 1000;

    private FloatAdsInfo floatAdsInfo;
    private ViewGroup adContainer;
    private AdEventListener eventListener;
    /**
     * Live float views; a CopyOnWriteArrayList iterates over a snapshot, so loops here can call
     * closePlayer, which removes from it, without a ConcurrentModificationException.
     */
    private List players = new CopyOnWriteArrayList();
    private AdReporter reporter;
    /**
     * Set by pause; while true, showFixedView and showRollView return without showing, though
     * requests and timers keep running.
     */
    private boolean paused;

    public FloatAdController(AdReporter reporter) {
        this.reporter = reporter;
    }

    private void notifyEvent(AdEventType type, Object... extra) {
        if (eventListener != null) {
            eventListener.onEvent(type, extra);
        }
    }

    /**
     * A delay of zero or less posts the message at once.
     */
    private void sendMsg(int what, Object obj, int delay) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the controller; all roll timers live here, and release or a global scheduleReqs wipes them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgShowRoll:
                    FloatAdModel floatAdModel = (FloatAdModel) msg.obj;
                    // A delayed show gives the roll ad its full tab duration on screen.
                    showRollView(floatAdModel, floatAdModel.getBaseAdTab().getDuration());
                    break;
                case msgReqRoll:
                    BaseCommAdBean baseCommAdBean = (BaseCommAdBean) msg.obj;
                    requestFloatAd(baseCommAdBean);
                    break;
                case msgHideRoll:
                    // msg.obj is the ad's hide time, posted by showRollView.
                    int hideTime = (int) msg.obj;
                    hideRollView(hideTime);
                    break;
                default:
            }
        }
    };

    private void onReqFailed(ErrorObject errorObject, String errorMessage) {
        Logger.info(tag, "onGetAdResultFail:");
        // Requests that finish after release find floatAdsInfo null and are not reported.
        if (floatAdsInfo == null || errorObject == null) {
            return;
        }
        reporter.reportAdError(
                getPlayerType(),
                null,
                errorObject,
                floatAdsInfo.getSuuid(),
                floatAdsInfo.getVid()
        );
    }

    private void onReqSuccess(NetworkResult networkResult, final int startTime, BaseCommAdBean baseCommAdBean) {
        // A response arriving after release is dropped before any view is made.
        if (floatAdsInfo == null) {
            return;
        }
        AdXmlResult result = (AdXmlResult) networkResult.getData();
        final FloatAdModel floatAdModel = result == null ? null : result.getFloatAd();
        if (floatAdModel != null) {
            floatAdModel.setSuuid(floatAdsInfo.getSuuid());
            floatAdModel.setVid(floatAdsInfo.getVid());
        }

        dealOnGetAd(floatAdModel, startTime, baseCommAdBean);

        // Three outcomes are reported: a parsed result with a nonzero code as a request error, no
        // parsed result as an ad error built from the response, and anything else as a playback
        // report.
        if (result != null && result.getResultCode() != 0) {
            reporter.reportAdRequestError(
                    getPlayerType(),
                    networkResult,
                    "104000",
                    floatAdsInfo.getSuuid(),
                    floatAdsInfo.getVid()
            );
        } else if (result == null) {
            ServerErrorObject errorObject = ServerErrorUtils.fromResponse(
                    "2010204",
                    "-1",
                    networkResult
            );
            reporter.reportAdError(
                    getPlayerType(),
                    errorObject,
                    null,
                    floatAdsInfo.getSuuid(),
                    floatAdsInfo.getVid()
            );
        } else {
            reporter.reportAdPlayback(
                    getPlayerType(),
                    UrlHelper.getRequestKeyFromResponse(networkResult),
                    floatAdsInfo.getSuuid(),
                    floatAdsInfo.getVid()
            );
        }
    }

    private void requestFloatAd(final BaseCommAdBean baseCommAdBean) {
        Logger.debug(tag, "reqFloatAd " + baseCommAdBean);
        if (floatAdsInfo == null) {
            return;
        }

        // Request time in whole seconds; dealOnGetAd measures how late the response came against
        // it.
        final int startTime = (int) (DateUtils.now() / millisPerSecond);
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String errorMessage) {
                onReqFailed(errorObject, errorMessage);
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                onReqSuccess(networkResult, startTime, baseCommAdBean);
            }
        };

        GetFloatAdRequest adRequest = new GetFloatAdRequest(responseCallback, buildParameter(baseCommAdBean));
        adRequest.execute(NetworkRequest.HttpMethod.POST, false);
    }

    /**
     * 除了隐藏，同时还要删除他的targetTime
     */
    private boolean closePlayer(FloatAdView player) {
        // Unregisters the fixed ad's hide range from the player along with the view.
        removeFixedTarget(player);
        boolean hidden = player.hide();
        players.remove(player);
        // True when the view's hide reported a change; hideAll and the back-key handling pass this
        // on.
        return hidden;
    }

    private void removeFixedTarget(FloatAdView player) {
        FloatAdModel floatAdModel = player.getFloatAdModel();
        if (floatAdModel == null) {
            return;
        }
        boolean isFixedAd = floatAdModel.getBaseAd().isFixed();//是否定点
        if (isFixedAd) {//如果定点广告, 需要删除数据
            // Rebuilds the hide range from the model's show and hide seconds rather than from a
            // stored bean.
            removeTargetTime(buildFixedTimeRange(floatAdModel));
        }
    }

    private void removeTargetTime(TargetTimeBean targetTime) {
        if (playAdCallback == null || playAdCallback.getCurVideoPlayer() == null) {
            return;
        }

        playAdCallback.getCurVideoPlayer().rmPlayToTargetTime(targetTime);
    }

    /**
     * 释放当前类
     */
    public void release() {
        // Drops pending roll requests, shows and hides before the views are reset, so no timer
        // reaches a reset view.
        handler.removeCallbacksAndMessages(null);
        for (Object player : players) {
            FloatAdView floatAdView = (FloatAdView) player;
            floatAdView.reset();
        }
        players.clear();
        adContainer = null;
        floatAdsInfo = null;
        eventListener = null;
        if (playAdCallback != null && playAdCallback.getCurVideoPlayer() != null) {
            // Unhooks from whatever player the callback returns at this point.
            playAdCallback.getCurVideoPlayer().rmOnPlayToTargetTimeListener(playToTargetTimeListener);
        }
        playAdCallback = null;
        paused = false;
    }

    public void pause() {
        // Views are closed, not just hidden, so their hide ranges go too; if a fixed show range
        // fires again after resume, showFixedView finds no view and requests the ad again.
        hideAll();
        paused = true;
    }

    /**
     * 唤醒已暂停的当前类中的一些动作
     */
    public void resume() {
        // Only lifts the block on showing; ads closed by pause are not brought back here.
        paused = false;
    }

    public boolean hideAll() {
        boolean hasHidden = false;
        for (Object player : players) {
            FloatAdView floatAdView = (FloatAdView) player;
            // closePlayer is evaluated first, so every view is closed even after an earlier one
            // has reported a hide.
            if (closePlayer(floatAdView) || hasHidden) {
                hasHidden = true;
            }
        }
        return hasHidden;
    }

    public void requestRollAds() {
        // -1 marks a global pass that clears pending timers and schedules only roll ads.
        scheduleReqs(-1);
    }

    /**
     * 处理回退键，处理过则返回true
     */
    public boolean handleBackKey(KeyEvent event) {
        // Only a key-down of Back or Escape is handled, and it counts as handled only when some
        // view was actually hidden, so Back still reaches the app when no ad is up.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_ESCAPE:
                        return hideAll();
                    default:
                        return false;
                }
            default:
        }

        return false;
    }

    public void bindPlayer(VideoPlayAdCallback callback) {
        playAdCallback = callback;
        if (playAdCallback == null || playAdCallback.getCurVideoPlayer() == null) {
            return;
        }
        // Lets the player call back at fixed request points and at fixed show and hide ranges.
        playAdCallback.getCurVideoPlayer().addOnPlayToTargetTimeListener(playToTargetTimeListener);
    }

    private String getPlayerType() {
        return "float";
    }

    private void scheduleReqs(int targetTime) {
        if (floatAdsInfo == null || floatAdsInfo.getFloatInfos() == null) {
            return;
        }
        // A target time of zero or more means the player reached a fixed request point; -1 from
        // requestRollAds means schedule the roll ads.
        final boolean isFixed = targetTime >= 0;
        if (!isFixed) {//非定点广告, 清除所有定时请求
            // This also drops queued shows, hides and repeat requests of roll ads already fetched.
            handler.removeCallbacksAndMessages(null);
        }

        for (BaseCommAdBean baseCommAdBean : floatAdsInfo.getFloatInfos()) {
            if (baseCommAdBean == null) {
                continue;
            }

            boolean isFixedAd = baseCommAdBean.isFixed();//是否定点
            // Example: the player fires at 30000 ms, which arrives here as 30, so only fixed beans
            // whose request time is 30 s are fetched now.
            if (isFixed && isFixedAd && baseCommAdBean.getFReqTime() == targetTime) {
                //请求定点广告
                requestFloatAd(baseCommAdBean);
                continue;
            }

            //只有是滚动广告并且是全局请求时，才请求
            if (!isFixed && !isFixedAd) {
                Logger.debug(tag, "sendMsg req roll ,delayTime: " + baseCommAdBean.getFReqTime());
                // Example: a request time of 15 becomes a 15000 ms delay, measured from this call
                // and not from video time.
                sendMsg(msgReqRoll, baseCommAdBean, baseCommAdBean.getFReqTime() * millisPerSecond);
            }
        }
    }

    private void showFixedView(int startTime, int endTime) {
        if (paused) {
            return;
        }
        if (floatAdsInfo == null || floatAdsInfo.getFloatInfos() == null) {
            return;
        }
        for (BaseCommAdBean baseCommAdBean : floatAdsInfo.getFloatInfos()) {
            if (baseCommAdBean == null) {
                continue;
            }
            boolean isFixedAd = baseCommAdBean.isFixed();//是否定点
            if (!isFixedAd) {
                continue;
            }
            // startTime is the fixed show second, recovered from the start of the show range.
            if (baseCommAdBean.getTime() != startTime) {
                continue;
            }
            //检查已经请求的广告中是否有时间相同的
            FloatAdView sameStartTime = null;
            for (Object player : players) {
                FloatAdView tmp = (FloatAdView) player;
                FloatAdModel model = tmp.getFloatAdModel();
                // A view matches only when show time, hide time and ad id all agree.
                if (matchesFixed(model, startTime, endTime) && model.getBaseAd().getId() == baseCommAdBean.getId()) {
                    sameStartTime = tmp;
                    break;
                }
            }
            //如果没有相同的，则发一个广告请求
            if (sameStartTime == null) {//如果没有相同的，则发请求
                // No fetched view exists for this slot yet, so it is fetched now, and the response
                // registers a new show range for it.
                requestFloatAd(baseCommAdBean);
                continue;
            }
            //如果找到，则显示该view
            if (playAdCallback == null || playAdCallback.getCurVideoPlayer() == null) {
                continue;
            }
            Logger.debug(tag, "showFixedView,videoTime:" + startTime + ",endTime:" + endTime);
            sameStartTime.show();
            // Registers the hide range, so hideFixedView closes this view when playback reaches
            // the hide second.
            addTargetTime(buildFixedTimeRange(sameStartTime.getFloatAdModel()));
        }
    }

    private void showRollView(FloatAdModel adModel, int dur) {
        if (paused) {
            return;
        }
        Logger.debug(tag, "showRollView,hideDur:" + dur);
        for (Object player : players) {
            FloatAdView playerView = (FloatAdView) player;
            FloatAdModel model = playerView.getFloatAdModel();
            if (model == null) {
                continue;
            }
            if (model.getBaseAd().isFixed()) {//跳过fixed ad.
                continue;
            }

            // Relies on FloatAdModel.equals to find the view made for this ad; a view already
            // showing gets no second hide timer.
            boolean sameAd = model.equals(adModel);
            if (sameAd && !playerView.isShowing()) {
                playerView.show();
                // Example: with dur 8, a hide for this ad's hide time is posted 8000 ms later, and
                // hideRollView then closes every roll view with that hide time.
                sendMsg(msgHideRoll, adModel.getHideTime(), dur * millisPerSecond);
            }
        }
    }

    private void hideFixedView(int startTime, int endTime) {
        Logger.debug(tag, "hideFixedView,hideTime:" + endTime);
        for (Object player : players) {
            FloatAdView playerView = (FloatAdView) player;
            FloatAdModel playerModel = playerView.getFloatAdModel();
            // Closes every fixed view whose show and hide seconds both equal those of the range
            // that fired.
            if (!matchesFixed(playerModel, startTime, endTime)) {
                continue;
            }
            closePlayer(playerView);
        }
    }

    /**
     * 定点广告不处理，自己会关闭
     */
    private void hideRollView(int hideTime) {
        Logger.debug(tag, "hideRollView,hideTime:" + hideTime);
        for (Object player : players) {
            FloatAdView playerView = (FloatAdView) player;
            FloatAdModel model = playerView.getFloatAdModel();
            if (model == null) {
                continue;
            }
            if (model.getBaseAd().isFixed()) {//跳过fixed ad.
                continue;
            }
            // Hide time is the only key, so roll views that share one close together.
            if (model.getHideTime() != hideTime) {
                continue;
            }
            closePlayer(playerView);
        }
    }

    private void createPlayer(FloatAdModel adModel) {
        FloatAdView playerView = null;

        // Style "5" gets the rotating image player and "1" or "2" the single image player; any
        // other style creates no view, so that ad is never shown.
        if ("5".equals(adModel.getBaseAd().getAdstyle())) {
            playerView = new FloatAdRollAnimPlayer(reporter);//创建png动画广告
        } else if ("1".equals(adModel.getBaseAd().getAdstyle()) || "2".equals(adModel.getBaseAd().getAdstyle())) {
            playerView = new FloatAdImgPlayer(reporter);//创建普通播放广告
        }
        if (playerView == null) {
            return;
        }
        // attach receives the container saved by bindAds.
        playerView.attach(adContainer, adModel);
        players.add(playerView);
    }

    public void bindAds(ViewGroup adContainer, FloatAdsInfo floatAdsInfo) {
        // Stored even when null, which turns every later request, schedule and show into a no-op.
        this.floatAdsInfo = floatAdsInfo;
        if (floatAdsInfo == null) {
            Logger.debug(tag, " on play float ad completed.");
            notifyEvent(AdEventType.EVENT_TYPE_AD_FLOAT_NULL);
            return;
        }

        this.adContainer = adContainer;

        // Needs bindPlayer to have run first; otherwise addAllTargetTimes returns early and no
        // fixed request is ever triggered.
        addAllTargetTimes();
    }

    private void addAllTargetTimes() {
        if (floatAdsInfo == null || floatAdsInfo.getFloatInfos() == null) {
            return;
        }
        if (playAdCallback == null || playAdCallback.getCurVideoPlayer() == null) {
            return;
        }

        for (BaseCommAdBean baseCommAdBean : floatAdsInfo.getFloatInfos()) {
            // Only fixed beans get a player trigger at their request second; roll beans wait for
            // requestRollAds.
            if (baseCommAdBean.isFixed()) {
                addTargetTime(buildRollTargetTime(baseCommAdBean));
            }
        }
    }

    private void addTargetTime(TargetTimeBean targetTime) {
        if (playAdCallback == null || playAdCallback.getCurVideoPlayer() == null) {
            return;
        }
        playAdCallback.getCurVideoPlayer().addPlayToTargetTime(targetTime);
    }

    private GetVodAdInfoParameter buildParameter(BaseCommAdBean baseCommAdBean) {
        //拼接参数
        if (floatAdsInfo == null) {
            return null;
        }
        return new GetVodAdInfoParameter(
                buildReqInfo(baseCommAdBean),
                floatAdsInfo.getReqVideoInfo()
        );
    }

    private ReqAdInfo buildReqInfo(BaseCommAdBean baseCommAdBean) {
        ReqAdInfo adInfo = new ReqAdInfo();
        adInfo.setC(new ReqAdInfo.ReqDeviceInfo());
        adInfo.setEx(new ReqAdInfo.ReqExtraInfo());
        ReqAdInfo.ReqAdPosInfo m = new ReqAdInfo.ReqAdPosInfo();
        m.setAid(baseCommAdBean.getId());
        if (baseCommAdBean.isFixed()) {
            // Fixed ads send their show second as the trigger time; roll ads send 0.
            m.setTrigger_time(baseCommAdBean.getTime());
        } else {
            m.setTrigger_time(0);
        }
        m.setPtype("float");
        adInfo.setM(m);
        adInfo.setU(new ReqAdInfo.ReqAdUserInfo());
        return adInfo;
    }

    private void dealOnGetAd(FloatAdModel floatAdModel, int startTime, BaseCommAdBean baseCommAdBean) {
        Logger.info(tag, "dealOnGetAd:" + floatAdModel);
        if (floatAdModel == null) {
            return;
        }

        // A fixed ad is not shown here; its view is made, and a show range from its show second to
        // its hide second is registered after any equal range is removed.
        if (floatAdModel.getBaseAd().isFixed()) {
            createPlayer(floatAdModel);
            TargetTimeBean targetTimeBean = buildFixedTargetTime(floatAdModel);
            removeTargetTime(targetTimeBean);
            addTargetTime(targetTimeBean);
            Logger.debug(tag, "OnGetFixed, showTime:" + floatAdModel.getBaseAd().getTime());
        } else {
            // Seconds left until five seconds after the request was sent. Example: a request at
            // 100 with a response at 102 gives 3, so the view shows in 3000 ms; a response at 107
            // gives -2.
            int delayShowTime = startTime + 5 - (int) (DateUtils.now() / millisPerSecond);
            if (delayShowTime >= 0) {
                createPlayer(floatAdModel);
                sendMsg(msgShowRoll, floatAdModel, delayShowTime * millisPerSecond);
            } else {
                // A late response has its lateness taken off the display time. Example: duration
                // 10 with delay -2 gives 8 seconds on screen; duration 2 gives 0, and the ad is
                // skipped.
                int durTime = floatAdModel.getBaseAdTab().getDuration() + delayShowTime;
                if (durTime > 0) {
                    createPlayer(floatAdModel);
                    showRollView(floatAdModel, durTime);
                }
            }
            int rollTime = floatAdModel.getFloatAdRollTime();
            if (rollTime > 0) {
                // A positive roll time repeats the same request that many seconds later, so the
                // roll ad keeps cycling until a global scheduleReqs or release clears the handler.
                sendMsg(msgReqRoll, baseCommAdBean, rollTime * millisPerSecond);
            }
            Logger.debug(tag, "OnGetRoll, delayShowTime:" + delayShowTime + ", startTime:" + startTime + ","
                    + "duration:" + floatAdModel.getBaseAdTab().getDuration() + ",rollTime:" + rollTime);
        }
    }

    /**
     * A view with no model never matches.
     */
    private boolean matchesFixed(FloatAdModel playerModel, int startTime, int endTime) {
        return playerModel != null
                && playerModel.getBaseAd().isFixed()
                && playerModel.getBaseAd().getTime() == startTime
                && playerModel.getHideTime() == endTime;
    }

    private TargetTimeBean buildFixedTimeRange(FloatAdModel floatAdModel) {
        if (floatAdModel == null) {
            return null;
        }
        TargetTimeBean targetTime = new TargetTimeBean();
        // Start and end are the model's show and hide seconds in ms; buildFixedTargetTime builds
        // the same pair with the show tag.
        targetTime.setStartTime(floatAdModel.getBaseAd().getTime() * millisPerSecond);
        targetTime.setEndTime(floatAdModel.getHideTime() * millisPerSecond);
        targetTime.setTag(tagHideFixed);
        targetTime.setNotifyType(2);
        return targetTime;
    }

    private TargetTimeBean buildRollTargetTime(BaseCommAdBean baseAd) {
        if (baseAd == null) {
            return null;
        }
        TargetTimeBean targetTime = new TargetTimeBean();
        // A single point at the bean's request second; onTime divides it back to seconds for
        // scheduleReqs.
        targetTime.setTargetTime(baseAd.getFReqTime() * millisPerSecond);
        targetTime.setTag(tagTargetTime);
        targetTime.setNotifyType(4);
        return targetTime;
    }

    private TargetTimeBean newTimeRange(int start, int end) {
        TargetTimeBean targetTime = new TargetTimeBean();
        targetTime.setStartTime(start);
        targetTime.setEndTime(end);
        targetTime.setTag(tagShowFixed);
        targetTime.setNotifyType(3);
        return targetTime;
    }

    private TargetTimeBean buildFixedTargetTime(FloatAdModel floatAdModel) {
        if (floatAdModel == null) {
            return null;
        }
        return newTimeRange(
                floatAdModel.getBaseAd().getTime() * millisPerSecond,
                floatAdModel.getHideTime() * millisPerSecond
        );
    }

    private EventListener.OnPlayToTargetTimeListener playToTargetTimeListener = new EventListener.OnPlayToTargetTimeListener() {
        @Override
        public void onTime(ICorePlayer mediaPlayer, TargetTimeBean targetTimeBean) {
            // Every bean registered here was built as whole seconds times 1000, so dividing back
            // gives the exact seconds the models are matched on.
            switch (targetTimeBean.getTag()) {
                case tagShowFixed:
                    showFixedView(targetTimeBean.getStartTime() / millisPerSecond,
                            targetTimeBean.getEndTime() / millisPerSecond);
                    break;
                case tagHideFixed:
                    hideFixedView(targetTimeBean.getStartTime() / millisPerSecond,
                            targetTimeBean.getEndTime() / millisPerSecond);
                    break;
                case tagTargetTime:
                    scheduleReqs(targetTimeBean.getTargetTime() / millisPerSecond);
                    break;
                default:
                    break;
            }
        }
    };
}
