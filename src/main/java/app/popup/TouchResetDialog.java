/*
 * Serves as the base dialog for the app's popups: before the normal dispatch, every key and touch
 * event calls resetIdleTimer, which releases PlayerHolder.INSTANCE.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import player.holder.PlayerHolder;

public abstract class TouchResetDialog extends Dialog{
    public TouchResetDialog(Context context) {
        super(context);
    }

    public TouchResetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void resetIdleTimer() {
        PlayerHolder.INSTANCE.release();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before super, so the release happens even when the dialog consumes the event.
        resetIdleTimer();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        resetIdleTimer();
        return super.dispatchTouchEvent(event);
    }
}
