package ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Decides whether the "reached the bottom" tip is shown when focus hits a list's bottom border.
 * The tip needs a focused view, and while one is on screen (a short toast, about 2 s) holding the
 * key shows no second one; dismissTip lets the next border show it again.
 */
public class BorderTipController {
    private static final long TIP_DURATION_MS = 2000;
    private long lastTipTime;
    private boolean tipShown;

    public boolean shouldShowTip(View... focusViews) {
        if (focusViews == null || focusViews.length == 0) {
            return false;
        }
        for (View view : focusViews) {
            if (view == null) {
                return false;
            }
        }
        long now = SystemClock.uptimeMillis();
        if (tipShown && now - lastTipTime < TIP_DURATION_MS) {
            return false;
        }
        tipShown = true;
        lastTipTime = now;
        return true;
    }

    public void dismissTip() {
        tipShown = false;
    }
}
