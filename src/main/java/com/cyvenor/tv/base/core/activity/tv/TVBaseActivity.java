package com.cyvenor.tv.base.core.activity.tv;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyvenor.tv.base.core.activity.manager.BaseActivity;

import player.holder.PlayerHolder;

public class TVBaseActivity extends BaseActivity {
    private void syncInputState() {
        PlayerHolder.INSTANCE.release();
    }

    protected boolean onCustomKeyEvent(KeyEvent event) {
        return handleKeyEvent(event);
    }

    /**
     * Pages name their key hook differently; each name passes on to the next, so a page overrides
     * the one it uses. True consumes the key.
     */
    protected boolean handleKeyEvent(KeyEvent event) {
        return onDispatchKeyEvent(event);
    }

    protected boolean onDispatchKeyEvent(KeyEvent event) {
        return onKeyDownEvent(event);
    }

    protected boolean onKeyDownEvent(KeyEvent event) {
        return false;
    }

    /**
     * Final, so subclasses hook keys through onCustomKeyEvent. A true result consumes the key
     * before the global handler runs.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Input tracking is released before every key and touch, and after each resume.
        syncInputState();
        if (onCustomKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        syncInputState();
        return super.dispatchTouchEvent(event);
    }

    /**
     * The page time: 0 on resume, the time since then on pause. It passes on through the names
     * that pages use for it.
     */
    @Override
    protected void recordPageDuration(long duration, boolean firstLaunch) {
        reportPageLoad(duration, firstLaunch);
    }

    protected void reportPageLoad(long duration, boolean firstLaunch) {
        reportPageStay(duration, firstLaunch);
    }

    protected void reportPageStay(long duration, boolean firstLaunch) {
        reportPv(duration, firstLaunch);
    }

    protected void reportPv(long duration, boolean firstLaunch) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncInputState();
    }
}
