/*
 * Hosts the dynamic video playback page: it puts the shared VodDataManagerHolder into primary mode
 * and builds a DynamicUiController on the page root. It then hands the controller VodPlayerData
 * parsed from the launch intent. Lifecycle callbacks are forwarded to the controller, and key
 * events reach it before the base class. The controller is torn down either in finish or in
 * onDestroy, depending on DevicesFilter.needReleasePlayerAdvance, and the primary manager is
 * released on destroy.
 */
package com.cyvenor.tv.vod.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.lib.coreplayer.util.DevicesFilter;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.player.controllers.DynamicUiController;

import app.channel.jump.VodPlayerJumper;

import app.util2.StringUtils;
import app.util2.InfoManager;

import player.vod.VodPlayerData;

import log.Logger;

import vod.VodPlayerDataManager;
import vod.VodDataManagerHolder;

/**
 * 动态视频播放Activity
 *
 */
public class VodDynamicActivity extends TVBaseActivity {
    /**
     * Created in onCreate and set to null once destroyed, so every forwarding call checks it
     * first.
     */
    private DynamicUiController playerController;
    /**
     * Stays null if the intent parameters are invalid on creation, which makes onCreate log a
     * failure instead of starting playback.
     */
    private VodPlayerData playData;
    private boolean fromOut;
    /**
     * Primary manager from VodDataManagerHolder, assigned in onCreate before initPlayData writes
     * ids into it.
     */
    private VodPlayerDataManager dataManager;

    private void initPlayData() {
        Logger.debug("VodDynamicActivity", "initPlayData");
        VodJumpParams vodJumpParams = (VodJumpParams) parseJumpParams(VodJumpParams.class);

        // Invalid parameters end parsing early without touching playData, fromOut or the manager
        // ids.
        if (!VodPlayerJumper.isValidParams(vodJumpParams)) {
            Logger.error("VodDynamicActivity", "init error: invalid intent!");
            return;
        }

        Logger.info("VodDynamicActivity", "onInited finished : " + vodJumpParams.toString());
        // 如果不是广告直接获取Pending
        if (vodJumpParams.getFromType() != VodJumpParams.FROM_TYPE_AD_JUMP) {
            // Non-ad jumps take the pending parameters here and discard them;
            // VodPlayerActivity.onBackPressed opens a player for whatever is still pending.
            VodPlayerJumper.takePendingParams();
        }
        fromOut = vodJumpParams.isFromOut();
        playData = new VodPlayerData();
        playData.setVodJumpParams(vodJumpParams);
        // Each id falls back to a device value when its jump field is empty: an empty fpa makes
        // the clip id the IMEI, an empty fpn gives the device model and an empty fpid gives the
        // brand.
        dataManager.setClipId(StringUtils.isEmpty(vodJumpParams.getFpa())
                ? InfoManager.getInstance().getImei() : vodJumpParams.getFpa());
        dataManager.setPlId(StringUtils.isEmpty(vodJumpParams.getFpn())
                ? InfoManager.getInstance().getDeviceModel() : vodJumpParams.getFpn());
        dataManager.setVideoId(StringUtils.isEmpty(vodJumpParams.getFpid())
                ? InfoManager.getInstance().getBrand() : vodJumpParams.getFpid());
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // The controller sees the key first; the base class only handles keys the controller did
        // not consume.
        if (playerController != null) {
            return playerController.handleKeyEvent(event)
                    || super.onCustomKeyEvent(event);
        }
        return super.onCustomKeyEvent(event);
    }

    @Override
    public void finish() {
        // On devices that need early release, the controller is paused, stopped and destroyed here
        // and nulled, so onDestroy finds it null and it is destroyed only once.
        if (DevicesFilter.needReleasePlayerAdvance()) {
            if (playerController != null) {
                playerController.onPause();
                playerController.onStop();
                playerController.destroy();
                playerController = null;
            }
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 设置window默认背景图片
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        // The layout must be set before findViewById can return the page root that the controller
        // is built on.
        setContentView(R.layout.vodplayer_dynamic_main_layout_recycler);
        dataManager = VodDataManagerHolder.getInstance().getPrimaryManager();
        // true selects primary mode; this page sets it again in onNewIntent and onResume because
        // VodPlayerActivity sets it to false.
        VodDataManagerHolder.getInstance().setMode(true);

        playerController = new DynamicUiController();
        playerController.build(VodDynamicActivity.this,
                (ViewGroup) findViewById(R.id.page_root_id));
        // Runs after the controller is built and dataManager is assigned, since it needs the
        // manager and startPlay needs the controller.
        initPlayData();
        if (playData != null) {
            playerController.startPlay(fromOut, playData);
        } else {
            Logger.error("VodDynamicActivity", "start Player failed");
        }
    }

    @Override
    protected void onDestroy() {
        // 是否释放播放器
        if (!DevicesFilter.needReleasePlayerAdvance() && playerController != null) {
            playerController.destroy();
            playerController = null;
        }
        // The primary manager is released on either device path.
        VodDataManagerHolder.getInstance().releaseManager(VodDataManagerHolder.MODE_PRIMARY);
        super.onDestroy();
        fromOut = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (playerController != null) {
            // The controller is reset before the new intent is installed with setIntent;
            // initPlayData below parses again after it.
            playerController.reset((VodJumpParams) parseJumpParams(VodJumpParams.class));
        }
        setIntent(intent);
        VodDataManagerHolder.getInstance().setMode(true);
        initPlayData();
        if (playerController == null || playData == null) {
            Logger.error("VodDynamicActivity", "start Player failed");
            return;
        }
        playerController.startPlay(fromOut, playData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerController != null) {
            playerController.onPause();
        }
    }

    @Override
    protected void onResume() {
        // Mode is set before super.onResume, so the holder is primary as soon as this page
        // resumes.
        VodDataManagerHolder.getInstance().setMode(true);
        super.onResume();
        if (playerController != null) {
            playerController.onResume();
        }
        // Caching on the primary manager is turned back on at each resume;
        // VodPlayerActivity.onNewIntent turns it off on its own secondary manager.
        dataManager.setCacheEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (playerController != null) {
            playerController.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerController != null) {
            playerController.onStop();
        }
    }
}
