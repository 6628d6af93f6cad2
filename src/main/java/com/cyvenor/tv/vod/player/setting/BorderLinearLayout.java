/*
 * Keeps D-pad focus inside a linear layout when the next target would leave it or is out of line
 * with the focused view, using a border listener that decides this for each direction. focusSearch
 * asks the platform FocusFinder for the next view. It then calls isOverlappingInDirection, which
 * relies on the recursive isDescendantOf, to tell whether the move crosses a border. When it does,
 * the listener's answer for that direction decides whether the current view keeps focus. The two
 * Rect fields are scratch space shared by every overlap check.
 */
package com.cyvenor.tv.vod.player.setting;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;

import keyhold.BorderListener;

/**
 * 带边界检测的LinearLayout
 */
public class BorderLinearLayout extends ScaleLinearLayout {
    /**
     * While null, no direction is blocked, and focusSearch returns the FocusFinder result
     * unchanged.
     */
    private BorderListener borderListener;
    /**
     * Reused for every check rather than allocated per focus move; focusRect holds the focused
     * view's position and targetRect the candidate's.
     */
    private Rect focusRect = new Rect();
    private Rect targetRect = new Rect();

    public BorderLinearLayout(Context context) {
        super(context);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * called by user for supply boundary check handle info
     */
    public void setBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    /**
     * Walks up the parent chain recursively and is true only for a strict ancestor, so a view is
     * never its own descendant. A detached view, or one whose parent is not a ViewGroup, gives
     * false.
     */
    private boolean isDescendantOf(ViewGroup parent, View child) {

        if (parent == null || child == null) {
            return false;
        }

        ViewParent p = child.getParent();
        if (!(p instanceof ViewGroup)) {
            return false;
        }

        ViewGroup vg = (ViewGroup) p;
        if (vg == parent) {
            return true;
        }

        return isDescendantOf(parent, vg);
    }

    /**
     * Returns false when off is null or outside this layout, and true when off is inside but view
     * is not. Only when both are inside does it compare their positions.
     */
    private boolean isOverlappingInDirection(View view, View off, int direction) {
        if (off != null && isDescendantOf(this, off)) {
            if (view == null || !isDescendantOf(this, view)) {
                // no focused view inside this layout, nothing to compare against
                return true;
            }
        } else {
            return false;
        }
        final Rect focus = this.focusRect;
        final Rect other = this.targetRect;
        // The rects start empty, so offsetDescendantRectToMyCoords turns each into the view's
        // top-left corner in this layout's coordinates. Sizes come from the measured width and
        // height below.
        focus.setEmpty();
        other.setEmpty();
        offsetDescendantRectToMyCoords(view, focus);
        offsetDescendantRectToMyCoords(off, other);
        // Up and down moves compare horizontal spans; left and right moves compare vertical spans.
        // For example, focus.left 100 with width 200 spans 100–300, and other.left 250 with width
        // 100 spans 250–350. Since 100 ≤ 350 and 300 ≥ 250, they overlap; touching edges also
        // count.
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return (focus.left <= (other.left + off.getMeasuredWidth())) && (focus.left
                        + view.getMeasuredWidth() >= other.left);
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return (focus.top <= (other.top + off.getMeasuredHeight())) && (focus.top
                        + view.getMeasuredHeight() >= other.top);
            default:
                return false;
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        final FocusFinder ff = FocusFinder.getInstance();
        // Searches with this layout as the root; the result is null when nothing is found in that
        // direction.
        View off = ff.findNextFocus(this, focused, direction);
        if (focused == null) {
            // if focused is null, off is the initial focus to be gained
            return off;
        }
        // && binds before ||, so this reads "off exists and is outside" or "not overlapping". A
        // null off makes the overlap check false, so having no target also reaches the listener.
        if (off != null && !isDescendantOf(this, off) || !isOverlappingInDirection(focused, off, direction)) {
            // next focus leaves this layout or is not aligned with the focused view:
            // keep the current focus if the border listener blocks this direction
            switch (direction) {
                // Each direction asks its own callback; returning focused keeps focus where it is.
                case View.FOCUS_UP:
                    if (borderListener != null && borderListener.onTopBorder()) {
                        return focused;
                    }
                    break;
                case View.FOCUS_LEFT:
                    if (borderListener != null && borderListener.onLeftBorder()) {
                        return focused;
                    }
                    break;
                case View.FOCUS_RIGHT:
                    if (borderListener != null && borderListener.onRightBorder()) {
                        return focused;
                    } else {
                        break;
                    }
                case View.FOCUS_DOWN:
                    if (borderListener != null && borderListener.onBottomBorder()) {
                        return focused;
                    }
                    break;
                default:
                    break;
            }
        }

        // Unblocked moves take the FocusFinder result, which may be null.
        return off;
    }
}
