/*
 * Drives a chosen boot ad. init picks and prepares an image or video player, and startAd plays the
 * ad, reports its impression and starts a half-second tick. Each tick reads the player position to
 * refresh the remaining-time text and to send quartile reports in order. The up key reports a
 * click when the bean allows it, and OK closes the ad once the remaining time has been shown.
 * setEventListener must come before init, because init hands the listener to the player at that
 * point.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.BootAdEventListener;
import com.cyvenor.tv.sdk.ad.api.BootAdEventType;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

import java.util.UUID;

import app.ad.report.BootAdTracker;
import app.ui.helper.ViewKeyHelper;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import log.Logger;

/**
 * 负责开机广告的播放、定时、上报调用等。
 */

public class BootAdPlayController {
    /**
     * Quartile thresholds. lastProgress steps through them, and 0 means no report is pending.
     */
    private final float quarterPoint = 0.25f;//四分之一处
    private final float halfPoint = 0.5f;//二分之一处
    private final float threeQuarterPoint = 0.75f;//四分之三处
    private BootAdTracker presenter;
    private BootAdBean bootAd;
    private BootAdPlayer player;
    private BootAdEventListener eventListener;
    private float lastProgress = 0.0f;
    private TextView remainTimeView;
    private final String tag = "BootAdPlayController";
    private boolean remainTimeShown;
    private Context context;
    /**
     * Bound to the looper of the thread that builds the controller; only messages with what 100
     * run a tick.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                onTick();
            }
        }
    };

    private void clearState() {
        bootAd = null;
        remainTimeShown = false;
        tickHandler.removeCallbacksAndMessages(null);
    }

    private int elapsedSeconds;

    /**
     * Removing pending tick messages first keeps exactly one tick queued, 500 ms ahead.
     */
    private void scheduleTick() {
        tickHandler.removeMessages(100);
        Message msg = tickHandler.obtainMessage();
        msg.what = 100;
        tickHandler.sendMessageDelayed(msg, 500);
    }

    private void onTick() {
        int position = player == null ? 0 : player.getPosition();
        // Only positions past the anchor update the view. elapsedSeconds stays 0 after startAd, so
        // a position of 0 changes nothing.
        if (position > elapsedSeconds) {
            updateProgress(position);
        }
        scheduleTick();
    }

    private void onPlayPosition(int anchorTime) {
        // anchorTime is in milliseconds; the 0 passed by startAd shows the full duration as
        // remaining at once.
        elapsedSeconds = anchorTime / 1000;
        updateProgress(elapsedSeconds);
        scheduleTick();
    }

    private void fireProgressEvents(int position) {
        int duration = getPlayerDuration();
        // Nothing fires until the position reaches the pending fraction of the duration. Only one
        // report is sent per call, so if the position jumps past several thresholds, the rest can
        // follow on later ticks.
        if (duration <= 0 || position <= 0 || lastProgress <= 0
                || position < duration * lastProgress) {
            return;
        }
        // For example, with duration 8 the first quartile fires at position 2, the midpoint at 4
        // and the third quartile at 6. After that lastProgress is 0 and the guard stops all
        // reports.
        if (lastProgress == quarterPoint) {
            presenter.reportFirstQuartile(bootAd);
            lastProgress = halfPoint;
        } else if (lastProgress == halfPoint) {
            presenter.reportMidpoint(bootAd);
            lastProgress = threeQuarterPoint;
        } else if (lastProgress == threeQuarterPoint) {
            presenter.reportThirdQuartile(bootAd);
            lastProgress = 0;
        }
    }

    private String getLocalUrl() {
        if (bootAd != null) {
            return bootAd.getLocalUrl();
        }
        return null;
    }

    private void updateProgress(int position) {
        // For example, duration 8 at position 3 shows 5; past the end the value turns negative and
        // is shown as 0.
        int remainingTime = getPlayerDuration() - position;
        showRemainTime(remainingTime);
        fireProgressEvents(position);
    }

    private int getPlayerDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    private void dispatchEvent(BootAdEventType eventType, Object... objs) {
        Logger.log(tag, "onEvent---> " + eventType.name());
        if (eventListener != null) {
            eventListener.onEvent(eventType, objs);
        }
    }

    private void finishAd(int state) {
        reset();
        dispatchEvent(BootAdEventType.EVENT_TYPE_BOOT_AD_COMPLETED, state);
    }

    private void showRemainTime(int currentTime) {
        // Context is only set in init, so before init nothing is shown and OK cannot close the ad.
        if (context == null) {
            return;
        }
        int resultTime = currentTime < 0 ? 0 : currentTime;
        // From here on, the OK, center and play-pause keys can close the ad.
        remainTimeShown = true;
        String timeDescription = context.getResources().getString(R.string.sdk_ad_vod_front_remaind_time,
                String.valueOf(resultTime));
        remainTimeView.setText(ViewKeyHelper.parseHtml(timeDescription));
    }

    public void startAd(final BootAdBean bootAdBean, Context context) {
        bootAd = bootAdBean;
        if (bootAd != null) {
            // Each start gives the bean a fresh random suuid before playback and the impression
            // report.
            bootAd.setSuuid(UUID.randomUUID().toString());
        }
        lastProgress = quarterPoint;
        if (player != null) {
            player.play(getLocalUrl(), 0, bootAd, context);
        }
        presenter.reportImpression(bootAdBean);
        onPlayPosition(0);
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up is consumed only when the bean can go to the video page; the click is
                    // reported and the bean travels with the event.
                    if (bootAd != null && bootAd.canGotoVodPage()) {
                        presenter.reportClick(bootAd);
                        dispatchEvent(BootAdEventType.EVENT_TYPE_BOOT_AD_CLICK_UP_KEY, bootAd);
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // If the remaining time has not been shown, these keys fall through to default
                    // and are not consumed.
                    if (remainTimeShown) {
                        presenter.reportClose(bootAd);
                        // Closing passes state 2 and stops both the player and the tick.
                        finishAd(2);
                        return true;
                    }
                default:
                    return false;
            }
        }
        return false;
    }

    public void init(boolean isVideo, ViewGroup vodAdVideoViewContainer, ViewGroup vodAdVideoRoot, TextView vodAdVideoRemainingTime) {
        remainTimeView = vodAdVideoRemainingTime;
        context = AppContextHolder.getAppContext();
        if (isVideo) {
            player = new BootAdVideoPlayer();
        } else {
            player = new BootAdImgPlayer();
        }
        player.prepare(vodAdVideoViewContainer, vodAdVideoRoot, presenter, eventListener);
        if (vodAdVideoViewContainer != null && FeatureFlags.isTouchMode()) {
            // In touch mode a tap on the root acts as an up key press, so it follows the same
            // click rule.
            vodAdVideoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                    onKeyEvent(event);
                }
            });
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
        clearState();
    }

    public void setEventListener(BootAdEventListener listener) {
        this.eventListener = listener;
    }

    public BootAdPlayController(BootAdTracker adTracker) {
        this.presenter = adTracker;
    }
}
