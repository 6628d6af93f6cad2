/*
 * Drives video-on-demand playback on top of BaseVodPlayer. init builds three stacked containers
 * (ad, video, overlay), creates the overlay controller and registers player listeners. When auth
 * data arrives, onAuthModelUpdated shows a URL background or a root dialog, or starts playback,
 * either directly or after a front ad whose result reaches onFrontAdResult. startPlayVideo posts
 * to the main thread, configures quality, the preview seek and DRM reporting, then opens the
 * player with a PlayerInfo whose start position comes from the preview flag, the history position
 * or intro skipping. Shared fields such as adPlayed, historyPosition and vipMarkStatus link these
 * paths with key dispatch, payment and resume handling.
 */
package com.cyvenor.tv.vod.player.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.CaseType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.VideoType;
import com.cyvenor.tv.proxy.libplayer.touch.TouchEventType;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.reporter.coreplay.DrmReportEvent;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.controllers.OverLayController;

import java.util.ArrayList;
import java.util.List;

import app.util2.FeatureFlags;
import app.util2.DateUtils;
import app.util2.RootUtils;
import app.util2.StringUtils;
import app.util2.UriUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.VodPlayerJumper;
import app.function.ActionFunction;
import app.function.FunctionRegistry;
import app.jumper.PageJumper;
import app.listener.EmptyCallbackAdapter;
import app.player.menu.PlayerSettingsHelper;
import app.player.quality.UiEventListener;
import app.popup.MgtvToast;
import app.ui.helper.ErrorMessageHelper;
import app.view.FocusManager;
import callback2.AdResultAdapter;
import callback2.PlayerEventListener;
import callback.PayClickCallback;
import cardview.CardListWidget;
import playerfunction.PlayerFunctionImpl;
import playerfunction.UiFunctionImpl;
import player.vod.VodPlayerData;
import log.Logger;
import vod.VodDataManagerHolder;

/**
 * vod播放器生命周期实现
 */
public class VodPlayer extends BaseVodPlayer {
    /**
     * Main-looper handler used only for starting playback; startPlayVideo and onDestroy clear
     * every pending post, so only the most recent start request can run.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //广告容器
    private ViewGroup adContainer;
    //提示弹层层容器
    private ViewGroup overlayContainer;
    //播放器容器
    private ViewGroup videoContainer;
    //控制弹层
    private OverLayController overlayController;
    /**
     * Set in onResume and read in onStop, which subtracts it from the current time to report how
     * long the page stayed in the foreground.
     */
    private long lastResumeTime;

    /**
     * constructor
     *
     * @param activity activity
     */
    public VodPlayer(Context activity, ViewGroup rootView) {
        super(activity, rootView);
    }

    /**
     * 尝试根据状态码打开广告的URL并更新UI
     *
     * @param dataModel 全局数据模型
     * @return true代码打开了url并更新UI，false未作任何处理
     */
    private boolean tryOpenAdUrl(AuthDataModel dataModel) {
        //2:打开URL类型
        if (dataModel != null && 2 == dataModel.getUrlType()
                && overlayController != null) {
            // Needs a non-null overlay controller. Otherwise the URL case falls through, false is
            // returned and onAuthModelUpdated continues with normal playback.
            overlayController.showBackground(dataModel.getUrl());
            return true;
        }
        return false;
    }

    /**
     * Always returns true, so dispatchKeyEvent treats the OK key as consumed. A category-folder
     * mark gets the coupon dialog; every other mark goes to the standard pay prompt.
     */
    private boolean onTrySeeBuyClick() {
        Logger.info("MgtvVodPlayer", "isTrySee center key to buy vip, mVipVideoMark:" + vipMarkStatus);
        if (PlayerUtils.isCategoryFolder(vipMarkStatus)) {
            showCouponDialog(false, getCouponAmount());
        } else {
            //正常付费点
            showPayPrompt("10301", "3");
        }
        return true;
    }

    /**
     * 处理续看数据
     */
    private void handleTrySee(AuthDataModel dataModel, VideoInfoDataModel videoInfo) {
        // adPlayed is set from isPreviewStream here, so after this call it tells whether the auth
        // data is a preview stream; createPlayerInfo and dispatchKeyEvent read it. The overlay
        // controller must already exist, because it is used without a null check.
        if (dataModel != null && videoInfo != null) {
            if (videoInfo.getVipInfoOtt() != null) {
                vipMarkStatus = videoInfo.getVipInfoOtt().getMark();
            }
            adPlayed = dataModel.isPreviewStream();
            overlayController.setVipEnabled(adPlayed);
            if (!adPlayed) {
                // The try-see tip is shown only when the stream is not a preview stream.
                overlayController.showTrySeeTip();
            }
            Logger.info("MgtvVodPlayer", "dealTrySee isRetryStream : " + adPlayed);
        } else {
            Logger.error("MgtvVodPlayer", "dealTrySee error dataModel is null");
        }
    }

    /**
     * 构建播放信息
     *
     * @param model 播放Auth信息
     * @return PlayerInfo
     */
    private PlayerInfo createPlayerInfo(AuthDataModel model, boolean isShowHeadTip) {
        // Always returns a PlayerInfo; a null model yields one with no fields set.
        PlayerInfo playerInfo = new PlayerInfo();
        if (model != null) {
            playerInfo.setVideoFormat(model.getVideoFormat());
            playerInfo.setFileFormat(model.getFileFormat());
            playerInfo.setDrmFlag(model.getDrmFlag());
            playerInfo.setDrmToken(model.getDrmToken());
            playerInfo.setDrmCid(model.getDrmCid());
            playerInfo.setDrmRootControl(model.getDrmRootControl());
            playerInfo.setVid(String.valueOf(playerData.getPartId()));
            playerInfo.setCdnip(UriUtils.getHost(model.getUrl()));
            playerInfo.setPath(model.getUrl());
            // 传递视频总时长
            int duration = model.getDuration() * 1000;
            // Auth duration is multiplied by 1000. When it is not positive, the video info
            // duration is used instead. For example, an auth duration of 0 and a video info
            // duration of 2700 give 2700000. If both are non-positive, the spare duration stays
            // unset.
            if (duration <= 0) {
                if (null != videoInfoData) {
                    duration = (int) videoInfoData.getDuration() * 1000;
                }
            }
            if (duration > 0) {
                Logger.info("MgtvVodPlayer", "getPlayerInfo duration = " + duration);
                playerInfo.setSpareDuration(duration);
            } else {
                Logger.warn("MgtvVodPlayer", "had not got duration from PlayerInfo");
            }
            // CHANGE_DEFINITION tells the player this open follows a quality switch rather than a
            // fresh start.
            playerInfo.setCaseType(qualityController.isStreamApplied() ? CaseType.CHANGE_DEFINITION : CaseType.NORMAL);
            playerInfo.setVideoType(VideoType.VOD);
            playerInfo.setRetryIndex(model.getRetry());

            playerInfo.setSuuid(VodDataManagerHolder.getInstance().getSessionId());
            Logger.info("MgtvVodPlayer", "getPlayerInfo mTrySeePosition: " + couponPosition + ", mHistoryPosition:" +
                    historyPosition + ", mCurHeadPos:" + introPosition + ", isChangedStream : " + qualityController.isStreamApplied());
            // Start position priority: a preview stream starts at 0 and clears couponPosition.
            // Otherwise a historyPosition of 0 or more is used, with the continue tip unless a
            // quality switch is applied. Otherwise introPosition is used when it is positive,
            // skipping is enabled and no switch is applied. For example, historyPosition -1 and
            // introPosition 90 with skipping on give a start of 90. If no branch matches, no start
            // position is set.
            if (adPlayed) {
                playerInfo.setStartPosition(0);
                couponPosition = 0;
            } else if (historyPosition >= 0) {
                playerInfo.setStartPosition((int) historyPosition);
                if (!qualityController.isStreamApplied()) {
                    overlayController.setContinueTip(showTitle, isShowHeadTip);
                }
            } else if (introPosition > 0 && PlayerSettingsHelper.isSkipHeadAndTail()
                    && !qualityController.isStreamApplied()) {
                playerInfo.setStartPosition(introPosition);
                if (isShowHeadTip) {
                    MgtvToast.makeTextWithIcon(activity, activity.getString(R.string.vod_player_skip_head),
                            Toast.LENGTH_LONG, R.drawable.vodplayer_tip_icon).show();
                }
            }
        }
        return playerInfo;
    }

    /**
     * Order matters: children added later draw above earlier ones, so the overlay sits over the
     * video and the video sits over the ad container.
     */
    private void addContainerViews() {
        getRootView().addView(adContainer);
        getRootView().addView(videoContainer);
        getRootView().addView(overlayContainer);
    }

    /**
     * Called from init and again from resumeFromPosition after resetPlay, each time installing
     * fresh listener instances on the player.
     */
    private void registerEventListeners() {
        player.setStateListener(new PauseStartListener());
        player.setMenuListener(new QualityAdjustListener());
        player.setPlaybackViewListener(new AdVisibilityListener());
    }

    private void reportInitError() {
        PlayerUtils.showActivityDialog(activity, "2010303", ErrorMessageHelper.errorMessageFor("2010303"), null);
    }

    /**
     * Only queues the named action on the ad controller; nothing is shown here.
     */
    private void reportAdEvent(String eventName) {
        adController.addPendingAction(eventName);
    }

    private void reportFloatAdShow() {
        reportAdEvent("float");
    }

    private void reportMidAdShow() {
        reportAdEvent("mid");
    }

    private void reportPauseAdShow() {
        reportAdEvent("pause");
    }

    /**
     * 播放开始
     *
     * @param model          请求到的数据
     * @param isShowHeadTips 是否显示跳过片头提示
     */
    private void startPlayVideo(final AuthModel model, final boolean isShowHeadTips) {
        // A null model is rejected before anything is posted, so pending starts are not cancelled
        // in that case.
        if (model == null) {
            Logger.error("MgtvVodPlayer", "startPlayeVideo model is null");
            return;
        }
        // Clearing the handler first means a later call cancels an earlier start that has not yet
        // run.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // These functions are re-registered on every posted start, even when the null
                // check below then returns early.
                FunctionRegistry.register(new PlayerFunctionImpl());
                FunctionRegistry.register(new UiFunctionImpl());
                FunctionRegistry.register(playerInfoController);
                FunctionRegistry.register(new ActionFunction() {
                    @Override
                    public void showEpgView() {
                        // Lets registered callers open the overlay the same way a DPAD_DOWN key
                        // does; switching to the next or previous item does nothing here.
                        if (overlayController != null && player != null) {
                            player.pauseView();
                            overlayController.showOverlay(false, true, vipMarkStatus);
                        }
                    }

                    @Override
                    public void switchToNext() {
                    }

                    @Override
                    public void switchToPrevious() {
                    }
                });

                AuthDataModel dataModel = model.getData();
                if (player == null || dataModel == null) {
                    return;
                }
                Logger.info("MgtvVodPlayer", "handle post start : " + Thread.currentThread().getName());

                Logger.info("MgtvVodPlayer", "onAuthInfo url : " + dataModel.getUrl());

                // The player is initialised with the current playConfig, so a scaling change
                // stored by QualityAdjustListener takes effect at the next start. The overlay is
                // then reset before quality and positions are applied.
                player.init(playConfig, activity);

                onReAuthPrepareAbstract();

                // The quality list is handed to the player as a new ArrayList holding the same
                // entries, not as the field's own list.
                if (qualityList != null && qualityList.size() > 0) {
                    // 传入新的List
                    List<QualityInfo> newQualityList = new ArrayList<QualityInfo>();
                    newQualityList.addAll(qualityList);
                    player.setQualityList(newQualityList);
                }

                // The same QualityInfo goes to the overlay, the info controller and the player, so
                // all three show the same stream.
                QualityInfo qualityInfo = qualityController.getCurBitStream();
                overlayController.updateBitStream(qualityInfo);
                playerInfoController.switchQuality(qualityInfo);
                player.setQuality(qualityInfo);

                // 设置试看时跳转到的位置
                int skipPreviewRange = -1;
                // The preview range is used only for preview streams and only when it is a
                // non-empty numeric string. It is multiplied by 1000, so "360" gives
                // setIndex(360000).
                if (adPlayed && !StringUtils.isEmpty(dataModel.getPreviewRange())
                        && StringUtils.isNumeric(dataModel.getPreviewRange())) {
                    skipPreviewRange = PlayerUtils.parseIntOrDefault(dataModel.getPreviewRange());
                }
                if (skipPreviewRange > 0) {
                    Logger.info("MgtvVodPlayer", "onAuthInfo preview range : " + skipPreviewRange);
                    player.setIndex(skipPreviewRange * 1000);
                }

                // DRM reporting starts only when the flag equals "1". The stream is -1 when there
                // is no quality info, and the clip id is used when positive, otherwise the pllid.
                if (dataModel.getDrmFlag() != null && dataModel.getDrmFlag().equals("1")) {
                    String sessionId = VodDataManagerHolder.getInstance().getSessionId();
                    int retryCount = dataModel.getRetry();
                    DrmReportEvent.init(qualityInfo != null ? qualityInfo.getStream() : -1, sessionId,
                            playerData.getPartId(), playerData.getClipId() > 0 ? playerData.getClipId() : playerData.getPllid()
                            , getChannelId(), retryCount);
                }
                // Built last, so it sees the adPlayed, history and intro values that are current
                // when the post runs.
                PlayerInfo playerInfo = createPlayerInfo(dataModel, isShowHeadTips);
                openPlayer(playerInfo);
                Logger.info("MgtvVodPlayer", "send loading event to voice");
            }
        });
    }

    /**
     * The overlay is closed after the base class has shown its panel, so the two are not visible
     * together.
     */
    @Override
    protected void onPanelShown() {
        super.onPanelShown();
        overlayController.exitOverlay();
    }

    @Override
    public void onPlayerEvent(EventType playerEvents, Object... arg) {
        // Only touch events are handled; their type is read from the first argument.
        switch (playerEvents) {
            case EVENT_TYPE_TOUCH_EVENT:
                if (arg[0] instanceof TouchEventType) {
                    switch ((TouchEventType) arg[0]) {
                        case EVENT_CLICK:
                            // In full screen, a click only resumes the player and skips all
                            // overlay and view handling.
                            if (player.isFullScreen()) {
                                player.onResume();
                                break;
                            }
                            if (overlayController.isOverlayVisible()) {
                                overlayController.exitOverlay();
                            }
                            // With subtitles disabled the view is released; otherwise it is only
                            // paused.
                            if (!player.isSubtitleEnabled()) {
                                player.releaseView();
                            } else {
                                player.pauseView();
                            }
                            break;
                        case EVENT_DOUBLE_CLICK:
                            // A double click shows the player UI while playing and hides it
                            // otherwise.
                            if (player.isPlaying()) {
                                player.show();
                            } else {
                                player.hide();
                            }
                            break;
                        case EVENT_LEFT_SCROLL_UP:
                            // Vertical scrolls on the left half change brightness, on the right
                            // half change volume, and horizontal scrolls seek; all of these go
                            // through playStats.
                            playStats.brightnessUp(activity);
                            break;
                        case EVENT_LEFT_SCROLL_DOWN:
                            playStats.brightnessDown(activity);
                            break;
                        case EVENT_RIGHT_SCROLL_UP:
                            playStats.volumeUp(activity);
                            break;
                        case EVENT_RIGHT_SCROLL_DOWN:
                            playStats.volumeDown(activity);
                            break;
                        case EVENT_CENTER_SCROLL_DOWN:
                            if (overlayController.isOverlayVisible()) {
                                overlayController.exitOverlay();
                            }
                            break;
                        // Scrolling up in the centre pauses the view and opens the overlay if it
                        // is not already showing.
                        case EVENT_CENTER_SCROLL_UP:
                            player.pauseView();
                            if (!overlayController.isOverlayVisible()) {
                                overlayController.showOverlay(false, true, vipMarkStatus);
                            }
                            break;
                        case EVENT_SCROLL_LEFT:
                            playStats.seekBackward(activity);
                            break;
                        case EVENT_SCROLL_RIGHT:
                            playStats.seekForward(activity);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On the first frame the view is paused and the overlay starts its play-start UI, unless the
     * jump params ask to close the EPG. Then only the loading view and try-see tip are hidden.
     */
    @Override
    protected void onFirstFrameShown() {
        if (overlayController != null) {
            // 首帧暂停起播
            player.pauseView();
            // isCloseEpg is false when playerData or its jump params are null.
            boolean isCloseEpg = playerData != null && playerData.getVodJumpParams() != null ? playerData.getVodJumpParams().isCloseEpg() : false;
            Logger.info("MgtvVodPlayer", "onPlayerFirstFrame isCloseEpg = " + isCloseEpg);
            if (isCloseEpg) {
                overlayController.hideLoadingView();
                overlayController.hideTrySeeTip();
            } else {
                overlayController.onPlayStart(vipMarkStatus);
            }
        }

        // Float and mid ad actions are queued on every first frame, even when the overlay
        // controller is null.
        reportFloatAdShow();
        reportMidAdShow();
    }

    @Override
    protected void onPauseForVoice() {
        Logger.info("MgtvVodPlayer", "send pause play event to voice");
    }

    @Override
    protected void onStartPlayback() {
        Logger.info("MgtvVodPlayer", "send start play event to voice");
    }

    @Override
    protected void onItemSelected(ItemData itemData) {
        VodPlayerJumper.jumpVodPlayer(context, itemData);
    }

    /**
     * The base class releases first; each local controller is null-checked because init may have
     * failed part way.
     */
    @Override
    protected void releaseControllers() {
        super.releaseControllers();
        if (adController != null) {
            adController.destroy();
        }
        if (overlayController != null) {
            overlayController.release();
        }
        if (itemController != null) {
            itemController.release();
        }
    }

    @Override
    protected void resumeAfterPay() {
        // Does nothing while a quality switch is applied. After a successful payment it releases
        // the ad, removes the coupon background and hides then re-shows the try-see tip. When
        // restOnStop is set, it restores historyPosition from stopTime, then reopens through
        // setVideoModel. Without payment it hides an existing coupon background or simply resumes.
        if (!qualityController.isStreamApplied()) {
            if (paySuccess) {
                Logger.info("MgtvVodPlayer", "resumeByPayUpdate,call open");
                if (adController != null) {
                    adController.releaseAd(1);
                }
                if (couponController != null) {
                    couponController.removeBgTip();
                }
                if (overlayController != null) {
                    Logger.error("OverLayController", "initObserve hideTrySeeTip");
                    overlayController.hideTrySeeTip();
                    overlayController.showTrySeeTip();
                }
                if (restOnStop) {
                    historyPosition = stopTime;
                }
                if (playerData != null) {
                    setVideoModel(playerData);
                }
            } else {
                if (couponController != null && couponController.hasBgTip()) {
                    couponController.hideBgTip(true);
                    Logger.info("MgtvVodPlayer", "resumeByPayUpdate,show vip bg");
                } else {
                    Logger.info("MgtvVodPlayer", "resumeByPayUpdate,resume play");
                    onResumeToPlay();
                }
            }
        }
    }

    /**
     * Resets the overlay; called before each start, after the front ad result, on resume from a
     * position and on reopen.
     */
    @Override
    protected void onReAuthPrepareAbstract() {
        if (overlayController != null) {
            overlayController.reset();
        }
    }

    /**
     * 以指定回调启动贴片广告
     *
     * @param listener 广告回调
     */
    @Override
    public void onAdClickJump(AdResultAdapter listener) {
        // Same front-ad start as in onAuthModelUpdated, but with the caller's listener in place of
        // frontAdCallback and false in place of true for the ninth argument.
        adController.startFrontAd(adContainer, playerData, videoAdCallback, true, null,
                true, listener, midAdCallback, false, hasVipMark(), isPreviewStream2());
    }

    /**
     * @param event KeyEvent
     * @return true 该事件在此层消费，false，不消费此事件，天通知下层View
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 最高优先级，如果有优惠券，先处理优惠券事件
        if (couponController.onKeyEvent(event)) {
            return true;
        }

        // Overlay and tip states are captured before any handling, so every later step sees the
        // state at key arrival even after exitOverlay changes it.
        boolean overlayShowing = overlayController.isOverlayVisible();
        boolean tipShowing = overlayController.isContinueTipShowing();
        // A key the overlay handles is given to it only while the overlay is visible, and its
        // result is returned as is.
        if (overlayController.isHandledKey(event)) {
            if (overlayShowing) {
                return overlayController.onKeyEvent(event);
            }
        }

        // Back key-up dismisses the continue tip and returns the result, except when the debug
        // flag is on.
        if (tipShowing) {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
                    && event.getAction() == KeyEvent.ACTION_UP) {
                if (!FeatureFlags.isLogDebug()) {
                    return overlayController.dismissContinueTip();
                }
            }
        }

        // Back in full screen goes to the player. With the debug flag on, false is returned
        // regardless, so the event keeps propagating.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && player != null && player.isFullScreen()) {
            boolean isDispatch = player.dispatchKeyEvent(event);
            if (FeatureFlags.isLogDebug()) {
                return false;
            } else {
                return isDispatch;
            }
        }

        // 如果是广告的事件拦截更新，返回true，后序View不在接收到消息
        if (adController.dispatchKeyEvent(event)) {
            Logger.info("MgtvVodPlayer", "isAdKeyEvent");
            return true;
        }

        //试看中，点击确定提示购买
        /**
         * 仅在以下情况时，下面的功能才会被触发：
         * 1.overlay不在显示中
         * 2.adPlayed == true
         * 3.按下OK/DPD_CENTER
         * 4.不是横屏播放： !player.isFullScreen()
         **/
        if (!overlayShowing
                && adPlayed
                && (KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode() || KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                && event.getAction() == KeyEvent.ACTION_DOWN && !player.isFullScreen()) {
            return onTrySeeBuyClick();
        }

        // The player receives the key when the overlay is hidden or does not handle this key. It
        // is skipped only when both midAdPending and frontAdShowing are true.
        boolean superDispatch = false;
        if (!overlayShowing || !overlayController.isHandledKey(event)) {
            Logger.info("MgtvVodPlayer", "mPlayer.dispatchKeyEvent,isInMidProcess:" + midAdPending + ",isInOriginProcess:" + frontAdShowing);
            if (!midAdPending || !frontAdShowing) {
                superDispatch = player.dispatchKeyEvent(event);
            }
        }

        // A key the player consumed also closes a visible overlay; MENU additionally hides the
        // try-see tip.
        if (superDispatch && overlayShowing) {
            overlayController.exitOverlay();
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                overlayController.hideTrySeeTip();
            }
        }
        // 键值事件和上面的事件互斥
        if (!superDispatch &&
                !overlayShowing &&
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DPAD_DOWN that nobody consumed while the overlay was hidden pauses the view, moves
            // focus and opens the overlay. During an ad it also hides the press-down tip.
            if (null != player) {
                player.pauseView();
            }
            FocusManager.getInstance().requestFocus();
            overlayController.showOverlay(false, true, vipMarkStatus);
            if (null != adController && adController.isAdInProcess()) {
                adController.hidePressDownTip();
            }
            return true;
        }
        return superDispatch;
    }

    @Override
    protected String getSessionId() {
        // Fixed value, also passed to reportCustomEvent in onPause.
        return "I";
    }

    @Override
    protected int getPlayerType() {
        return VodDataManagerHolder.MODE_DEFAULT;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * 初始化各个元素
     */
    @Override
    public void init() {
        // An IllegalStateException from any step shows the init error dialog; fields after the
        // throwing step stay unset.
        try {
            super.init();
            // 注册支付回调
            registerPayObserver();
            // 初始化容器
            adContainer = new ScaleFrameLayout(activity);
            overlayContainer = new ScaleFrameLayout(activity);
            videoContainer = new ScaleFrameLayout(activity);
            playConfig = new VodPlayConfig();
            playConfig.setAdjustType(PlayerSettingsHelper.getVideoRatio2());
            //各种提示弹层
            overlayController = new OverLayController(overlayContainer, activity, overlayListener);
            registerEventListeners();
            addContainerViews();
            // The pay click callback is wired only when the debug flag is on.
            if (FeatureFlags.isLogDebug()) {
                overlayController.setPayClickCallback(new PayClickCallback() {
                    @Override
                    public void onPayClick() {
                        onTrySeeBuyClick();
                    }
                });
            }
        } catch (IllegalStateException ex) {
            reportInitError();
        }
    }

    /**
     * Reached from overlayListener.onStop. While an ad runs it only shows a toast; otherwise it
     * resumes the player and closes the overlay.
     */
    protected void onAdClickBack() {
        if (adController.isAdInProcess()) {
            String msg = activity.getString(R.string.vod_player_press_setting_ad_playing_tip);
            MgtvToast.makeTextWithIcon(activity, msg, Toast.LENGTH_LONG, R.drawable.vodplayer_tip_icon).show();
        } else {
            if (player != null) {
                player.resume();
                overlayController.exitOverlay();
            }
        }
    }

    /**
     * Bridges overlay callbacks into player actions: progress seeks, start closes the overlay and
     * restores tips, seek opens the coupon dialog, and stop goes through onAdClickBack.
     */
    private PlayerEventListener overlayListener = new PlayerEventListener() {

        @Override
        public void onProgress(int curProgress) {
            seekVideo(curProgress);
        }

        @Override
        public void onStart() {
            overlayController.exitOverlay();
            overlayController.showTrySeeTip();
            adController.showPressDownTip();
        }

        @Override
        public void onPause() {
            itemController.refreshCards();
        }

        @Override
        public void onStop() {
            onAdClickBack();
        }

        @Override
        public void onSeek(boolean isSeek) {
            showCouponDialog(isSeek, getCouponAmount());
        }

        @Override
        public void onComplete() {
            adController.showPressDownTip();
        }
    };

    /**
     * Ignored when the player is null.
     */
    public void seekVideo(int progress) {
        if (null != player) {
            Logger.debug("MgtvVodPlayer", "seekVideo " + progress);
            player.seekTo(progress);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Controllers are released first, and the handler is cleared so that a posted start cannot run
     * after destruction.
     */
    @Override
    public void onDestroy() {
        releaseControllers();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        //取消注册PAY监听
        onReAuthPrepare();
        super.onDestroy();
    }

    /**
     * Pause time and the background flag are recorded before the base pause; an ad in progress is
     * paused as well.
     */
    @Override
    public void onPause() {
        pauseTime = DateUtils.now();
        inBackground = true;
        if (adController != null && adController.isAdInProcess()) {
            Logger.info("MgtvVodPlayer", "onPause ad");
            adController.pauseAd();
        }
        super.onPause();

        reportCustomEvent(getSessionId());
    }

    /**
     * needRefresh is consumed once: it is cleared before resumeAfterPay, so a later resume plays
     * normally. The background state and pause time are reset only after resuming.
     */
    @Override
    public void onResume() {
        lastResumeTime = DateUtils.now();
        Logger.debug("MgtvVodPlayer", "onResume" + lastResumeTime);
        // Only logs; no event is sent here.
        if (player != null && firstFrameShown) {
            Logger.info("MgtvVodPlayer", "send play event to voice when activity onResume");
        }
        if (needRefresh) {
            needRefresh = false;
            resumeAfterPay();
        } else {
            onResumeToPlay();
        }
        needRefreshInfo = false;
        inBackground = false;
        pauseTime = 0;
    }

    /**
     * needRefreshInfo is set before the base stop runs.
     */
    @Override
    public void onStop() {
        needRefreshInfo = true;
        super.onStop();
        // Stay time is now minus the last resume time; for example, a resume at 1000 and a stop at
        // 61000 report 60000.
        long durationTime = DateUtils.now() - lastResumeTime;
        Logger.debug("MgtvVodPlayer", "onStop stayTime = " + durationTime);
        reportPlayProgress(durationTime);
    }

    /**
     * The arguments are ignored; the field playerData and this.context decide the next item.
     */
    @Override
    protected void onPlayEnd(VodPlayerData vodPlayData, Context context) {
        VodPlayerJumper.jumpNext(playerData, this.context);
    }

    /**
     * Returns early when the player or video info is missing.
     */
    @Override
    protected void showPayPrompt(String clocation, String ftype) {
        if (player == null || videoInfoData == null) {
            Logger.error("MgtvVodPlayer", "play status error : mVideoView is null");
            return;
        }
        PayJumperParams payJumperParams;
        // Clearing historyPosition means the next createPlayerInfo does not use a stored position
        // unless resumeAfterPay restores it from stopTime.
        historyPosition = -1;
        // vodId is the clip id unless it is empty, in which case the pl id is used.
        payJumperParams = new PayJumperParams.PayJumperParamsBuilder()
                .partId(videoInfoData.getVideoId() + "")
                .vodId(StringUtils.isEmpty(videoInfoData.getClipId()) ? videoInfoData.getPlId() : videoInfoData.getClipId())
                .productType("2")
                .clocation(clocation)
                .ftype(ftype)
                .build();
        PageJumper.openPay(payJumperParams);
    }

    /**
     * 播放开始
     *
     * @param basicVideoModel 视频数据
     */
    @Override
    public void setVideoModel(IBasicVideoModel basicVideoModel) {
        // Resets the overlay, clears the ad container and makes it visible before the base class
        // opens the video into videoContainer. An IllegalStateException shows the init error
        // dialog.
        Logger.info("VodBasePlayer", "open");
        if (overlayController != null) {
            overlayController.reset();
            onReAuthPrepareAbstract();
        }
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        try {
            super.openVideo(basicVideoModel, videoContainer, endType);
            // The current endType is used for this open; later opens use STOP_PLAY.
            endType = EndType.STOP_PLAY;
            if (overlayController != null) {
                overlayController.setContinueBlocked(isFromAdJump());
            }
        } catch (IllegalStateException ex) {
            reportInitError();
        }
    }

    @Override
    protected void onFrontAdResult(boolean isSuccess) {
        // Whether the ad succeeded or not, playback starts when auth data exists; otherwise an
        // error dialog is shown.
        Logger.info("MgtvVodPlayer", "onAdFinished isSuccess " + isSuccess);
        onReAuthPrepareAbstract();
        //AuthModel不为null，正常播放
        if (authModel != null && authModel.getData() != null) {
            startPlayVideo(authModel, true);
        } else {
            //没有可用的Auth数据，弹出提示
            PlayerUtils.showActivityDialog(activity, "2010201",
                    ErrorMessageHelper.errorMessageFor("2010201"), null);
        }
    }

    @Override
    protected void onFrontAdFirstFrame() {
        Logger.info("MgtvVodPlayer", "onAdStart ");
        if (overlayController != null) {
            overlayController.hideLoadingView();
        }
    }

    @Override
    protected void onAuthModelUpdated(AuthModel authModel) {
        Logger.info("MgtvVodPlayer", "onAuthFinished");
        // authModel itself must be non-null; its data may be null, which skips the URL check and
        // later reaches handleTrySee's error log.
        AuthDataModel dataModel = authModel.getData();
        if (tryOpenAdUrl(dataModel)) {
            //已打开URL，不再做其他操作
            return;
        } else if (dataModel != null && dataModel.isPreviewStream() && dataModel.isOttDrm() && dataModel.isDrmRootControl() && RootUtils.isRooted()) {
            // Shown only for preview streams with OTT DRM and root control on a rooted device;
            // playback does not start.
            overlayController.showRootDialog();
            return;
        }
        overlayController.updateBitStreamFromAuth(authModel);
        handleTrySee(dataModel, videoInfoData);
        // Start order: a quality switch starts with tips, a CDN retry starts without them, and VIP
        // users get a toast and start at once. When playerData asks to skip the front ad, playback
        // starts directly; otherwise the front ad runs first.
        if (qualityController.isStreamApplied()) {
            startPlayVideo(authModel, true);
        } else if (cdnRetryCount > 0) {
            startPlayVideo(authModel, false);
        } else {
            if (PlayerUtils.isVip()) {
                MgtvToast.makeTextWithIcon(activity, activity.getString(R.string.vod_player_ad_head),
                        Toast.LENGTH_LONG, R.drawable.vodplayer_tip_icon).show();
                startPlayVideo(authModel, true);
            } else if (null != playerData && playerData.isSkipFrontAd()) {
                startPlayVideo(authModel, true);
            } else {
                Logger.info("MgtvVodPlayer", "start ad");
                adController.startFrontAd(adContainer, playerData, videoAdCallback, true, null,
                        true, frontAdCallback, midAdCallback, true, hasVipMark(), isPreviewStream2());
            }
        }
    }

    @Override
    public void resumeFromPosition(int position) {
        // Ignored while the overlay has a pending action.
        if (overlayController != null && overlayController.isOverlayPending()) {
            return;
        }
        if (playerData != null) {
            player.resetPlay();
            // Clearing the stream-applied state makes createPlayerInfo use CaseType.NORMAL and
            // allows the continue tip.
            qualityController.updateStreamState(false);
            registerEventListeners();
            onReAuthPrepareAbstract();
            // 非试看视频，使用传入的位置
            if (authModel != null && authModel.getData() != null && authModel.getData().isPreviewStream()) {
                // Preview streams get no history position, so the given position is used only for
                // full streams.
                historyPosition = -1;
            } else {
                historyPosition = position;
            }
            startPlayVideo(authModel, false);
        }
        if (adController != null) {
            adController.hidePauseAd();
        }
    }

    /**
     * The base class handles the card data first, then the overlay builds its card list from it.
     */
    @Override
    protected void onPlayInfoChanged(CardListWidget cardData) {
        super.onPlayInfoChanged(cardData);
        overlayController.buildCardList(cardData);
    }

    /**
     * The title is updated and the episode list is hidden when the detail list is null or empty.
     * The page argument comes from the jump params' fpa, and ad params are updated last.
     */
    @Override
    protected void onVideoInfoUpdated(VideoInfoModel videoInfoModel) {
        overlayController.updateTitle(videoInfoModel);
        if (null == videoInfoData.getDetail() || videoInfoData.getDetail().size() == 0) {
            if (overlayController != null) {
                overlayController.hideEpisodeList();
            }
        }
        if (overlayController != null) {
            overlayController.setPageArg(playerData.getVodJumpParams().getFpa());
        }
        updateAdParams();
    }

    /**
     * 播放画质切换
     */
    private class QualityAdjustListener extends EmptyCallbackAdapter {

        /**
         * The try-see tip is hidden while the menu is open and shown again when it closes.
         */
        @Override
        public void onMenuShow() {
            if (overlayController != null) {
                overlayController.hideTrySeeTip();
            }
        }

        @Override
        public void onMenuHide() {
            if (overlayController != null) {
                overlayController.showTrySeeTip();
            }
        }

        @Override
        public void onQualitySwitched(QualityInfo qualityInfo) {
            onQualityClicked(qualityInfo);
        }

        @Override
        public void onScalingSwitched(AdjustType adjustType) {
            // Only stored in playConfig; it reaches the player through player.init at the next
            // startPlayVideo.
            playConfig.setAdjustType(adjustType);
        }
    }

    /**
     * A pause queues the pause ad action; a start hides the pause ad.
     */
    private class PauseStartListener implements UiEventListener.StateListener {

        @Override
        public void onStateChanged(boolean isPaused) {
            if (isPaused) {
                Logger.info("MgtvVodPlayer", "VodOnPauseListener vod player on Pause");
                reportPauseAdShow();
            } else {
                Logger.info("MgtvVodPlayer", "VodOnStartListener vod player on Start");
                if (adController != null) {
                    adController.hidePauseAd();
                }
            }
        }
    }

    /**
     * The pause tip view is toggled opposite to playback view visibility.
     */
    private class AdVisibilityListener implements UiEventListener.PlaybackViewListener {

        @Override
        public void onPlaybackViewChanged(boolean visible) {
            if (adController != null) {
                adController.changePauseTipView(!visible);
            }
        }
    }

}
