package com.cyvenor.tv.live.player.display;

import android.content.Context;
import android.graphics.Rect;

import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.activity.LiveFragment;
import com.cyvenor.tv.live.player.LivePlayer;

import log.Logger;

/**
 * 播放窗口管理
 * Knows whether the live player shows in the little window of the live page or full screen, and
 * the rect it is drawn in. A full-mode manager (the full-screen page) never leaves full window;
 * otherwise each window mode change enters or leaves the little window display, which the
 * fragment's DisplayCallback hears.
 */
public class DisplayManager {

    private static final String TAG = "DisplayManager";

    // The little window on the 1920x1080 design screen.
    private static final int LITTLE_WINDOW_LEFT = 690;
    private static final int LITTLE_WINDOW_TOP = 150;
    private static final int LITTLE_WINDOW_WIDTH = 1140;
    private static final int LITTLE_WINDOW_HEIGHT = 641;

    private final LiveFragment.DisplayCallback callback;
    private final boolean fullMode;
    private boolean fullWindow;
    private boolean stopped;
    private LivePlayer player;

    public DisplayManager(LiveFragment.DisplayCallback callback, boolean fullMode) {
        this.callback = callback;
        this.fullMode = fullMode;
        this.fullWindow = fullMode;
    }

    /**
     * The whole screen in full window, else the little window, in screen pixels.
     */
    public Rect getPlayerRect() {
        ScaleUtils scale = ScaleUtils.getInstance();
        if (fullWindow) {
            return new Rect(0, 0, scale.scaleWidth(1920), scale.scaleHeight(1080));
        }
        int left = scale.scaleWidth(LITTLE_WINDOW_LEFT);
        int top = scale.scaleHeight(LITTLE_WINDOW_TOP);
        return new Rect(left, top, left + scale.scaleWidth(LITTLE_WINDOW_WIDTH),
                top + scale.scaleHeight(LITTLE_WINDOW_HEIGHT));
    }

    public boolean isFullWindow() {
        return fullWindow;
    }

    /**
     * The player now playing; in the little window it enters the display at once.
     */
    public void bindPlayer(LivePlayer player) {
        this.player = player;
        stopped = false;
        if (callback == null) {
            return;
        }
        callback.setPlayer(player);
        if (!fullWindow) {
            callback.onDisplayEnter();
        }
    }

    /**
     * Full window to little window and back; a full-mode manager stays in full window.
     */
    public void switchWindowMode() {
        if (fullMode || stopped) {
            return;
        }
        fullWindow = !fullWindow;
        Logger.d(TAG, "switchWindowMode fullWindow:" + fullWindow);
        if (callback == null) {
            return;
        }
        if (fullWindow) {
            callback.onDisplayExit();
        } else {
            callback.onDisplayEnter();
        }
    }

    /**
     * True while the player shows in the little window.
     */
    public boolean isDisplayAvailable() {
        return !fullWindow && !stopped && player != null;
    }

    /**
     * The little window asks to be touched to go full screen; full window keeps the default text.
     */
    public String getLoadingText(Context context) {
        if (context == null || fullWindow) {
            return "";
        }
        return context.getString(R.string.ottlive_little_window_loading_tips_for_touch);
    }

    public void stop() {
        stopped = true;
        player = null;
        if (callback != null) {
            callback.setPlayer(null);
        }
    }
}
