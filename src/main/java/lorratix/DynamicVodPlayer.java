/*
 * Plays on-demand video in a root view that moves between a dynamic, a little, a small and a
 * full-screen rectangle. PlayerSizeTracker is built with sizeListener, whose callbacks resize the
 * root view, update the overlay, ad and coupon controllers and set the video scaling. Playback
 * runs from setVideoModel into the base openVideo; onAuthModelUpdated then either plays at once or
 * starts a front ad, and startPlayWithAuth posts AuthInfoTask on the main looper to set up the
 * player and open it with a PlayerInfo from buildPlayerInfo. Whether the window is full
 * (isReportEnabled) chooses key handling, the "I" or "IX" report mode and the scaling. init must
 * run before setVideoModel, because the layouts and most controllers are created there.
 */
package lorratix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.CaseType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.VideoType;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.reporter.coreplay.DrmReportEvent;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeListModel;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.core.BaseVodPlayer;
import com.cyvenor.tv.vod.player.core.PlayerTipManager;
import com.cyvenor.tv.vod.player.core.VodPlayConfig;
import app.vod.callback.VodPlayerCallback;
import app.util2.DateUtils;
import app.util2.StringUtils;
import app.util2.UriUtils;
import app.util2.RootUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.SmallWindowUtils;
import app.channel.jump.VodPlayerJumper;
import app.channel.jump.VodStatReporter;
import app.jumper.PageJumper;
import app.userpay.UserPayManager;
import app.ui.helper.ErrorMessageHelper;
import app.popup.MgtvToast;
import app.player.quality.UiEventListener;
import app.function.FunctionRegistry;
import app.listener.EmptyCallbackAdapter;
import app.player.menu.PlayerSettingsHelper;
import callback2.ProgressListener;
import callback2.AdResultAdapter;
import player.ui.PlayerControlCallback;
import player.vod.VodPlayerData;
import vod.VodDataManagerHolder;
import log.Logger;
import playerfunction.PlayerFunctionImpl;
import playerfunction.UiFunctionImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 可切换大小窗口的点播播放器
 */
public class DynamicVodPlayer extends BaseVodPlayer {
    //大小窗口布局容器
    private ViewGroup adLayout;
    /**
     * Passed to openVideo in setVideoModel as the layout the video renders into; added second in
     * addOverlayViews, so it draws above adLayout and below overlayLayout.
     */
    private ViewGroup fullPlayLayout;
    /**
     * Topmost of the three child layouts; it hosts the views of overlayController and is added
     * last so the overlay draws over video and ads.
     */
    private ViewGroup overlayLayout;
    /**
     * Created in init; several callbacks such as onReAuthPrepareAbstract and onWindowChanged use
     * it without a null check, so they rely on init having run.
     */
    private LorraTixController overlayController;

    /**
     * Main-looper handler that runs authTask and likeUpdateTask; onDestroy removes every queued
     * callback so neither task runs after teardown.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reusable runnable: startPlayWithAuth removes any pending post before storing new
     * arguments and re-posting, so only the latest auth model is played.
     */
    private AuthInfoTask authTask = new AuthInfoTask();
    /**
     * Current playback speed, 1.0 meaning normal; reset to 1.0 when the player type switches, and
     * compared in onSpeedChanged to skip repeat requests.
     */
    private float playSpeed = 1.0f;
    private ViewGroup tipContainer;
    private PlayerTipManager tipManager;
    private VodPlayerCallback uiCallback;
    /**
     * Copied from VodPlayerData.isFullPlay in setVideoModel; when true the video opens and the
     * window then switches to full size without a page-view report.
     */
    private boolean fullPlay = false;

    /**
     * Makes the overlay tip follow the root view's focus; attached in the constructor and detached
     * in onDestroy.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            overlayController.setTipVisible(hasFocus);
        }

    };
    /**
     * Cover image address, set in onVideoInfoUpdated to the clip image or, when that is empty, the
     * playlist image; shown when playback is reset or auth is skipped.
     */
    private String imageUrl;
    /**
     * Start time of the current stay interval; reset on resume and on each full/small switch, and
     * the elapsed time since it is reported as play progress.
     */
    private long stayStartTime;
    /**
     * Records the mode ("I" or "IX") passed to the most recent load page-view report.
     */
    private String lastSwitchMode;
    /**
     * Non-null only between registerUserObserver and unregisterUserObserver; the null check in
     * register keeps it from being added twice.
     */
    private BaseObserver userInfoObserver;

    /**
     * Receives size changes from windowController; each callback applies the rect to the root view
     * first and then to the controllers and player through onWindowChanged.
     */
    private PlayerSizeListener sizeListener = new PlayerSizeListener() {

        // Full size: the root view becomes focusable so keys reach dispatchKeyEvent, the overlay
        // and video are resized, and the UI callback is told to stop.
        @Override
        public void onFullSize(Rect rect) {
            // 播放器大窗模式
            setRootLayoutParams(rect, true);
            if (getRootView() != null) {
                getRootView().setFocusable(true);
            }
            // 全屏
            onWindowChanged(rect, true);
            uiCallback.onStop();
            if (SmallWindowUtils.isSmallWindowUnsupported() && getRootView() != null) {
                getRootView().setVisibility(View.VISIBLE);
            }

            // When small windows are unsupported the player was hidden and reset on leaving full
            // screen, so coming back to full restores the title, clears the cover and restarts
            // auth through refreshControllers.
            if (SmallWindowUtils.isSmallWindowUnsupported() && videoInfo != null) {
                if (overlayController != null) {
                    overlayController.updateTitle(videoInfo);
                    overlayController.clearCoverImage();
                }
                onReAuthPrepareAbstract();
                refreshControllers();
            }

        }

        // Little size: the root view is made non-focusable, so focus stays with the surrounding
        // page while the video keeps its little rectangle.
        @Override
        public void onLittleSize(Rect rect, boolean fromFull) {
            // 播放器小窗模式
            setRootLayoutParams(rect, false);
            // 小窗播放器墙模式
            if (getRootView() != null) {
                getRootView().setFocusable(false);
            }
            // 更新播放器小窗尺寸
            onWindowChanged(rect, false);

            // When small windows are unsupported, the player is hidden. Leaving full screen also
            // resets playback.
            if (SmallWindowUtils.isSmallWindowUnsupported()) {
                if (getRootView() != null) {
                    getRootView().setVisibility(View.INVISIBLE);
                }
                if (fromFull) {
                    resetPlayState();
                }
            }


        }

        // Small size differs from little in that the root view stays focusable and the rect is
        // also handed to the UI callback through onFocusRect.
        @Override
        public void onSmallSize(Rect rect, boolean fromFull) {
            // 播放器小窗模式
            setRootLayoutParams(rect, false);
            // 小窗播放器墙模式
            if (getRootView() != null) {
                getRootView().setFocusable(true);
            }
            // 更新播放器小窗尺寸
            onWindowChanged(rect, false);

            uiCallback.onFocusRect(rect);

            if (SmallWindowUtils.isSmallWindowUnsupported()) {
                if (getRootView() != null) {
                    getRootView().setVisibility(View.VISIBLE);
                }
                if (fromFull) {
                    resetPlayState();
                }
            }

        }

        // A refresh from the tracker only forwards onStart to the UI callback.
        @Override
        public void onRefresh() {
            uiCallback.onStart();
        }
    };

    /**
     * Copies the rect into margin layout params; a rect of left 100, top 50, right 740, bottom 410
     * gives width 640, height 360, left margin 100 and top margin 50.
     */
    private void setRootLayoutParams(Rect rect, boolean isFull) {

        if (getRootView() == null || rect == null) {
            Logger.error("MgtvDynamicPlayer", "setLayoutParams failed rootview or rect is null");
            return;
        }
        ViewGroup.LayoutParams param = getRootView().getLayoutParams();
        // Plain params are wrapped in MarginLayoutParams because the position is set through
        // margins.
        ViewGroup.MarginLayoutParams marginParam = (param instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) param : new ViewGroup.MarginLayoutParams(param);
        marginParam.width = rect.width();
        marginParam.height = rect.height();
        marginParam.leftMargin = rect.left;
        marginParam.topMargin = rect.top;
        getRootView().setLayoutParams(marginParam);
    }

    /**
     * 窗口尺寸变化后同步各控件与播放器画面
     */
    private void onWindowChanged(Rect rect, boolean isFull) {
        // The overlay, ad and coupon views are resized before the player null check, so the UI
        // follows the window even when no player exists yet.
        overlayController.updateLayout(rect, windowController, getRootView().hasFocus());
        adController.updateViewSize(rect, isFull, false);
        if (couponController != null) {
            couponController.updateBgTip(rect, isFull);
        }
        if (player == null) {
            Logger.error("MgtvDynamicPlayer", "onChanged failed player is null");
            return;
        }
        // Full size uses the user's saved ratio setting; smaller sizes use an AdjustType of mode 4
        // built from the rect so the picture fits that rectangle.
        if (isFull) {
            player.adjust(PlayerSettingsHelper.getVideoRatio2());
        } else {
            // Shrinking first hides a coupon background tip if one is shown; otherwise an
            // initialized but stopped player is restarted with pauseView then start.
            if (couponController != null && couponController.hasBgTip()) {
                couponController.hideBgTip(true);
            } else if (player.isPlayerInited() && !player.isPlaying()) {
                player.pauseView();
                player.start();
            }
            player.adjust(new AdjustType(4, rect));
        }
    }

    /**
     * Handed to PlayerTipManager in init; the position it reports is passed to seekVideo in
     * milliseconds.
     */
    private ProgressListener seekListener = new ProgressListener() {

        @Override
        public void onProgressChanged(int position) {
            seekVideo(position);
        }
    };
    /**
     * Declared after sizeListener on purpose: field initializers run in source order, and placing
     * this earlier would build the tracker with a null listener.
     */
    private PlayerSizeTracker windowController = new PlayerSizeTracker(sizeListener);

    public DynamicVodPlayer(Context context, ViewGroup rootview) {
        // The base constructor must have set the root view, since the focus listener is attached
        // to it right away.
        super(context, rootview);
        getRootView().setOnFocusChangeListener(focusListener);
    }

    /**
     * 上报初始化错误码
     */
    private void reportInitError() {
        // Shows the activity error dialog for code 2010303 with its message; used when init or
        // setVideoModel catches IllegalStateException.
        PlayerUtils.showActivityDialog(activity, "2010303", ErrorMessageHelper.errorMessageFor("2010303"), null);
    }

    @Override
    protected void onMidAdStarted() {
        // Closes the settings menu when a mid-roll ad begins so it does not sit over the ad.
        super.onMidAdStarted();
        Logger.debug("MgtvDynamicPlayer", "onMidAdTimeToStart,tryHideControlView.");
        hideSettingView();
    }

    public void setTipContainer(ViewGroup tipContainer) {
        this.tipContainer = tipContainer;
    }

    @Override
    protected void onFrontAdStart() {
        super.onFrontAdStart();
        hideSettingView();
    }

    @Override
    public boolean isReportEnabled() {
        return windowController.isFull();
    }

    @Override
    public void onPlayerEvent(EventType eventType, Object... args) {
        // A player-type switch resets speed to 1.0 and re-syncs the overlay speed state and the
        // info title; a speed render warning shows the buffer tip. Every event is passed to super
        // after this handling.
        switch (eventType) {
            case EVENT_TYPE_ON_SWITCH_PLAYER:
                playSpeed = 1.0f;
                IPlayConfig.PlayerType playerType = (IPlayConfig.PlayerType) args[0];
                // The overlay is told whether the new player is the self type together with the
                // reset speed.
                boolean selfPlay = playerType == IPlayConfig.PlayerType.PLAYER_TYPE_SELF;
                overlayController.setSpeedPlayState(selfPlay, playSpeed);
                if (overlayController != null) {
                    overlayController.showSpeedPlayTip(playSpeed);
                }
                if (playerInfoController != null) {
                    playerInfoController.updateSpeedPlayTitle(playSpeed);
                }
                break;
            case EVENT_TYPE_SPEED_RENDER_WARNING:
                tipManager.showBufferTip();
                break;
            default:
                break;
        }
        super.onPlayerEvent(eventType, args);
    }

    @Override
    protected void onFirstFrameShown() {
        player.pauseView();
        if (overlayController != null) {
            overlayController.showOverlay();
            // The continue-play tip is skipped when playback came from an ad jump.
            if (!isFromAdJump()) {
                tipManager.showContinuePlayTip();
            }
        }
        reportFloatAction();
        reportMidAction();
        notifyUiComplete();
    }

    @Override
    protected void onPauseForVoice() {
        Logger.info("MgtvDynamicPlayer", "send pause play event to voice");
    }

    @Override
    protected void onStartPlayback() {
        Logger.info("MgtvDynamicPlayer", "send start play event to voice");
    }

    @Override
    protected void onItemSelected(ItemData itemData) {
        VodPlayerJumper.jumpNextVideo(itemData, activity, true, false, uiCallback);
    }

    @Override
    protected void reportPlayInfo(boolean isPreplayAd, VideoInfoDataModel videoInfoDataModel) {
        if (isReportEnabled()) {
            sendStatusI(isPreplayAd, videoInfoDataModel);
        } else {
            sendStatusIX(isPreplayAd, videoInfoDataModel);
        }
    }

    /**
     * Calls onComplete on the UI callback, if one is set.
     */
    private void notifyUiComplete() {
        if (uiCallback != null) {
            uiCallback.onComplete();
        }
    }

    @Override
    protected void releaseControllers() {
        super.releaseControllers();
        if (adController != null)
            adController.destroy();
        if (overlayController != null)
            overlayController.release();
        if (itemController != null)
            itemController.release();
    }

    @Override
    protected void resumeAfterPay() {
        if (playerData != null && playerData.getVodJumpParams() != null) {
            playerData.getVodJumpParams().setFullPlay(isReportEnabled());
        }
        if (qualityController.isFromQualityPay()) {
            return;
        }
        // On pay success the ad, coupon tip and try-see tip are cleared, the UI is paused and the
        // same model is opened again through setVideoModel.
        if (paySuccess) {
            Logger.info("MgtvDynamicPlayer", "resumeByPayUpdate,call open");
            if (adController != null) {
                adController.releaseAd(1);
            }
            if (couponController != null) {
                couponController.removeBgTip();
            }
            if (overlayController != null) {
                overlayController.hideTrySeeTip();
            }
            uiCallback.onPause();
            // With restOnStop, playback resumes from stopTime; 0 is turned into -1 because
            // buildPlayerInfo treats any value >= 0 as a resume point, so -1 means no resume tip
            // and lets intro skipping apply.
            if (restOnStop) {
                historyPosition = stopTime;
                if (historyPosition == 0) {
                    historyPosition = -1;
                }
            }
            if (playerData != null) {
                setVideoModel(playerData);
            }

        } else if (couponController != null && couponController.hasBgTip()) {
            couponController.hideBgTip(true);
            Logger.info("MgtvDynamicPlayer", "resumeByPayUpdate,show vip bg");
            return;
        } else {
            Logger.info("MgtvDynamicPlayer", "resumeByPayUpdate,resume play");
            onResumeToPlay();
        }
    }

    @Override
    protected void onReAuthPrepareAbstract() {
        overlayController.showLoading();
    }

    @Override
    protected void onAdClickJump(AdResultAdapter adResultAdapter) {
        // Restarts the front ad in adLayout with the given adapter as result callback, using the
        // current window rect and full flag; unlike onAuthModelUpdated, the ninth argument is
        // false.
        adController.startFrontAd(adLayout, playerData, videoAdCallback, isReportEnabled(), windowController.getCurrentRect(),
                false, adResultAdapter, midAdCallback, false, hasVipMark(), isPreviewStream2());
    }

    @Override
    protected void refreshControllers() {
        // With small windows unsupported and the window not full, the player is hidden, so auth is
        // skipped and only the cover image is loaded.
        if (SmallWindowUtils.isSmallWindowUnsupported() && !isReportEnabled()) {
            Logger.info("MgtvDynamicPlayer", "isForceFullPlay !! can't doAuth when isn't full screen !");
            if (overlayController != null) {
                overlayController.loadCoverImage(imageUrl);
            }
        } else {
            super.refreshControllers();
        }
    }

    public void jumpToPay(String productType, String clocation, String ftype) {
        // Part id comes from the video id; vod id is the clip id, or the playlist id when the clip
        // id is empty. Both stay null when no video info is loaded.
        String pid = null;
        String aid = null;
        if (videoInfo != null && videoInfo.getData() != null) {
            pid = videoInfo.getData().getVideoId();
            aid = StringUtils.isEmpty(videoInfo.getData().getClipId()) ? videoInfo
                    .getData().getPlId() : videoInfo.getData().getClipId();
        }
        PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder().partId(pid)
                .vodId(aid).productType(productType).ftype(ftype).clocation(clocation).build());
    }

    @Override
    protected Rect getPreviewRect() {
        return windowController.getCurrentRect();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // In full screen: the coupon controller sees the key first, an open settings menu takes
        // every key, then handleKeyEvent runs, and unhandled D-pad keys are swallowed so focus
        // cannot leave the player.
        if (isReportEnabled()) {
            if (couponController.onKeyEvent(event)) {
                return true;
            }
            if (overlayController.isSettingVisible()) {
                return overlayController.dispatchKeyEvent(event);
            }
            if (handleKeyEvent(event)) {
                return true;
            }
            // These four arrow keys are consumed even when nothing handled them.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }

        } else {
            // Outside full screen only the back key is taken, and only while the continue tip is
            // showing.
            if (handleBackKey(event)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 切换为小窗口播放
     */
    public void enterLittleWindow() {
        // The actual resizing happens in the sizeListener callbacks the tracker was built with.
        Logger.info("MgtvDynamicPlayer", "switchSmallWindows");
        ///切换窗口尺寸
        windowController.setRect(PlayerRectProvider.getInstance().getLittleRect());
    }

    /**
     * 全屏播放视频
     */
    public void enterBigWindow() {
        // Switches to full size with page-view reporting, then closes the settings menu.
        switchBigWindow(true);
        hideSettingView();
    }

    /**
     * 切换到大窗
     */
    private void switchBigWindow(boolean reportPV) {
        ///切换窗口尺寸
        windowController.setRect(PlayerRectProvider.getInstance().getFullScreenRect());
        // Closes the small-window stay interval: with stayStartTime 10000 and now 25000, 15000 ms
        // is reported, followed by an "IX" custom event, an "I" load report and a new interval
        // start.
        if (reportPV) {
            long spendTime = DateUtils.now() - stayStartTime;
            reportPlayProgress(spendTime);
            reportCustomEvent("IX");
            sendStatusI(true, videoInfoData);
            stayStartTime = DateUtils.now();
        }

    }

    /**
     * 从大窗切回小窗
     */
    private void switchSmallWindow() {
        // The full flag is read before refresh; only when it was full are the full-screen stay
        // time, an "I" custom event and an "IX" load report sent.
        boolean isFull = isReportEnabled();
        Logger.info("MgtvDynamicPlayer", "switchSmallWindows" + isFull);
        windowController.refresh();
        if (isFull) {
            reportPlayProgress(DateUtils.now() - stayStartTime);
            reportCustomEvent("I");
            sendStatusIX(true, videoInfoData);
            stayStartTime = DateUtils.now();
        }
        hideSettingView();
    }

    /**
     * Scales the video and the ad view to the rect without touching the root layout; nothing
     * happens until both player and ad controller exist.
     */
    public void adjustToRect(Rect rect) {
        if (player != null && adController != null) {
            AdjustType adjustType = new AdjustType(4, rect);
            player.adjust(adjustType);
            adController.updateViewSize(rect, false, false);
        }
    }

    public void setDynamicPlayerUiCallback(VodPlayerCallback uiCallback) {
        // Stored and forwarded to the overlay; init forwards the field too, so calling this before
        // or after init both reach the overlay.
        this.uiCallback = uiCallback;
        if (overlayController != null) {
            overlayController.setDynamicPlayerUiCallback(uiCallback);
        }
    }

    public void removeCouponBgTip() {
        if (couponController != null) {
            couponController.removeBgTip();
        }
    }

    /**
     * Prepares for another data type: picks the definition for it, removes the coupon tip, reports
     * stop and resets the player.
     */
    public void prepareSwitch(int dataType) {
        setDefinitionByType(dataType);
        removeCouponBgTip();
        reportStopAndReset();
        if (player != null) {
            player.resetPlay();
        }
    }

    public void restoreWindow() {
        // Returns the window to the dynamic rectangle from PlayerRectProvider.
        windowController.setRect(PlayerRectProvider.getInstance().getDynamicRect());
    }

    public void openUserLogin() {
        // The user observer is registered before the login page opens, so a later user-info change
        // can call resumeAfterPay.
        onReAuthPrepare();
        registerUserObserver();
        PageJumper.openUserLogin(null);
    }

    public boolean checkVipLimit() {
        // For a category-folder VIP status the coupon dialog is shown and true is returned so the
        // caller can stop; otherwise false.
        if (PlayerUtils.isCategoryFolder(vipMarkStatus)) {
            showCouponDialog(false, getCouponAmount());
            return true;
        }
        return false;
    }

    private void reportAction(String action) {
        // Actions are queued in the ad controller as pending; this class queues "float" and "mid"
        // at first frame and "pause" when playback pauses.
        adController.addPendingAction(action);
    }

    private void reportFloatAction() {
        reportAction("float");
    }

    private void reportMidAction() {
        reportAction("mid");
    }

    private void reportPauseAction() {
        reportAction("pause");
    }

    public void reportLikeItem(VideoLikeListModel likeListModel, int index, int start, int end) {
        // Video id and first-level id stay null when no video info is loaded; the report also
        // carries the auto-play flag, session id and the item range.
        String vdid = null;
        String fstlvlId = null;
        if (videoInfoData != null) {
            vdid = videoInfoData.getVideoId();
            fstlvlId = videoInfoData.getFstlvlId();
        }
        VodStatReporter.getInstance().reportLikeItem(likeListModel, index, vdid, fstlvlId, PlayerUtils.isAutoPlay2(playerData), getSessionId(), start, end);
    }

    @Override
    protected String getSessionId() {
        // Fixed value "IX"; also used as the custom event name sent in onPause.
        return "IX";
    }

    @Override
    protected int getPlayerType() {
        return VodDataManagerHolder.MODE_PRIMARY;
    }

    @Override
    public void init() {
        try {
            super.init();
            registerPayObserver();
            // 视频容器
            adLayout = new ScaleFrameLayout(context);
            overlayLayout = new ScaleFrameLayout(context);
            fullPlayLayout = new ScaleFrameLayout(context);
            playConfig = new VodPlayConfig();
            overlayController = new LorraTixController(overlayLayout, activity, windowController.getCurrentRect(), windowController);
            // uiCallback may still be null here. setDynamicPlayerUiCallback passes it on later.
            overlayController.setDynamicPlayerUiCallback(uiCallback);
            tipManager = new PlayerTipManager(context, seekListener);
            tipManager.setTipContainer(tipContainer);
            registerPlayerListeners();
            // The views are added after the controllers that use them are built. Order is ad,
            // full-screen, then overlay layout.
            addOverlayViews();
            overlayController.setMenuEventListener(new SettingMenuListener());
        } catch (IllegalStateException e) {
            reportInitError();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        releaseControllers();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        onReAuthPrepare();
        unregisterUserObserver();
        View rootview = getRootView();
        if (rootview != null) {
            rootview.setOnFocusChangeListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // inBackground makes the user observer defer resumeAfterPay by setting needRefresh; a
        // running ad is paused before the base pause.
        inBackground = true;
        pauseTime = DateUtils.now();
        if (adController != null && adController.isAdInProcess()) {
            Logger.info("MgtvDynamicPlayer", "onPause ad");
            adController.pauseAd();
        }
        super.onPause();
        reportCustomEvent(getSessionId());
    }

    @Override
    public void onResume() {

        // Starts a new stay interval and swaps the login observer for the pay observer.
        stayStartTime = DateUtils.now();
        Logger.debug("MgtvDynamicPlayer", "onResume" + stayStartTime);
        unregisterUserObserver();
        registerPayObserver();
        // This branch only writes a log line.
        if (player != null && firstFrameShown) {
            if (isReportEnabled()) {
                Logger.info("MgtvDynamicPlayer", "send play event to voice when activity onResume");
            }
        }
        // A pay or login result that arrived in the background is handled here through
        // resumeAfterPay; otherwise playback resumes. With small windows unsupported and the
        // window not full, neither runs because the player is hidden.
        if (needRefresh) {
            needRefresh = false;
            if (!SmallWindowUtils.isSmallWindowUnsupported() || isReportEnabled()) {
                resumeAfterPay();
            }
        } else if (!SmallWindowUtils.isSmallWindowUnsupported() || isReportEnabled()){
            onResumeToPlay();
        }
        needRefreshInfo = false;
        inBackground = false;
        pauseTime = 0;
    }

    @Override
    public void onStop() {
        // needRefreshInfo is set before the base stop, then the time since stayStartTime is
        // reported as play progress.
        needRefreshInfo = true;
        super.onStop();
        long duration = DateUtils.now() - stayStartTime;
        Logger.debug("MgtvDynamicPlayer", "onStop stayTime = " + duration);
        reportPlayProgress(duration);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onPlayEnd(VodPlayerData vodPlayerData, Context context) {
        // The next EPG video is chosen from the data type, player order and index in the jump
        // params and opened with uiCallback.
        if (vodPlayerData != null && vodPlayerData.getVodJumpParams() != null) {
            VodPlayerJumper.jumpNextEpgVideo(VodDataManagerHolder.getInstance().getNextVideo(activity, vodPlayerData.getVodJumpParams().getDataType(), vodPlayerData.getVodJumpParams().getPlayerOrder(), vodPlayerData.getVodJumpParams().getIndex()), activity, false, true, uiCallback);
        } else {
            Logger.error("MgtvDynamicPlayer", "jumpNextVideo fail !!!");
        }
    }

    private void seekVideo(int msec) {
        // Seeks in milliseconds, and only once a player exists.
        if (player != null) {
            Logger.debug("MgtvDynamicPlayer", "seekVideo " + msec);
            player.seekTo(msec);
        }
    }

    private void hideSettingView() {
        if (overlayController != null && overlayController.isSettingVisible()) {
            overlayController.hideSettingView();
        }
    }

    /**
     * 重置播放状态
     */
    private void resetPlayState() {
        // Used when leaving full screen while small windows are unsupported: reports stop,
        // releases or resets each controller present, reloads the cover image and resets the
        // player.
        reportStopAndReset();
        if (authController != null) {
            authController.release();
        }
        if (reportController != null) {
            reportController.reset();
        }
        if (historyController != null) {
            historyController.release();
        }
        if (playerInfoController != null) {
            playerInfoController.cancel();
        }
        if (adController != null) {
            adController.releaseAd(0);
        }
        if (couponController != null) {
            couponController.dismissTip();
        }
        if (qualityController != null) {
            qualityController.reset();
        }
        if (overlayController != null) {
            overlayController.resetState();
            overlayController.loadCoverImage(imageUrl);
        }
        if (itemController != null) {
            itemController.release();
        }
        if (player != null) {
            player.resetPlay();
        }
    }

    @Override
    protected void showPayPrompt(String clocation, String ftype) {
        // Without a player or video info no pay page opens. historyPosition becomes -1 so a reopen
        // after paying starts with no resume point, and product type "2" is sent.
        if (player == null || videoInfoData == null) {
            Logger.error("MgtvDynamicPlayer", "play status error : mVideoView is null");
            return;
        }
        historyPosition = -1;
        jumpToPay("2", clocation, ftype);

    }

    @Override
    public void setVideoModel(IBasicVideoModel basicVideoModel) {
        // Reads the full-play flag before the overlay and tips are reset and the settings menu is
        // closed.
        Logger.info("MgtvDynamicPlayer", "open");
        if (basicVideoModel instanceof VodPlayerData) {
            fullPlay = ((VodPlayerData) basicVideoModel).isFullPlay();
        }
        Logger.info("MgtvDynamicPlayer", "mIsFullPlay = " + fullPlay);

        if (this.overlayController != null) {
            this.overlayController.resetState();
        }

        if (this.tipManager != null) {
            this.tipManager.release();
        }
        if (this.overlayController != null) {
            this.overlayController.hideSettingView();
        }
        // Loading is shown only when the player will be visible, that is small windows are
        // supported, full play is requested or the window is already full.
        if (!SmallWindowUtils.isSmallWindowUnsupported() || fullPlay || isReportEnabled()) {
            onReAuthPrepareAbstract();
        }
        // Leftover ad views from the previous video are removed and the ad layout shown again
        // before opening.
        adLayout.removeAllViews();
        adLayout.setVisibility(View.VISIBLE);
        try {
            // endType from the previous call is passed in, and is set to STOP_PLAY only after a
            // successful open.
            super.openVideo(basicVideoModel, fullPlayLayout, endType);
            if (fullPlay) {
                switchBigWindow(false);
            }
            endType = EndType.STOP_PLAY;
        } catch (IllegalStateException e) {
            reportInitError();
        }
    }

    @Override
    protected void onFrontAdResult(boolean isSuccess) {
        onReAuthPrepareAbstract();
        Logger.info("MgtvDynamicPlayer", "onAdFinished " + isSuccess);
        if (authModel != null && authModel.getData() != null) {
            startPlayWithAuth(authModel, true);
        } else {
            PlayerUtils.showActivityDialog(activity, "2010201", ErrorMessageHelper.errorMessageFor("2010201"), null);
        }
    }

    @Override
    protected void onAuthFailedData(AAAAuthDataModel aaaAuthDataModel) {
        super.onAuthFailedData(aaaAuthDataModel);
        if (uiCallback != null) {
            int vipMarkStatus = 0;
            if (videoInfoData != null && videoInfoData.getVipInfoOtt() != null) {
                vipMarkStatus = videoInfoData.getVipInfoOtt().getMark();
            }
            uiCallback.onAuthResult(vipMarkStatus, 0, aaaAuthDataModel);

        }

    }

    /**
     * 前贴片广告首帧
     */
    @Override
    protected void onFrontAdFirstFrame() {
        // The first front-ad frame ends the loading view and tells the UI callback loading is
        // complete.
        Logger.info("MgtvDynamicPlayer", "onAdStart");
        overlayController.hideLoading();
        notifyUiComplete();
    }

    /**
     * on getVideoInfo callback
     */
    @Override
    protected void onVideoInfoUpdated(VideoInfoModel videoInfoModel) {
        // Sets imageUrl from the clip image or the playlist image, updates the overlay title and
        // fpa, forwards the info to uiCallback and refreshes ad parameters; uiCallback must be set
        // by then.
        Logger.info("MgtvDynamicPlayer", "onGetVideoInfo");
        if (videoInfoData != null) {
            imageUrl = StringUtils.isEmpty(videoInfoData.getClipImage()) ? videoInfoData.getPlImage() : videoInfoData.getClipImage();
        }
        if (overlayController != null) {
            overlayController.updateTitle(videoInfoModel);
            if (playerData != null && playerData.getVodJumpParams() != null) {
                overlayController.setFpa(playerData.getVodJumpParams().getFpa());
            }
        }
        uiCallback.onVideoInfo(videoInfoModel);
        updateAdParams();
    }

    @Override
    protected void onCardInit(CardInitModel cardInitModel) {
        if (uiCallback != null) {
            uiCallback.onCardInit(cardInitModel);
        }
    }

    /**
     * 监听用户信息变化
     */
    private void registerUserObserver() {

        // The observer removes itself first, so one user-info change triggers one resume; it marks
        // paySuccess and either resumes now or leaves needRefresh for onResume.
        if (null == userInfoObserver) {
            userInfoObserver = new BaseObserver() {
                public void onUserInfoChanged(Observable observable, UserInfo userInfo) {
                    unregisterUserObserver();
                    paySuccess = true;
                    if (inBackground) {
                        needRefresh = true;
                    } else {
                        needRefresh = false;
                        resumeAfterPay();
                    }
                }

                @Override
                public void onUpdate(Observable observable, Object o) {
                    // The update argument is cast to UserInfo before handling.
                    onUserInfoChanged(observable, (UserInfo) o);
                }
            };
            UserPayManager.getInstance().addUserInfoObserver(userInfoObserver);
        }


    }

    @Override
    protected void resetCouponState() {
        // The UI callback is paused before the base resets coupon state.
        uiCallback.onPause();
        super.resetCouponState();
    }

    /**
     * 取消监听用户信息变化
     */
    private void unregisterUserObserver() {

        // Removes the observer from UserPayManager and clears the field so it can be registered
        // again later.
        if (null != userInfoObserver) {
            UserPayManager.getInstance().removeUserInfoObserver(userInfoObserver);
            userInfoObserver = null;
        }

    }

    private boolean handleKeyEvent(KeyEvent event) {
        // The overlay sees the key only when no mid ad is pending, no front ad is showing and the
        // ad controller is idle.
        if (!midAdPending && !frontAdShowing) {
            if (adController == null || !adController.isAdInProcess()) {
                if (overlayController.dispatchKeyEvent(event)) {
                    return true;
                }
            }
        }

        //屏蔽菜单键
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (handleBackKey(event)) {
            return true;
        }

        if (adController.dispatchKeyEvent(event)) {
            Logger.info("MgtvDynamicPlayer", "isAdKeyEvent");
            return true;
        }
        if (handleTrySeeKey(event)) {
            return true;
        }

        boolean isDispatchEvent = false;
        // The player gets the key only when no ad is pending or showing.
        if (!midAdPending && !frontAdShowing) {
            isDispatchEvent = player.dispatchKeyEvent(event);
        }

        if (isDispatchEvent && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            overlayController.hideTrySeeTip();
        }
        // A back press the player did not use returns to the small window; only ACTION_DOWN
        // counts, so the matching up event does not switch twice.
        if (!isDispatchEvent && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            switchSmallWindow();
            return true;
        }
        return isDispatchEvent;
    }

    /**
     * handle for back key
     */
    private boolean handleBackKey(KeyEvent event) {

        // While the continue tip shows, back is consumed on both down and up, and only the up
        // event dismisses the tip and seeks to the start.
        if (tipManager.isContinueTipShowing() && event.getKeyCode() == KeyEvent
                .KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                tipManager.dismissContinueAndSeekStart();
            }
            return true;
        }
        return false;
    }

    /**
     * handle for try see
     */
    private boolean handleTrySeeKey(KeyEvent event) {

        // adPlayed, set by handleTrySee from isPreviewStream, marks a preview; center or enter
        // down outside the player's full-screen mode opens the coupon dialog for category-folder
        // status, or the pay prompt with "10301" and "3".
        if (adPlayed && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_DOWN && !player.isFullScreen()) {
            Logger.info("MgtvDynamicPlayer", "isTrySee center key to buy vip userIsVip : " + PlayerUtils
                    .isVip() + ", mVipVideoMark = " + vipMarkStatus);
            if (PlayerUtils.isCategoryFolder(vipMarkStatus)) {
                showCouponDialog(false, getCouponAmount());
            } else {
                showPayPrompt("10301", "3");
            }
            return true;
        }
        return false;
    }

    /**
     * 播放器暂停/开始回调
     */
    private class PauseStartListener implements UiEventListener.StateListener {
        /**
         * A pause queues the "pause" action for the ad controller; a start hides the pause ad.
         */
        @Override
        public void onStateChanged(boolean isOnPause) {
            if (isOnPause) {
                Logger.info("MgtvDynamicPlayer", "VodOnPauseListener vod player on Pause");
                reportPauseAction();
            } else {
                Logger.info("MgtvDynamicPlayer", "VodOnStartListener vod player on Start");
                if (adController != null) {
                    adController.hidePauseAd();
                }

            }
        }
    }

    /**
     * Player menu events: showing the menu hides the try-see tip and the settings view, hiding it
     * brings the tip back, and quality and scaling choices are forwarded.
     */
    private class MenuListener extends EmptyCallbackAdapter {
        @Override
        public void onMenuShow() {
            Logger.info("MgtvDynamicPlayer", "onMenuShow");
            if (overlayController != null) {
                overlayController.hideTrySeeTip();
            }
            hideSettingView();
        }

        @Override
        public void onMenuHide() {
            Logger.info("MgtvDynamicPlayer", "onMenuHide");
            if (overlayController != null) {
                overlayController.showTrySeeTip();
            }
        }

        @Override
        public void onQualitySwitched(QualityInfo quality) {
            onQualityClicked(quality);
        }

        @Override
        public void onScalingSwitched(AdjustType adjustType) {
            // Only stores the scaling for the next player init; the settings menu listener also
            // applies it to the player at once.
            playConfig.setAdjustType(adjustType);
        }
    }

    /**
     * seek处理监听、广告遮罩
     */
    private class AdMaskListener implements UiEventListener.PlaybackViewListener {

        /**
         * The pause-ad tip view is shown only while the playback tips are hidden.
         */
        @Override
        public void onPlaybackViewChanged(boolean playbackTipsVisible) {
            if (adController != null) {
                adController.changePauseTipView(!playbackTipsVisible);
            }
        }
    }

    @Override
    public void resumeFromPosition(int pos) {
        if (overlayController != null && overlayController.hasBackground()) {
            return;
        }
        // Resets the player, re-registers listeners on it and replays the stored auth model from
        // pos without an ad.
        if (playerData != null) {
            player.resetPlay();
            qualityController.updateStreamState(false);
            registerPlayerListeners();
            onReAuthPrepareAbstract();
            historyPosition = pos;
            startPlayWithAuth(authModel, false);
        }
        if (adController != null) {
            adController.hidePauseAd();
        }
    }

    private void startPlayWithAuth(AuthModel authModel, boolean needAd) {
        // A null model is logged and dropped, leaving any queued task in place.
        if (authModel == null) {
            Logger.error("MgtvDynamicPlayer", "startPlayeVideo model is null");
            return;
        }
        mainHandler.removeCallbacks(authTask);
        authTask.authModel = authModel;
        authTask.needAd = needAd;
        mainHandler.post(authTask);
    }

    /**
     * 鉴权完成后初始化播放器并开始播放
     */
    private class AuthInfoTask implements Runnable {
        /**
         * Overwritten by each startPlayWithAuth call just before the task is posted.
         */
        AuthModel authModel;
        boolean needAd;

        @Override
        public void run() {
            if (authModel == null) {
                return;
            }
            FunctionRegistry.register(new PlayerFunctionImpl());
            FunctionRegistry.register(new UiFunctionImpl());
            FunctionRegistry.register(playerInfoController);
            AuthDataModel dataModel = authModel.getData();
            if (player != null && dataModel != null) {
                Logger.info("MgtvDynamicPlayer", "onAuthInfo url : " + dataModel.getUrl());
                // Full window uses the saved ratio setting; smaller windows fit the current rect,
                // mirroring onWindowChanged.
                if (isReportEnabled()) {
                    playConfig.setAdjustType(PlayerSettingsHelper.getVideoRatio2());
                } else {
                    Rect rect = windowController.getCurrentRect();
                    AdjustType adjustType = new AdjustType(4, rect);
                    playConfig.setAdjustType(adjustType);
                }

                // The player is initialized with the config before the quality list and quality
                // are set on it.
                player.init(playConfig, context);
                onReAuthPrepareAbstract();

                // The player receives its own copy of the quality list.
                if (qualityList != null && qualityList.size() > 0) {
                    List<QualityInfo> copyList = new ArrayList<QualityInfo>();
                    copyList.addAll(qualityList);
                    player.setQualityList(copyList);
                }

                QualityInfo curQuality = qualityController.getCurBitStream();
                playerInfoController.switchQuality(curQuality);
                player.setQuality(curQuality);
                // A preview range is read only for previews and must be numeric; it is multiplied
                // by 1000, so "360" leads to setIndex(360000), and -1 or 0 leaves the index unset.
                int previewRangeInt = -1;
                if (adPlayed) {
                    String previewRange = dataModel.getPreviewRange();
                    if (!StringUtils.isEmpty(previewRange) && StringUtils.isNumeric(previewRange)) {
                        previewRangeInt = PlayerUtils.parseIntOrDefault(previewRange);
                    }
                }
                if (previewRangeInt > 0) {
                    Logger.info("MgtvDynamicPlayer", "onAuthInfo preview range : " + previewRangeInt);
                    player.setIndex(previewRangeInt * 1000);
                }

                // DRM flag "1" starts DRM reporting with the current stream, or -1 without a
                // quality, and the clip id when positive, otherwise the playlist id.
                if (dataModel.getDrmFlag() != null &&
                        dataModel.getDrmFlag().equals("1")) {
                    String sessionId = VodDataManagerHolder.getInstance().getSessionId();
                    int retry = dataModel.getRetry();
                    int stream = curQuality != null ? curQuality.getStream() : -1;
                    DrmReportEvent.init(stream, sessionId, playerData.getPartId(),
                            playerData.getClipId() > 0 ? playerData.getClipId() : playerData.getPllid(),
                            getChannelId(), retry);
                }

                PlayerInfo playerInfo = buildPlayerInfo(dataModel, needAd);
                openPlayer(playerInfo);
                Logger.info("MgtvDynamicPlayer", "send loading event to voice");
            }
        }

    }

    private void onSpeedChanged(float newSpeed) {
        // Same speed returns at once; otherwise the player switches, the field updates and the
        // overlay, info title and speed tip show the new value.
        Logger.info("MgtvDynamicPlayer", "onSwitchSpeed before : " + playSpeed + ", target = " + newSpeed);
        if (playSpeed == newSpeed) {
            return;
        }
        if (player != null) {
            player.switchSpeed(newSpeed);
        }
        playSpeed = newSpeed;
        if (overlayController != null) {
            overlayController.showSpeedPlayTip(playSpeed);
        }
        if (playerInfoController != null) {
            playerInfoController.updateSpeedPlayTitle(playSpeed);
        }
        tipManager.showSpeedTip(playSpeed);
    }

    /**
     * 试看处理
     */
    private void handleTrySee(AuthDataModel dataModel, VideoInfoDataModel videoInfoDataModel) {
        // VIP mark is updated only when present; adPlayed takes the preview flag and the UI
        // callback gets 2 for a preview or 1 otherwise.
        if (dataModel == null || videoInfoDataModel == null) {
            Logger.error("MgtvDynamicPlayer", "dealTrySee error dataModel is null");
            return;
        }
        if (videoInfoDataModel.getVipInfoOtt() != null) {
            vipMarkStatus = videoInfoDataModel.getVipInfoOtt().getMark();
        }
        adPlayed = dataModel.isPreviewStream();
        overlayController.setShouldShowTrySeeTip(adPlayed);
        if (uiCallback != null) {
            int adMarkStatus = adPlayed ? 2 : 1;
            uiCallback.onAuthResult(vipMarkStatus, adMarkStatus, dataModel.getAaaAuth());
        }
        Logger.info("MgtvDynamicPlayer", "dealTrySee mIsTrySee : " + adPlayed);
    }

    /**
     * 播放器构造
     */
    private PlayerInfo buildPlayerInfo(AuthDataModel dataModel, boolean needAd) {
        // Fills a PlayerInfo from the auth data and player data; the rest of the video setup
        // happens in AuthInfoTask.
        PlayerInfo playerInfo = new PlayerInfo();
        if (dataModel != null) {
            playerInfo.setVideoFormat(dataModel.getVideoFormat());
            playerInfo.setFileFormat(dataModel.getFileFormat());
            playerInfo.setDrmFlag(dataModel.getDrmFlag());
            playerInfo.setDrmToken(dataModel.getDrmToken());
            playerInfo.setDrmCid(dataModel.getDrmCid());
            playerInfo.setDrmRootControl(dataModel.getDrmRootControl());
            playerInfo.setVid(String.valueOf(playerData.getPartId()));
            if (!StringUtils.isEmpty(playerData.getPageUrl())) {
                playerInfo.setSubtitle(playerData.getPageUrl());
            }

            playerInfo.setCdnip(UriUtils.getHost(dataModel.getUrl()));
            playerInfo.setPath(dataModel.getUrl());
            // Duration comes in seconds and is stored in milliseconds; when the auth value is 0 or
            // less the video info duration is used, and if both fail no spare duration is set.
            int duration = dataModel.getDuration() * 1000;
            if (duration <= 0) {
                duration = videoInfoData != null ? (int) videoInfoData.getDuration() * 1000 : duration;
            }
            if (duration > 0) {
                Logger.info("MgtvDynamicPlayer", "getPlayerInfo duration = " + duration);
                playerInfo.setSpareDuration(duration);
            } else {
                Logger.warn("MgtvDynamicPlayer", "had not got duration from PlayerInfo");
            }
            // CHANGE_DEFINITION is chosen while a stream change is applied, NORMAL otherwise.
            playerInfo.setCaseType(qualityController.isStreamApplied() ? CaseType.CHANGE_DEFINITION : CaseType.NORMAL);
            playerInfo.setVideoType(VideoType.VOD);
            playerInfo.setRetryIndex(dataModel.getRetry());
            playerInfo.setSuuid(VodDataManagerHolder.getInstance().getSessionId());

            Logger.info("MgtvDynamicPlayer", "getPlayerInfo mTrySeePosition: " + couponPosition + ", mHistoryPosition:" + historyPosition + ", mCurHeadPos:" + introPosition + ", isChangedStream : " + qualityController.isStreamApplied());
            // Start position order: previews start at 0; otherwise historyPosition >= 0 resumes,
            // e.g. 120000 starts at 120000 with the continue tip unless a stream change is
            // applied; otherwise an intro position of 90000 is used when skip-head is enabled and
            // no stream change is applied.
            if (adPlayed) { // 试看从头播
                playerInfo.setStartPosition(0);
                couponPosition = 0;
            } else {
                if (historyPosition >= 0) { // 续播
                    playerInfo.setStartPosition((int) historyPosition);
                    if (!qualityController.isStreamApplied()) {
                        tipManager.setContinuePlayInfo(showTitle, needAd);
                    }
                } else if (introPosition > 0) { // 跳过片头
                    if (PlayerSettingsHelper.isSkipHeadAndTail() && !qualityController.isStreamApplied()) {
                        playerInfo.setStartPosition(introPosition);
                        // The skip-intro toast is shown only on a playback with ad, not on plain
                        // replays.
                        if (needAd) {
                            MgtvToast.makeTextWithIcon(context, context.getString(R.string.vod_player_skip_head),
                                    1, R.drawable.vodplayer_tip_icon).show();
                        }
                    }

                }

            }
        }
        return playerInfo;
    }

    private void addOverlayViews() {
        // Add order sets stacking: ads at the bottom, video in the middle, overlay on top.
        getRootView().addView(adLayout);
        getRootView().addView(fullPlayLayout);
        getRootView().addView(overlayLayout);
    }

    private void registerPlayerListeners() {
        // New listener objects are created on each call; resumeFromPosition calls this again after
        // resetting the player.
        player.setStateListener(new PauseStartListener());
        player.setMenuListener(new MenuListener());
        player.setPlaybackViewListener(new AdMaskListener());
    }

    @Override
    protected void onAuthModelUpdated(AuthModel model) {
        // A URL-type-2 result shows a blur background and stops here; otherwise the overlay gets
        // the bit stream info.
        if (model == null) {
            return;
        }
        Logger.info("MgtvDynamicPlayer", "onAuthFinished");
        AuthDataModel dataModel = model.getData();
        if (tryShowUrlBackground(dataModel)) {
            return;
        }
        if (overlayController != null && dataModel != null) {
            overlayController.setQualityInfo(dataModel.getBitStream());
        }

        // A DRM preview with root control on a rooted device stops the player instead of playing.
        if (dataModel != null && dataModel.isPreviewStream() && dataModel.isOttDrm() && dataModel.isDrmRootControl()
                && RootUtils.isRooted()) {
            overlayController.stopPlayer();
            return;

        }
        // Ad choice in order: stream change plays with ad flag, CDN retry plays without, VIP users
        // get a toast and play, skip-front-ad data plays; anything else starts the front ad, whose
        // result calls onFrontAdResult.
        handleTrySee(dataModel, videoInfoData);
        if (qualityController.isStreamApplied()) {
            startPlayWithAuth(model, true);
        } else if (cdnRetryCount > 0) {
            startPlayWithAuth(model, false);
        } else if (PlayerUtils.isVip()) {
            MgtvToast.makeTextWithIcon(activity, activity.getString(R.string.vod_player_ad_head),
                    1, R.drawable.vodplayer_tip_icon).show();
            startPlayWithAuth(model, true);

        } else if (playerData != null && playerData.isSkipFrontAd()) {
            startPlayWithAuth(model, true);
        } else {
            Logger.info("MgtvDynamicPlayer", "start ad");
            adController.startFrontAd(adLayout, playerData, videoAdCallback, isReportEnabled(),
                    windowController.getCurrentRect(), false, frontAdCallback, midAdCallback, true, hasVipMark(), isPreviewStream2());
        }
    }

    @Override
    protected void onPanelHidden() {
        super.onPanelHidden();
        // VodPlayerCallback has no panel-hidden callback (its one implementation,
        // DynamicUiController's section callback, has none either), so nothing is forwarded.
    }

    private boolean tryShowUrlBackground(AuthDataModel model) {

        if (model != null && 2 == model.getUrlType() && overlayController != null) {
            // 大页地址跳转
            overlayController.loadBlurBackground(model.getUrl());
            return true;
        }
        return false;
    }

    /**
     * 设置菜单回调
     */
    private class SettingMenuListener implements PlayerControlCallback {

        /**
         * Opening the settings menu resumes the player view, hides the try-see tip and drops the
         * continue tip.
         */
        @Override
        public void onStart() {
            Logger.info("MgtvDynamicPlayer", "onVodSettingMeunShow");
            if (player != null) {
                player.pauseView();
                player.onResume();
            }
            if (overlayController != null) {
                overlayController.hideTrySeeTip();
            }
            if (tipManager != null) {
                tipManager.removeContinueTip();
            }
        }

        @Override
        public void onStop() {
            Logger.info("MgtvDynamicPlayer", "onVodSettingMeunHide");
            if (overlayController != null) {
                overlayController.showTrySeeTip();
            }
        }

        @Override
        public void onQualityChanged(QualityInfo quality) {
            onQualityClicked(quality);
        }

        @Override
        public void onAdjustChanged(AdjustType adjustType) {
            // Unlike the player menu path, the new scaling is stored and applied to the player at
            // once.
            playConfig.setAdjustType(adjustType);
            player.adjust(adjustType);
        }

        @Override
        public void onPlaySpeedChanged(float speed) {
            onSpeedChanged(speed);
        }

        @Override
        public void onSubtitleChanged(boolean enableSubtitle) {
            if (player != null) {
                player.setEnableSubtitle(enableSubtitle);
            }

        }

        @Override
        public void onItemChanged(ItemData item) {
            onItemSelected(item);
        }

    }

    public void scheduleLikeUpdate(VideoLikeListModel likeListModel, int index, int lastIndex, boolean resetRange) {
        // Debounced by one second: a new call within that time replaces the pending range.
        // resetRange clears the last reported range so the next run reports the full window.
        mainHandler.removeCallbacks(likeUpdateTask);
        likeUpdateTask.model = likeListModel;
        likeUpdateTask.position = index;
        likeUpdateTask.endPosition = lastIndex;
        if (resetRange) {
            likeUpdateTask.range = null;
        }
        mainHandler.postDelayed(likeUpdateTask, 1000);
    }

    /**
     * Initialized at construction like other fields, though declared after the method that uses
     * it.
     */
    private LikeUpdateTask likeUpdateTask = new LikeUpdateTask();

    public void reportLikeListFixed(VideoLikeListModel likeListModel, int start, int end) {
        // Same id lookup as reportLikeItem, but reports the whole list range rather than a single
        // item.
        String vdid = null;
        String fstlvlId = null;
        if (videoInfoData != null) {
            vdid = videoInfoData.getVideoId();
            fstlvlId = videoInfoData.getFstlvlId();
        }
        VodStatReporter.getInstance().reportLikeList(likeListModel, vdid, fstlvlId, PlayerUtils.isAutoPlay2(playerData), getSessionId(), start, end);
    }

    private void sendStatusI(boolean isPreplayAd, VideoInfoDataModel videoInfoDataModel) {
        // Sends the load page-view report in mode "I" and records it as the last mode.
        reportController.reportLoadPV(playerData, autoPlay, isPreplayAd, videoInfoDataModel, "I");
        lastSwitchMode = "I";
    }

    private void sendStatusIX(boolean isPreplayAd, VideoInfoDataModel videoInfoDataModel) {
        // Sends the load page-view report in mode "IX" and records it as the last mode.
        reportController.reportLoadPV(playerData, autoPlay, isPreplayAd, videoInfoDataModel, "IX");
        lastSwitchMode = "IX";
    }

    /**
     * 在列表中切换时上报推荐位的可见区间，已上报的区间不重复上报
     */
    private class LikeUpdateTask implements Runnable {
        /**
         * Arguments from the latest schedule call; range keeps the window last reported, or null
         * for none.
         */
        VideoLikeListModel model;
        int position;
        int endPosition;
        int[] range;

        /**
         * Only the part outside the last range is reported: after [0,5], a window 3..8 reports
         * 6..8; after [6,11], a window 2..7 reports 2..5. A window inside the old one reports
         * nothing, and the range always becomes the new window.
         */
        @Override
        public void run() {

            if (range != null) {
                if (endPosition > range[1]) {
                    int start = position <= range[1] ? range[1] + 1 : position;
                    reportLikeListFixed(model, start, endPosition);
                } else if (position < range[0]) {
                    int end = endPosition >= range[0] ? range[0] - 1 : endPosition;
                    reportLikeListFixed(model, position, end);
                }
            } else {
                reportLikeListFixed(model, position, endPosition);
            }
            range = new int[]{position, endPosition};
        }
    }
}
