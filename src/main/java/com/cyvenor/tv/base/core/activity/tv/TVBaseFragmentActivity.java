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
        return false;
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

    @Override
    protected void onResume() {
        super.onResume();
        syncInputState();
    }
}
