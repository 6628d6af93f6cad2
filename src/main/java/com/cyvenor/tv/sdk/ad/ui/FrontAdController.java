/*
 * Plays a list of front video ads, one after another, in a layout placed over a parent container,
 * and reports their progress. attachTo must run first: it builds the views and the core player,
 * and then play filters the model and starts at index 0. playVideoAd opens each video. A
 * completion or error moves on through playNextOrFinish until notifyCompleted resets everything
 * and sends the completed event with an end type. While a video plays, a Handler tick every 500 ms
 * refreshes the countdown and checks quartiles. Pausing releases the player and keeps the position
 * so that resumeAd can reopen it; a pay observer either resumes the ad or ends it after the pay
 * page.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.ImageView;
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
import com.cyvenor.tv.sdk.ad.parse.model.FrontAdModel;
import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;
import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;
import com.cyvenor.tv.sdk.ad.vipskip.VipSkipAdInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import app.ad.AdStateHolder;
import app.ad.AdUtils;
import app.ad.JumperUtils;
import app.ad.report.AdReporter;
import ad.error.ErrorCode;
import app.report.ErrorReporter;
import app.userpay.UserPayManager;
import app.player.quality.PlayerControl;
import player4.PlayerFactory;
import app.ui.helper.ScaleController;
import app.ui.helper.ScaleFactorHelper;
import app.ui.helper.ViewKeyHelper;
import app.function.FunctionRegistry;
import app.function.UiFunction;
import app.player.menu.PlaybackViewStyler;
import app.util2.StringUtils;
import app.util2.FeatureFlags;
import app.util2.AppContextHolder;
import app.util2.QrImageLoader;
import log.Logger;

public class FrontAdController {
    private final String tag = "FrontAdController";
    private Context context;
    private ViewGroup parent;
    private ViewGroup frontLayout;
    private ViewGroup playerLayout;
    private ViewGroup floatLayout;
    private ViewGroup frontFloatLayout;
    private ImageView qrCodeView;
    /**
     * Computed from the adjust rect in attachTo before buildLayout, which binds these factors to
     * frontFloatLayout through scaleController; adjustLayout recomputes them.
     */
    private float[] scaleFactors;
    private PlayerControl player;
    private FrontAdModel frontAdModel;
    /**
     * Raw list taken from the filtered model; each read casts the element to VideoAdTab.
     */
    private List videoTabs;
    private AdEventListener eventListener;
    /**
     * Index of the video being played; only playNextOrFinish increments it, and play sets it back
     * to 0.
     */
    private int currentIndex = 0;
    private RelativeLayout pressDownTipLayout;
    private View vipTipLayout;
    private TextView vipTipText;
    private String vipTipDefaultText;
    private View pressUpTipContent;
    private TextView remainTimeView;
    private boolean pressDownEnabled;
    private boolean vipSkipEnabled;
    private boolean pressUpEnabled;
    private final ScaleController scaleController;
    /**
     * Chooses the initial press-down and VIP-skip flags in initPlayMode and is also written into
     * the play error message.
     */
    private int playMode;
    private AdReporter reporter;
    /**
     * Set by onPlayError and cleared at the start of every playVideoAd, so only an error in the
     * last video makes the run end with type 3 instead of 1.
     */
    private boolean playError;
    /**
     * True only from play until the first frame of the first video; it gates the first-frame event
     * and reveals frontFloatLayout.
     */
    private boolean awaitingFirstFrame;
    /**
     * Seconds from the start of the current video to the end of the list, recomputed in each
     * playVideoAd and used for the countdown.
     */
    private int totalDuration = 0;
    private final float firstQuartile = 0.25f;
    private final float midpointQuartile = 0.5f;
    private final float thirdQuartile = 0.75f;
    /**
     * Fraction of the duration at which the next quartile is reported; 0 means all three have been
     * sent for this video.
     */
    private float nextQuartileProgress = 0;
    private boolean playReported;
    /**
     * Second at which the current open started (seekTo / 1000); progress ticks only report once
     * the position is past it.
     */
    private int lastProgressSec;
    private boolean paused;

    /**
     * Refreshed whenever the VIP tip is enabled; when it is null, onPressOk opens the pay flow
     * instead of passing skip info on.
     */
    private VipSkipAdInfo vipSkipInfo;
    /**
     * Player position in milliseconds saved by pauseAd and consumed by resumeAd.
     */
    private int pausedPosition = 0;


    public FrontAdController(AdReporter reporter, int playMode) {
        this.reporter = reporter;
        this.playMode = playMode;
        scaleController = new ScaleController();
        initPlayMode();
    }

    /**
     * Adds the tab durations from currentIndex to the end, counting the current video in full. For
     * example, durations 15, 30 and 10 at index 1 give 40, so the countdown at 12 s into that
     * video shows 28. Null entries add nothing.
     */
    private int calculateTotalDuration() {
        int duration = 0;
        if (videoTabs != null && videoTabs.size() > currentIndex) {
            VideoAdTab tabInfo;
            for (int i = currentIndex; i < videoTabs.size(); ++i) {
                tabInfo = (VideoAdTab) (videoTabs.get(i));
                if (tabInfo != null) {
                    duration += tabInfo.getDuration();
                }
            }
        }
        return duration;
    }

    /**
     * Prefers the player's own duration (milliseconds / 1000) and falls back to the tab's declared
     * duration while the player reports 0 or less, for example before it has prepared.
     */
    private int getDurationSeconds() {
        int durationSeconds = player != null ? player.getDuration() / 1000 : 0;
        if (durationSeconds <= 0 && videoTabs != null && videoTabs.size() > currentIndex) {
            VideoAdTab tabInfo = (VideoAdTab) (videoTabs.get(currentIndex));
            if (tabInfo != null) {
                durationSeconds = tabInfo.getDuration();
            }
        }
        return durationSeconds;
    }

    private boolean hasClickUrl() {
        VideoAdTab tabInfo = getCurrentTab();
        return (tabInfo != null && tabInfo.getClickUri() != null);
    }

    /**
     * Mode 1 disables both press-down and VIP skip, mode 2 enables both, and any other mode
     * enables only VIP skip.
     */
    private void initPlayMode() {
        switch (playMode) {
            case 1:
                pressDownEnabled = false;
                vipSkipEnabled = false;
                break;
            case 2:
                pressDownEnabled = true;
                vipSkipEnabled = true;
                break;
            default:
                pressDownEnabled = false;
                vipSkipEnabled = true;
                break;
        }
    }

    /**
     * Rebound before every open, so that the error listener captures the URL of the video being
     * played for reports; onError returns false after handling.
     */
    private void bindListeners(final String videoUrl) {
        player.setOnCompletionListener(new EventListener.OnCompletionListener() {
            @Override
            public void onCompletion(final ICorePlayer player) {
                onPlayCompletion();
            }
        });
        player.setOnFirstFrameListener(new EventListener.OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                onPlayFirstFrame();
            }
        });
        player.setOnErrorListener(new EventListener.OnErrorListener() {
            @Override
            public boolean onError(final ICorePlayer player, final int errorCode, final String msg) {
                onPlayError(videoUrl, errorCode, msg);
                return false;
            }
        });
    }

    /**
     * Needs context and parent from attachTo. In touch mode the key-driven hints become clickable:
     * the VIP tip acts like OK, the up hint acts like up, and a back button is shown.
     */
    private void buildLayout() {
        frontLayout = (ViewGroup) (LayoutInflater.from(context).inflate(R.layout.sdk_ad_vod_front_ad_layout, this.parent, false));
        this.parent.addView(frontLayout);
        playerLayout = (frontLayout.findViewById(R.id.player_layout));
        floatLayout = (frontLayout.findViewById(R.id.player_float_layout));
        pressDownTipLayout = (frontLayout.findViewById(R.id.press_down_tip_layout));
        vipTipLayout = frontLayout.findViewById(R.id.open_vip_tip_layout);
        vipTipText = (frontLayout.findViewById(R.id.open_vip_tip_text));
        if (FeatureFlags.isTouchMode()) {
            vipTipDefaultText = context.getString(R.string.sdk_ad_vod_front_open_vip_tip_touch);
        } else {
            vipTipDefaultText = context.getString(R.string.sdk_ad_vod_front_open_vip_tip);
        }
        pressUpTipContent = frontLayout.findViewById(R.id.press_up_tip_content);
        frontFloatLayout = frontLayout.findViewById(R.id.front_ad_float_layout);
        scaleController.bindScale(frontFloatLayout, scaleFactors);
        remainTimeView = frontLayout.findViewById(R.id.ad_remaind_time);
        qrCodeView = frontLayout.findViewById(R.id.ad_qrcode);
        updateVipSkipTip(vipSkipEnabled);
        setPressDownTipVisible(pressDownEnabled);
        // Stays hidden until onPlayFirstFrame shows it for the first video, so the overlay never
        // appears over a blank player.
        frontFloatLayout.setVisibility(View.INVISIBLE);
        if(FeatureFlags.isTouchMode()){
            vipTipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPressOk();
                }
            });
            pressDownTipLayout.setVisibility(View.GONE);
            View sdkplayer_loading_back_container = frontLayout
                    .findViewById(com.cyvenor.tv.sdk.playerframework.R.id.sdkplayer_loading_back_container);
            if(sdkplayer_loading_back_container != null) {
                PlaybackViewStyler.applyTmjlBackButtonStyle(sdkplayer_loading_back_container);
                sdkplayer_loading_back_container.setVisibility(View.VISIBLE);
                sdkplayer_loading_back_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Simulate a back key press
                        BaseInputConnection inputConnection = new BaseInputConnection(frontFloatLayout, true);
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                });
            }

            View press_up_tip_text_pre = frontLayout.findViewById(R.id.press_up_tip_text_pre);
            View press_up_tip_key_icon = frontLayout.findViewById(R.id.press_up_tip_key_icon);

            press_up_tip_text_pre.setVisibility(View.GONE);
            press_up_tip_key_icon.setVisibility(View.GONE);
            TextView press_up_tip_text = frontLayout.findViewById(R.id.press_up_tip_text);
            press_up_tip_text.setText(R.string.sdk_ad_vod_front_press_up_touch);
            pressUpTipContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPressUp();
                }
            });
        }
    }

    /**
     * The listener is optional; without one, events are only logged.
     */
    private void dispatchEvent(AdEventType type, Object... data) {
        Logger.d(tag, "onEvent---> " + type.name());
        if (eventListener != null) {
            eventListener.onEvent(type, data);
        }
    }

    /**
     * Resets before dispatching, so the layout is already removed when the listener sees the
     * event. Type 0 matches no case in reportEndType, so no lost report is sent here. End types
     * used: 1 for all played, 2 after a successful payment, 3 when the last video errored, 4 when
     * nothing could be played.
     */
    private void notifyCompleted(int endType) {
        reset(0);
        dispatchEvent(AdEventType.EVENT_TYPE_AD_FRONT_COMPLETED, endType);
    }

    /**
     * Keeps only entries with a media file whose URL AdUtils accepts as video, and reports each
     * rejected URL to the entry's error URL. It replaces the model's list in place. It returns
     * null without a context, which makes play end with type 4.
     */
    private FrontAdModel filterValidVideos(final FrontAdModel adModel) {
        if (context == null) {
            return null;
        }
        if (adModel != null && adModel.getVideoInfos() != null) {
            final List<VideoAdTab> validVideoInfos = new ArrayList<>();
            for (VideoAdTab videoInfo : adModel.getVideoInfos()) {
                if (videoInfo == null || videoInfo.getMediaFile() == null) {
                    continue;
                }
                String url = videoInfo.getMediaFile().getUrl();
                if (!AdUtils.isVideoUrl(url)) {
                    final String errorMsg = context.getString(R.string.sdk_ad_video_error_not_support);
                    reporter.reportFrontAdClickUrl(videoInfo.getErrorUrl(),
                            ErrorCode.VIDEO_NOT_SUPPORT, errorMsg, url, adModel);
                    continue;
                }
                validVideoInfos.add(videoInfo);
            }
            adModel.setVideoInfos(validVideoInfos);
        }
        return adModel;
    }

    /**
     * Releases the player before moving on; the completion report is sent for the index that just
     * finished, because playNextOrFinish increments currentIndex afterwards.
     */
    private void onPlayCompletion() {
        Logger.d(tag, "onPlayCompletion---> " + currentIndex);
        releasePlayer();
        reporter.reportFrontAdComplete(frontAdModel,currentIndex);
        playNextOrFinish();
    }

    /**
     * Bails out once resetState has cleared the context. Error 7002001 is reported as a lost ad of
     * type "6"; any other code goes to the server error reporter. Either way the player is
     * released and the next video is tried.
     */
    private void onPlayError(final String videoUrl, int errorCode, final String msg) {
        if (context == null) {
            return;
        }
        playError = true;
        final String errorMsg = context.getString(R.string.sdk_ad_video_error_msg_front,
                String.valueOf(playMode), String.valueOf(errorCode), msg);
        Logger.e(tag, "onPlayError---> " + errorMsg);
        reporter.reportFrontAdClickUrl(getErrorUrl(), ErrorCode.DEFAULT_PLAY_ERROR, errorMsg, videoUrl,
                frontAdModel);
        if (errorCode != 7002001) {
            reportServerError(videoUrl, "2010307", errorMsg);
        } else {
            reportPlayError("6", "");
        }
        releasePlayer();
        playNextOrFinish();
    }

    /**
     * Both steps use one-shot flags: the first-frame event fires once per play call, and the play
     * report fires once per fresh open, because startAdPlay clears playReported only when it does
     * not resume.
     */
    private void onPlayFirstFrame() {
        Logger.d(tag, "onPlayFirstFrame ,mVideoAdInfoIndex: " + currentIndex);
        if (awaitingFirstFrame) {
            awaitingFirstFrame = false;
            dispatchEvent(AdEventType.EVENT_TYPE_AD_FRONT_FIRST_VIDEO_FIRST_FRAME);
            if (frontFloatLayout != null) {
                frontFloatLayout.setVisibility(View.VISIBLE);
            }
        }
        // Sent on the first frame of each video, not again when a resume reopens the player.
        if (!playReported) {
            playReported = true;
            reporter.reportFrontAdPlay(frontAdModel,currentIndex);
        }
    }

    /**
     * Only releases the player and keeps the reference, so playVideoAd and resumeAd can open the
     * same instance again.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Maps an end type to a lost-ad type plus an optional stay time; 0 and unlisted types send
     * nothing. reset calls it only while a player still exists.
     */
    private void reportEndType(int endType) {
        String errorType = null;
        String stayTime = null;
        switch (endType) {
            case 1:
                errorType = "4";
                break;
            case 2:
                errorType = "1";
                break;
            case 3:
                errorType = "3";
                stayTime = "1";
                break;
            case 4:
                errorType = "3";
                stayTime = "13";
                break;
            case 5:
                errorType = "3";
                stayTime = "14";
                break;
            case 6:
                errorType = "9";
                break;
        }
        if (errorType != null) {
            reportPlayError(errorType, stayTime);
        }
    }

    /**
     * Removes the overlay only if it was added, and returns whether it did. Nulling the context
     * makes later error and countdown callbacks return early. Clearing all handler messages stops
     * the progress ticks, and the pay observer is dropped in case a pay flow is still open.
     */
    private boolean resetState() {
        boolean isReset = false;
        if (parent != null && frontLayout != null) {
            parent.removeView(frontLayout);
            frontLayout = null;
            parent = null;
            isReset = true;
        }
        paused = false;
        totalDuration = 0;
        awaitingFirstFrame = false;
        context = null;
        handler.removeCallbacksAndMessages(null);
        UserPayManager.getInstance().removePayObserver(payObserver);
        return isReset;
    }

    /**
     * Removes any pending tick before posting a new one 500 ms later, so repeated calls keep a
     * single tick chain.
     */
    private void scheduleProgressCheck() {
        handler.removeMessages(100);
        final Message message = handler.obtainMessage();
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Each enable re-reads the skip info from AdStateHolder; when it exists, its text (or an empty
     * string) replaces the default hint and its show-report URL is dispatched.
     */
    private void updateVipSkipTip(boolean enable) {
        if (vipTipLayout != null) {
            if (enable) {
                vipTipLayout.setVisibility(View.VISIBLE);
                vipSkipInfo = AdStateHolder.getSkipAdInfo();
                if (vipSkipInfo != null) {
                    String text = "";
                    if(!StringUtils.isEmpty(vipSkipInfo.getText())) {
                        text = vipSkipInfo.getText();
                    }
                    vipTipText.setText(text);
                    dispatchEvent(AdEventType.EVENT_TYPE_AD_VIP_SKIP_REPORT, vipSkipInfo.getShow_report_url());
                } else {
                    vipTipText.setText(vipTipDefaultText);
                }
            } else {
                vipTipLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The up hint is shown only when it is enabled and the current video has a click URI;
     * showQrCode re-evaluates it for each video.
     */
    private void updatePressUpTip(boolean enable) {
        if (pressUpTipContent != null) {
            if (enable && hasClickUrl()) {
                pressUpTipContent.setVisibility(View.VISIBLE);
            } else {
                pressUpTipContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: seekTo 12500 ms stores 12, reports progress for second 12 at once, and then starts
     * the 500 ms ticks.
     */
    private void updateProgress(int playTime) {
        reportProgress(lastProgressSec = playTime / 1000);
        scheduleProgressCheck();
    }

    /**
     * The timeout from the model is in seconds and is converted to milliseconds. Only a positive
     * playTime is passed as the start position.
     */
    private void startAdPlay(final String videoUrl, int playTime) {
        Logger.d(tag, "startVideoAdPlay---> " + videoUrl);
        paused = false;
        bindListeners(videoUrl);
        PlayerInfo playerInfo = new PlayerInfo();
        if (playTime > 0) {
            playerInfo.setStartPosition(playTime);
        }
        playerInfo.setVideoType(VideoType.AD_PRE);
        playerInfo.setPath(videoUrl);
        playerInfo.setTimeout(frontAdModel.getAdGetTimeout() * 1000);
        player.open(playerInfo);
        // Quartile tracking restarts at 25% and the start is reported only for a fresh open, not
        // for a resume.
        if (playTime <= 0) {
            nextQuartileProgress = firstQuartile;
            playReported = false;
            reporter.reportFrontAdStart(frontAdModel, currentIndex);
        }
    }

    /**
     * Also refreshes the up hint for the new video. An empty QR URL leaves the view invisible but
     * still taking up layout space.
     */
    private void showQrCode(final String qrCodeUrl) {
        updatePressUpTip(pressUpEnabled);
        qrCodeView.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(qrCodeUrl)) {
            qrCodeView.setVisibility(View.VISIBLE);
            QrImageLoader.displayQrCode(qrCodeView, qrCodeUrl);
        } else {
            qrCodeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Negative remainders are clamped; for example, a total of 40 s at a position of 42 s shows 0.
     * The string is parsed as HTML before display.
     */
    private void updateRemainText(int remainTime) {
        if (context == null) {
            return;
        }
        if (remainTime < 0) {
            remainTime = 0;
        }
        String text = context.getResources().getString(R.string.sdk_ad_vod_front_remaind_time, String.valueOf(remainTime));
        remainTimeView.setText(ViewKeyHelper.parseHtml(text));
    }


    /**
     * The position is in whole seconds. Ticks at or before the second the open started skip
     * reporting, but they keep rescheduling.
     */
    private void onProgressTick() {
        int playTime = getPlayerPosition();
        if (playTime > lastProgressSec) {
            reportProgress(playTime);
        }
        scheduleProgressCheck();
    }

    /**
     * currentIndex is incremented before the size check. With 3 videos, finishing index 2 makes it
     * 3 and ends the run; otherwise the next video opens from 0. A missing list ends with type 4.
     */
    private void playNextOrFinish() {
        if (videoTabs == null) {
            notifyCompleted(4);
        } else if (videoTabs.size() == ++currentIndex) {
            if (playError) {
                notifyCompleted(3);
            } else {
                notifyCompleted(1);
            }
        } else {
            playVideoAd(0);
        }
    }

    /**
     * Returns false once the overlay is gone. Pauses first in every case. Without skip info, it
     * registers the pay observer before opening the pay page with the model's vid and asset id;
     * with skip info, it passes the info to the listener instead.
     */
    private boolean onPressOk() {
        if (frontLayout == null) {
            return false;
        }
        pauseAd();
        if (vipSkipInfo == null) {
            String vid = null;
            if (frontAdModel != null) {
                vid = frontAdModel.getVid();
            }
            String videoId = null;
            if (frontAdModel != null) {
                videoId = frontAdModel.getMainAssetId();
            }
            UserPayManager.getInstance().addPayObserver(payObserver);
            JumperUtils.gotoPay(vid, videoId, "10201");
            dispatchEvent(AdEventType.EVENT_TYPE_AD_FRONT_PRESS_OK_KEY);
        } else {
            dispatchEvent(AdEventType.EVENT_TYPE_AD_FRONT_PRESS_OK_KEY, vipSkipInfo);
        }
        return true;
    }

    /**
     * Does nothing unless the player is playing. Releasing the player and clearing the handler
     * stop both playback and the countdown ticks until resumeAd.
     */
    public void pauseAd() {
        boolean isPlaying = (player != null && player.isPlaying());
        Logger.d(tag, "pauseAd: " + isPlaying);
        if (isPlaying) {
            paused = true;
            pausedPosition = player.getCurrentPosition();
            releasePlayer();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Unregisters itself after the first result. A result that is null or not 1 counts as failure
     * and resumes the ad.
     */
    private BaseObserver payObserver = new BaseObserver() {
        @Override
        public void onUpdate(Observable observable, Object data) {
            onPayResult(observable, (PayResultInfo) data);
        }

        public void onPayResult(Observable observable, PayResultInfo resultInfo) {
            if ((null != resultInfo) && (1 == resultInfo.getPaySucResult())) {
                onPayCallback(true);
            } else {
                onPayCallback(false);
            }
            UserPayManager.getInstance().removePayObserver(payObserver);
        }
    };

    /**
     * Success ends the run with type 2 after a lost report of type "4"; failure resumes from the
     * saved position.
     */
    private void onPayCallback(boolean isSuccess) {
        Logger.d(tag, "dealOnPayCallback---> isSuccess:" + isSuccess + "," + pausedPosition);
        if (isSuccess) {
            reportPlayError("4", "");
            notifyCompleted(2);
        } else {
            resumeAd();
        }
    }

    /**
     * The position is formatted with one decimal in seconds; for example, 12345 ms gives "12.3",
     * and "0.0" without a player. reportEndType passes its stay time as the second argument.
     */
    private void reportPlayError(String errorType, String errorMsg) {
        String playPosition = "0.0";
        if (player != null) {
            DecimalFormat format = new DecimalFormat("0.0");
            playPosition = format.format(player.getCurrentPosition() / 1000.00f);
        }
        reporter.reportAdLost(getCurrentTab(), errorType, errorMsg, playPosition);
    }

    /**
     * For a 40 s video the thresholds are 10, 20 and 30 s. Only one quartile advances per call, so
     * a jump past several thresholds reports them on successive ticks. The exact float comparisons
     * hold because the field is only ever assigned these constants.
     */
    private void checkQuartileEvents(int playTime) {
        int durationSeconds = getDurationSeconds();
        if (durationSeconds > 0 && playTime > 0 && nextQuartileProgress > 0
                && playTime >= durationSeconds * nextQuartileProgress) {
            if (nextQuartileProgress == firstQuartile) {
                reporter.reportFrontAdFirstQuartile(frontAdModel,currentIndex);
                nextQuartileProgress = midpointQuartile;
            } else if (nextQuartileProgress == midpointQuartile) {
                reporter.reportFrontAdMidPoint(frontAdModel,currentIndex);
                nextQuartileProgress = thirdQuartile;
            } else if (nextQuartileProgress == thirdQuartile) {
                reporter.reportFrontAdThirdQuartile(frontAdModel,currentIndex);
                nextQuartileProgress = 0;
            }
        }
    }

    private void reportProgress(int playTime) {
        updateRemainText(getRemainingSeconds(playTime));
        checkQuartileEvents(playTime);
    }

    /**
     * Acts only when the current video has a click URI: it reports the click and a lost ad of type
     * "5", then asks the listener to open the URI. Otherwise it returns false so the key is not
     * consumed.
     */
    private boolean onPressUp() {
        final VideoAdTab tabInfo = getCurrentTab();
        if (hasClickUrl()) {
            reporter.reportFrontAdClick(frontAdModel,currentIndex);
            reportPlayError("5", "");
            dispatchEvent(AdEventType.EVENT_TYPE_AD_JUMP_TO_PAGE, tabInfo.getClickUri());
            return true;
        }
        return false;
    }

    /**
     * Ignored unless pauseAd actually paused; the position is passed through playVideoAd, so the
     * start report and quartile state are kept.
     */
    public void resumeAd() {
        Logger.d(tag, "resumeAd: " + paused);
        if (!paused) {
            return;
        }
        paused = false;
        playVideoAd(pausedPosition);
        pausedPosition = 0;

    }

    /**
     * Ends with type 4 if there is no player or the index is past the list. Entries without media
     * or with a non-video URL are skipped through playNextOrFinish, which can recurse back here
     * for the next index.
     */
    private void playVideoAd(int seekTo) {
        Logger.d(tag, "dealVideoAd---> index: " + currentIndex + " ,seekTo:" + seekTo);
        if (player == null || videoTabs == null || videoTabs.size() <= currentIndex) {
            Logger.d(tag, "dealVideoAd---> prepare error! index: " + currentIndex);
            notifyCompleted(4);
            return;
        }
        playError = false;
        totalDuration = calculateTotalDuration();
        final VideoAdTab videoTabInfo = ((VideoAdTab) videoTabs.get(currentIndex));
        if (videoTabInfo == null || videoTabInfo.getMediaFile() == null) {
            Logger.w(tag, " error get ad info: null. index: " + currentIndex);
            playNextOrFinish();
            return;
        }
        final String url = videoTabInfo.getMediaFile().getUrl();
        if (!AdUtils.isVideoUrl(url)) {
            Logger.w(tag, " error get ad info: url not valid. url: " + url + " ,index: " + currentIndex);
            playNextOrFinish();
            return;
        }
        // The QR code and up hint are updated before the open, and the countdown starts right
        // after it from the seek position.
        showQrCode(videoTabInfo.getQrCodeUrl());
        startAdPlay(videoTabInfo.getMediaFile().getUrl(), seekTo);
        updateProgress(seekTo);
    }

    private void reportServerError(String requestUrl, String errorCode, String errorMsg) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildRequestUrl(requestUrl);
        builder.buildErrorCode(errorCode);
        builder.buildErrorMessage(errorMsg);
        ErrorReporter.getInstance().reportError("", null, builder.build());
    }

    /**
     * Whole seconds; 0 without a player.
     */
    private int getPlayerPosition() {
        return player != null ? player.getCurrentPosition() / 1000 : 0;
    }

    private VideoAdTab getCurrentTab() {
        if (videoTabs != null && videoTabs.size() > currentIndex) {
            return (VideoAdTab) videoTabs.get(currentIndex);
        }
        return null;
    }

    private String getErrorUrl() {
        BaseAdTab tabInfo = getCurrentTab();
        return tabInfo != null ? tabInfo.getErrorUrl() : null;
    }

    /**
     * Can go negative when the player runs past the declared durations; updateRemainText clamps
     * it.
     */
    private int getRemainingSeconds(int playTime) {
        return totalDuration - playTime;
    }

    /**
     * Order matters: the context and scale factors must exist before buildLayout, the empty view
     * builder is registered before the player's init, and the config returns the adjust type
     * captured here.
     */
    public void attachTo(ViewGroup parent, AdjustType adjustType) {
        this.parent = parent;
        context = AppContextHolder.getAppContext();
        scaleFactors = ScaleFactorHelper.computeScaleFactors(adjustType != null ? adjustType.getRect() : null);
        buildLayout();
        player = PlayerFactory.getInstance().createCoreBridge();
        FunctionRegistry.register(new EmptyPlayerViewBuilder());
        DefaultPlayConfig playConfig = new DefaultPlayConfig() {
            @Override
            public AdjustType getAdjustType() {
                return adjustType;
            }
        };
        player.attachViews(playerLayout, floatLayout);
        player.init(playConfig, context);
    }

    /**
     * Reports the end type and resets the player only if one exists, then drops it, so a later
     * play without a new attachTo ends at once with type 4. Returns whether the overlay was
     * removed.
     */
    public boolean reset(int resetType) {
        Logger.d(tag, "reset---> mPlayer: " + player + " , mParent: " + parent + " , mFrontLayout: " + frontLayout + " , endType:" + resetType);
        if (player != null) {
            reportEndType(resetType);
            player.resetPlay();
            player = null;
        }
        return resetState();
    }

    public void setEventListener(AdEventListener listener) {
        eventListener = listener;
    }

    public void setPressDownEnabled(boolean enabled) {
        pressDownEnabled = enabled;
        setPressDownTipVisible(pressDownEnabled);
    }

    public void setPressDownTipVisible(boolean visible) {
        if (pressDownTipLayout != null) {
            if (visible) {
                pressDownTipLayout.setVisibility(View.VISIBLE);
            } else {
                pressDownTipLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setVipSkipEnabled(boolean enabled) {
        vipSkipEnabled = enabled;
        updateVipSkipTip(vipSkipEnabled);
    }

    public void setPressUpEnabled(boolean enabled) {
        pressUpEnabled = enabled;
        updatePressUpTip(pressUpEnabled);
    }

    /**
     * The player is resized with type 4 only while attached; the scale of the float layout is
     * updated in every case, and a null rect is passed on to computeScaleFactors as is.
     */
    public void adjustLayout(final Rect adjustRect) {
        if (adjustRect != null && player != null && parent != null) {
            AdjustType adjustType = new AdjustType(4, adjustRect.width(), adjustRect.height());
            player.adjust(adjustType);
        }
        scaleFactors = ScaleFactorHelper.computeScaleFactors(adjustRect);
        scaleController.updateScale(scaleFactors);
    }

    /**
     * A model with no playable video ends at once with type 4; otherwise playback starts at the
     * first video and the first-frame event is armed.
     */
    public void play(FrontAdModel adModel) {
        frontAdModel = filterValidVideos(adModel);
        if (frontAdModel == null || frontAdModel.getVideoInfos() == null || frontAdModel.getVideoInfos().size() <= 0) {
            Logger.d(tag, " no front ad.");
            notifyCompleted(4);
            return;
        }
        videoTabs = frontAdModel.getVideoInfos();
        currentIndex = 0;
        awaitingFirstFrame = true;
        playVideoAd(0);
    }

    /**
     * When VIP skip is disabled, every key is ignored, including up. Only key-down events for OK,
     * centre, play/pause or up can be consumed.
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (!vipSkipEnabled) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    return onPressOk();
                case KeyEvent.KEYCODE_DPAD_UP:
                    return onPressUp();
            }
        }
        return false;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructed the controller; message 100 is the progress tick.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                onProgressTick();
            }
        }
    };

    /**
     * Returns no loading, buffering, playback or menu views, so the player shows only video inside
     * the ad layout.
     */
    class EmptyPlayerViewBuilder implements UiFunction {

        @Override
        public View buildLoadingView(RelativeLayout rootLayout) {
            return null;
        }

        @Override
        public View buildBufferView(RelativeLayout rootLayout) {
            return null;
        }

        @Override
        public View buildPlayBackView(RelativeLayout rootLayout) {
            return null;
        }

        @Override
        public View buildMenuView(RelativeLayout rootLayout) {
            return null;
        }
    }

}
