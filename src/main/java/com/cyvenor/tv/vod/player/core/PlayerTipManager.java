/*
 * Shows three timed tip overlays inside a container view supplied through setTipContainer: a speed
 * tip, a buffering tip and a one-shot continue-play tip. Each show call adds or reuses its view
 * and then restarts a delayed hide message on one shared handler, whose handleMessage calls the
 * matching remove method. The continue-play tip appears only after setContinuePlayInfo arms it
 * with enable true, and showing or removing it disarms it again. release removes all three views
 * and drops every pending hide message.
 */
package com.cyvenor.tv.vod.player.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.vod.R;

import app.util2.StringUtils;
import callback2.ProgressListener;

public class PlayerTipManager {
    public void showSpeedTip(float speed) {
        if (context == null || tipContainer == null) {
            return;
        }

        // The format string is read from resources once and cached, so later calls only reformat
        // the new speed.
        if (speedTipFormat == null) {
            speedTipFormat = context.getString(R.string.vodplayer_dynamic_speedplay_tip);
        }

        // The view is inflated and added once, then reused, so repeated calls update its text in
        // place rather than stacking views.
        if (speedTipView == null) {
            speedTipView = LayoutInflater.from(context).inflate(R.layout.vodplayer_speed_play_tip_layout, tipContainer, false);
            tipContainer.addView(speedTipView);
        }
        TextView speedTipTextView = speedTipView.findViewById(R.id.speed_play_tip_text);
        String fStr = String.format(speedTipFormat, speed);
        speedTipTextView.setText(fStr);

        // Removing the pending hide before sending a new one restarts the timer: calls at 0 ms and
        // 1500 ms hide the tip at 3500 ms, not at 2000 ms.
        tipHandler.removeMessages(MSG_HIDE_SPEED_TIP);
        tipHandler.sendEmptyMessageDelayed(MSG_HIDE_SPEED_TIP, 2000);
    }

    public void removeSpeedTip() {
        if (speedTipView != null && tipContainer != null) {
            tipContainer.removeView(speedTipView);
            // Clearing the reference makes the next showSpeedTip inflate and add a fresh view.
            speedTipView = null;
        }
    }

    public void showBufferTip() {
        if (context == null || tipContainer == null) {
            return;
        }

        // The text here is fixed, so it is set only when the view is first created; later calls
        // only restart the 5000 ms timer.
        if (bufferTipView == null) {
            bufferTipView = LayoutInflater.from(context).inflate(R.layout.vodplayer_continue_play_tip_layout, tipContainer, false);
            tipContainer.addView(bufferTipView);
            TextView textView = bufferTipView.findViewById(R.id.continue_play_tip_text);
            textView.setText(R.string.vodplayer_dynamic_speedplay_buffer_tip);
        }

        tipHandler.removeMessages(MSG_HIDE_BUFFER_TIP);
        tipHandler.sendEmptyMessageDelayed(MSG_HIDE_BUFFER_TIP, 5000);
    }

    public void removeBufferTip() {
        if (bufferTipView != null && tipContainer != null) {
            tipContainer.removeView(bufferTipView);
            bufferTipView = null;
        }
    }

    public void showContinuePlayTip() {
        // Returns unless armed; clearing the flag right after makes each setContinuePlayInfo(…,
        // true) good for one show.
        if (!continuePlayEnabled || context == null || tipContainer == null) {
            return;
        }
        continuePlayEnabled = false;

        // An earlier view still attached is removed first, so the container holds at most one
        // continue tip.
        if (isContinueTipShowing()) {
            removeContinueTip();
        }

        continueTipView = LayoutInflater.from(context).inflate(R.layout.vodplayer_continue_play_tip_layout, tipContainer, false);
        tipContainer.addView(continueTipView);
        TextView textView = continueTipView.findViewById(R.id.continue_play_tip_text);
        // A null or empty name becomes "" and the middle string is left out, giving first + end; a
        // named item gets first + ops + end.
        if (StringUtils.isEmpty(continuePlayName)) {
            continuePlayName = "";
            textView.setText(context.getString(R.string.vod_player_continue_play_first, continuePlayName)
                    + context.getString(R.string.vod_player_continue_play_end));
        } else {
            textView.setText(context.getString(R.string.vod_player_continue_play_first, continuePlayName)
                    + context.getString(R.string.vod_player_continue_play_ops)
                    + context.getString(R.string.vod_player_continue_play_end));
        }

        tipHandler.removeMessages(MSG_HIDE_CONTINUE_TIP);
        tipHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTINUE_TIP, 5000);
    }

    public void removeContinueTip() {
        // Disarms even when no view is attached, so after any removal the tip cannot show again
        // until setContinuePlayInfo re-arms it.
        continuePlayEnabled = false;
        if (continueTipView != null && tipContainer != null) {
            tipContainer.removeView(continueTipView);
            continueTipView = null;
        }
    }

    /**
     * Returns true after dismissing a visible continue tip and telling the listener to move
     * progress to 0; false means no tip was showing and nothing changed.
     */
    public boolean dismissContinueAndSeekStart() {
        if (isContinueTipShowing()) {
            removeContinueTip();
            callback.onProgressChanged(0);
            return true;
        }
        return false;
    }

    public boolean isContinueTipShowing() {
        // True from showContinuePlayTip until a remove call that finds a container.
        return continueTipView != null;
    }

    public void setTipContainer(ViewGroup tipContainer) {
        this.tipContainer = tipContainer;
    }

    public void release() {
        removeBufferTip();
        removeSpeedTip();
        removeContinueTip();
        // Clearing all handler messages stops pending hide timers from firing after release.
        tipHandler.removeCallbacksAndMessages(null);
        continuePlayName = null;
    }

    /**
     * The context is used for inflation and strings; until setTipContainer is called every show
     * method returns early.
     */
    public PlayerTipManager(Context context, ProgressListener callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Arms or disarms the next showContinuePlayTip and sets the name placed in its text.
     */
    public void setContinuePlayInfo(String name, boolean enable) {
        this.continuePlayEnabled = enable;
        this.continuePlayName = name;
    }

    /**
     * Message codes for the shared handler; each one maps to exactly one remove method.
     */
    private final int MSG_HIDE_CONTINUE_TIP = 1;
    private final int MSG_HIDE_BUFFER_TIP = 2;
    private final int MSG_HIDE_SPEED_TIP = 3;


    private Context context;
    private ProgressListener callback;

    private View speedTipView;
    private View bufferTipView;
    private View continueTipView;

    private String continuePlayName;
    private boolean continuePlayEnabled;
    private String speedTipFormat;

    private ViewGroup tipContainer;

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the manager, and hide callbacks run on that thread.
     */
    private Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_CONTINUE_TIP:
                    removeContinueTip();
                    break;
                case MSG_HIDE_BUFFER_TIP:
                    removeBufferTip();
                    break;
                case MSG_HIDE_SPEED_TIP:
                    removeSpeedTip();
                    break;
            }
        }
    };
}
