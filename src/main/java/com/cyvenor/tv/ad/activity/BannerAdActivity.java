/*
 * Hosts a banner ad player: checkIntent creates a BannerAdPlayer delegate and hands it a
 * PlayerData built from the BannerAdJumpParams that parseJumpParams returns. Later intents
 * arriving through onNewIntent reuse that delegate once it exists. Key events go to the delegate
 * before the base class sees them. The back-to-exit window is kept by the exitTipShowing flag,
 * which a weakly referenced handler clears through a delayed message. Page stay times are reported
 * by GET to the dispatcher URL.
 */
package com.cyvenor.tv.ad.activity;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cyvenor.tv.ad.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.BannerAdJumpParams;
import com.cyvenor.tv.sdk.playerframework.activity.BasePlayerActivity;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import banner.BannerAdPlayer;
import app.glide.ImageLoader;
import app.jump4.PageJumpParams;
import log.Logger;
import playerdata.PlayerData;
import playerlifecycle.PlayerComponent;
import app.popup.MgtvToast;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import app.util2.StringUtils;

import java.lang.ref.WeakReference;

/**
 * Banner ad player. Back must be pressed twice within 5 seconds to exit, unless a monkey test is
 * running or touch mode is on.
 */
public class BannerAdActivity extends BasePlayerActivity {
    /**
     * Set by the first back press and cleared by PreExitHandler 5 s later; while it is true, the
     * next back press exits.
     */
    private boolean exitTipShowing;
    /**
     * Created in initContent. onBackPressed and onDestroy use it without a null check, so they
     * depend on initContent having run first.
     */
    private PreExitHandler exitHandler;
    private String exitTipText;
    /**
     * Set once a delegate exists. onNewIntent uses it to choose between only re-applying player
     * data and running the full checkIntent.
     */
    private boolean playerInitialized;
    /**
     * Refreshed from the device model only when a zero stay time is reported, then reused as fpn
     * by later reports from this instance.
     */
    private String sessionId;

    public BannerAdActivity() {
        exitTipShowing = false;
        playerInitialized = false;
    }

    /**
     * Short-circuit order: the delegate gets the event first, and base handling runs only if the
     * delegate is null or does not consume it.
     */
    @Override
    protected boolean onCustomKeyEvent(KeyEvent keyEvent) {
        return (playerDelegate != null && playerDelegate.dispatchKeyEvent(keyEvent)) || super.onCustomKeyEvent(keyEvent);
    }

    @Override
    protected void recordPageDuration(long stayTime, boolean lotFlag) {
        // Nothing is reported when no PageJumpParams can be parsed.
        PageJumpParams pageJumpParams = (PageJumpParams) parseJumpParams(PageJumpParams.class);
        if (pageJumpParams != null) {
            // A nonzero stayTime keeps the earlier sessionId, which is still null if no zero-stay
            // report came first.
            if (stayTime == 0) {
                sessionId = InfoManager.getInstance().getDeviceModel();
            }
            String brand = InfoManager.getInstance().getBrand();
            String macAddress = InfoManager.getInstance().getMacAddress();
            String imei = InfoManager.getInstance().getImei();
            // A blank IMEI from InfoManager falls back to the fpa value carried in the jump
            // params.
            if (StringUtils.isBlank(imei)) {
                imei = pageJumpParams.getFpa();
            }
            PageViewParams.Builder builder = new PageViewParams.Builder();
            builder.setCpn("IG");
            builder.setFpn(sessionId);
            builder.setFpa(imei);
            builder.setFpos(macAddress);
            builder.setFpid(brand);
            builder.setCpid("");
            builder.setStaytime(String.valueOf(stayTime));
            // lotFlag true sends lot "1" and false sends "2".
            String lot = "1";
            if (!lotFlag) {
                lot = "2";
            }
            builder.setLot(lot);
            ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
        }
    }

    @Override
    public boolean checkIntent(android.content.Intent intent) {
        if (intent == null) {
            return false;
        }
        // The delegate field is assigned before the null check, so a failed creation also leaves
        // playerDelegate null.
        PlayerComponent createPlayerDelegate = createPlayerDelegate();
        playerDelegate = createPlayerDelegate;
        if (createPlayerDelegate == null) {
            return false;
        }
        // Set before the data is applied, so even if applyPlayerData returns false, later intents
        // only re-apply data and do not create a new delegate.
        playerInitialized = true;
        return applyPlayerData(intent);
    }

    @Override
    public void initContent() {
        exitHandler = new PreExitHandler(this);
        exitTipText = getString(R.string.ott_ad_player_str_exit_tip);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
    }

    // The first back press only shows the exit tip; the tip state resets after 5 seconds.
    @Override
    public void onBackPressed() {
        boolean userAMonkey = ActivityManager.isUserAMonkey();
        Logger.debug("BannerAdActivity", "onBackPressed status : " + exitTipShowing + ", isMonkey " + userAMonkey);
        // Monkey runs and touch mode skip the tip, so the first press exits.
        if (!exitTipShowing && !userAMonkey && !FeatureFlags.isTouchMode()) {
            exitTipShowing = true;
            MgtvToast.makeTextWithIcon(this, exitTipText, Toast.LENGTH_SHORT, R.drawable.ott_ad_banner_player_tip_icon).show();
            // what 17 is the only code PreExitHandler acts on; together with the 5000 ms delay it
            // sets the length of the exit window.
            Message message = new Message();
            message.what = 17;
            exitHandler.sendMessageDelayed(message, 5000L);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending reset message so the handler does not run its reset after the activity
        // is destroyed.
        exitHandler.removeCallbacksAndMessages(null);
        ImageLoader.getInstance().clearMemory2(this);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("BannerAdActivity", "intent ---- mHasInitPlayer: " + playerInitialized);
        // Replaces the stored intent first, so later getIntent calls return the new one.
        setIntent(intent);
        if (playerInitialized) {
            applyPlayerData(intent);
        } else {
            checkIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        // Sends an event built from device data with model "IG" and an empty brand before the base
        // pause runs.
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("IG");
        builder.setBrand("");
        sendEvent(builder.build());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerDelegate != null) {
            playerDelegate.onStop();
        }
    }

    private PlayerComponent createPlayerDelegate() {
        return new BannerAdPlayer(this);
    }

    private boolean applyPlayerData(android.content.Intent intent) {
        // Returns false only when setVideoModel throws IllegalStateException; any other exception
        // reaches the caller.
        BannerAdJumpParams bannerAdJumpParams = (BannerAdJumpParams) parseJumpParams(BannerAdJumpParams.class);
        PlayerData playerData = new PlayerData();
        playerData.setJumpParams(bannerAdJumpParams);
        try {
            playerDelegate.setVideoModel(playerData);
            return true;
        } catch (IllegalStateException e) {
            Logger.error("BannerAdActivity", " playerData error: invalid dataType");
            return false;
        }
    }

    /**
     * Static, and holds the activity through a WeakReference, so a pending delayed message does
     * not keep a finished activity reachable.
     */
    private static class PreExitHandler extends Handler {
        private WeakReference activityRef;

        public PreExitHandler(BannerAdActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 17) {
                Logger.debug("BannerAdActivity", " RSET_PRE_EXIT ");
                BannerAdActivity activity = (BannerAdActivity) activityRef.get();
                // The activity may already have been collected; in that case there is no flag to
                // reset.
                if (activity != null) {
                    activity.exitTipShowing = false;
                }
            }
        }
    }
}
