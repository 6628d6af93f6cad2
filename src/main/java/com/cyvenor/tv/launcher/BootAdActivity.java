/*
 * Shows the cached boot ad inside boot_ad_layout and decides where to go when the ad ends or is
 * clicked. BootAdManager drives the flow through mBootAdCallback. When the ad finishes, the page
 * shows a loading view, opens the channel home and closes. When the ad asks to open a video, the
 * page fills VodJumpParams from the ad bean, opens the player and records the jump in mJumpState.
 * On the next onResume, when the user comes back from the player, the page waits half a second,
 * then opens the channel home and finishes.
 */
package com.cyvenor.tv.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import app.util2.ParseUtils;
import com.cyvenor.tv.sdk.ad.api.BootAdManager;
import com.cyvenor.tv.sdk.ad.api.OnBootAdResultCallBack;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

import app.glide.ImageLoader;
import app.jumper.PageJumper;
import log.Logger;
import app.util2.InfoManager;
import app.util2.StringUtils;

public class BootAdActivity extends TVBaseActivity {
    private static final String LOG_TAG = BootAdActivity.class.getSimpleName();

    /**
     * Delay in milliseconds between returning from the player and leaving for the home page; it is
     * used only in onResume.
     */
    private final int mFinishDelayMillis = 500;
    private ViewGroup mAdLayout;

    private final int GOTO_VOD_REQUEST_CODE = 101;

    private MgtvLoadingView mLoadingView;

    private BootAdManager mBootAdManager = BootAdManager.getInstance();

    /**
     * -1 means no video jump has happened yet. onClickGotoVodPage sets it to
     * GOTO_VOD_REQUEST_CODE, and onResume acts on that value.
     */
    private int mJumpState = -1;

    /**
     * Holds the delayed home jump posted in onResume; onDestroy removes all of its pending posts.
     */
    private Handler mHandler = new Handler();

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        //启动广告期间先让广告自己处理，未处理再由框架处理，不能拦截key事件
        if (mBootAdManager.dispatchKeyEvent(event)) {
            return true;
        }
        return super.onCustomKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mgtv_app_boot_ad);

        mAdLayout = findViewById(R.id.boot_ad_layout);
        mLoadingView = findViewById(R.id.app_feedback_loading_view);
        // The ad manager receives the layout to draw into, the callback for its results and this
        // activity.
        mBootAdManager.showCacheAd(mAdLayout, mBootAdCallback, this);
    }

    @Override
    protected void onDestroy() {
        // The ad is released and pending posts are cleared before super.onDestroy, so the delayed
        // jump cannot run on a destroyed page.
        mBootAdManager.release();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ImageLoader.getInstance().clearMemory2(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 自动提交上报
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("SP");
        sendEvent(builder.build());
    }

    /**
     * Reached through mBootAdCallback for every outcome; hasAd and isSuccess are only logged. The
     * default background and loading view cover the screen while the home page opens, and then
     * this page closes.
     */
    private void onBootAdFinished(boolean hasAd, boolean isSuccess) {
        Logger.i(LOG_TAG, "onBootAdFinished hasAd:" + hasAd + " .isSuccess: " + isSuccess);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        mLoadingView.show();
        PageJumper.openOverseasChannelHome(null);
        onAdFinished();
        finish();

    }

    /**
     * Empty hook run after each jump away from the ad; a subclass can override it.
     */
    public void onAdFinished() {
    }

    protected void onClickGotoVodPage(BootAdBean bootAdBean) {
        Logger.i(LOG_TAG, "onClickGotoVodPage " + bootAdBean);
        // Nothing happens when the bean is null, its jump type is empty, or canGotoVodPage returns
        // false.
        if (bootAdBean == null) {
            return;
        }
        if (StringUtils.isEmpty(bootAdBean.getJumptype())) {
            return;
        }

        if (bootAdBean.canGotoVodPage()) {
            VodJumpParams params = new VodJumpParams();
            int jumpId = ParseUtils.parseInt(bootAdBean.getJumpId());
            int childId = ParseUtils.parseInt(bootAdBean.getChildId());
            // Jump kinds set different ids: "12" sets clip and part, "1" sets clip only, "13" sets
            // pllid and part, and "2" and "11" set part only. Any other kind sets no id and passes
            // only the title. For example, kind "12" with jump id "5" and child id "7" carries
            // clip 5 and part 7.
            if ("12".equals(bootAdBean.getJumpKind())) {
                params.setClipId(jumpId);
                params.setPartId(childId);
            } else if ("1".equals(bootAdBean.getJumpKind())) {
                params.setClipId(jumpId);
            } else if ("13".equals(bootAdBean.getJumpKind())) {
                params.setPllid(jumpId);
                params.setPartId(childId);
            } else if ("2".equals(bootAdBean.getJumpKind())) {
                params.setPartId(jumpId);
            } else if ("11".equals(bootAdBean.getJumpKind())) {
                params.setPartId(jumpId);
            }
            params.setTitile(bootAdBean.getTitle());

            // Recorded before the player opens so that the following onResume sends the user home
            // instead of leaving them on the ad page.
            mJumpState = GOTO_VOD_REQUEST_CODE;

            PageJumper.openVodPlayerAuto(params);
            onAdFinished();
        }
    }

    /**
     * Forwards both ad results to this activity's methods of the same names, so a subclass can
     * override the behaviour there.
     */
    OnBootAdResultCallBack mBootAdCallback = new OnBootAdResultCallBack() {
        @Override
        public void onBootAdFinished(boolean hasAd, boolean isSuccess) {
            BootAdActivity.this.onBootAdFinished(hasAd, isSuccess);
        }

        @Override
        public void onClickGotoVodPage(BootAdBean bootAdBean) {
            BootAdActivity.this.onClickGotoVodPage(bootAdBean);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume mJumpState is still -1, so nothing is scheduled; only a return after
        // a video jump starts the delayed home jump.
        switch (mJumpState) {
            case GOTO_VOD_REQUEST_CODE:
                getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
                mLoadingView.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageJumper.openOverseasChannelHome(null);
                        finish();
                    }
                }, mFinishDelayMillis);
                break;
            default:
                break;
        }

    }

}
