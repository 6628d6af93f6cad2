/*
 * Full-screen host for LiveFragment. checkIntent inflates the layout, reloads the channel data and
 * installs a fragment whose arguments carry a request and the full-mode flag. Keys go to the
 * fragment first and then to the base activity. A back press the fragment passes on becomes a
 * two-step exit: the first shows a tip and opens a five-second window, and a second inside it
 * performs the real back press.
 */
package com.cyvenor.tv.live.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.util.LiveErrorUtil;
import com.cyvenor.tv.live.util.LiveStateHelper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.playerframework.activity.BasePlayerActivity;

import java.lang.ref.WeakReference;

/**
 * 直播或者轮播播放器的全屏模式页面
 */
public class LiveFullModeActivity extends BasePlayerActivity {

    private LiveFragment liveFragment;
    private String exitTip;
    private ExitHandler handler = new ExitHandler(this);

    /**
     * True from the first exit request until the handler message 5000 ms later; while it is true,
     * the next exit request calls the base onBackPressed.
     */
    private boolean isExiting = false;

    private LiveFragment.ExitListener exitListener = new LiveFragment.ExitListener() {
        @Override
        public void onExit() {
            if (!isExiting) {
                isExiting = true;
                LiveErrorUtil.showTip(LiveFullModeActivity.this, exitTip);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 5000);
            } else {
                LiveFullModeActivity.super.onBackPressed();
            }
        }
    };

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * destroyed activity reachable. Only what == 1 clears the flag.
     */
    private static class ExitHandler extends Handler {

        private WeakReference<LiveFullModeActivity> activityRef;

        public ExitHandler(LiveFullModeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LiveFullModeActivity activity = activityRef.get();
                if (activity != null) {
                    activity.isExiting = false;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending reset message before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Always returns true, because buildArguments falls back to another request when the
        // intent's request is invalid.
        setContentView(R.layout.ottlive_activity_full_mode);
        // The channel list (OK), the play bill (Down) and the channel switches read the list loaded here.
        LiveDataManager.getInstance().rePreload(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        liveFragment = new LiveFragment();
        liveFragment.setExitListener(exitListener);
        liveFragment.setArguments(buildArguments(intent));
        transaction.replace(R.id.ottlive_video_fragment, liveFragment);
        transaction.commit();
        return true;
    }

    @Override
    public void initContent() {
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        exitTip = getString(R.string.ottlive_str_exit_tip);
    }

    private Bundle buildArguments(final Intent intent) {
        // Requests are tried in this order: jump params when they parse, else the intent extras;
        // then the current request; then the category list's channel at position 0,0, which is
        // used without a validity check.
        Bundle arguments = null;
        LiveJumpParams params = (LiveJumpParams) parseJumpParams(LiveJumpParams.class);
        ChannelSwitchRequest request;
        if (params == null) {
            request = LiveStateHelper.parseRequest(intent.getExtras());
        } else {
            request = LiveStateHelper.parseRequest(params);
        }

        if (LiveStateHelper.isValidRequest(request)) {
            arguments = buildBundle(request);
        } else {

            ChannelSwitchRequest currentRequest = LiveDataUtils.getCurrentRequest();
            if (LiveStateHelper.isValidRequest(currentRequest)) {
                arguments = buildBundle(currentRequest);
            } else {
                CategoryChannelListModel list = LiveDataManager.getInstance().getCategoryChannelModel();
                arguments = buildBundle(LiveDataUtils.buildRequest(LiveDataUtils.getChannelAt(list, 0, 0)));
            }

        }
        return arguments;
    }

    private Bundle buildBundle(ChannelSwitchRequest request) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveFragment_Data", request);
        // Read by LiveFragment.initDisplayManager as the initial display mode.
        bundle.putBoolean("LiveFragment_Mode", true);
        return bundle;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves LiveDataManager's last request to BaseConfig on every pause.
        ChannelSwitchRequest request = LiveDataManager.getInstance().getLastRequest();
        BaseConfig.getInstance().setLastRequest(request);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // liveFragment is set in checkIntent; the base handler sees a key only when the fragment
        // returns false.
        return liveFragment.onKeyEvent(event) || super.onCustomKeyEvent(event);
    }

}
