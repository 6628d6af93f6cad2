/*
 * Runs a callback once, three seconds after scheduleCheck, on the handler's thread; cancelPending
 * drops any scheduled run. isExpired is a standalone test of whether a timestamp is over five
 * minutes old.
 */
package app.userauth;

import android.os.Handler;
import android.os.Message;

import app.util2.DateUtils;

public class DelayedTaskHandler extends Handler {

    public interface DelayedTaskCallback {
        void onDelayedTask();
    }

    private DelayedTaskCallback callback;

    public DelayedTaskHandler(DelayedTaskCallback callback) {
        this.callback = callback;
    }

    public static boolean isExpired(long timestamp) {
        long now = DateUtils.now();
        // 300000 ms is five minutes, and a timestamp exactly five minutes old is not yet expired.
        return now - timestamp > 300000;
    }

    public void cancelPending() {
        removeCallbacksAndMessages(null);
    }

    public void scheduleCheck() {
        Message msg = Message.obtain();
        msg.what = 1;
        sendMessageDelayed(msg, 3000L);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && callback != null) {
            callback.onDelayedTask();
        }
    }
}
