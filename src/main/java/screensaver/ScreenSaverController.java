/*
 * Enum singleton that shows the screen saver activity after a stretch of idleness. Each
 * resetIdleTimer call cancels showTask and reposts it on a dedicated HandlerThread, so it fires
 * only if delayMillis passes with no further reset. When it fires, it either skips, stops because
 * the config is disabled, launches ScreenSaverActivity, or asks the image provider to reload and
 * reschedules itself.
 */
package screensaver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.core.activity.manager.ActivityHelper;
import com.cyvenor.tv.screensaver.ScreenSaverActivity;

import activity.HideActivityChecker;
import idle.IdleWatcher;
import log.Logger;

public enum ScreenSaverController implements IdleWatcher {
    INSTANCE;

    private ActivityChecker activityChecker;
    private ScreenSaverHandler handler;
    private long delayMillis;
    /**
     * Field initializers run before the constructor, but showTask reads activityChecker and
     * provider only when run, after init has set them.
     */
    private Runnable showTask = new Runnable() {
        @Override
        public void run() {
            // Nothing is rescheduled on this branch, so the next attempt waits for another
            // resetIdleTimer.
            if (ScreenSaverController.this.activityChecker.isHideActivity()) {
                Logger.info("ScreenSaverImp", "ScreenSaver is time to show, but activity is hide activity.");
            } else if (!ServerSideConfigs.isScreenSaverEnable() || !ServerSideConfigs.screenSaverAbilityEnabled()) {
                Logger.error("ScreenSaverImp", "ScreenSaver is time to show, but config is disabled.");
                ScreenSaverController.this.stop();
            } else if (ScreenSaverController.this.provider.getLoadedCount() > 0) {
                Logger.debug("ScreenSaverImp", "ScreenSaver is displayed.");
                ScreenSaverController.this.showScreenSaver();
            } else {
                // No image is cached yet, so data is requested and the show is retried after
                // another full delay.
                ScreenSaverController.this.provider.reloadData();
                ScreenSaverController.this.scheduleShow();
            }

        }
    };
    private ScreenSaverImageProvider provider;
    private HandlerThread thread;

    private ScreenSaverController() {
        this.init();
    }

    private void init() {
        this.thread = new HandlerThread("ScreenSaver Thread");
        this.thread.start();
        this.handler = new ScreenSaverHandler(this.thread.getLooper());
        this.provider = ScreenSaverImageProvider.INSTANCE;
        this.provider.init();
        this.delayMillis = ServerSideConfigs.getScreenSaverDelayTime();
        Logger.debug("ScreenSaverImp", "got delay time:" + this.delayMillis + " from remote.");
        // The remote delay is clamped: 0 or a negative value gives 300000 ms, 30000 rises to
        // 60000, and 120000 is kept.
        if (this.delayMillis <= 0L) {
            this.delayMillis = 300000L;
        } else if (this.delayMillis < 60000L) {
            this.delayMillis = 60000L;
        }

        Logger.info("ScreenSaverImp", "init with delay time:" + this.delayMillis);
        this.activityChecker = HideActivityChecker.INSTANCE;
    }

    private void showScreenSaver() {
        // Clearing every pending callback stops a queued showTask from firing while the saver is
        // up.
        this.handler.removeCallbacksAndMessages((Object) null);
        Context context = ActivityHelper.getCurrentActivity();
        if (context == null) {
            Logger.error("ScreenSaverImp", "time to showScreenSaverActivity, but top activity is null.");
        } else {
            Intent intent = new Intent(context, ScreenSaverActivity.class);

            try {
                context.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    private void stop() {
        this.handler.removeCallbacksAndMessages((Object) null);
        // Drops all pending posts, so no show happens until resetIdleTimer posts again.
        this.thread.interrupt();
    }

    private void scheduleShow() {
        this.handler.removeCallbacks(this.showTask);
        this.handler.postDelayed(this.showTask, this.delayMillis);
    }

    @Override
    public void resetIdleTimer() {
        this.scheduleShow();
    }

    /**
     * Messages get only default handling; all work arrives as posted Runnables.
     */
    private class ScreenSaverHandler extends Handler {
        private ScreenSaverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
