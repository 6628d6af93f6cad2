/*
 * Plays a boot ad video on a core player from PlayerFactory. prepare creates the player, registers
 * a UI function supplying no loading, buffer, menu or playback views, attaches the views and
 * initializes it. play binds the listeners and opens the URL as an AD_BOOT video. First frame,
 * completion and errors become tracker reports, and the last two also become COMPLETED events. The
 * event codes are 1 (finished), 3 (error) and 4 (no bean or URL), and each is sent after reset has
 * released the player, so prepare must run again before another play.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.VideoType;
import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.BootAdEventListener;
import com.cyvenor.tv.sdk.ad.api.BootAdEventType;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

import ad.error.ErrorCode;
import app.ad.report.BootAdTracker;
import app.function.FunctionRegistry;
import app.function.UiFunction;
import app.player.quality.PlayerControl;
import app.report.ErrorReporter;
import app.util2.AppContextHolder;
import app.util2.StringUtils;
import player4.PlayerFactory;
import log.Logger;

public class BootAdVideoPlayer implements BootAdPlayer {
    private final String TAG = "BootAdVideoPlayer";
    private BootAdEventListener listener;
    private PlayerControl player;
    private Context context;
    private BootAdBean bean;
    private BootAdTracker reporter;

    @Override
    public int getDuration() {
        // A positive duration from the bean wins. Otherwise the player's value is divided by 1000,
        // so 15500 gives 15, and a non-positive result becomes 0. Without a bean duration or
        // player, the result is 0.
        int duration = 0;
        if (bean != null && bean.getDuration() > 0) {
            duration = bean.getDuration();
        } else if (player != null) {
            duration = player.getDuration() / 1000;
            if (duration <= 0) {
                duration = 0;
            }
        }
        return duration;
    }

    @Override
    public int getPosition() {
        // Uses the same division by 1000 as getDuration, and returns 0 once reset has dropped the
        // player.
        return player != null ? player.getCurrentPosition() / 1000 : 0;
    }

    @Override
    public void prepare(ViewGroup container, ViewGroup surface, BootAdTracker reporter,
                        BootAdEventListener listener) {
        this.reporter = reporter;
        this.listener = listener;
        context = AppContextHolder.getAppContext();
        player = PlayerFactory.getInstance().createCoreBridge();
        // Each builder returns null, so no loading, buffering, menu or playback view is supplied
        // around the ad.
        FunctionRegistry.register(new UiFunction() {
            @Override
            public View buildLoadingView(RelativeLayout container) {
                return null;
            }

            @Override
            public View buildBufferView(RelativeLayout container) {
                return null;
            }

            @Override
            public View buildMenuView(RelativeLayout container) {
                return null;
            }

            @Override
            public View buildPlayBackView(RelativeLayout container) {
                return null;
            }
        });
        // Views are attached before init, and the player is opened only later in play.
        player.attachViews(container, surface);
        player.init(context);
    }

    private void reportPlayError(String url, String errorMessage) {
        // Builds a server error record with the played URL and message under a fixed error code,
        // then sends it through ErrorReporter.
        ServerErrorObject.Builder errorBuilder = new ServerErrorObject.Builder();
        errorBuilder.buildRequestUrl(url);
        errorBuilder.buildErrorCode("2010307");
        errorBuilder.buildErrorMessage(errorMessage);
        ErrorReporter.getInstance().reportError("", null, errorBuilder.build());
    }

    private void bindPlayerListeners(final String url) {
        // Each listener only forwards into a private handler, which keeps the reporting and
        // completion logic in one place.
        player.setOnCompletionListener(new EventListener.OnCompletionListener() {
            @Override
            public void onCompletion(ICorePlayer corePlayer) {
                onPlaybackCompleted();
            }
        });

        player.setOnFirstFrameListener(new EventListener.OnFirstFrameListener() {

            @Override
            public void onFirstFrame() {
                onFirstFrameShown();
            }
        });

        player.setOnErrorListener(new EventListener.OnErrorListener() {
            @Override
            public boolean onError(ICorePlayer iCorePlayer, int code, String error) {
                // The url here is the bean's own URL captured at bind time, not the possibly
                // proxied path that was opened.
                onPlaybackError(url, code, error);
                return false;
            }
        });
    }

    private void dispatchEvent(BootAdEventType type, Object... objs) {
        Logger.d(TAG, "onEvent---> " + type.name());
        if (listener != null) {
            listener.onEvent(type, objs);
        }
    }

    private void completeWithCode(int code) {
        // Resets first, so the player is released and bean cleared before the listener sees the
        // event. Handlers must read bean before calling this.
        reset();
        dispatchEvent(BootAdEventType.EVENT_TYPE_BOOT_AD_COMPLETED, code);
    }

    private void onPlaybackCompleted() {
        // The completion report uses bean before completeWithCode clears it.
        reporter.reportComplete(bean);
        completeWithCode(1);
    }

    private void onPlaybackError(String url, int code, String msg) {
        // The message combines the player's code and text. It goes to both the tracker and the
        // error reporter before code 3 ends the ad, and the presenter then clears the ad cache.
        String error = context.getString(R.string.sdk_ad_video_error_msg_boot, String.valueOf(code), msg);
        Logger.e(TAG, "onPlayError---> " + error);
        reporter.reportAdEvent(bean, ErrorCode.DEFAULT_PLAY_ERROR, "300000", error);
        reportPlayError(url, error);
        completeWithCode(3);
    }

    private void onFirstFrameShown() {
        reporter.reportStart(bean);
    }

    @Override
    public void play(final String url, int startPosition, BootAdBean bean, Context context) {
        this.bean = bean;
        Logger.d(TAG, "startVideoAdPlay---> " + url);
        // A missing bean or an empty URL ends the ad immediately with code 4 without touching the
        // player.
        if (bean == null || StringUtils.isEmpty(url)) {
            completeWithCode(4);
        } else {
            bindPlayerListeners(bean.getUrl());
            PlayerInfo info = new PlayerInfo();
            // A start position is set only when positive, so 0 or a negative value plays from the
            // player's default start.
            if (startPosition > 0) {
                info.setStartPosition(startPosition);
            }
            info.setVideoType(VideoType.AD_BOOT);
            info.setPath(url);
            player.open(info);
        }
    }

    @Override
    public void reset() {
        Logger.d(TAG, "reset---> mPlayer: " + player);
        // The null check makes reset safe to repeat. It is called by completeWithCode and may be
        // called again by the controller's reset.
        if (player != null) {
            player.resetPlay();
            player = null;
        }
        bean = null;
    }

}
