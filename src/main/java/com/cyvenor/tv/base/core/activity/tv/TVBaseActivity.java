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

    @Override
    protected void onResume() {
        super.onResume();
        syncInputState();
    }
}
