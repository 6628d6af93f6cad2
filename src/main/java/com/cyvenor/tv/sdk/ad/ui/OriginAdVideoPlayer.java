/*
 * Plays a sequence of native video ads inside a host view and reports their tracking events.
 * attachToContainer must run first: it inflates the ad layout into the parent, creates the player
 * and stores the reporter and event listener. addModel then queues at most one model per show
 * time, and startOriginAd picks the model for a show time and plays its entries by index, with an
 * optional companion video before each main video. Player callbacks for completion, first frame
 * and error move the sequence forward, while a handler polls progress every 500 ms to fire
 * quartile reports. finishAd sends one completion event with a result code and then resets all
 * state, which detaches the views and drops the player and models.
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
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdTab;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;
import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.AdUtils;
import app.ad.report.AdReporter;
import app.report.ErrorReporter;
import app.function.FunctionRegistry;
import app.function.UiFunction;
import app.ui.helper.ScaleController;
import app.ui.helper.ScaleFactorHelper;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.StringUtils;
import ad.error.ErrorCode;
import player4.PlayerFactory;
import app.player.quality.PlayerControl;
import log.Logger;

/**
 * 原生广告播放器
 *
 */
public class OriginAdVideoPlayer {
    private final String TAG = "OriginAdVideoPlayer";

    private PlayerControl player;

    /**
     * Index into both the video list and the origin list of the current model; it is -1 before
     * startOriginAd and after reset, and playNextOrFinish advances it.
     */
    private int currentIndex = -1;

    /**
     * Set by startOriginAd, cleared by reset, and exposed through isStarted.
     */
    private boolean started = false;

    private List<OriginAdModel> adModels;

    private OriginAdModel currentModel;

    private Context context;

    /**
     * True only between a pauseAd that found the player playing and the next resumeAd or reset.
     */
    private boolean paused;
    /**
     * Player position in milliseconds captured by pauseAd; resumeAd reopens from it and then sets
     * it back to 0.
     */
    private int pausedPosition = 0;

    private final float firstQuartile = 0.25f;
    private final float midpointQuartile = 0.5f;
    private final float thirdQuartile = 0.75f;
    /**
     * Fraction of the duration at which the next quartile report fires; 0 disables the checks.
     */
    private float nextQuartileProgress = 0f;
    /**
     * Guards the play report so it is sent once per main video, even when a first frame arrives
     * again after a resume.
     */
    private boolean playReported;
    /**
     * Set by onPlayError and cleared when startVideoAdAt begins an index; if it is still set when
     * the last index ends, the finish code is 3 instead of 1.
     */
    private boolean playError;
    /**
     * Position in whole seconds at which the current main video was opened; onProgressTick
     * compares against it but never updates it.
     */
    private int lastProgressSec;

    /**
     * True while the companion video of the current index plays; it decides whether completion
     * moves on to the main video, and it suppresses error and play reports.
     */
    private boolean playingCompanion;

    private ViewGroup parentView;

    private ViewGroup rootView;

    private ViewGroup playerLayout;

    private ViewGroup floatLayout;

    /**
     * Shown by message 101 one second after an open, unless the first frame arrives earlier and
     * cancels that message.
     */
    private View loadingView;

    private AdReporter callback;

    private AdEventListener eventListener;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates this object. Message 100 is the progress tick and message 101 shows the loading
     * view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    onProgressTick();
                    break;
                case 101:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Scale controller that attachToContainer binds to rootView and adjust later updates.
     */
    private final ScaleController videoRectAdjuster = new ScaleController();

    /**
     * 500ms后再次检查播放进度。
     * */
    private void scheduleProgressCheck() {
        // Dropping any pending tick first keeps a single tick chain alive, so repeated calls do
        // not raise the polling rate.
        handler.removeMessages(100);
        Message m = handler.obtainMessage();
        m.what = 100;
        handler.sendMessageDelayed(m, 500);
    }

    private void startVideoAdPlay(final String videoUrl, int startPosition, int adGetTimeout) {
        Logger.debug(TAG, "startVideoAdPlay---> " + videoUrl);
        // An empty URL ends the whole session at once with code 4, which also resets the object
        // and drops the player.
        if (StringUtils.isEmpty(videoUrl)) {
            finishAd(4);
            return;
        }
        handler.removeMessages(101);
        // The loading view appears only if no first frame has shown within 1000 ms.
        handler.sendEmptyMessageDelayed(101, 1000);
        // Listeners are rebound for every open, so the error callback captures the URL being
        // opened now.
        bindPlayerListeners(videoUrl);
        PlayerInfo playerInfo = new PlayerInfo();
        // A start position of 0 or less is not passed to the player at all.
        if (startPosition > 0) {
            playerInfo.setStartPosition(startPosition);
        }
        playerInfo.setVideoType(VideoType.AD_MID);
        playerInfo.setPath(videoUrl);
        // The model timeout is in seconds and is converted to milliseconds, for example 5 becomes
        // 5000.
        playerInfo.setTimeout(adGetTimeout * 1000);
        player.open(playerInfo);
    }

    private void playVideoAd(final String adPath, int adStartPosition, int adGetTimeout) {
        startVideoAdPlay(adPath, adStartPosition, adGetTimeout);
    }

    /**
     * 播放原生广告
     */
    private void playOriginAd(int position) {
        OriginAdModel cur = getCurrentModel();
        if (cur == null) {
            return;
        }
        // The main video comes from the video list at currentIndex, while startVideoAdAt validated
        // the URL from the origin list at the same index.
        VideoAdTab videoAdTab = getVideoTab(cur);
        int adGetTimeout = cur.getAdGetTimeout();
        playVideoTab(videoAdTab, adGetTimeout, position);
    }

    private void playVideoTab(VideoAdTab videoAdTab, int adGetTimeout, int startPosition) {
        if (videoAdTab != null && videoAdTab.getMediaFile() != null) {
            startVideoAdPlay(videoAdTab.getMediaFile().getUrl(), startPosition, adGetTimeout);
            // Quartile tracking is re-armed from 25% and the start is reported only when a main
            // video opens from its beginning, not on resume.
            if (startPosition <= 0) {
                nextQuartileProgress = firstQuartile;
                playReported = false;
                callback.reportMidAdStart(getCurrentModel(), currentIndex);
            }
            // Starts progress polling from the open position; this is the only place polling
            // begins, so a companion video is never polled.
            updateProgress(startPosition);
        }
    }

    /**
     * The position is in milliseconds, for example 12500 records 12 seconds and checks quartiles
     * at that point before the first tick is scheduled.
     */
    private void updateProgress(int position) {
        lastProgressSec = position / 1000;
        reportProgress(lastProgressSec);
        scheduleProgressCheck();
    }

    /**
     * 统一采用定时任务更新进度。
     * */
    private void onProgressTick() {
        // Player position in whole seconds; quartiles are checked only once playback has passed
        // the second recorded at open, and the tick reschedules itself until it is removed.
        int nextPosition = getPlayerPosition();
        if (nextPosition > lastProgressSec) {
            reportProgress(nextPosition);
        }
        scheduleProgressCheck();
    }

    private void onVideoCompleted() {
        // The player is released, but the field keeps the same instance, and the next open reuses
        // it.
        releasePlayer();
        // A finished companion is followed by the main video of the same index from position 0, so
        // the start report fires at that point.
        if (playingCompanion) {
            playingCompanion = false;
            playOriginAd(0);
        } else {
            // For a finished main video, completion is reported and polling stops before the
            // sequence advances.
            callback.reportMidAdComplete(getCurrentModel(), currentIndex);
            handler.removeMessages(100);
            playNextOrFinish();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    private void playNextOrFinish() {
        // Clearing the flag here means each next index starts with no companion state, also when
        // an error cut a companion short.
        playingCompanion = false;
        if (currentModel == null || currentModel.getVideoInfos() == null) {
            finishAd(4);
            return;
        }
        // The index moves past the one that just ended, for example with 3 videos, ending index 2
        // makes it 3, which equals the size and finishes the session.
        int size = currentModel.getVideoInfos().size();
        if (size > 0) {
            currentIndex++;
            boolean isLast = (size == currentIndex);
            Logger.info(TAG, "isLast..." + isLast + ",videoSize:" + size);
            if (isLast) {
                // Only the error state of the last index counts, since startVideoAdAt clears the
                // flag at each index.
                if (playError) {
                    finishAd(3);
                } else {
                    finishAd(1);
                }
            } else {
                startCurrentAd();
            }
        } else {
            finishAd(4);
        }

    }

    private void onPlayError(final String videoUrl, final int errorCode, final String errorMsg) {
        // The message embeds the numeric code and the player message through a string resource.
        String errorMessage = context.getString(R.string.sdk_ad_video_error_msg_origin, String.valueOf(errorCode), errorMsg);
        Logger.error(TAG, "onPlayError---> " + errorMessage);
        playError = true;
        releasePlayer();
        // Companion failures are not reported; only main video errors send the error tracking URL.
        if (!playingCompanion) {
            callback.reportMidAdClickUrl(getErrorUrl(), ErrorCode.DEFAULT_PLAY_ERROR, errorMessage, videoUrl, getCurrentModel());
            // Code 7002001 still sends the tracking URL but skips the server error report.
            if (errorCode != 7002001) {
                reportPlayError(videoUrl, errorMessage);
            }
        }
        handler.removeMessages(100);
        // There is no retry, and a companion failure also skips the main video of this index,
        // because playNextOrFinish advances currentIndex.
        playNextOrFinish();
    }

    private void onFirstFrame3() {
        // Cancels the pending loading message and hides the view in case it was already shown.
        handler.removeMessages(101);
        loadingView.setVisibility(View.GONE);
        // Companion first frames never produce the play report.
        if (!playingCompanion && !playReported) {
            playReported = true;
            callback.reportMidAdPlay(getCurrentModel(), currentIndex);
        }
    }

    private void checkQuartileEvents(int curPosition) {
        int duration = getDuration();
        // Both values are whole seconds; a missing duration, a position not yet past 0, or a
        // disarmed tracker skips the check.
        if (duration <= 0 || curPosition <= 0 || nextQuartileProgress <= 0f) {
            return;
        }

        float watchProgress = curPosition * 1.0f;

        // At most one quartile fires per call, for example with 40 seconds the thresholds are 10,
        // 20 and 30, so a tick at 21 that still waits for the first reports it and the midpoint
        // follows on the next tick. Exact float comparison works because the field is only ever
        // assigned these same constants or 0.
        if (watchProgress >= duration * nextQuartileProgress) {
            if (nextQuartileProgress == firstQuartile) {
                callback.reportMidAdFirstQuartile(getCurrentModel(), currentIndex);
                nextQuartileProgress = midpointQuartile;
            } else if (nextQuartileProgress == midpointQuartile) {
                callback.reportMidAdMidPoint(getCurrentModel(), currentIndex);
                nextQuartileProgress = thirdQuartile;
            } else if (nextQuartileProgress == thirdQuartile) {
                callback.reportMidAdThirdQuartile(getCurrentModel(), currentIndex);
                nextQuartileProgress = 0f;
            }
        }
    }

    /**
     * Begins the current index from the start, with the companion first when there is one.
     */
    private void startCurrentAd() {
        startVideoAdAt(false, 0);
    }

    private void startVideoAdAt(boolean continuePlay, int startPosition) {
        Logger.debug(TAG, "dealStartVideoAd---> index: " + currentIndex + " ,seekTo:" + startPosition);
        // Without a model or a player, for example when no model was selected or after reset, the
        // session ends with code 4.
        if (currentModel == null || player == null) {
            Logger.debug(TAG, "dealStartVideoAd---> prepare error! index: " + currentIndex);
            finishAd(4);
            return;
        }
        playError = false;
        OriginAdTab originAdTab = getOriginTab(currentModel);
        // An index without a usable origin entry is skipped rather than ending the session.
        if (originAdTab == null || originAdTab.getVideoAdTab() == null
                || originAdTab.getVideoAdTab().getMediaFile() == null) {
            Logger.warn(TAG, " error get ad info: null. index: " + currentIndex);
            playNextOrFinish();
            return;
        }
        String url = originAdTab.getVideoAdTab().getMediaFile().getUrl();
        int adGetTimeout = currentModel.getAdGetTimeout();
        // A URL that AdUtils.isVideoUrl rejects is reported as unsupported and the index is
        // skipped.
        if (!AdUtils.isVideoUrl(url)) {
            Logger.warn(TAG, " error get ad info: url not valid. url: " + url + " ,index: " + currentIndex);
            String msg = context.getString(R.string.sdk_ad_video_error_not_support);
            callback.reportMidAdClickUrl(getErrorUrl(), ErrorCode.VIDEO_NOT_SUPPORT, msg, url, getCurrentModel());
            playNextOrFinish();
            return;
        }
        String companionUrl = null;
        if (originAdTab.getCompanionAdsTab() != null) {
            companionUrl = originAdTab.getCompanionAdsTab().getStaticResUrl();
        }

        // A resume reopens whichever video was interrupted at the saved position; the companion
        // URL is read again from the current tab.
        if (continuePlay) {
            if (playingCompanion) {
                playVideoAd(companionUrl, startPosition, adGetTimeout);
            } else {
                playOriginAd(startPosition);
            }
        } else {
            // On a fresh start the companion plays first when its static resource URL passes the
            // same video check.
            if (AdUtils.isVideoUrl(companionUrl)) {
                playingCompanion = true;
                playVideoAd(companionUrl, startPosition, adGetTimeout);
            } else {
                playOriginAd(startPosition);
            }
        }
    }

    /**
     * Progress only feeds the quartile tracker.
     */
    private void reportProgress(int timesec) {
        checkQuartileEvents(timesec);
    }

    /**
     * Sends a server error record with the fixed code 2010307, the failing URL and the formatted
     * message.
     */
    private void reportPlayError(String url, String errorMsg) {
        ServerErrorObject.Builder buidler = new ServerErrorObject.Builder();
        buidler.buildRequestUrl(url);
        buidler.buildErrorCode("2010307");
        buidler.buildErrorMessage(errorMsg);
        ErrorReporter.getInstance().reportError("", null, buidler.build());
    }

    private OriginAdModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Milliseconds from the player truncated to seconds; 0 when there is no player.
     */
    private int getPlayerPosition() {
        return player != null ? player.getCurrentPosition() / 1000 : 0;
    }


    private String getErrorUrl() {
        BaseAdTab baseAdTab = getVideoTab(getCurrentModel());
        return baseAdTab == null ? null : baseAdTab.getErrorUrl();
    }

    /**
     * Returns the origin entry at currentIndex, or null when the model is missing or the index is
     * negative or past the end of the list.
     */
    private OriginAdTab getOriginTab(OriginAdModel model) {
        if (model == null || currentIndex < 0) {
            return null;
        }

        if (model.getOriginInfos() != null && model.getOriginInfos().size() > currentIndex) {
            return model.getOriginInfos().get(currentIndex);
        }

        return null;
    }

    /**
     * Same bounds rule as getOriginTab, applied to the video list; playNextOrFinish takes the
     * sequence length from this list.
     */
    private VideoAdTab getVideoTab(OriginAdModel model) {
        if (model == null || currentIndex < 0) {
            return null;
        }

        if (model.getVideoInfos() != null && model.getVideoInfos().size() > currentIndex) {
            return model.getVideoInfos().get(currentIndex);
        }

        return null;
    }

    /**
     * Player duration in whole seconds; when it is 0 or less the duration declared by the current
     * video tab is used, or 0 when there is no tab.
     */
    private int getDuration() {
        int duration = player != null ? player.getDuration() / 1000 : 0;
        if (duration <= 0) {
            BaseAdTab baseAdTab = getVideoTab(getCurrentModel());
            duration = baseAdTab == null ? 0 : baseAdTab.getDuration();
        }
        return duration;
    }

    private void bindPlayerListeners(final String videoUrl) {
        player.setOnCompletionListener(new EventListener.OnCompletionListener() {
            @Override
            public void onCompletion(ICorePlayer player) {
                onVideoCompleted();
            }
        });
        player.setOnFirstFrameListener(new EventListener.OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                onFirstFrame3();
            }
        });
        player.setOnErrorListener(new EventListener.OnErrorListener() {
            @Override
            public boolean onError(ICorePlayer player, int errorCode, String errorMsg) {
                onPlayError(videoUrl, errorCode, errorMsg);
                return false;
            }
        });
    }


    /**
     * Wraps the result code and the request URL of the current model as the arguments of an origin
     * completed event; the URL is null when no model is set.
     */
    private void dispatchEvent(int resultCode) {
        AdEventType adEventType = AdEventType.EVENT_TYPE_AD_ORIGIN_COMPLETED;
        String opid = getCurrentModel() == null ? null : getCurrentModel().getReqUrl();
        dispatchEvent(adEventType, resultCode, opid);
    }

    private void dispatchEvent(AdEventType type, Object... args) {
        Logger.debug(TAG, "onEvent---> " + type.name());
        if (eventListener != null) {
            eventListener.onEvent(type, args);
        }
    }

    /**
     * Dispatch must come before reset, since reset clears the model whose request URL goes into
     * the event.
     */
    private void finishAd(int resultCode) {
        dispatchEvent(resultCode);
        reset();
    }


    /**
     * Pauses only while the player is actually playing: the position is kept in milliseconds, the
     * player is released, and every pending handler message, both ticks and the loading timer, is
     * dropped.
     */
    public void pauseAd() {
        boolean playing = player != null && player.isPlaying();
        Logger.debug(TAG, "pauseAd: "+ playing);
        if (playing) {
            paused = true;
            pausedPosition = player.getCurrentPosition();
            releasePlayer();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the object to its state before attachToContainer: the root view is removed, the
     * player is reset and dropped, queued models are cleared and the index goes back to -1. The
     * reporter and listener stay set, and since the player is gone, a new attachToContainer is
     * needed before playing again.
     */
    public void reset() {
        Logger.debug(TAG, "reset---> mPlayer: " + player);
        handler.removeMessages(100);
        if (parentView != null && rootView != null) {
            parentView.removeView(rootView);
            rootView = null;
            parentView = null;
        }
        if (player != null) {
            player.resetPlay();
            player = null;
        }
        if (adModels != null) {
            adModels.clear();
            adModels = null;
        }
        started = false;
        currentIndex = -1;
        currentModel = null;
        playingCompanion = false;
        paused = false;
        pausedPosition = 0;
    }

    /**
     * Does nothing unless pauseAd recorded a pause; otherwise it replays the interrupted video
     * from the saved position without sending the start report again.
     */
    public void resumeAd() {
        Logger.debug(TAG, "resumeAd: "+ paused);
        if (!paused) {
            return;
        }
        paused = false;
        startVideoAdAt(true, pausedPosition);
        pausedPosition = 0;
    }

    public void removeModelsByShowTime(int showTime) {
        if (adModels != null && adModels.size() > 0) {
            // Walks backwards so removals do not shift the indexes still to be visited.
            for (int i = adModels.size() - 1; i >= 0; i--) {
                OriginAdModel model = adModels.get(i);
                if (showTime == model.getShowTime()) {
                    adModels.remove(model);
                }
            }
        }

    }

    /**
     * 开始播放
     */
    public void startOriginAd(int showTime) {
        started = true;
        // Index 0 is set before the lookup; if no model matches, currentModel keeps its previous
        // value.
        currentIndex = 0;
        if (adModels != null) {
            int size = adModels.size();
            if (size > 0) {
                // The backward loop leaves the lowest matching index selected, and since addModel
                // keeps show times unique, at most one model matches.
                for (int i = size - 1; i >= 0; i--) {
                    OriginAdModel model = adModels.get(i);
                    if (showTime == model.getShowTime()) {
                        currentModel = model;
                    }
                }
            }
        }
        Logger.debug(TAG, "startPlayOrigin---> showTime: " + showTime + ",model:" + currentModel);
        startCurrentAd();
    }

    /**
     * UI hook that returns null for every view it is asked to build; attachToContainer registers
     * it with FunctionRegistry before the player is initialized.
     */
    private class EmptyPlayerViewBuilder implements UiFunction {
        @Override
        public View buildMenuView(RelativeLayout layout) {
            return null;
        }

        @Override
        public View buildLoadingView(RelativeLayout layout) {
            return null;
        }

        @Override
        public View buildPlayBackView(RelativeLayout layout) {
            return null;
        }

        @Override
        public View buildBufferView(RelativeLayout layout) {
            return null;
        }
    }

    /**
     * A null adjust type still recomputes the scale with a null rect, and the player is told only
     * when it exists.
     */
    public void adjust(AdjustType adjust) {
        float[] output;
        if (adjust != null) {
            output = ScaleFactorHelper.computeScaleFactors(adjust.getRect());
        } else {
            output = ScaleFactorHelper.computeScaleFactors(null);
        }

        videoRectAdjuster.updateScale(output);
        if (player != null) {
            player.adjust(adjust);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Null models are ignored, the list is created on first use, and a new model replaces any
     * queued model with the same show time.
     */
    public void addModel(OriginAdModel model) {
        if (model == null) {
            return;
        }
        if (adModels == null) {
            adModels = new CopyOnWriteArrayList<>();
        }
        removeModelsByShowTime(model.getShowTime());
        adModels.add(model);
    }

    /**
     * Must run before startOriginAd: it stores the reporter and listener, creates a fresh player,
     * inflates the ad layout into the parent and scales it from the adjust type's rect. The config
     * passed to init returns the same adjust type.
     */
    public void attachToContainer(ViewGroup parentView, final AdjustType adjustType, AdReporter callback,
                                  AdEventListener eventListener) {
        this.parentView = parentView;
        this.callback = callback;
        this.eventListener = eventListener;
        context = AppContextHolder.getAppContext();
        player = PlayerFactory.getInstance().createCoreBridge();
        FunctionRegistry.register(new EmptyPlayerViewBuilder());
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_origin_ad_layout, parentView, false);
        parentView.addView(rootView);
        playerLayout = rootView.findViewById(R.id.player_layout);
        floatLayout = rootView.findViewById(R.id.player_float_layout);
        loadingView = rootView.findViewById(R.id.origin_loading_layout);
        float[] output;
        if (adjustType != null) {
            output = ScaleFactorHelper.computeScaleFactors(adjustType.getRect());
        } else {
            output = ScaleFactorHelper.computeScaleFactors(null);
        }
        videoRectAdjuster.bindScale(rootView, output);
        player.attachViews(playerLayout, floatLayout);
        DefaultPlayConfig defaultPlayConfig = new DefaultPlayConfig() {
            @Override
            public AdjustType getAdjustType() {
                return adjustType;
            }
        };
        player.init(defaultPlayConfig, context);

        // 开关开启时显示返回按钮，点击时发送返回键
        if (FeatureFlags.isTouchMode()) {
            // This local view shadows the loadingView field and is the back container from the
            // player framework layout; clicking it sends a back key down and up through an input
            // connection on rootView.
            View loadingView = rootView.findViewById(
                    com.cyvenor.tv.sdk.playerframework.R.id.sdkplayer_loading_back_container);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseInputConnection c = new BaseInputConnection(rootView,
                                true);
                        c.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_BACK));
                        c.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_BACK));
                    }
                });
            }

        }
    }
}
