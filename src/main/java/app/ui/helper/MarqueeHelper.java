/*
 * Starts and stops scrolling (marquee) text on a TextView, with an optional delay before the
 * start. startMarquee posts a Runnable that selects the view, because a TextView scrolls a marquee
 * only while it is selected, and stores that Runnable in a view tag. stopMarquee and any later
 * start read the tag to cancel a start that has not run yet.
 */
package app.ui.helper;

import android.text.TextUtils;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.R;

public abstract class MarqueeHelper {
    public static void stopMarquee(TextView view) {
        if (view == null) {
            return;
        }

        Object tag = view.getTag(R.id.tag_marquee_helper);
        if (tag instanceof Runnable) {
            view.removeCallbacks((Runnable) tag);
            view.setTag(R.id.tag_marquee_helper, null);
        }
        view.setSelected(false);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
    public static void startMarquee(final TextView view, long delayMillis, final boolean marqueeNow) {
        if (view == null) {
            return;
        }
        // Negative delays are clamped to zero, so a delay of -500 posts immediately.
        long runDelay = Math.max(delayMillis, 0L);

        view.setSingleLine();
        if (marqueeNow) {
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }

        Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                // When marqueeNow is false, the view keeps its current ellipsize until the delay
                // ends.
                if (!marqueeNow) {
                    view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
                // A limit of -1 repeats the scroll indefinitely.
                view.setMarqueeRepeatLimit(-1);
                view.setSelected(true);
            }
        };
        // Cancelling the earlier pending start means only the latest delay takes effect.
        Object pending = view.getTag(R.id.tag_marquee_helper);
        if (pending instanceof Runnable) {
            view.removeCallbacks((Runnable) pending);
        }
        view.postDelayed(delayRun, runDelay);
        // Kept on the view so stopMarquee can cancel a pending start
        view.setTag(R.id.tag_marquee_helper, delayRun);
    }
}
