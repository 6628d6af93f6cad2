/*
 * Runs the standard video player page on top of BasePlayerActivity. initContent selects the
 * secondary data manager and mode false. checkIntent then parses the intent into VodPlayerData,
 * creates a VodPlayerView from VodPlayerFactory and feeds it that data. Later intents either
 * refill the existing player or go through checkIntent when none was built. The back key needs a
 * second press while an exit tip is shown, except in touch mode or a monkey run, and on exit any
 * pending jump parameters open the next player.
 */
package com.cyvenor.tv.vod.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.playerframework.activity.BasePlayerActivity;
import com.cyvenor.tv.vod.R;

import app.channel.jump.VodPlayerJumper;

import java.lang.ref.WeakReference;

import app.util2.StringUtils;
import app.util2.FeatureFlags;
import app.util2.EventBusHelper;
import app.util2.InfoManager;
import app.util2.FullscreenHelper;

import app.glide.ImageLoader;

import vod.VodPlayerFactory;
import vod.VodPlayerDataManager;
import vod.VodDataManagerHolder;
import vod.VodPlayerView;

import player.vod.VodPlayerData;

import lorlerio.model.LorleRioBean;

import app.jumper.PageJumper;

import app.popup.MgtvToast;

import log.Logger;

/**
 * 播放页Activity
 */
public class VodPlayerActivity extends BasePlayerActivity {
    private VodPlayerView player;
    private VodPlayerData playParams;
    /**
     * Posts the delayed message that ends the double-press window; its queue is cleared in
     * releaseResources.
     */
    private ExitHandler exitHandler;
    private String exitTip;
    /**
     * true between the first back press and the ExitHandler reset; a back press while it is true
     * exits.
     */
    private boolean exitTipShowing = false;
    /**
     * Set once checkIntent has built a player; onNewIntent then only pushes new data instead of
     * creating another player.
     */
    private boolean hasInitPlayer = false;
    /**
     * Secondary manager, assigned in initContent; initPlayData and onNewIntent depend on it being
     * set.
     */
    private VodPlayerDataManager dataManager;

    private VodPlayerView createPlayer() {
        // contentContainer comes from the base class, so the player is placed in its content area.
        return VodPlayerFactory.getInstance()
                .createPlayer(this, contentContainer, "mgtv_vod_player_v2.0");
    }

    /**
     * Same parsing and fallbacks as the dynamic page, but it fills the
     * secondary manager.
     */
    private void initPlayData() {
        VodJumpParams vodJumpParams = (VodJumpParams) parseJumpParams(VodJumpParams.class);
        if (!VodPlayerJumper.isValidParams(vodJumpParams)) {
            Logger.error("VodPlayerActivity", "init error: invalid intent!");
            return;
        }
        Logger.info("VodPlayerActivity", "onInited finished : " + vodJumpParams.toString());
        // 如果不是广告直接获取Pending
        if (vodJumpParams.getFromType() != VodJumpParams.FROM_TYPE_AD_JUMP) {
            VodPlayerJumper.takePendingParams();
        }
        // Unlike the dynamic page, no fromOut flag is kept; only the jump params go into the play
        // data.
        playParams = new VodPlayerData();
        playParams.setVodJumpParams(vodJumpParams);
        dataManager.setClipId(StringUtils.isEmpty(vodJumpParams.getFpa())
                ? InfoManager.getInstance().getImei() : vodJumpParams.getFpa());
        dataManager.setPlId(StringUtils.isEmpty(vodJumpParams.getFpn())
                ? InfoManager.getInstance().getDeviceModel() : vodJumpParams.getFpn());
        dataManager.setVideoId(StringUtils.isEmpty(vodJumpParams.getFpid())
                ? InfoManager.getInstance().getBrand() : vodJumpParams.getFpid());
    }

    private boolean setPlayerData(Intent intent) {
        // Returns false when no player exists or setVideoModel rejects the data with an
        // IllegalStateException, and true once the model is accepted.
        if (player == null) {
            return false;
        }
        try {
            player.setVideoModel(playParams);
        } catch (IllegalStateException e) {
            Logger.error("VodPlayerActivity",
                    " playerData error: invalid dataType");
            return false;
        }
        return true;
    }

    private void releaseResources() {
        // Drops any queued exit-reset message so the handler does not act after the page is gone.
        // It then releases the default-mode manager, the image memory cache and the sticky
        // LorleRioBean event.
        exitHandler.removeCallbacksAndMessages(null);
        VodDataManagerHolder.getInstance().releaseManager(VodDataManagerHolder.MODE_DEFAULT);
        ImageLoader.getInstance().clearMemory2(this);
        EventBusHelper.removeStickyEvent(LorleRioBean.class);
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        boolean result = false;
        if (player != null) {
            // The player sees the key first; super runs only if the player did not consume it.
            result = player.dispatchKeyEvent(event);
        }
        return result || super.onCustomKeyEvent(event);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Parses only before the first player exists; later intents are parsed in onNewIntent.
        if (!hasInitPlayer) {
            initPlayData();
        }

        player = createPlayer();
        // playerDelegate is the base-class handle to the player; a null factory result makes
        // checkIntent fail.
        playerDelegate = player;
        if (playerDelegate == null) {
            return false;
        }

        player.bindActivity(this);
        player.init();
        hasInitPlayer = true;
        // The result tells whether the player accepted the play data.
        return setPlayerData(intent);
    }

    @Override
    public void initContent() {
        exitHandler = new ExitHandler(VodPlayerActivity.this);
        exitTip = getString(R.string.vod_player_str_exit_tip);
        // Selects the secondary manager and mode false, the counterpart of the primary mode used
        // by VodDynamicActivity.
        dataManager = VodDataManagerHolder.getInstance().getSecondaryManager();
        VodDataManagerHolder.getInstance().setMode(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        // Touch mode turns fullscreen off.
        if (FeatureFlags.isTouchMode()) {
            FullscreenHelper.setFullscreen(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        boolean isMonkey = ActivityManager.isUserAMonkey();
        Logger.info("VodPlayerActivity", "onBackPressed status : "
                + exitTipShowing + ", isMonkey " + isMonkey);
        // 正在显示提示或者正在进行随机操作monkey。遥控器返回键需要在5秒内连按2次才能退出播放器
        if (!exitTipShowing && !isMonkey && !FeatureFlags.isTouchMode()) {
            exitTipShowing = true;
            MgtvToast.makeTextWithIcon(VodPlayerActivity.this, exitTip,
                    Toast.LENGTH_SHORT, com.cyvenor.tv.vod.R.drawable.vodplayer_tip_icon).show();
            Message message = new Message();
            message.what = ExitHandler.RSET_PRE_EXIT;
            // The reset is queued for RSET_PRE_EXIT_INTERVAL, which is 5000 ms.
            exitHandler.sendMessageDelayed(message, ExitHandler.RSET_PRE_EXIT_INTERVAL);
        } else {
            if (player != null) {
                // The player is released and taken through pause, stop and destroy before the
                // activity closes, then nulled so later calls skip it.
                player.release2();
                player.onPause();
                player.onStop();
                player.onDestroy();
                player = null;
            }
            super.onBackPressed();
            // 当退出播放页后，检查是否有缓存的播放参数需要启动播放
            VodJumpParams vodJumpParams = VodPlayerJumper.takePendingParams();
            if (vodJumpParams != null) {
                PageJumper.openVodPlayerAuto(vodJumpParams);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Mode and caching are set before super.onNewIntent, so the holder already reflects this
        // page when the new intent is handled.
        VodDataManagerHolder.getInstance().setMode(false);
        dataManager.setCacheEnabled(false);
        super.onNewIntent(intent);
        Logger.info("VodPlayerActivity",
                "intent ---- mHasInitPlayer: " + hasInitPlayer);
        setIntent(intent);
        initPlayData();
        // An existing player just receives the new data; without one, checkIntent builds it.
        if (hasInitPlayer) {
            setPlayerData(intent);
        } else {
            checkIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        // Selects mode false again on each resume, since VodDynamicActivity sets it to true.
        VodDataManagerHolder.getInstance().setMode(false);
        super.onResume();
    }

    /**
     * Static and holding the activity only through a weak reference, so a queued delayed message
     * does not keep a closed activity reachable.
     */
    private static class ExitHandler extends Handler {
        /**
         * Delay in milliseconds before the back-press window closes: 3000 + 2000 = 5000.
         */
        static final int RSET_PRE_EXIT_INTERVAL = 3000 + 2000;
        static final int RSET_PRE_EXIT = 0x11;
        private WeakReference activityRef;

        public ExitHandler(VodPlayerActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RSET_PRE_EXIT:
                    Logger.info("VodPlayerActivity", " RSET_PRE_EXIT ");
                    // The activity may already be collected; in that case the message does
                    // nothing.
                    VodPlayerActivity activity = (VodPlayerActivity) this.activityRef.get();
                    if (activity != null) {
                        activity.exitTipShowing = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
