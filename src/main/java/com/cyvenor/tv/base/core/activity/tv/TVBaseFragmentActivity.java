package com.cyvenor.tv.base.core.activity.tv;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyvenor.tv.base.core.activity.manager.BaseFragmentActivity;

import player.holder.PlayerHolder;

public class TVBaseFragmentActivity extends BaseFragmentActivity {
    private void syncInputState() {
        PlayerHolder.INSTANCE.release();
    }

    protected boolean onCustomKeyEvent(KeyEvent event) {
        return handleKeyEvent(event);
    }

    /**
     * The key hook that pages override. True consumes the key. A back key is shown to
     * handleBackKey first and then goes on as usual, to onBackPressed.
     */
    protected boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackKey();
        }
        return false;
    }

    /**
     * Hook for pages that act on the back key before it is handled as back.
     */
    protected void handleBackKey() {
    }

    /**
     * Final, so subclasses intercept keys through onCustomKeyEvent. A true result skips both the
     * global handler and the platform dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Release runs on every key, touch and resume.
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
     * The page time: 0 on resume, the time since then on pause.
     */
    @Override
    protected void recordPageDuration(long duration, boolean firstLaunch) {
        reportPageLoad(duration, firstLaunch);
    }

    protected void reportPageLoad(long duration, boolean firstLaunch) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncInputState();
    }
}
