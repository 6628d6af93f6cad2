/*
 * Base for pages: keeps the screen on, may set full screen, and forwards each lifecycle callback
 * to two places. One is its own LifecycleRegistry, so it can act as a LifecycleOwner; the other is
 * a per-page ActivityHelper that registers it on the shared activity stack. onCreate pushes the
 * page and reads its jump params, onResume makes it current and onDestroy removes it, so static
 * helpers such as getCurrentActivity and refreshHomePage see the live stack. Resume and pause also
 * time how long the page is visible and pass that to the recordPageDuration hook.
 */
package com.cyvenor.tv.base.core.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.cyvenor.tv.base.core.BaseConfig;

import app.state.ExitCallback;
import app.state.PlayerHolder;
import app.util2.DateUtils;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import keyevent.KeyEventHandler;
import log.Logger;

public class BaseActivity extends Activity implements LifecycleOwner {
    /**
     * True until the first onPause, so the first resume and first pause report true and later ones
     * false.
     */
    protected boolean firstLaunch = true;
    /**
     * Built in onCreate, so getLifecycle returns null before that.
     */
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Set at each resume and read at the next pause to get the visible time.
     */
    private long resumeTime;
    /**
     * Each page owns its helper, so jump params are per page while the stack behind it is shared.
     */
    private ActivityHelper activityHelper = new ActivityHelper();

    /**
     * With tracing on it clears FLAG_FULLSCREEN; otherwise it hides the status and navigation bars
     * with sticky immersive mode.
     */
    private void applyFullScreen() {
        if (FeatureFlags.isTraceEnabled()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Calls the player holder's exit callback if one is set; a null player does nothing.
     */
    private void invokeExitCallback() {
        ExitCallback callback = PlayerHolder.getInstance().getPlayer();
        if (callback == null) {
            return;
        }
        callback.onExit();
    }

    public static void finishAllActivities() {
        ActivityHelper.finishAllActivities();
    }

    /**
     * Rebuilds the home page, the bottom of the shared stack, so that it loads its data again.
     */
    public static void refreshHomePage() {
        // Nothing is rebuilt when the stack is empty.
        Activity home = ActivityStack.getInstance().getRootActivity();
        if (home != null) {
            home.recreate();
        }
    }

    public static Activity getCurrentActivity() {
        return ActivityHelper.getCurrentActivity();
    }

    protected void sendEvent(InfoManager.DeviceData data) {
        InfoManager.getInstance().setInfo(data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The global key handler goes first; when it returns true the framework never sees the
        // key.
        return KeyEventHandler.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isRootActivity is also true on an empty stack. This page is still in the stack here,
        // since removal happens only in onDestroy.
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
        // Full screen applies only in touch mode. Inside it, the trace flag decides
        // between clearing FLAG_FULLSCREEN and immersive mode.
        if (FeatureFlags.isTouchMode()) {
            applyFullScreen();
        }
        // Created only after super.onCreate, so getLifecycle calls made earlier get null.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        // Reads jump params from the launch intent and pushes this page on the shared stack.
        activityHelper.onActivityCreated(this);
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        // If this was the last page and the current one, the current activity becomes null.
        activityHelper.onActivityDestroyed(this);
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored jump params with the new intent's, so later getJumpParams calls
        // parse the new value.
        activityHelper.initJumpParams(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        activityHelper.onActivityPaused(this);
        // Example: resumed at 10000 and paused at 13500 gives 3500, in DateUtils.now units.
        long duration = DateUtils.now() - resumeTime;
        recordPageDuration(duration, firstLaunch);
        // Cleared after the first report, so later pauses pass false.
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
        try {
            // An exception from super.onResume is printed and swallowed, so the registry and stack
            // updates below still run.
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        lifecycleRegistry.markState(Lifecycle.State.RESUMED);
        // Makes this page the one getCurrentActivity returns.
        activityHelper.onActivityResumed(this);
        // Reported before resumeTime is reset, with duration 0 marking a resume.
        recordPageDuration(0, firstLaunch);
        resumeTime = DateUtils.now();
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        activityHelper.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        activityHelper.onActivityStopped(this);
        Logger.info("LifeCycle", getClass().getSimpleName() + "  onStop");
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        try {
            // A failing launch, such as no activity matching the intent, is printed and not thrown
            // to the caller.
            super.startActivity(intent, options);
        } catch (Exception e) {
            e.printStackTrace();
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
        // Delegates to the helper's fastjson parse; a malformed string yields null.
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
        // Same result as getJumpParams.
        return getJumpParams(cls);
    }

    // Hook for page time stats: time since the last resume on pause, 0 on resume.
    protected void recordPageDuration(long duration, boolean shouldRefresh) {
    }

    /**
     * Puts key in the device-model field and value in the brand field of a DeviceData and hands it
     * to sendEvent, which stores it in InfoManager.
     */
    protected void postEvent(String key, String value) {
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel(key);
        builder.setBrand(value);
        sendEvent(builder.build());
    }
}
