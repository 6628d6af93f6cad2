/*
 * Receives the size-mode changes from PlayerSizeTracker; fromFull marks a change that leaves full
 * screen.
 */
package lorratix;

import android.graphics.Rect;

public interface PlayerSizeListener {
    void onLittleSize(Rect rect, boolean fromFull);

    void onFullSize(Rect rect);

    void onRefresh();

    void onSmallSize(Rect rect, boolean fromFull);
}
