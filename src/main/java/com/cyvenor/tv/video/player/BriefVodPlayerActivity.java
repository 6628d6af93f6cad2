/*
 * Hosts a short-video player page. checkIntent creates a PlayerController as the player delegate,
 * and startPlayer wraps jump params parsed from the activity's current intent in a PlayerData and
 * hands it to that delegate. Key events go to the delegate first. Back needs two presses within 5
 * seconds, and a delayed handler message clears the pending state. The activity registers for bus
 * events in initContent and unregisters in onDestroy, so an ExitActivityEvent posted between them
 * closes it.
 */
package com.cyvenor.tv.video.player;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cyvenor.tv.base.core.BaseConfig;
import app.util2.EventBusHelper;
import log.Logger;
import app.popup.MgtvToast;
import com.cyvenor.tv.sdk.burrow.tvapp.params.BriefVodJumpParams;
import com.cyvenor.tv.sdk.playerframework.activity.BasePlayerActivity;
import com.cyvenor.tv.video.R;
import com.cyvenor.tv.video.VideoReporter;
import com.cyvenor.tv.video.data.ExitActivityEvent;
import com.cyvenor.tv.video.data.PlayerData;

import java.lang.ref.WeakReference;

import playerlifecycle.PlayerComponent;

import org.greenrobot.eventbus.Subscribe;

public class BriefVodPlayerActivity extends BasePlayerActivity {
    /**
     * True from the first back press until the reset message 17 runs 5 seconds later; while it is
     * true, the next back press leaves the page.
     */
    private boolean exiting = false;
    /**
     * Set once checkIntent has a delegate, even if startPlayer then fails; onNewIntent then reuses
     * that delegate instead of building a new one.
     */
    private boolean playerInitialized = false;

    private static class ExitHandler extends Handler {
        /**
         * The weak reference lets a pending delayed message outlive the activity without holding
         * it; if the activity is gone, the message does nothing.
         */
        private WeakReference<BriefVodPlayerActivity> activityRef;

        public ExitHandler(BriefVodPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 17 is the reset message posted by onBackPressed.
            if (msg.what == 17) {
                Logger.debug("BriefVodPlayerActivity", " RSET_PRE_EXIT ");
                BriefVodPlayerActivity detailActivity = activityRef.get();
                if (detailActivity != null) {
                    detailActivity.exiting = false;
                }
            }
        }
    }

    private static final String TAG = "BriefVodPlayerActivity";
    private String exitTip;
    private ExitHandler exitHandler;

    private PlayerComponent createPlayerController() {
        return new PlayerController(this);
    }

    @Override
    public void initContent() {
        exitHandler = new ExitHandler(this);
        exitTip = getString(R.string.vod_player_str_exit_tip);
        EventBusHelper.register(this);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // The delegate must exist before startPlayer, which calls setVideoModel on it.
        playerDelegate = createPlayerController();
        if (playerDelegate == null) {
            return false;
        }
        playerInitialized = true;
        return startPlayer(intent);
    }

    /**
     * The argument is not read. The jump params come from parseJumpParams, so callers must call
     * setIntent first.
     */
    private boolean startPlayer(Intent intent) {

        BriefVodJumpParams briefVodJumpParams = (BriefVodJumpParams) parseJumpParams(BriefVodJumpParams.class);
        PlayerData playerData = new PlayerData();
        playerData.setJumpParams(briefVodJumpParams);
        try {
            playerDelegate.setVideoModel(playerData);
            VideoReporter.start("start");
            return true;
        } catch (IllegalStateException e) {
            Logger.error(TAG, " playerData error: invalid dataType");
        }
        return false;
    }

    @Subscribe
    public void exitByEvent(ExitActivityEvent exitVodActivityEvent) {
        finish();
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // The delegate gets the key first; the base class sees it only when there is no delegate
        // or the delegate returns false.
        return ((playerDelegate != null) && playerDelegate.dispatchKeyEvent(event)) || super.onCustomKeyEvent(event);
    }

    // The first back press shows the exit tip; another press within 5 seconds leaves the page.
    @Override
    public void onBackPressed() {
        boolean isMonkey = ActivityManager.isUserAMonkey();
        Logger.debug(TAG, "onBackPressed status : " + exiting + ", isMonkey " + isMonkey);
        // Under an automated UI exerciser, isUserAMonkey is true and the page closes at once
        // without the tip.
        if (exiting || isMonkey) {

            super.onBackPressed();
        } else {
            exiting = true;
            MgtvToast.makeText(BriefVodPlayerActivity.this,
                    exitTip, Toast.LENGTH_SHORT).show();

            // For example, a press at 0 s shows the tip; a second press at 3 s leaves, while one
            // at 6 s shows the tip again.
            Message message = new Message();
            message.what = 17;
            exitHandler.sendMessageDelayed(message, 5 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Drops any reset message still pending.
        exitHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "intent ---- mHasInitPlayer: " + playerInitialized);
        // Must come before startPlayer, which reads params through parseJumpParams rather than
        // from its argument.
        setIntent(intent);
        if (playerInitialized) {
            startPlayer(intent);
        } else {
            checkIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        // The page info is replaced before the base pause handling runs.
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("I");
        builder.setPageParams("");
        setPageInfo(builder.build());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
