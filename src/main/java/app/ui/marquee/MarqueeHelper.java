/*
 * Starts and stops single-line marquee scrolling on a TextView. The pending start task is kept in
 * a view tag, so that a later start or a clear can cancel it first.
 */
package app.ui.marquee;

import android.text.TextUtils;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.R;

public abstract class MarqueeHelper {
    private static long defaultDelay = 500L;

    public static void startMarqueeDelayed(TextView view, long delayMillis, boolean marqueeEllipsize) {
        if (view == null) {
            return;
        }
        
        // Negative delays are clamped to 0, so the task is posted to run as soon as possible.
        final long delay = Math.max(delayMillis, 0L);
        
        view.setSingleLine();
        
        if (marqueeEllipsize) {
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        
        // When marqueeEllipsize is false, the ellipsize mode switches to MARQUEE only once this
        // runs. A repeat limit of -1 makes the marquee repeat indefinitely, and selecting the view
        // is what lets it scroll.
        Runnable runnable = new Runnable() {
            public void run() {
                if (!marqueeEllipsize) {
                    view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
                view.setMarqueeRepeatLimit(-1);
                view.setSelected(true);
            }
        };
        
        // Cancels a start still pending from an earlier call, so only the latest delay takes
        // effect.
        Object pending = view.getTag(R.id.tag_marquee_helper);
        if (pending instanceof Runnable) {
            view.removeCallbacks((Runnable) pending);
        }
        view.postDelayed(runnable, delay);
        // Remember the pending runnable so clearMarquee can cancel it
        view.setTag(R.id.tag_marquee_helper, runnable);
    }

    public static void startMarquee(TextView view) {
        startMarqueeDelayed(view, defaultDelay, false);
    }

    public static void clearMarquee(TextView view) {
        if (view == null) {
            return;
        }
        
        Object tag = view.getTag(R.id.tag_marquee_helper);
        
        if (tag instanceof Runnable) {
            view.removeCallbacks((Runnable) tag);
            view.setTag(R.id.tag_marquee_helper, null);
        }
        
        // Unselecting stops the scrolling, and END ellipsize shows cut-off text with a trailing
        // ellipsis.
        view.setSelected(false);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
