/*
 * Counts down once per second on the handler's thread and finishes an activity at zero, unless the
 * listener claims the finish. startCountdown posts message 1 after one second. Each handled
 * message decrements the count, reports it and reposts itself. cancelCountdown removes the pending
 * tick.
 */
package app.userauth;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CountdownFinishHandler extends Handler {

    public interface CountdownListener {
        void onTick(int remainingSeconds);
        boolean interceptFinish();
    }

    /**
     * Held weakly so a pending tick does not keep the activity alive; once it is cleared,
     * handleMessage neither counts nor reposts, which ends the chain.
     */
    private WeakReference activityRef;
    private int remainingSeconds;
    private CountdownListener listener;

    public CountdownFinishHandler(Activity activity, int seconds, CountdownListener listener) {
        this.activityRef = new WeakReference(activity);
        this.remainingSeconds = seconds;
        this.listener = listener;
    }

    public void startCountdown() {
        sendEmptyMessageDelayed(1, 1000L);
    }

    public void cancelCountdown() {
        removeMessages(1);
    }

    public void setRemainingSeconds(int seconds) {
        this.remainingSeconds = seconds;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef != null && activityRef.get() != null) {
            // The decrement comes before the check: starting at 3, ticks report 2 and 1, and the
            // third tick reaches 0 and finishes, about three seconds after start.
            remainingSeconds--;
            if (remainingSeconds > 0) {
                if (listener != null) {
                    listener.onTick(remainingSeconds);
                }
                // Clearing the queue first keeps at most one tick pending, even if startCountdown
                // was called again meanwhile.
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(1, 1000L);
            } else {
                removeCallbacksAndMessages(null);
                // Returning true lets the listener take over: the activity stays open and no
                // further tick is scheduled.
                if (listener != null && listener.interceptFinish()) {
                    return;
                }
                if (!((Activity) activityRef.get()).isFinishing()) {
                    ((Activity) activityRef.get()).finish();
                }
            }
        }
    }
}
