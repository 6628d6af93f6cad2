/*
 * Tracks the player rect and a three-way size mode, starting in small mode at the dynamic rect.
 * setRect compares widths only: a new width moves the mode and tells the listener. refresh replays
 * the previous rect and then calls onRefresh.
 */
package lorratix;

import android.graphics.Rect;

public class PlayerSizeTracker {
    private Rect previousRect = new Rect();
    private Rect currentRect = new Rect();
    private SizeMode sizeMode = SizeMode.SMALL;
    private PlayerSizeListener listener;

    public PlayerSizeTracker(PlayerSizeListener listener) {
        this.listener = listener;
        this.currentRect.set(PlayerRectProvider.getInstance().getDynamicRect());
        this.previousRect.set(this.currentRect);
    }

    private boolean sameWidth(Rect first, Rect second) {
        return first != null && second != null && first.width() == second.width();
    }

    // The new mode is derived from the current mode and the width of the new rect
    public void setRect(Rect rect) {
        // Ignored for a null rect, an unchanged width or a missing listener, so nothing is tracked
        // until a listener exists.
        if (rect != null && !this.sameWidth(rect, this.currentRect) && this.listener != null) {
            this.previousRect.set(this.currentRect);
            this.currentRect.set(rect);
            // From full, the little-window width goes to little and any other width to small, both
            // flagged as from full. From small or little, the full-screen width goes to full, and
            // any other width toggles between small and little.
            if (this.isFull()) {
                if (this.sameWidth(rect, PlayerRectProvider.getInstance().getLittleRect())) {
                    this.sizeMode = SizeMode.LITTLE;
                    this.listener.onLittleSize(this.currentRect, true);
                } else {
                    this.sizeMode = SizeMode.SMALL;
                    this.listener.onSmallSize(this.currentRect, true);
                }
            } else if (this.isSmall()) {
                if (this.sameWidth(rect, PlayerRectProvider.getInstance().getFullScreenRect())) {
                    this.sizeMode = SizeMode.FULL;
                    this.listener.onFullSize(this.currentRect);
                } else {
                    this.sizeMode = SizeMode.LITTLE;
                    this.listener.onLittleSize(this.currentRect, false);
                }
            } else if (this.isLittle()) {
                if (this.sameWidth(rect, PlayerRectProvider.getInstance().getFullScreenRect())) {
                    this.sizeMode = SizeMode.FULL;
                    this.listener.onFullSize(this.currentRect);
                } else {
                    this.sizeMode = SizeMode.SMALL;
                    this.listener.onSmallSize(this.currentRect, false);
                }
            }

        }
    }

    public Rect getCurrentRect() {
        return this.currentRect;
    }

    public boolean isFull() {
        return this.sizeMode == SizeMode.FULL;
    }

    public boolean isLittle() {
        return this.sizeMode == SizeMode.LITTLE;
    }

    public boolean isSmall() {
        return this.sizeMode == SizeMode.SMALL;
    }

    public void refresh() {
        // A copy is passed because setRect overwrites previousRect with the current rect before it
        // reads the new one.
        this.setRect(new Rect(this.previousRect));
        if (this.listener != null) {
            this.listener.onRefresh();
        }

    }

    private enum SizeMode {
        FULL,
        SMALL,
        LITTLE;
    }
}
