package com.cyvenor.tv.base.core.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.tv.base.core.BaseConfig;

import app.state.ExitCallback;
import app.state.PlayerHolder;
import app.util2.DateUtils;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import keyevent.KeyEventHandler;
import log.Logger;

/**
 * Fragment counterpart of BaseActivity. FragmentActivity supplies the lifecycle, so this class
 * keeps no registry of its own.
 */
public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Private here, unlike the protected field in BaseActivity, so subclasses cannot reset it.
     */
    private boolean firstLaunch = true;
    private long resumeTime;
    private ActivityHelper activityHelper = new ActivityHelper();

    private void invokeExitCallback() {
        ExitCallback callback = PlayerHolder.getInstance().getPlayer();
        if (callback == null) {
            return;
        }
        callback.onExit();
    }

    private void applyFullScreen() {
        if (FeatureFlags.isTraceEnabled()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected void clearPageState() {
        PlayerHolder.getInstance().getHelper();
    }

    /**
     * Hands this page's info to the page trail, where the next page reads where the user came from.
     */
    protected void setPageInfo(BaseConfig.PageInfo pageInfo) {
        BaseConfig.getInstance().setPageInfo(pageInfo);
    }

    protected Object parseJumpParams(Class objectClass) {
        return activityHelper.parseJumpParams(objectClass);
    }

    /**
     * The jump params of the intent that opened this page, parsed as cls; null when there are none.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getJumpParams(Class<T> cls) {
        return (T) parseJumpParams(cls);
    }

    protected <T> T getPageData(Class<T> cls) {
        return getJumpParams(cls);
    }

    // Hook for page time stats: time since the last resume on pause, 0 on resume.
    protected void recordPageDuration(long duration, boolean shouldRefresh) {
    }

    /**
     * Public here, while BaseActivity keeps it protected.
     */
    public void sendEvent(InfoManager.DeviceData data) {
        InfoManager.getInstance().setInfo(data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return KeyEventHandler.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        // The exit callback runs only when the player holder is enabled and this is the stack root
        // or the stack is empty. finish runs whenever no fragment entry was popped.
        if (PlayerHolder.getInstance().isEnabled() && activityHelper.isRootActivity(this)) {
            clearPageState();
            invokeExitCallback();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Full screen applies only in touch mode. The trace flag then picks clearing the
        // fullscreen flag over immersive mode.
        if (FeatureFlags.isTouchMode()) {
            applyFullScreen();
        }
        // Stores the launch intent's jump params and pushes onto the shared stack.
        activityHelper.onActivityCreated(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityHelper.onActivityDestroyed(this);
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityHelper.initJumpParams(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityHelper.onActivityPaused(this);
        // Uses systemTime rather than BaseActivity's now. For example, a resume at 2000 and a
        // pause at 5000 gives 3000.
        long duration = DateUtils.systemTime() - resumeTime;
        recordPageDuration(duration, firstLaunch);
        firstLaunch = false;
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        activityHelper.onActivityRestarted(this);
    }

    @Override
    protected void onResume() {
        // Errors from the platform onResume are swallowed so the current-activity record still
        // updates.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityHelper.onActivityResumed(this);
        recordPageDuration(0, firstLaunch);
        resumeTime = DateUtils.systemTime();
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityHelper.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityHelper.onActivityStopped(this);
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onStop");
    }
}
