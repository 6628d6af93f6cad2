/*
 * Plays the mid-roll video ads tied to a playback pre-time inside a caller-supplied parent view,
 * one clip after another, and tells the listener once the run ends. attach inflates the overlay
 * and creates the player, addModel stores at most one model per pre-time, and startMidPlay picks
 * the matching model and starts clip 0. Each clip is opened by startVideoAd; a Handler then polls
 * position every 500 ms to update the countdown and quartile reports, and shows a loading overlay
 * if no frame appears within 1 s. Completion or error moves index forward through playNextOrFinish
 * until onAdFinished reports a result code and calls reset. An OK press pauses, waits for a pay
 * result, then either ends the run or resumes from the saved position.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.DefaultPlayConfig;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.VideoType;
import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.parse.model.MidAdModel;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;
import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

import app.ad.AdUtils;
import app.ad.report.AdReporter;
import app.function.FunctionRegistry;
import app.function.UiFunction;
import log.Logger;
import app.player.menu.PlaybackViewStyler;
import app.player.quality.PlayerControl;
import app.report.ErrorReporter;
import app.ui.helper.ScaleController;
import app.ui.helper.ScaleFactorHelper;
import app.ui.helper.ViewKeyHelper;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.StringUtils;
import ad.error.ErrorCode;
import player4.PlayerFactory;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

public class MidAdVideoPlayer {
    private final String TAG = "MidAdVideoPlayer";
    /**
     * Fractions of clip duration at which quartile events fire; progress holds the next one due,
     * and 0 means all three are reported.
     */
    private final float QUARTILE = 0.25f;
    private final float MIDPOINT = 0.5f;
    private final float THIRDQUARTILE = 0.75f;
    private ViewGroup parent;
    private ViewGroup adlayout;
    private ViewGroup layout;
    private ViewGroup floatLayout;
    private TextView remainTime;
    private Context context;
    /**
     * Index into currentModel's video list; -1 until startMidPlay and again after reset.
     */
    private int index = -1;
    private PlayerControl player;
    /**
     * Cleared at the start of each clip, so when the run ends it tells whether the clip that ended
     * it failed (result 3) or not (result 1).
     */
    private boolean error;
    private AdReporter reporter;
    private List<MidAdModel> models;
    private MidAdModel currentModel;
    /**
     * Seconds left across the current clip and all later ones, recomputed at every clip start; the
     * countdown is this minus the current position.
     */
    private int remindTime = 0;
    /**
     * When true, OK-type keys are taken for the VIP flow and the VIP tip is shown.
     */
    private boolean isForbiddenKey = true;
    private boolean isStart = false;
    private View vipTipLayout;
    private View loadLayout;
    /**
     * Raw player position, in milliseconds, saved by pauseAd and passed back to startVideoAd on
     * resume.
     */
    private int pausedTime = 0;
    private boolean isPaused;
    private float progress = 0f;
    private boolean playReported;
    /**
     * Resume point in seconds; polling only refreshes the countdown once the player reports a
     * position beyond it.
     */
    private int reportTime;
    private AdEventListener event;
    /**
     * Message 100 is the 500 ms progress poll, which reschedules itself through startProcess;
     * message 101 shows the loading overlay.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    int curPosition = getCurrentPosition();
                    if (curPosition > reportTime) {
                        refreshProgress(curPosition);
                    }
                    startProcess();
                    break;
                case 101:
                    loadLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registered only by onOkPressed and removed after the first result, so each OK press handles
     * one pay outcome.
     */
    private BaseObserver observer = new BaseObserver() {

        public void onPayResult(Observable observable, PayResultInfo payResultInfo) {
            // Only a paySucResult of 1 counts as success; a null info falls to the failure branch
            // and resumes the ad.
            if (payResultInfo != null && 1 == payResultInfo.getPaySucResult()) {
                onPayCallback(true);
            } else {
                onPayCallback(false);
            }
            UserPayManager.getInstance().removePayObserver(observer);
        }

        @Override
        public void onUpdate(Observable observable, Object obj) {
            // The cast throws ClassCastException if an observable delivers anything other than a
            // PayResultInfo or null.
            onPayResult(observable, (PayResultInfo) obj);
        }
    };
    private ScaleController presenter = new ScaleController();

    /**
     * Returns null for every view the player framework asks for; attach registers it before the
     * player is created.
     */
    private class NullViewBuilder implements UiFunction {
        @Override
        public View buildPlayBackView(RelativeLayout playerPlaybackContainer) {
            return null;
        }

        @Override
        public View buildBufferView(RelativeLayout playerErrorContainer) {
            return null;
        }

        @Override
        public View buildLoadingView(RelativeLayout playerLoadingContainer) {
            return null;
        }

        @Override
        public View buildMenuView(RelativeLayout playerMenuContainer) {
            return null;
        }
    }

    /**
     * Must run before startMidPlay, because it creates the player and the views that startVideoAd
     * and onOkPressed need. isAlive sets both key interception and the VIP tip.
     */
    public void attach(ViewGroup parent, AdjustType adjustType, boolean isAlive, AdReporter report, AdEventListener event) {
        this.parent = parent;
        this.reporter = report;
        this.event = event;
        context = AppContextHolder.getAppContext();

        player = PlayerFactory.getInstance().createCoreBridge();
        FunctionRegistry.register(new NullViewBuilder());

        adlayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_mid_ad_layout, parent, false);
        parent.addView(adlayout);
        layout = adlayout.findViewById(R.id.player_layout);
        floatLayout = adlayout.findViewById(R.id.player_float_layout);
        vipTipLayout = adlayout.findViewById(R.id.open_vip_tip_layout);
        loadLayout = adlayout.findViewById(R.id.mid_loading_layout);
        // A null adjustType passes a null rect, and the helper's result is used as given.
        final float[] resultScale = ScaleFactorHelper.computeScaleFactors(adjustType != null ? adjustType.getRect() : null);
        presenter.bindScale(adlayout, resultScale);
        remainTime = adlayout.findViewById(R.id.ad_remaind_time);
        isForbiddenKey = isAlive;
        setOpenViptipVisible(isForbiddenKey);
        player.attachViews(layout, floatLayout);
        player.init(new DefaultPlayConfig() {
            @Override
            public AdjustType getAdjustType() {
                return adjustType;
            }
        }, context);
        // In touch mode the tip shows touch wording, and tapping it works like OK.
        if (FeatureFlags.isTouchMode()) {
            TextView open_vip_tip_text = vipTipLayout.findViewById(R.id.open_vip_tip_text);
            open_vip_tip_text.setText(R.string.sdk_ad_vod_front_open_vip_tip_touch);
            vipTipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkPressed();
                }
            });
            View backView = adlayout.findViewById(com.cyvenor.tv.sdk.playerframework.R.id.sdkplayer_loading_back_container);
            if (backView != null) {
                PlaybackViewStyler.applyTmjlBackButtonStyle(backView);
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends a full BACK down/up pair through the ad layout, so a tap on the
                        // back view acts like a remote BACK press.
                        BaseInputConnection ic = new BaseInputConnection(adlayout, true);
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                });
            }
        }
    }

    public boolean isStarted() {
        return isStart;
    }

    /**
     * Acts only while playing. The player is released instead of paused, so resume reopens the
     * clip at pausedTime. Clearing the handler stops both the poll and the pending loading
     * overlay.
     */
    public void pauseAd() {
        boolean canPause = player != null && player.isPlaying();
        Logger.debug(TAG, "pauseAd: " + canPause);
        if (canPause) {
            isPaused = true;
            pausedTime = player.getCurrentPosition();
            releasePlayer();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each teardown step checks for null, so a repeat call only clears the handler and observer
     * again. isPaused, pausedTime and isForbiddenKey are kept.
     */
    public void reset() {
        Logger.debug(TAG, "reset---> mPlayer: " + player);
        handler.removeCallbacksAndMessages(null);
        UserPayManager.getInstance().removePayObserver(observer);
        if (parent != null && adlayout != null) {
            parent.removeView(adlayout);
            adlayout = null;
            parent = null;
        }
        if (player != null) {
            player.resetPlay();
            player = null;
        }
        if (models != null) {
            models.clear();
            models = null;
        }
        isStart = false;
        index = -1;
        currentModel = null;
    }

    /**
     * Does nothing unless pauseAd really paused. After reset the player is null, so startVideoAd
     * ends the run with code 4.
     */
    public void resumeAd() {
        Logger.debug(TAG, "resumeAd: " + isPaused);
        if (!isPaused) {
            return;
        }
        isPaused = false;
        startVideoAd(pausedTime);
        pausedTime = 0;
    }

    /**
     * Walks backwards so a removal does not shift an element still to be checked.
     */
    public void removeModelByPreTime(int showModelPreTime) {
        if (models != null && models.size() > 0) {
            for (int i = models.size() - 1; i >= 0; i--) {
                MidAdModel model = models.get(i);
                if (showModelPreTime == model.getShowPreTime()) {
                    models.remove(model);
                }
            }
        }
    }

    public void setVipTipEnabled(boolean enabled) {
        isForbiddenKey = enabled;
        setOpenViptipVisible(enabled);
    }

    public void adjust(AdjustType adjustType) {
        float[] resultScale = ScaleFactorHelper.computeScaleFactors(adjustType != null ? adjustType.getRect() : null);
        presenter.updateScale(resultScale);
        if (player != null) {
            player.adjust(adjustType);
        }
    }

    /**
     * Because addModel keeps one model per pre-time, at most one matches. If none does,
     * currentModel keeps its earlier value, and when that is null startVideoAd ends the run with
     * code 4.
     */
    public void startMidPlay(int showModelPreTime) {
        isStart = true;
        index = 0;
        Logger.debug(TAG, "startPlayMid---> showPreTime: " + showModelPreTime);
        if (models != null && models.size() > 0) {
            for (int i = models.size() - 1; i >= 0; i--) {
                MidAdModel model = models.get(i);
                if (showModelPreTime == model.getShowPreTime()) {
                    currentModel = model;
                }
            }
        }
        startVideoAd(0);
    }

    /**
     * Adding a second model with the same pre-time, for example 120, drops the first, so the
     * newest wins.
     */
    public void addModel(MidAdModel model) {
        if (models == null) {
            models = new CopyOnWriteArrayList<>();
        }
        removeModelByPreTime(model.getShowPreTime());
        models.add(model);
    }

    /**
     * Consumes play/pause, D-pad center and Enter only on key down, while the ad plays and
     * interception is on; everything else returns false for the caller to handle.
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (!isForbiddenKey) {
            return false;
        }
        if (player != null && player.isPlaying() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return onOkPressed();
            }
        }
        return false;
    }

    /**
     * Seconds. Uses the player's millisecond duration divided by 1000, and falls back to the tab's
     * declared duration when that gives 0 or less.
     */
    private int getTotalDuration() {
        int totalDuration = player == null ? 0 : player.getDuration() / 1000;
        if (totalDuration <= 0) {
            BaseAdTab currentTab = getCurrentVideoTab(getCurrentModel());
            totalDuration = currentTab == null ? 0 : currentTab.getDuration();
        }
        return totalDuration;
    }

    /**
     * Listeners are set again for every clip so the error path reports that clip's URL.
     */
    private void setPlayerListeners(final String url) {
        player.setOnCompletionListener(new EventListener.OnCompletionListener() {
            @Override
            public void onCompletion(ICorePlayer coreBridge) {
                onPlayCompleted();
            }
        });
        player.setOnFirstFrameListener(new EventListener.OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                onFirstFrame2();
            }
        });
        player.setOnErrorListener(new EventListener.OnErrorListener() {
            @Override
            public boolean onError(ICorePlayer coreBridge, final int what, String extra) {
                onPlayError(url, what, extra);
                return false;
            }
        });
    }

    private void dispatchEvent(AdEventType type, Object... event) {
        Logger.debug(TAG, "onEvent---> " + type.name());
        if (this.event != null) {
            this.event.onEvent(type, event);
        }
    }

    /**
     * Result codes in use: 1 the last clip finished without error, 2 pay succeeded, 3 the last
     * clip failed, 4 missing model, player, tab list or URL. adId is read before reset clears
     * currentModel, and the listener hears of it before teardown.
     */
    private void onAdFinished(int resultCode) {
        String adId = getCurrentModel() == null ? null : getCurrentModel().getReqUrl();
        dispatchEvent(AdEventType.EVENT_TYPE_AD_MID_COMPLETED, resultCode, adId);
        reset();
    }

    /**
     * Releases first so the next clip opens on a fresh player, then reports completion for the
     * index that just finished.
     */
    private void onPlayCompleted() {
        releasePlayer();
        reporter.reportMidAdComplete(getCurrentModel(), index);
        playNextOrFinish();
    }

    /**
     * Reports to the tab's error URL every time; the separate server-error report is skipped only
     * for what == 7002001. The run then continues with the next clip.
     */
    private void onPlayError(String url, final int what, String extra) {
        String msg = context.getString(R.string.sdk_ad_video_error_msg_mid, String.valueOf(what), extra);
        Logger.error(TAG, "onPlayError---> " + msg);
        error = true;
        releasePlayer();
        reporter.reportMidAdClickUrl(getErrorUrl(), ErrorCode.DEFAULT_PLAY_ERROR, msg, url, getCurrentModel());
        if (what != 7002001) {
            reportServerError(url, msg);
        }
        playNextOrFinish();
    }

    /**
     * Cancels the pending 1 s overlay and hides any overlay already shown. playReported makes the
     * play report fire once per clip, even when a resume shows a new first frame.
     */
    private void onFirstFrame2() {
        handler.removeMessages(101);
        loadLayout.setVisibility(View.GONE);
        if (!playReported) {
            playReported = true;
            reporter.reportMidAdPlay(getCurrentModel(), index);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    private void setOpenViptipVisible(boolean visible) {
        if (null == vipTipLayout) {
            return;
        }
        if (visible) {
            vipTipLayout.setVisibility(View.VISIBLE);
        } else {
            vipTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL ends the whole run with code 4 rather than skipping the clip. timeout is in
     * seconds and is converted to milliseconds.
     */
    private void startVideoAdPlay(final String url, final int time, final int timeout) {
        Logger.debug(TAG, "startVideoAdPlay---> " + url);
        if (StringUtils.isEmpty(url)) {
            onAdFinished(4);
            return;
        }
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, 1000);
        setPlayerListeners(url);
        PlayerInfo playerInfo = new PlayerInfo();
        if (time > 0) {
            playerInfo.setStartPosition(time);
        }
        playerInfo.setVideoType(VideoType.AD_MID);
        playerInfo.setPath(url);
        playerInfo.setTimeout(timeout * 1000);
        player.open(playerInfo);
        // Only a fresh start (time 0) resets milestones and the play flag and reports start; a
        // resume keeps the quartile state so no event repeats.
        if (time <= 0) {
            progress = QUARTILE;
            playReported = false;
            reporter.reportMidAdStart(getCurrentModel(), index);
        }
    }

    /**
     * Removing first keeps at most one poll pending.
     */
    private void startProcess() {
        handler.removeMessages(100);
        Message msg = handler.obtainMessage();
        msg.what = 100;
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * time is milliseconds; a resume at 12500 gives reportTime 12. The countdown is refreshed at
     * once, then polling starts.
     */
    private void updateProgress(int time) {
        reportTime = time / 1000;
        refreshProgress(reportTime);
        startProcess();
    }

    private void updateRemainText(int currentTime) {
        if (context == null) {
            return;
        }
        // Shows one second less than remaining, clamped at 0, so 1 remaining shows 0. The resource
        // text is parsed as HTML.
        int time = currentTime - 1;
        if (time < 0) {
            time = 0;
        }
        String text = context.getResources().getString(R.string.sdk_ad_vod_front_remaind_time, String.valueOf(time));
        remainTime.setText(ViewKeyHelper.parseHtml(text));
    }

    /**
     * Advances index and ends the run once it equals the list size: with 2 clips, finishing index
     * 1 makes index 2 and ends the run. A null or empty list ends with code 4.
     */
    private void playNextOrFinish() {
        if (currentModel == null || currentModel.getVideoInfos() == null) {
            onAdFinished(4);
            return;
        }
        int videoSize = currentModel.getVideoInfos().size();
        if (videoSize > 0) {
            index++;
            boolean isLast = videoSize == index;
            Logger.info(TAG, "isLast..." + isLast + ",videoSize:" + videoSize);
            if (isLast) {
                if (error) {
                    onAdFinished(3);
                } else {
                    onAdFinished(1);
                }
            } else {
                startVideoAd(0);
            }
        } else {
            onAdFinished(4);
        }
    }

    /**
     * Returns false after reset, since adlayout is then null; otherwise it pauses, waits for the
     * pay result and consumes the key.
     */
    private boolean onOkPressed() {
        if (adlayout == null) {
            return false;
        }
        pauseAd();
        UserPayManager.getInstance().addPayObserver(observer);
        dispatchEvent(AdEventType.EVENT_TYPE_AD_MID_PRESS_OK_KEY);
        return true;
    }

    /**
     * Success ends the run with code 2; failure resumes from pausedTime.
     */
    private void onPayCallback(boolean result) {
        Logger.debug(TAG, "dealOnPayCallback---> isSuccess:" + result + "," + pausedTime);
        if (result) {
            onAdFinished(2);
        } else {
            resumeAd();
        }
    }

    /**
     * curPosition is in seconds, like getCurrentPosition.
     */
    private void refreshProgress(int curPosition) {
        int remaindTime = getRemainingAfter(curPosition);
        updateRemainText(remaindTime);
        checkProgressMilestones(curPosition);
    }

    /**
     * With duration 20 s and progress 0.25, the first quartile fires once position reaches 5, then
     * the next target is 0.5 (10 s). Only one milestone fires per poll, so a jump past several
     * reports them on later polls. The exact float checks hold because progress is only ever set
     * to these constants or 0.
     */
    private void checkProgressMilestones(int curPosition) {
        int duration = getTotalDuration();
        if (duration <= 0 || curPosition <= 0) {
            return;
        }
        final float progress2 = this.progress;
        if (progress2 <= 0 || curPosition < (duration * progress2)) {
            return;
        }
        if (progress2 == QUARTILE) {
            // 1/4
            reporter.reportMidAdFirstQuartile(getCurrentModel(), index);
            this.progress = MIDPOINT;
        } else if (progress2 == MIDPOINT) {
            // 1/2
            reporter.reportMidAdMidPoint(getCurrentModel(), index);
            this.progress = THIRDQUARTILE;
        } else if (progress2 == THIRDQUARTILE) {
            // 3/4
            reporter.reportMidAdThirdQuartile(getCurrentModel(), index);
            this.progress = 0f;
        }
    }

    /**
     * time is milliseconds, 0 for a fresh start. A missing tab or media file skips to the next
     * clip, and a non-video URL is reported as unsupported, then skipped.
     */
    private void startVideoAd(int time) {
        Logger.debug(TAG, "dealStartVideoAd---> index: " + index + " ,seekTo:" + time);
        if (currentModel == null || player == null) {
            Logger.debug(TAG, "dealStartVideoAd---> prepare error! index: " + index);
            onAdFinished(4);
            return;
        }
        error = false;
        // Recomputed from the current index, so the countdown covers this clip and all later ones.
        remindTime = calcRemainingDuration();
        MidAdModel module = getCurrentModel();
        VideoAdTab videoTab = getCurrentVideoTab(module);
        if (videoTab == null || videoTab.getMediaFile() == null) {
            Logger.warn(TAG, " error get ad info: null. index: " + index);
            playNextOrFinish();
            return;
        }
        String bgUrl = videoTab.getMediaFile().getUrl();
        int timeout = module.getAdGetTimeout();
        if (!AdUtils.isVideoUrl(bgUrl)) {
            Logger.warn(TAG, " error get ad info: url not valid. url: " + bgUrl + " ,index: " + index);
            String errorMessage = context.getString(R.string.sdk_ad_video_error_not_support);
            reporter.reportMidAdClickUrl(getErrorUrl(), ErrorCode.VIDEO_NOT_SUPPORT, errorMessage, bgUrl, getCurrentModel());
            playNextOrFinish();
            return;
        }
        startVideoAdPlay(bgUrl, time, timeout);
        updateProgress(time);
    }

    private MidAdModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Seconds; 0 when no player exists.
     */
    private int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition() / 1000;
    }

    private String getErrorUrl() {
        BaseAdTab tab = getCurrentVideoTab(getCurrentModel());
        return tab == null ? null : tab.getErrorUrl();
    }

    /**
     * With remindTime 30 and position 12 this gives 18, shown as 17.
     */
    private int getRemainingAfter(int playedTime) {
        return remindTime - playedTime;
    }

    /**
     * Sums declared durations from index to the end: for tabs 15, 10 and 5 at index 1, it gives
     * 15. Null tabs add nothing.
     */
    private int calcRemainingDuration() {
        int duration = 0;
        if (currentModel != null) {
            List<VideoAdTab> videoTabs = currentModel.getVideoInfos();
            if (videoTabs != null && videoTabs.size() > index) {
                for (int i = index; i < videoTabs.size(); i++) {
                    BaseAdTab tab = videoTabs.get(i);
                    if (tab != null) {
                        duration += tab.getDuration();
                    }
                }
            }
        }
        return duration;
    }

    /**
     * Null when the model or list is missing or index is out of range, including -1 before start.
     */
    private VideoAdTab getCurrentVideoTab(MidAdModel model) {
        if (model == null || index < 0 || model.getVideoInfos() == null || model.getVideoInfos().size() <= index) {
            return null;
        }
        return model.getVideoInfos().get(index);
    }

    /**
     * Builds a server error with a fixed code, the clip URL and the message, then passes it to the
     * shared error reporter.
     */
    private void reportServerError(String url, String msg) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildRequestUrl(url);
        builder.buildErrorCode("2010307");
        builder.buildErrorMessage(msg);
        ErrorReporter.getInstance().reportError("", null, builder.build());
    }

}
