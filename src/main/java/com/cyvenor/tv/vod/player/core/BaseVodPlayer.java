/*
 * Drives one on-demand video through loading, authorisation, ads, playback, reporting and
 * teardown, and leaves screen-specific steps to subclasses through abstract hooks. openVideo
 * resets state and asks the card controller for video info. That arrives in onVideoInfoReady,
 * which fills the video fields, history position and quality list, then runs refreshControllers
 * and reAuthorize; the auth listener's onAuthResult then hands the model to onAuthModelUpdated.
 * Player listeners installed by init update shared counters and flags such as firstFrameShown,
 * reportIndex, cdnRetryCount and historyPosition. Those drive CDN, drag, buffer and heartbeat
 * reports. reportStopAndReset flushes the stop reports and clears those counters before each
 * player reset.
 */
package com.cyvenor.tv.vod.player.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ad.report.AdRequestUtil;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;
import com.cyvenor.tv.lib.jumper.burrow.ServerBurrowTools;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.sdk.ad.api.OnMidAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.VideoPlayAdCallback;
import com.cyvenor.tv.sdk.ad.vipskip.VipSkipAdInfo;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.reporter.player.cdn.CDNErrorCode;
import com.cyvenor.tv.sdk.reporter.player.cdn.PlayStep;
import com.cyvenor.tv.sdk.reporter.player.cdn.ReportType;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.CDNF1PenetrateData;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.DefBean;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoAttachModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoPointModel;
import com.cyvenor.tv.vod.player.controllers.AdJobController;
import com.cyvenor.tv.vod.player.controllers.AuthJobController;
import com.cyvenor.tv.vod.player.controllers.BitStreamController;
import com.cyvenor.tv.vod.player.controllers.DataCenterController;
import com.cyvenor.tv.vod.player.controllers.EpgJobController;
import com.cyvenor.tv.vod.player.controllers.HistoryJobController;
import com.cyvenor.tv.vod.player.controllers.PlayerTitleInfoController;
import com.cyvenor.tv.vod.player.controllers.ReportJobController;
import com.cyvenor.tv.vod.player.controllers.VipTipController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.util2.DateUtils;
import app.util2.InfoManager;
import app.util2.ParseUtils;
import app.util2.StringUtils;

import app.job.base.AuthErrorInfo;
import coupon.CouponDialogCallback;
import log.Logger;
import app.channel.jump.PlayedTimeRecorder;
import app.channel.jump.PlayerUtils;
import app.channel.jump.ServerErrorUtils;
import app.channel.jump.CdnPenetrateUtils;
import app.channel.jump.SmallWindowUtils;
import app.channel.jump.VodPlayerJumper;
import app.player.menu.PlayerSettingsHelper;
import app.player.quality.UiEventListener;
import app.userpay.UserPayManager;
import app.report.ErrorReporter;
import app.popup.MgtvToast;
import app.jump3.SchemaJumpDispatcher;
import app.jump3.UriJumper;
import app.ui.helper.ErrorMessageHelper;
import app.job.PlayAuthError;
import cardview.CardListWidget;
import player.gesture.BrightnessVolumeController;
import player.vod.VodPlayerData;
import vod.VodDataManagerHolder;
import callback2.AdResultAdapter;
import callback2.VodDataListener;
import callback2.CardDataListener;
import callback2.TemplateViewListener;
import vodcallback.FrontAdListener;

/**
 * 点播播放业务面向具体模式的抽象类
 */

public abstract class BaseVodPlayer extends VodBasePlayer {
    private static final String TAG = "MgtvBaseVodPlayer";
    protected Activity activity;
    protected BitStreamController qualityController;
    protected AuthJobController authController;
    protected AdJobController adController;
    protected HistoryJobController historyController;
    protected ReportJobController reportController;
    protected PlayerTitleInfoController playerInfoController;
    protected EpgJobController cardController;
    protected DataCenterController itemController;
    protected VipTipController couponController;
    protected AuthModel authModel;
    /**
     * Set by the pay observer: true only when a pay result arrived and its success code equals 1.
     */
    protected boolean paySuccess;
    /**
     * Read by onResumeToPlay; when true, the load report is sent again with the current video info
     * after resuming.
     */
    protected boolean needRefreshInfo;
    /**
     * True between onMidAdToPre and onMidAdFinished of the mid-roll ad callback; cleared whenever
     * ads are released.
     */
    protected boolean midAdPending;
    protected boolean frontAdShowing;
    /**
     * Guards onSeekBarToPreviewInternal so reaching the preview end again does not open a second
     * pay prompt; the pay observer clears it.
     */
    protected boolean previewPayShowing = false;
    /**
     * Becomes true on the first video frame and false in reportStopAndReset. Stop, buffer and
     * error reports and the retry rules in handleVodError all branch on it.
     */
    protected boolean firstFrameShown = false;
    protected VideoInfoModel videoInfo;
    protected VideoInfoDataModel videoInfoData;
    protected IPlayConfig playConfig;
    /**
     * Intro end in milliseconds, taken from the point of type 1 in the video info; -1 means no
     * intro point is known.
     */
    protected int introPosition = -1;
    private boolean destroyed;
    /**
     * Raw list of QualityInfo built from the video's definition list in initVideoInfoData; cleared
     * on destroy and on each new open.
     */
    protected List qualityList;
    // 当前视频的展示标题
    protected String showTitle;
    /**
     * Position to resume from, in milliseconds; -1 means none. reportStopAndReset clears it, so
     * callers that keep a seek target save and restore it around that call.
     */
    protected long historyPosition = -1;
    protected boolean autoPlay = true;
    protected boolean inBackground;
    /**
     * Time of the last user pause from PlayerSwitchListener, 0 after resuming; compared with
     * getStopLimitTime to decide whether to re-authorise.
     */
    protected long pauseTime;
    // 拖拽信息
    protected int dragCount;
    protected long dragStartTime;
    protected long dragPlayPos;
    protected boolean dragged;
    /**
     * Counts type-2 buffering events after the first frame within one heartbeat window; the
     * heartbeat and reportStopAndReset set it back to 0.
     */
    private int reportIndex;
    private int heartBeatCount;
    protected int bufferCount;
    private long bufferStartTime;
    /**
     * Set by openPlayer; FirstFrameListener subtracts it from the first-frame time to get the
     * start-up duration it reports.
     */
    private long openTime;
    private long firstFrameTime;
    /**
     * Player-error retries for the current open, capped at 3 by handleVodError; reset on openVideo
     * and after a stream switch.
     */
    protected int cdnRetryCount = 0;
    private boolean couponShowing = false;
    /**
     * Starts at -1 and is reset to -1 by resetPlayState; hasVipMark treats only 1, 2 and 3 as
     * marked.
     */
    protected int vipMarkStatus = -1;
    protected boolean adPlayed = false;
    /**
     * Set once handleVodError reports a final error, so reportStopAndReset skips the CDN
     * completion report for that play.
     */
    private boolean errorReported;
    protected BaseObserver payObserver;
    /**
     * Player position saved when a coupon dialog interrupts playback; resetPlayState sets it back
     * to 0.
     */
    protected int couponPosition = 0;
    private final PlayedTimeRecorder playedTimer = new PlayedTimeRecorder();
    protected VodHeartBeatHandler heartBeatHandler = new VodHeartBeatHandler();
    /**
     * Passed to player.resetPlay. It is switched to CHANGE_DEFINITION on a stream change and to
     * COMPLETION when playback ends.
     */
    protected EndType endType = EndType.STOP_PLAY;
    /**
     * Scheduled through playedTimer.setFixMidAd each time playback starts, so the fixed mid-roll
     * ad shows after the ad controller's fixed play time; onDestroy cancels it.
     */
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            if (adController != null) {
                adController.showFixMidAd();
            }
        }
    };
    // 播放过程的所有随着数据变化的信息数据包装model
    protected VodPlayerData playerData;
    protected BrightnessVolumeController playStats = new BrightnessVolumeController();
    // 在后台收到支付结果时标记需要刷新
    protected boolean needRefresh;
    /**
     * Generic player events added in init are forwarded to onPlayerEvent, which subclasses may
     * override.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventType type, Object... args) {
            onPlayerEvent(type, args);
        }
    };
    /**
     * A paid-quality purchase opens the pay prompt with tab "11001" and source "10". Cancelling
     * goes back to the video's default quality through applyCurrentQuality.
     */
    private BitStreamController.BitStreamListener qualityListener = new BitStreamController.BitStreamListener() {
        @Override
        public void onQualityPayStart() {
            showPayPrompt("11001", "10");
        }

        @Override
        public void onQualityPayCancel() {
            applyCurrentQuality();
        }
    };
    private AdJobController.AdCallback adListener = new AdJobController.AdCallback() {
        @Override
        public void onVipSkipReport(String url) {
            if (!StringUtils.isEmpty(url)) {
                String clipId = "";
                String leaderPlid = "";
                String channelId = "";
                String videoId = "";
                if (videoInfoData != null) {
                    clipId = videoInfoData.getClipId();
                    leaderPlid = videoInfoData.getPlId();
                    channelId = videoInfoData.getFstlvlId();
                    videoId = videoInfoData.getVideoId();
                }
                // For example "…?a=1" with video 12, clip 34, channel 5 and list 6 becomes
                // "…?a=1&video_id=12&clip_id=34&channel_id=5&pl_id=6"; the URL must already hold a
                // query for the leading ampersand to fit.
                url = url + String.format("&video_id=%s&clip_id=%s&channel_id=%s&pl_id=%s", videoId, clipId, channelId, leaderPlid);
                AdRequestUtil.sendRequest(url, null);
            }
        }

        @Override
        public void requestFrontAdCallback(AdResultAdapter adResult) {
            onAdClickJump(adResult);
        }

        @Override
        public void onJumpToPage(Uri uri) {
            // Saves the current video as pending jump params before leaving for the ad target. The
            // target URI gets fromType set to the ad-jump value, which isFromAdJump later checks.
            // A toast explains how to get back.
            Logger.info(TAG, "onAdClickJumpToPage:" + uri);
            if (videoInfoData != null) {
                VodJumpParams jumpParams = new VodJumpParams();
                jumpParams.setPartId(PlayerUtils.parseIntOrDefault(videoInfoData.getVideoId()));
                jumpParams.setType(PlayerUtils.parseIntOrDefault(videoInfoData.getIsIntact()));
                jumpParams.setClipId(PlayerUtils.parseIntOrDefault(videoInfoData.getClipId()));
                jumpParams.setPllid(PlayerUtils.parseIntOrDefault(videoInfoData.getPlId()));
                VodPlayerJumper.setPendingParams(jumpParams);
            }
            // 跳转链接附带广告跳转来源
            Map<String, String> params = new HashMap<>();
            params.put("fromType", String.valueOf(VodJumpParams.FROM_TYPE_AD_JUMP));
            Uri newUri = ServerBurrowTools.buildUri(uri, params);
            UriJumper.openUri(newUri, false);
            MgtvToast.makeText(activity, activity.getString(R.string.vod_player_ad_jump_back_tip), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onVipSkipPressOk(VipSkipAdInfo vipSkipAdInfo) {
            Logger.info(TAG, "onClickVipJump:" + vipSkipAdInfo);
            if (vipSkipAdInfo != null) {
                reportVipJump(vipSkipAdInfo.getUrl());
                onVipSkipReport(vipSkipAdInfo.getClick_report_url());
            }
        }
    };
    private VodDataListener authListener = new VodDataListener() {
        @Override
        public void onVodInfo(AuthErrorInfo errorInfo) {
            if (errorInfo == null) {
                return;
            }

            if ((errorInfo instanceof PlayAuthError) && ((PlayAuthError) errorInfo).getErrorCode() == 2040352) {
                QualityInfo bitStream = ((PlayAuthError) errorInfo).getQualityInfo();
                Logger.info(TAG, "onAuthFailed mCurBitStream : " + bitStream);
                // If the quality controller accepts the failed stream, for example by falling back
                // to another one, no dialog is shown here.
                if (bitStream != null && qualityController.onAuthDone(false, bitStream)) {
                    return;
                }
                // A failed auth for an applied stream change still ends the play as
                // CHANGE_DEFINITION.
                if (qualityController.isStreamApplied()) {
                    endType = EndType.CHANGE_DEFINITION;
                }
                AAAAuthDataModel model = ((PlayAuthError) errorInfo).getAuthData();
                onAuthFailedData(model);
                // 优惠券鉴权失败
                if (model != null && model.isIsCoupon()) {
                    // 非预览结束展示弹框
                    showCouponDialog(false, model.getCoupon());
                    return;
                }
                // Branch order: coupon dialog first, then the open-VIP dialog for any video with a
                // VIP mark above 0. Next is the quality pay dialog when the failing stream is a
                // VIP quality of this video; otherwise the open-VIP dialog shows.
                int vipVideoMark = 0;
                if (videoInfoData != null && videoInfoData.getVipInfoOtt() != null) {
                    vipVideoMark = videoInfoData.getVipInfoOtt().getMark();
                }
                if (vipVideoMark > 0) {
                    couponController.showOpenVipDialog(getRootView(), getPreviewRect(), isReportEnabled());
                    return;
                }

                // The last argument tells the pay dialog whether the player is not yet
                // initialised; updateStreamState(true) records that a paid stream change is
                // pending.
                if (bitStream != null && PlayerUtils.isVipQualityOfModel(bitStream.getStream(), videoInfoData)) {
                    qualityController.showQualityPayDialog(videoInfoData, bitStream, player == null || !player.isPlayerInited());
                    qualityController.updateStreamState(true);
                } else {
                    couponController.showOpenVipDialog(getRootView(), getPreviewRect(), isReportEnabled());
                }
                return;
            }
            // Non-Activity contexts cannot host the dialog, so the error is dropped silently.
            if (context instanceof Activity) {
                PlayerUtils.showActivityDialogByCode((Activity) context, errorInfo.getErrorCode(), errorInfo.getErrorMessage(),
                        errorInfo.getErrorDetail());
            }
        }

        @Override
        public void onAuthResult(AuthModel model) {
            if (model != null && model.getData() != null) {
                Logger.info(TAG, "onAuthDone mCurBitStream : " + model.getData().getBitStream());
                qualityController.onAuthDone(true, model.getData().getBitStream());
                // 切换清晰度时重置播放器
                if (qualityController.isStreamApplied()) {
                    endType = EndType.CHANGE_DEFINITION;
                    if (player != null && player.isPlayerInited()) {
                        // Captured before reportStopAndReset because that method clears
                        // historyPosition to -1. Before the first frame the pending history
                        // position is kept instead of the live one.
                        long seekTo = firstFrameShown ? getCurrentPosition() : historyPosition;
                        reportStopAndReset();
                        player.resetPlay(endType);
                        adController.resetAdState();
                        historyPosition = seekTo;
                        cdnRetryCount = 0;
                        VodDataManagerHolder.getInstance().resetState();
                    }
                }
            }
            // Runs even for a null model, so reporting, the title bar and subclasses also see a
            // failed or empty auth.
            reportController.onAuthInfo(model);
            playerInfoController.updateBitStream(model);
            authModel = model;
            onAuthModelUpdated(model);
        }

        @Override
        public void onPenetrateData(CDNF1PenetrateData data) {
            reportCdnPenetrate(data);
        }
    };
    private CardDataListener cardListener = new CardDataListener() {
        @Override
        public void onCardInit(CardInitModel model) {
            BaseVodPlayer.this.onCardInit(model);
        }

        @Override
        public void onVideoInfo(VideoInfoModel model) {
            onVideoInfoReady(model);
        }

        @Override
        public void onCardLoaded() {
            onCardRefreshed();
        }
    };
    private TemplateViewListener itemListener = new TemplateViewListener() {
        @Override
        public void onItemData(ItemData itemData) {
            onItemSelected(itemData);
        }

        @Override
        public void onTemplateData(CardListWidget cardListWidget) {
            onPlayInfoChanged(cardListWidget);
        }

        @Override
        public void onHide() {
            onPanelHidden();
        }

        @Override
        public void onShow() {
            onPanelShown();
        }
    };
    /**
     * Lets the ad SDK read played time and position from this player; the position is -1 while no
     * player exists.
     */
    protected VideoPlayAdCallback videoAdCallback = new VideoPlayAdCallback() {
        @Override
        public long getCurPlayedTime() {
            return playedTimer.getPlayedTime();
        }

        @Override
        public ICorePlayer getCurVideoPlayer() {
            return player;
        }

        @Override
        public int getCurVideoPos() {
            return (player == null) ? -1 : player.getCurrentPosition();
        }

        @Override
        public void resetPlayedTime() {
            playedTimer.resetPlayedTime();
        }
    };
    /**
     * The mid-roll ad pauses and stops the video when it starts, and playback resumes through
     * onResume when it finishes.
     */
    protected OnMidAdResultCallBack midAdCallback = new OnMidAdResultCallBack() {
        @Override
        public void onMidAdFinished() {
            midAdPending = false;
            onResume();
        }

        @Override
        public void onMidAdTimeToStart() {
            onPause();
            onStop();
            onMidAdStarted();
        }

        @Override
        public void onMidAdToPre() {
            midAdPending = true;
        }
    };
    /**
     * The front ad takes over through onPauseVideo, pausing and stopping the video with
     * frontAdShowing set, and returns through onResumeVideo.
     */
    protected FrontAdListener frontAdCallback = new FrontAdListener() {
        @Override
        public void onResumeVideo() {
            frontAdShowing = false;
            onResume();
        }

        @Override
        public void onPauseVideo() {
            frontAdShowing = true;
            onPause();
            onStop();
            onFrontAdStart();
        }

        @Override
        public void onFrontAdFinished(boolean isSuccess) {
            Logger.info(TAG, "onFrontAdFinished : isSuccess " + isSuccess);
            onFrontAdResult(isSuccess);
        }

        @Override
        public void onFrontAdFirstVideoFrame() {
            Logger.info(TAG, "onFrontAdFirstVideoFrame ");
            onFrontAdFirstFrame();
            // On auto-play, history is saved as soon as the ad's first frame shows, so the video
            // is recorded even if the user leaves during the ad.
            if (PlayerUtils.isAutoPlay2(playerData)) {
                int msec = 0;
                if (PlayerSettingsHelper.isSkipHeadAndTail() && introPosition > 0) {
                    // introPosition is in milliseconds, so this yields seconds: an intro ending at
                    // 90 s gives introPosition 90000 and saves 90. With skipping off, 0 is saved.
                    msec = introPosition / 1000;
                }
                historyController.addHistory(videoInfo, msec, true);
            }
        }
    };
    private VipTipController.VipActionListener payCallback = new VipTipController.VipActionListener() {
        @Override
        public void onAction(String tab, String from) {
            showPayPrompt(tab, from);
        }
    };

    public BaseVodPlayer(Context context, ViewGroup container) {
        super(context, container);
    }

    protected abstract String getSessionId();

    protected abstract int getPlayerType();

    @Override
    public void onStart() {
        // onStart 不直接恢复播放
    }

    @Override
    public abstract void onResume();

    /**
     * Sets destroyed first, so a video-info response that arrives later is ignored by
     * initVideoInfoData; the pending fixed mid-roll task is also cancelled.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        if (qualityList != null) {
            qualityList.clear();
        }
        playedTimer.cancelFixMidAd();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Where small windows are unsupported, stop reports are sent only when isReportEnabled
        // allows it.
        if (!SmallWindowUtils.isSmallWindowUnsupported() || isReportEnabled()) {
            reportStopAndReset();
        }
        super.onStop();
    }

    /**
     * Default true; subclasses override it to mute stop reports where small windows are
     * unsupported and to pass the flag to the VIP and coupon dialogs.
     */
    protected boolean isReportEnabled() {
        return true;
    }

    @Override
    public void release2() {
        adController.releaseAd(2);
    }

    @Override
    public void release() {
        super.release();
        if (playStats != null) {
            playStats.release();
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        this.activity = activity;
        setRootView(resolveRootView(activity));
    }

    @Override
    public void init() {
        super.init();
        couponController = new VipTipController(activity, payCallback);
        adController = new AdJobController(activity, adListener);
        authController = new AuthJobController(activity, authListener);
        reportController = new ReportJobController(context);
        historyController = new HistoryJobController(context);
        playerInfoController = new PlayerTitleInfoController(activity);
        cardController = new EpgJobController(activity, cardListener);
        itemController = new DataCenterController(activity, itemListener);
        qualityController = new BitStreamController(activity, qualityListener);
        player.setOnCompletionListener(new CompletionListener());
        player.setOnBufferListener(new BufferListener());
        player.setOnFirstFrameListener(new FirstFrameListener());
        player.setOnErrorListenerV2(new ErrorListener());
        player.setSeekBarListener(new SeekBarEventListener());
        player.setOnPauseListener(new PauseListener());
        player.setOnStartListener(new StartListener());
        player.setPlayerSwitchListener(new PlayerSwitchListener());
        player.addListener(eventListener);
    }

    /**
     * Resuming after a quality purchase is left to the pay observer. Otherwise a running ad is
     * resumed, or playback restarts, re-authorising first when the app was in the background
     * longer than getStopLimitTime.
     */
    protected void onResumeToPlay() {
        if (!qualityController.isFromQualityPay()) {
            if (adController != null && adController.isAdInProcess()) {
                Logger.info(TAG, "onResume ad");
                adController.resumeAd();
            } else {
                // restOnStop comes from the parent; when set, the position recorded at stop
                // becomes the resume target.
                if (restOnStop) {
                    historyPosition = stopTime;
                }
                // 暂停超过限定时长则重新鉴权
                if (inBackground && pauseTime > 0L && DateUtils.currentTime() - pauseTime > getStopLimitTime()) {
                    Logger.info(TAG, "onResumeToPlay dealReAuth!");
                    reAuthorize();
                } else {
                    super.onResume();
                }
            }
        }
        // Runs even on the quality-pay path, so the load report can be refreshed with the current
        // video info.
        if (needRefreshInfo) {
            reportPlayInfo(true, videoInfoData);
        }
    }

    protected void openVideo(IBasicVideoModel basicPlayerData, ViewGroup container, EndType type) {
        // Accepts only VodPlayerData carrying valid jump params; anything else throws
        // IllegalStateException before any state changes.
        if (false == (basicPlayerData instanceof VodPlayerData)) {
            throw new IllegalStateException();
        }
        VodPlayerData data = (VodPlayerData) basicPlayerData;
        if (data.isClearCache()) {
            VodDataManagerHolder.getInstance().clear();
        }
        if (false == VodPlayerJumper.isValidParams(data.getVodJumpParams())) {
            throw new IllegalStateException();
        }
        Logger.info(TAG, "KPI_TAG open vod begin !!!");
        // An active player is stopped and reported first, so stop reports describe the previous
        // video before its state is wiped.
        if (player.isPlaying() || player.isPrepared() || player.isPlayerInited()) {
            reportStopAndReset();
            player.resetPlay(type);
        }
        resetPlayState();
        restartPlay(container);
        // Clears all per-video data so callbacks for the new video never see the old video's auth
        // or info.
        authModel = null;
        videoInfo = null;
        videoInfoData = null;
        if (qualityList != null) {
            qualityList.clear();
        }
        playerData = data;
        // dealHistory reads playerData, so it must run after the assignment above and before
        // fetching, because it may rewrite the jump params used by the fetch.
        dealHistory();
        introPosition = -1;
        cdnRetryCount = 0;
        autoPlay = true;
        // Starts the async chain: onVideoInfoReady, then refreshControllers and reAuthorize, then
        // the auth listener.
        cardController.fetchVideoInfo(playerData);
    }

    protected void openPlayer(PlayerInfo info) {
        // The open time is taken before opening so the first-frame duration includes the player's
        // own start-up.
        openTime = DateUtils.currentTime();
        if (player != null) {
            player.open(info);
            reportController.reportStop();
        }
    }

    protected void reportPlayProgress(long msec) {
        reportController.reportInitPlay(msec);
    }

    public void onCardRefreshed() {
        reportPlayInfo(false, null);
    }

    /**
     * firstPlay and the data model are passed straight to the load report; onCardRefreshed calls
     * this with false and null.
     */
    protected void reportPlayInfo(boolean firstPlay, VideoInfoDataModel dataModel) {
        reportController.reportLoadPV(playerData, autoPlay, firstPlay, dataModel, getSessionId());
    }

    /**
     * Each controller is null-checked so this can run even if init never completed.
     */
    protected void releaseControllers() {
        if (null != cardController) {
            cardController.cancel();
        }
        if (null != authController) {
            authController.release();
        }
        if (null != reportController) {
            reportController.reset();
        }
        if (null != historyController) {
            historyController.release();
        }
        if (playerInfoController != null) {
            playerInfoController.cancel();
        }
        if (adController != null) {
            adController.destroy();
        }
        if (couponController != null) {
            couponController.dismissTip();
        }
        if (qualityController != null) {
            qualityController.release();
        }
    }

    /**
     * Maps a type code to the code passed to adController.releaseAd: 2 becomes 4, 1 or 3 becomes
     * 3, 8 becomes 5, and any other value becomes 6. The mid-roll and front-ad flags are also
     * cleared.
     */
    protected void setDefinitionByType(int type) {
        int newType = 6;
        if (2 == type) {
            newType = 4;
        } else if (1 == type || 3 == type) {
            newType = 3;
        } else if (8 == type) {
            newType = 5;
        }
        adController.releaseAd(newType);
        midAdPending = false;
        frontAdShowing = false;
    }

    /**
     * Ignores null and the current stream. Otherwise it marks the end type, prepares the overlay,
     * shows the changing tip and re-requests auth for the new quality; the switch finishes in
     * onAuthResult.
     */
    protected void onQualityClicked(QualityInfo clickQuality) {
        if (clickQuality == null) {
            return;
        }
        Logger.info(TAG, "onClickQuality before : " + qualityController.getCurBitStream() + ", clickQuality = " + clickQuality.getStream());
        if (clickQuality.equals(qualityController.getCurBitStream())) {
            return;
        }

        endType = EndType.CHANGE_DEFINITION;
        if (player != null) {
            player.prepareOverlay();
        }
        qualityController.showChangingTip(clickQuality);
        authController.updateAuthConfig(playConfig, clickQuality);
    }

    /**
     * Both the data type and the source data type take the jump params' data type; video fields
     * are left unset until video info is loaded.
     */
    protected void reportCustomEvent(String actionName) {
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setAction(actionName);
        if (playerData != null && playerData.getVodJumpParams() != null) {
            builder.setDataType(String.valueOf(playerData.getVodJumpParams().getDataType()));
            builder.setSourceDataType(String.valueOf(playerData.getVodJumpParams().getDataType()));
        }
        if (videoInfoData != null) {
            builder.setVideoType(PlayerUtils.getPlayType(videoInfoData));
            builder.setVideoId(videoInfoData.getVideoId());
        }
        InfoManager.getInstance().setInfo(builder.build());
    }

    /**
     * Pauses playback and shows the coupon or VIP tip with the current clip id, or "-1" when no
     * video info is loaded.
     */
    protected void showCouponDialog(boolean isPreviewEnd, int amount) {
        Logger.debug(TAG, "showCouponDialog,isTrySeeEnd:" + isPreviewEnd + ",mIsCouponShow:" + couponShowing);
        // Blocks duplicates only while the controller exists and a dialog is already flagged open.
        if (null != couponController && couponShowing) {
            return;
        }
        // The flag is set only for a positive amount, so a zero-amount dialog does not block later
        // calls.
        if (amount > 0) {
            couponShowing = true;
        }

        // The position is saved only while actually playing; otherwise the earlier couponPosition
        // stays.
        if (player != null && player.isPlaying()) {
            couponPosition = player.getCurrentPosition();
        }
        onPause();
        if (null != couponController) {
            String clipId = videoInfoData == null ? "-1" : videoInfoData.getClipId() + "";
            couponController.showTip(PlayerUtils.isVip(), clipId, new CouponDialogListener(), getRootView(),
                getPreviewRect(), isReportEnabled(), amount, null);
        }
    }

    /**
     * Called after a coupon is used: clears the flag and reloads the current player data through
     * setVideoModel so auth runs again.
     */
    protected void resetCouponState() {
        couponShowing = false;
        setVideoModel(playerData);
    }

    /**
     * Authorises the current video with the stored config and any stream the quality controller
     * still has pending.
     */
    protected void reAuthorize() {
        authController.startAuth(videoInfo, playConfig, qualityController.getPendingBitStream());
    }

    /**
     * 取消支付结果监听
     */
    protected void onReAuthPrepare() {
        if (payObserver != null) {
            UserPayManager.getInstance().removePayObserver(payObserver);
            payObserver = null;
        }
    }

    /**
     * 支付结果返回且当前在前台时由子类处理
     */
    protected abstract void resumeAfterPay();

    /**
     * The quality controller is prepared with the video data, or null, before auth starts, so auth
     * results can be matched to a stream.
     */
    protected void refreshControllers() {
        qualityController.prepare(videoInfo == null ? null : videoInfo.getData());
        reAuthorize();
    }

    /**
     * Requests the skip-ad info with the current ids; empty strings are sent when video info is
     * not loaded.
     */
    protected void updateAdParams() {
        String clipId = "";
        String plId = "";
        String fstlvlId = "";
        String videoId = "";
        if (videoInfoData != null) {
            clipId = videoInfoData.getClipId();
            plId = videoInfoData.getPlId();
            fstlvlId = videoInfoData.getFstlvlId();
            videoId = videoInfoData.getVideoId();
        }
        if (adController != null) {
            adController.requestVipSkipAd(clipId, plId, fstlvlId, videoId);
        }
    }

    /**
     * Returns 0 without video info; otherwise the channel id string is parsed as an int.
     */
    protected int getChannelId() {
        if (videoInfoData == null) {
            return 0;
        }
        return ParseUtils.parseInt(videoInfoData.getFstlvlId());
    }

    /**
     * Stop reports, history and the CDN completion report are sent only if a first frame was
     * shown. The position, buffer, drag and heartbeat state is cleared every time, and pending
     * heartbeats are removed.
     */
    protected void reportStopAndReset() {
        playedTimer.pauseRecording();
        if (firstFrameShown) {
            long now = DateUtils.currentTime();
            long currentPosition = getCurrentPosition();
            if (currentPosition < 0L) {
                currentPosition = 0L;
            }
            Logger.debug(TAG, "reportStop ctTime = " + currentPosition);
            reportController.reportSeek(now - firstFrameTime, 0, currentPosition, PlayerUtils.isAutoPlay2(playerData),
                    adPlayed, getSessionId());
            // History takes seconds: a position of 125400 ms is saved as 125.
            historyController.addHistory(VodDataManagerHolder.getInstance().getVideoInfoByMode(getPlayerType()),
                    currentPosition / 1000L, true);
            firstFrameShown = false;
            // Skipped after a final error, which handleVodError has already reported.
            if (!errorReported) {
                reportController.reportCDNF2(reportIndex, getCurrentPosition(), ReportType.COMPLETE_REPORT, "200", getPlayerPt());
            }
        }
        historyPosition = -1L;
        dragCount = 0;
        bufferCount = 0;
        heartBeatCount = 0;
        reportIndex = 0;
        heartBeatHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Coupon amount from the auth result, or 0 when any part of the chain is missing.
     */
    protected int getCouponAmount() {
        if (null != authModel && authModel.getData() != null && authModel.getData().getAaaAuth() != null) {
            return authModel.getData().getAaaAuth().getCoupon();
        }
        return 0;
    }

    /**
     * Default null; subclasses return the preview area used to place the VIP and coupon dialogs.
     */
    protected Rect getPreviewRect() {
        return null;
    }

    /**
     * Returns null without a player, so callers building CDN data must accept a missing IP.
     */
    protected String getLastIp() {
        if (player != null) {
            return player.getLastIp();
        }
        return null;
    }

    /**
     * Returns -1 without a player.
     */
    protected int getPlayerPt() {
        if (player != null) {
            return player.getPlayerPt();
        }
        return -1;
    }

    /**
     * Returns null without a player; the heartbeat passes this straight into its report.
     */
    protected long[] getPlayerRxBytes() {
        if (player != null) {
            return player.getPlayerRxBytes();
        }
        return null;
    }

    /**
     * 注册支付结果监听
     */
    protected void registerPayObserver() {
        // Registers at most one observer; onReAuthPrepare removes it and sets the field to null so
        // it can be registered again.
        if (payObserver == null) {
            payObserver = new BaseObserver() {
                public void onPayResult(Observable o, PayResultInfo arg) {
                    previewPayShowing = false;
                    // A null result counts as failure.
                    paySuccess = arg != null && 1 == arg.getPaySucResult();
                    //处理切换码流购买回调
                    if (qualityController.isFromQualityPay()) {
                        if (!qualityController.isSuppressTip()) {
                            qualityController.setSuppressTip(true);
                            if (paySuccess) {
                                reAuthorize();
                            } else {
                                if (null != authModel) {
                                    AuthDataModel data = authModel.getData();
                                    if (null != data && !data.isPreviewStream() && restOnStop) {
                                        historyPosition = stopTime;
                                    }
                                }
                                applyCurrentQuality();
                            }
                        }
                        return;
                    }
                    // 当前正在前台才刷新
                    if (inBackground) {
                        needRefresh = true;
                    } else {
                        needRefresh = false;
                        resumeAfterPay();
                    }
                }

                @Override
                public void onUpdate(Observable o, Object arg) {
                    onPayResult(o, (PayResultInfo) arg);
                }
            };
            UserPayManager.getInstance().addPayObserver(payObserver);
        }
    }

    /**
     * 外部点播广告跳转进来播放
     */
    protected boolean isFromAdJump() {
        // True only when the play was opened through the ad-jump URI built in onJumpToPage.
        return null != playerData && null != playerData.getVodJumpParams() &&
                playerData.getVodJumpParams().getFromType() == VodJumpParams.FROM_TYPE_AD_JUMP;
    }

    /**
     * 该视频有对应的标签
     */
    protected boolean hasVipMark() {
        // The reset value -1 and any value other than 1, 2 or 3 count as no mark.
        return 1 == vipMarkStatus || 2 == vipMarkStatus || 3 == vipMarkStatus;
    }

    /**
     * True when the current auth result grants only a preview stream; completion and
     * seek-to-preview then lead to the pay flow.
     */
    protected boolean isPreviewStream2() {
        return null != authModel && null != authModel.getData() && authModel.getData().isPreviewStream();
    }

    protected abstract void showPayPrompt(String tabId, String from);

    /**
     * 前贴广告返回
     *
     * @param isSuccess 是否成功
     */
    protected abstract void onFrontAdResult(boolean isSuccess);

    /**
     * 前贴广告第一帧展示
     */
    protected abstract void onFrontAdFirstFrame();

    /**
     * 前贴广告开始播放
     */
    protected void onFrontAdStart() {

    }

    protected void onMidAdStarted() {

    }

    protected abstract void onAdClickJump(AdResultAdapter adResult);

    protected void onAuthFailedData(AAAAuthDataModel authDataModel) {

    }

    /**
     * Pausing stops the played-time recorder, so ad timing counts only real playback, and then
     * notifies the subclass.
     */
    private class PauseListener implements EventListener.OnPauseListener {
        @Override
        public void onPause() {
            playedTimer.pauseRecording();
            Logger.info(TAG, "send loading event to voice");
            onPauseForVoice();
        }
    }

    protected abstract void onPauseForVoice();

    /**
     * Each start re-arms the fixed mid-roll timer with the ad controller's fixed play time before
     * the subclass hook runs.
     */
    private class StartListener implements EventListener.OnStartListener {
        @Override
        public void onStart() {
            if (adController != null) {
                playedTimer.setFixMidAd(delayedTask, adController.getFixedMidPlayTime());
            }
            onStartPlayback();
        }
    }

    protected abstract void onStartPlayback();

    /**
     * Handles the UI play/pause toggle directly on the player, without going through onPause and
     * onResume.
     */
    private class PlayerSwitchListener implements UiEventListener.PlayerSwitchListener {
        @Override
        public void onSwitchPlay(boolean playing) {
            if (!playing) {
                // The stop position is recorded only while actually playing, so a second pause
                // keeps the first position.
                if (player.isPlayerInited() && player.isPlaying()) {
                    stopTime = player.getCurrentPosition();
                }
                player.pause();
                pauseTime = DateUtils.currentTime();
            } else {
                if (player.isPlayerInited() && !player.isPlaying()) {
                    // Example: with a limit of 240000 ms, resuming 300000 ms after the pause
                    // resets the player. Auth is then redone from stopTime; a shorter pause just
                    // calls start.
                    if (pauseTime > 0 && (DateUtils.currentTime() - pauseTime) > getStopLimitTime()) {
                        onReAuthPrepareAbstract();
                        historyPosition = stopTime;
                        Logger.info(TAG, "onNeedPlayerSwitchPlay dealReAuth,mHistoryPosition:" + historyPosition);
                        player.resetPlay();
                        reAuthorize();
                    } else {
                        player.start();
                    }
                }
                // Cleared on every resume, so the next pause starts a fresh timing.
                pauseTime = 0;
            }
        }
    }

    private class SeekBarEventListener implements UiEventListener.SeekBarListener {
        @Override
        public void onSeekToTail() {
            Logger.debug(TAG, "onSeekBarToTail");
            // Reaching the tail counts as the end of play only when skipping intro and outro is
            // enabled.
            if (PlayerSettingsHelper.isSkipHeadAndTail()) {
                onPlayEnd(playerData, context);
            }
        }

        @Override
        public void onSeekToPreview() {
            onSeekBarToPreviewInternal();
        }

        @Override
        public void onSeekDragEnd(long currentPlayPos, long targetPlayPos) {
            Logger.debug(TAG, "onDragEnd currentPlayPos: " + currentPlayPos + ", targetPlayPos: " + targetPlayPos);
            // dragPlayPos is -1 after a reported drag, so an end without a new start is not
            // reported twice.
            if (dragPlayPos >= 0L) {
                dragged = true;
                long draggedEndTime = DateUtils.currentTime();
                Logger.debug(TAG, "onDragEnd draggedEndTime = " + draggedEndTime + ", mDragCount = " + dragCount
                        + ", draggedTime = " + (draggedEndTime - dragStartTime));
                // Reports the drag length in milliseconds, the drag count, and the start and
                // target positions; for a drag taking 1500 ms, the first value is 1500.
                reportController.reportPlayProgress(draggedEndTime - dragStartTime, dragCount, dragPlayPos, targetPlayPos,
                        PlayerUtils.isAutoPlay2(playerData), adPlayed, getSessionId());
                dragPlayPos = -1L;
                dragCount++;
            }
        }

        @Override
        public void onSeekDragStart(long currentPlayPos) {
            dragPlayPos = currentPlayPos;
            dragStartTime = DateUtils.currentTime();
            Logger.debug(TAG, "onDragStart currentPlayPos : " + currentPlayPos + ", mDragStartTimeStamp =" + dragStartTime);
        }
    }

    /**
     * Every buffering end reports its duration. Only the first type-2 buffering after the first
     * frame in each heartbeat window sends a CDN buffer report.
     */
    protected class BufferListener implements EventListener.OnBufferListener {
        private int bufferType;

        @Override
        public void onBufferingStart(int type) {
            bufferType = type;
            bufferStartTime = DateUtils.currentTime();
            Logger.debug(TAG, "onBufferingStart : type = " + type + ", mBufferStartTimeStamp = " + bufferStartTime);
            // 首帧之前的缓冲不上报
            if (!firstFrameShown) {
                return;
            }
            // Type and start time are stored even for unreported events, so onBufferingEnd can
            // still report their duration.
            if (bufferType != 2) {
                return;
            }
            // reportIndex goes 1, 2, 3 within a window, and only 1 reports; the heartbeat and
            // reportStopAndReset reset it.
            reportIndex++;
            if (reportIndex == 1) {
                long position = getCurrentPosition();
                reportController.reportCDNF2(reportIndex, position, ReportType.BUFFER_REPORT, "200", getPlayerPt());
            }
        }

        @Override
        public void onBufferingEnd() {
            long bufferEndTime = DateUtils.currentTime();
            long curposition = getCurrentPosition();
            Logger.debug(TAG, "onBufferingEnd : endTime = " + bufferEndTime + ", curposition = " + curposition);
            // The current position is passed twice, in two argument slots of the report.
            reportController.reportVideoPlay(bufferEndTime - bufferStartTime, bufferType, bufferCount, curposition,
                    PlayerUtils.isAutoPlay2(playerData), adPlayed, curposition, getSessionId());
            bufferCount++;
        }

        @Override
        public void onBufferingTimeout(ICorePlayer player, int what, int extra) {
            // A buffering timeout is handled like a player error with code "2010302", using the
            // player's position or 0 without a player.
            handleVodError("2010302", what, "" + extra, player == null ? 0 : player.getCurrentPosition());
        }

        @Override
        public void onBufferingUpdate(int percent) {

        }
    }

    protected class ErrorListener extends EventListener.OnErrorListenerV2 {
        @Override
        public boolean onError(ICorePlayer player, int what, String extra, int position, boolean waitBuffer) {
            // Converts the player error code to an error code string before the shared error
            // handling.
            String errorCode = PlayerUtils.getVipErrorCode(what);
            return handleVodError(errorCode, what, extra, position);
        }
    }

    protected class FirstFrameListener implements EventListener.OnFirstFrameListener {
        @Override
        public void onFirstFrame() {
            Logger.info(TAG, "KPI_TAG onFirstFrame !!!");
            firstFrameTime = DateUtils.currentTime();
            // Start-up time is measured from openPlayer; for example an open at 1000 and a first
            // frame at 2800 report 1800.
            long firstFrameDuration = firstFrameTime - openTime;
            reportController.reportPlayEnd(null != adController && adController.isFrontAdActive(),
                    PlayerUtils.isAutoPlay2(playerData), adPlayed, firstFrameDuration, getSessionId());
            String url = null != authModel && authModel.getData() != null ? authModel.getData().getUrl() : "";
            reportCdnPenetrate(CdnPenetrateUtils.buildPenetrateDataWithIp(true, true, url, getLastIp(), 0L,
                    PlayStep.ACCESS_CACHE, "200", getPlayerPt()));
            long currentPosition = getCurrentPosition();
            if (currentPosition < 0) {
                currentPosition = 0;
            }
            // History is saved right away in seconds, with the flag false, unlike the true used on
            // stop.
            historyController.addHistory(VodDataManagerHolder.getInstance().getCurrentVideoInfo(), currentPosition / 1000, false);
            heartBeatHandler.removeCallbacksAndMessages(null);
            // Starts the five-minute heartbeat (300000 ms), removing any earlier one so only one
            // runs.
            heartBeatHandler.sendEmptyMessageDelayed(0, 300000L);
            if (!firstFrameShown) {
                firstFrameShown = true;
            }
            // When this frame follows an applied stream change, the tip for the new stream is
            // shown.
            if (qualityController.isStreamApplied()) {
                Logger.debug(TAG, "change BitStream success");
                qualityController.showCurrentStreamTip();
            }
            onFirstFrameShown();
            // Subtitles follow the global setting on each first frame.
            boolean showSubtitle = SettingConfigManager.getInstance().getShowSubtitle();
            player.setEnableSubtitle(showSubtitle);
        }
    }

    protected abstract void onFirstFrameShown();

    protected class CompletionListener implements EventListener.OnCompletionListener {
        @Override
        public void onCompletion(ICorePlayer corePlayer) {
            Logger.debug(TAG, "onCompletion");
            // A preview stream that ends leads to the pay or coupon flow rather than to the end of
            // play.
            if (isPreviewStream2()) {
                onSeekBarToPreviewInternal();
                return;
            }

            // endType is set before the reset so the player receives COMPLETION, then the subclass
            // decides what plays next.
            playedTimer.pauseRecording();
            endType = EndType.COMPLETION;
            reportStopAndReset();
            player.resetPlay(endType);
            onPlayEnd(playerData, context);
        }
    }

    private void onSeekBarToPreviewInternal() {
        // No new prompt is shown while a preview pay prompt or any VIP dialog is already showing.
        if (previewPayShowing || (couponController != null && couponController.isAnyDialogShowing())) {
            Logger.log("onSeekToPreview, but mIsShowingPreviewPay:" + previewPayShowing +
                    " isShowingPayDialog:" + (couponController != null && couponController.isAnyDialogShowing()));
            return;
        }

        onPause();
        Logger.info(TAG, "onSeekBarToPreview,mVipVideoMark:" + vipMarkStatus);
        // The vipMarkStatus check picks the coupon dialog, with the auth coupon amount; otherwise
        // the pay prompt with tab "10305" and source "3" opens and is flagged as showing.
        if (PlayerUtils.isCategoryFolder(vipMarkStatus)) {
            showCouponDialog(true, getCouponAmount());
        } else {
            previewPayShowing = true;
            showPayPrompt("10305", "3");
        }
    }

    protected abstract void onPlayEnd(VodPlayerData playerData, Context context);

    /**
     * 播放器事件回调
     *
     * @param eventType 事件类型
     * @param args      事件参数
     */
    protected void onPlayerEvent(EventType eventType, Object... args) {
        //子类按需重写
    }

    /**
     * Errors before the first frame are retried up to 3 times when video info exists. Error
     * 7002005 is also retried up to 3 times after it. Retries return false; a final error is
     * reported, resets the player, shows a closing dialog and returns true.
     */
    private boolean handleVodError(String errorCode, int what, String extra, int position) {
        Logger.error(TAG, "onVodError what : " + what + ", extra : " + extra + ", position = " + position);
        playedTimer.pauseRecording();
        String realUrl = "";
        if (null != authModel && authModel.getData() != null) {
            realUrl = authModel.getData().getUrl();
        }
        // 首帧之前出错时走cdn重试
        final boolean hasFirstFrame = firstFrameShown;
        // Example before the first frame: retries 0 and 1 re-auth the same stream. Retry 2 also
        // asks for another CDN, as does any retry for 7002003. A fourth error falls through to the
        // final report.
        if (!hasFirstFrame && cdnRetryCount < 3 && null != videoInfoData) {
            Logger.info(TAG, "before fristFrame player error: ====> cdn retry : " + cdnRetryCount);
            reportPlayerError(what, extra, realUrl, false);
            player.resetPlay();
            boolean isNeedCdn = 7002003 == what || cdnRetryCount >= 2;
            authController.updateAuthQuality(qualityController.getCurBitStream(), isNeedCdn);
            cdnRetryCount++;
            return false;
        }
        // 遇到2005的错误走CDN重试
        if (7002005 == what && cdnRetryCount < 3) {
            // Keeps the playback position so the retry resumes there rather than at the start.
            if (hasFirstFrame && position > 0) {
                historyPosition = position;
            }
            Logger.info(TAG, "after firstFrame player error skip: ====> cdn retry: " + cdnRetryCount + ",hasFirstFrame: " +
                    firstFrameShown + ",mHistoryPosition:" + historyPosition);
            player.resetPlay();
            // Here only the third retry, with count 2, asks for another CDN.
            boolean isNeedCdn = cdnRetryCount >= 2;
            authController.updateAuthQuality(qualityController.getCurBitStream(), isNeedCdn);
            cdnRetryCount++;
            return false;
        }

        // The error detail carries the player code, extra data and the data manager's session id.
        ServerErrorObject serverError = ServerErrorUtils.buildServerErrorFromStrings(null, String.format("what:%s&extra:%s&suuid:%s", what, extra,
                VodDataManagerHolder.getInstance().getSessionId()), null, realUrl, null, errorCode);
        ErrorReporter.getInstance().reportErrorWithVod(getSessionId(), null, serverError,
                ServerErrorUtils.buildVodError(videoInfoData, position));
        reportPlayerError(what, extra, realUrl, true);
        errorReported = true;
        // 播放器恢复到初始化的状态
        player.resetPlay();
        PlayerUtils.showFinishableDialog(activity, errorCode, ErrorMessageHelper.errorMessageFor(errorCode), null, false);
        return true;
    }

    /**
     * After the first frame the error goes out as a CDN F2 report with the buffer index. Before
     * it, the error goes out as an F1 penetrate report, whose final flag distinguishes retries
     * from the last failure.
     */
    private void reportPlayerError(int what, String extra, String realUrl, boolean isFinalError) {
        if (firstFrameShown) {
            String cdnCode = CDNErrorCode.getPlayerErrorIF2(what + "", extra);
            reportController.reportCDNF2(reportIndex, getCurrentPosition(), ReportType.ERROR_REPORT, cdnCode, getPlayerPt());

        } else {
            String cdnCode = CDNErrorCode.getPlayerErrorIF1(what + "", extra);
            CDNF1PenetrateData cdnData = CdnPenetrateUtils.buildPenetrateDataWithIp(false,
                    isFinalError, realUrl, getLastIp(), 0L,
                    PlayStep.ACCESS_CACHE, cdnCode, getPlayerPt());
            reportCdnPenetrate(cdnData);
        }
    }

    /**
     * Skips null data and a missing report controller, for example before init.
     */
    private void reportCdnPenetrate(CDNF1PenetrateData data) {
        if (data != null && reportController != null) {
            reportController.reportCDNF1(data);
        }
    }

    /**
     * Switches back to the video's default quality through the same overlay, tip and auth path as
     * a user quality click.
     */
    private void applyCurrentQuality() {
        QualityInfo currentQuality = PlayerUtils.getDefaultQuality(videoInfoData);
        if (player != null) {
            player.prepareOverlay();
        }
        qualityController.showChangingTip(currentQuality);
        authController.updateAuthConfig(playConfig, currentQuality);
    }

    /**
     * Clears per-video ad, card, VIP, coupon, title and error state, and the shared data manager
     * state, before a new video opens.
     */
    private void resetPlayState() {
        if (adController != null) {
            adController.releaseAd(0);
            midAdPending = false;
            frontAdShowing = false;
        }
        if (itemController != null) {
            itemController.clearCards();
        }
        vipMarkStatus = -1;
        couponPosition = 0;
        showTitle = null;
        errorReported = false;
        VodDataManagerHolder.getInstance().resetState();
    }

    protected abstract void onAuthModelUpdated(AuthModel model);

    /**
     * Created without a Looper argument, so it is tied to the thread that builds this player. Each
     * message sends one heartbeat report and schedules the next one.
     */
    protected class VodHeartBeatHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long currentPosition = getCurrentPosition();
            Logger.debug(TAG, "VodHeartBeatHandler report mDragCount = " + dragCount + ", currentPosition: " + currentPosition);
            reportController.reportPlayStats(heartBeatCount, currentPosition, PlayerUtils.isAutoPlay2(playerData),
                    adPlayed, getPlayerRxBytes(), getSessionId());
            // Rescheduled before the reports, so the five-minute cycle continues until
            // reportStopAndReset removes the messages.
            this.sendEmptyMessageDelayed(0, 300000L);
            // 五分钟定时上报
            reportController.reportCDNF2(reportIndex, 0L, ReportType.TIMER_REPORT, "200", getPlayerPt());
            heartBeatCount++;
            // Starts a new window, so the next type-2 buffering sends a buffer report again.
            reportIndex = 0;
        }
    }

    /**
     * Applies only when no part id is set. If the result code is 3, the clip's last watched video
     * from history replaces the jump params, keeping the original data type, type, change, EPG and
     * full-play flags.
     */
    private void dealHistory() {
        Logger.debug(TAG, "dealHistory mPlayerData : " + playerData.toString());
        if (playerData.getVodJumpParams().getPartId() > 0) {
            return;
        }
        int playType = PlayerUtils.getResultCode(playerData.getVodJumpParams().getPartId(), playerData.getPllid(),
                playerData.getVodJumpParams().getClipId());
        if (3 == playType && historyController != null) {
            VideoInfoModel historyClipInfo = historyController.queryClipHistory(playerData.getVodJumpParams().getClipId());
            if (null != historyClipInfo && historyClipInfo.getData() != null) {
                Logger.debug(TAG, "queryClipHistory VideoInfoModel :" + historyClipInfo.toString());
                VideoInfoDataModel dataModel = historyClipInfo.getData();
                VodJumpParams params = new VodJumpParams();
                params.setPartId(PlayerUtils.parseIntOrDefault(dataModel.getVideoId()));
                params.setType(PlayerUtils.parseIntOrDefault(dataModel.getIsIntact()));
                params.setClipId(PlayerUtils.parseIntOrDefault(dataModel.getClipId()));
                params.setPllid(PlayerUtils.parseIntOrDefault(dataModel.getPlId()));

                // 原固定属性
                params.setDataType(playerData.getVodJumpParams().getDataType());
                // This overwrites the type read from history just above, so the original jump type
                // is kept.
                params.setType(playerData.getVodJumpParams().getType());
                params.setChange(playerData.getVodJumpParams().getChange());
                params.setCloseEpg(playerData.getVodJumpParams().isCloseEpg());
                params.setFullPlay(playerData.getVodJumpParams().isFullPlay());
                playerData.setVodJumpParams(params);
            }
        }
    }

    private void onVideoInfoReady(VideoInfoModel model) {
        // Video fields must be filled before the reports and controllers below read them, and
        // refreshControllers runs last because it starts auth.
        initVideoInfoData(model);
        reportPlayInfo(true, videoInfoData);
        itemController.loadVideoInfo(model);
        reportController.onVideoInfo(model);
        playerInfoController.updateTitle(model);

        onVideoInfoUpdated(model);
        refreshControllers();
    }

    private void initVideoInfoData(VideoInfoModel model) {
        if (model != null && model.getData() != null) {
            // A late response after onDestroy is dropped before any field changes.
            if (destroyed) {
                Logger.warn(TAG, "initVideoInfoData but mDestroyed.");
                return;
            }
            videoInfo = model;
            VideoInfoDataModel data = model.getData();
            if (data == null) {
                return;
            }
            videoInfoData = data;
            boolean hasHistory;
            // A non-negative play time in the jump data takes precedence over stored history.
            // Otherwise the stored watch time in seconds is used, for example 125 becomes 125000
            // ms.
            if (playerData.getVideoPlayTime() >= 0) {
                historyPosition = playerData.getVideoPlayTime();
                hasHistory = true;
            } else {
                VideoInfoModel historyInfo = historyController.queryHistory(PlayerUtils.parseIntOrDefault(videoInfoData.getVideoId()));
                if (historyInfo == null || historyInfo.getData() == null) {
                    hasHistory = false;
                } else {
                    Logger.debug(TAG, "history exit this video watchtime = " + historyInfo.getData());
                    historyPosition = PlayerUtils.parseIntOrDefault(historyInfo.getData().getWatchTime()) * 1000;
                    hasHistory = true;
                }
            }
            playerData.getVodJumpParams().setPartId(PlayerUtils.parseIntOrDefault(data.getVideoId()));
            VideoInfoAttachModel attach = data.getAttach();
            int outroStart = -1;
            if (attach != null) {
                if (data.getAttach().getPoints() != null) {
                    List<VideoPointModel> points = data.getAttach().getPoints();
                    if (points != null && points.size() > 0) {
                        for (VideoPointModel point : points) {
                            // 片头
                            if (point.getPointType() == 1) {
                                // Point times are in seconds and stored as milliseconds: an intro
                                // point at 90 gives introPosition 90000, which is also passed to
                                // the player.
                                int introMsec = introPosition = point.getPointStart() * 1000;
                                player.setSpeedIndex(introMsec);
                            }
                            // 片尾
                            if (point.getPointType() == 2) {
                                // The outro start stays in seconds for calcResumePosition below;
                                // the player gets it in milliseconds.
                                outroStart = point.getPointStart();
                                player.setQualityIndex(outroStart * 1000);
                            }
                        }
                    }
                }
                List<DefBean> defs = data.getAttach().getDefs();
                if (defs != null && defs.size() > 0) {
                    List<Integer> vipDefs;
                    if (data.getVipInfoOtt() != null) {
                        vipDefs = data.getVipInfoOtt().getVip_defs();
                    } else {
                        vipDefs = null;
                    }
                    // The list is rebuilt only when definitions exist, and null entries are
                    // skipped. Entries whose type is in the VIP definition list are flagged as
                    // VIP.
                    qualityList = new ArrayList<>();
                    for (DefBean bean : defs) {
                        if (bean == null) {
                            continue;
                        }
                        QualityInfo info = new QualityInfo(bean.getType(), bean.getName());
                        if (vipDefs != null && vipDefs.contains(bean.getType())) {
                            info.setVip(true);
                        }
                        qualityList.add(info);
                    }
                }
            }
            if (hasHistory) {
                // calcResumePosition works in seconds (outro start, position, duration). The
                // position is divided by 1000 going in and multiplied by 1000 coming out.
                historyPosition = PlayerUtils.calcResumePosition(outroStart, historyPosition / 1000L, data.getDuration()) * 1000L;
                Logger.debug(TAG, "fix historyPisition : " + historyPosition);
            }
            // The show title is used when present, otherwise the video name.
            showTitle = data.getShowTitle() == null ? data.getVideoName() : data.getShowTitle();
            return;
        }
        Logger.debug(TAG, "onGetVideoInfo data is null -----");
    }

    protected abstract void onVideoInfoUpdated(VideoInfoModel model);

    protected void onCardInit(CardInitModel cardInitModel) {
        itemController.onCardInit(cardInitModel);
    }

    protected abstract void onItemSelected(ItemData itemData);

    protected void onPlayInfoChanged(CardListWidget cardListWidget) {

    }

    protected void onPanelHidden() {

    }

    protected abstract void onReAuthPrepareAbstract();

    protected void onPanelShown() {

    }

    /**
     * Using a coupon reloads the video through resetCouponState. Cancelling only clears the
     * showing flag so another coupon dialog can open.
     */
    private class CouponDialogListener implements CouponDialogCallback {
        @Override
        public void onCouponUsed() {
            resetCouponState();
        }

        @Override
        public void onCancel() {
            couponShowing = false;
        }
    }

    private void reportVipJump(String url) {
        String videoId = null;
        String clipId = null;
        VideoInfoModel videoInfoModel = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        if (videoInfoModel != null && videoInfoModel.getData() != null) {
            videoId = videoInfoModel.getData().getVideoId();
            // Falls back to the playlist id when the clip id is empty.
            clipId = StringUtils.isEmpty(videoInfoModel.getData().getClipId())
                    ? videoInfoModel.getData().getPlId() : videoInfoModel.getData().getClipId();
        }
        SchemaJumpDispatcher.jumpByUrlWithSource(url, "10307", "3", videoId, clipId);
    }

    /**
     * Pause limit in milliseconds: the smaller of the server-side limit and twice the auth
     * duration, where a missing or non-positive duration counts as 300000 ms.
     */
    private int getStopLimitTime() {
        int duration = 0;
        if (null != authModel && authModel.getData() != null) {
            duration = authModel.getData().getDuration() * 1000;
        }
        if (duration <= 0) {
            duration = 300000;
        }
        // Example: an auth duration of 120 s gives 120000, doubled to 240000; with a server limit
        // of 600 s (600000), the result is 240000.
        return Math.min(ServerSideConfigs.getPlayStopLimitTime() * 1000, duration * 2);
    }
}
