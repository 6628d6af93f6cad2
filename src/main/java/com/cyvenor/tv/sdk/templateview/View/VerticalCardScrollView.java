/*
 * A vertical card list for D-pad TV navigation that moves its content with its own
 * CallbackScroller and scrollTo. Key events that no child consumes go to handleKeyEvent. There,
 * KeyPressFilter drops fast up/down repeats, focus moves through focusSearch and nextFocus, and an
 * animated scroll brings the newly focused card into view; a failed move shakes the focused view
 * instead. Scroller start and finish callbacks and direct scroll jumps are passed to
 * CardVisibilityListeners. After each layout or finished scroll, updateChildVisibility reports
 * which cards entered or left the viewport. Children without a fixed height are measured
 * unbounded, so the content can grow taller than the view.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.sdk.templateview.R;

import java.util.ArrayList;
import java.util.List;

import focus.CardVisibilityListener;
import focus.FocusSearchHost;
import log.Logger;
import app.ui.helper.ViewKeyHelper;

public class VerticalCardScrollView extends ScaleLinearLayout implements ViewGroup.OnHierarchyChangeListener, FocusSearchHost {
    private boolean childrenChanged = true;
    private int childCount;
    private int scrollSpeedBase = 250;
    private int cardHeightBase = 87;
    private int cardMarginBase = 21;
    private int edgeThreshold = 100;
    // filters fast repeats of the up and down keys
    private KeyPressFilter keyHandler = new KeyPressFilter(12L);
    private Toast toast;
    /**
     * Holds the last reported visibility for each child index. It is rebuilt as all false whenever
     * children are added or removed, so every visible card is reported again on the next layout.
     */
    private List<Boolean> visibleStates = new ArrayList<>(10);
    private int maxVisibleCount = 6;
    private boolean scrollable = true;
    private boolean clipChildrenEnabled = true;
    private boolean invalidateOffsetEnabled = false;
    private List<CardVisibilityListener> scrollListeners = new ArrayList<>(1);
    private long lastScrollTime = 0;
    protected CallbackScroller scroller;
    /**
     * A cancelled scroll reports nothing, so listeners stay in the scrolling state until a later
     * scroll finishes.
     */
    private CallbackScroller.ScrollCallback scrollCallback = new CallbackScroller.ScrollCallback() {
        @Override
        public void onScrollCancelled() {
        }

        @Override
        public void onScrollStarted() {
            VerticalCardScrollView.this.notifyScrollState(true);
        }

        @Override
        public void onScrollFinished() {
            VerticalCardScrollView.this.notifyScrollState(false);
        }
    };
    /**
     * Static and shared by all instances; -1 means the shared-preferences value has not been read
     * yet, so it is read only on the first attach.
     */
    private static int toastShownCount = -1;
    /**
     * Static, so the 500 ms shake throttle applies across all instances of this view.
     */
    private static long lastShakeTime = 0;

    public VerticalCardScrollView(Context context) {
        super(context);
        initView(context);
    }

    public VerticalCardScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public VerticalCardScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (toastShownCount < 0) {
            toastShownCount = getContext().getSharedPreferences("cardlist", Context.MODE_PRIVATE).getInt("toast", 0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.toast == null || hasWindowFocus) {
            return;
        }
        this.toast.cancel();
        this.toast = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
    }

    private void initView(Context context) {
        this.invalidateOffsetEnabled = false;
        // sizes are designed for a 1920 pixel wide screen
        float density = context.getResources().getDisplayMetrics().widthPixels / 1920.0f;
        this.scrollSpeedBase = (int) (this.scrollSpeedBase * density);
        this.cardHeightBase = (int) (this.cardHeightBase * density);
        this.cardMarginBase = (int) (this.cardMarginBase * density);
        this.edgeThreshold = (int) (density * this.edgeThreshold);
        // A linear interpolator makes the duration computed in animateScrollBy move content at an
        // even rate.
        this.scroller = new CallbackScroller(context, new LinearInterpolator());
        this.scroller.setCallback(this.scrollCallback);
        setOrientation(LinearLayout.VERTICAL);
        // Needed so the framework asks getChildDrawingOrder, which draws the focused card last.
        setChildrenDrawingOrderEnabled(true);
        setOnHierarchyChangeListener(this);
        setFocusable(false);
    }

    private void resetVisibilityStates() {
        this.visibleStates.clear();
        int childCount = getChildCount();
        this.childCount = childCount;
        for (int i = 0; i < childCount; i++) {
            this.visibleStates.add(false);
        }
        updateChildVisibility();
    }

    @Override
    public void bringChildToFront(View child) {
        // Only redraws. The base ViewGroup version moves the child to the end of the child list,
        // which would reorder the vertical layout; here the drawing order raises the focused card
        // instead.
        invalidate();
    }

    @Override
    public void computeScroll() {
        this.lastScrollTime = System.currentTimeMillis();
        // While the scroller runs, each frame moves the content and asks for another frame. The
        // first call after the scroll ends returns false, and that is when the scroller posts its
        // finish callback.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Returns null when no target is found, so focusSearch falls back to the default search. With
     * no focused child, the search starts at the first card whose top is at or below scrollY.
     * Otherwise FocusFinder looks inside the focused card first, and only when it finds nothing
     * does the search step to the next card (down or right) or the previous one (any other
     * direction). A card gets the search only if it implements FocusSearchHost.
     */
    @Override
    public View nextFocus(View focused, int direction) {
        View nextInChild;
        View focusedChild = getFocusedChild();
        boolean forward = true;
        if (focusedChild == null) {
            // start from the first child that is not scrolled above the top
            int scrollY = getScrollY();
            int childCount = getChildCount();
            int index = 0;
            while (true) {
                if (index >= childCount) {
                    break;
                }
                focusedChild = getChildAt(index);
                // If every card is above scrollY, the loop ends with the last card still selected.
                if (focusedChild.getTop() >= scrollY) {
                    break;
                }
                index++;
            }
        } else {
            if ((focusedChild instanceof ViewGroup) && (nextInChild = FocusFinder.getInstance().findNextFocus((ViewGroup) focusedChild, focused, direction)) != null) {
                return nextInChild;
            }
            if (direction != View.FOCUS_DOWN && direction != View.FOCUS_RIGHT) {
                forward = false;
            }
            // Stepping past either end asks getChildAt for index -1 or childCount, which gives
            // null, and the method then returns null.
            focusedChild = getChildAt(indexOfChild(focusedChild) + (forward ? 1 : -1));
        }
        if (focusedChild instanceof FocusSearchHost) {
            return ((FocusSearchHost) focusedChild).nextFocus(focused, direction);
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Children see the key first; this view scrolls only for keys they leave unhandled, and a
        // key sound plays for either.
        boolean handled = super.dispatchKeyEvent(keyEvent);
        if (!handled) {
            handled = handleKeyEvent(keyEvent);
        }
        if (handled) {
            ViewKeyHelper.playKeySound(this, keyEvent);
        }
        return handled;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int scrollY = getScrollY();
        // Skips drawing cards wholly outside the viewport. Example: height 720, scrollY 300; a
        // card spanning 1100 to 1300 has a relative top of 800, which is more than 720, so it is
        // skipped. A card whose edge just touches the viewport is still drawn.
        if (child.getTop() - scrollY <= getHeight() && child.getBottom() - scrollY >= 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        return false;
    }

    @Override
    public void addScrollListener(CardVisibilityListener cardVisibilityListener) {
        if (this.scrollListeners.contains(cardVisibilityListener)) {
            return;
        }
        this.scrollListeners.add(cardVisibilityListener);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocus = nextFocus(focused, direction);
        return nextFocus == null ? super.focusSearch(focused, direction) : nextFocus;
    }

    @Override
    public void removeScrollListener(CardVisibilityListener cardVisibilityListener) {
        this.scrollListeners.remove(cardVisibilityListener);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // the focused child is drawn last
        if (!hasFocus() || isFocused()) {
            // With no focused descendant, or with this view itself focused, the natural order is
            // kept.
            return drawingPosition;
        }
        int focusedIndex = indexOfChild(getFocusedChild());
        if (drawingPosition != childCount - 1) {
            // Example: 5 cards with card 1 focused: drawing positions 0 to 4 map to children 0, 2,
            // 3, 4, 1.
            return drawingPosition >= focusedIndex ? drawingPosition + 1 : drawingPosition;
        }
        return focusedIndex;
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // When children may draw outside their bounds, the dirty rect is grown to this whole view;
        // the two offsets convert it into this view's coordinates and back again.
        if (this.invalidateOffsetEnabled && !this.clipChildrenEnabled) {
            dirty.offset(location[0] - getScrollX(), location[1] - getScrollY());
            dirty.union(0, 0, getWidth(), getHeight());
            dirty.offset(getScrollX() - location[0], getScrollY() - location[1]);
        }
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        this.childrenChanged = true;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        this.childrenChanged = true;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Fixed heights, a non-scrollable list and horizontal orientation use standard measuring;
        // otherwise the height is left unbounded so the list can grow past its own height.
        if (marginLayoutParams.height >= 0 || !this.scrollable || getOrientation() == LinearLayout.HORIZONTAL) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
            return;
        }
        // The width still comes from the parent spec less padding, horizontal margins and used
        // width; the height is UNSPECIFIED, so the child picks its own.
        child.measure(ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, widthUsed + getPaddingLeft() + getPaddingRight() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin, marginLayoutParams.width), View.MeasureSpec.makeMeasureSpec(marginLayoutParams.topMargin + marginLayoutParams.bottomMargin, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams.height >= 0 || !this.scrollable || getOrientation() == LinearLayout.HORIZONTAL) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        } else {
            child.measure(ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.childrenChanged) {
            // After children are added or removed, visibility is tracked afresh; otherwise only
            // changes against the stored states are reported.
            resetVisibilityStates();
            this.childrenChanged = false;
        } else {
            updateChildVisibility();
        }
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        super.setClipChildren(clipChildren);
        this.clipChildrenEnabled = clipChildren;
    }

    private void updateChildVisibility() {
        int childCount = getChildCount();
        this.childCount = childCount;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            boolean visible = true;
            // A card counts as visible when any part of it lies between scrollY and scrollY plus
            // height.
            if (childAt.getBottom() < getScrollY() || childAt.getTop() > getHeight() + getScrollY()) {
                visible = false;
            }
            // Indexes beyond the stored list, for children added since the last reset, are not
            // reported until the next layout rebuilds it.
            if (i < this.visibleStates.size() && visible != this.visibleStates.get(i).booleanValue()) {
                this.visibleStates.set(i, Boolean.valueOf(visible));
                for (CardVisibilityListener cardVisibilityListener : this.scrollListeners) {
                    cardVisibilityListener.onVisibilityChanged(childAt, visible);
                }
            }
        }
    }

    public boolean addChildChecked(View view, ViewGroup.LayoutParams layoutParams) {
        if (view.getParent() == null) {
            // addViewInLayout adds the view without requesting a new layout; a view that already
            // has a parent is refused with an exception.
            return super.addViewInLayout(view, -1, layoutParams);
        }
        throw new IllegalStateException("The specified child already has a parent. You must call removeView() on the child's parent first.");
    }

    /**
     * Returns true when the key is used. Focus moves first, and the scroll that follows is skipped
     * when the end of the content in that direction is already in view.
     */
    public boolean moveFocus(int direction) {
        boolean backward;
        View focused = findFocus();
        if (focused == this) {
            return false;
        }
        View next = focusSearch(focused, direction);
        if (next == null) {
            shakeView(focused, direction);
            return false;
        }
        if (!next.requestFocus(direction)) {
            return false;
        }
        if (direction != View.FOCUS_UP && direction != View.FOCUS_LEFT) {
            backward = false;
        } else {
            backward = true;
        }
        // The last card's bottom is already above the bottom padding, so scrolling down would
        // reveal nothing.
        if (!backward && getChildAt(getChildCount() - 1).getBottom() <= (getScrollY() + getHeight()) - getPaddingBottom()) {
            return true;
        }
        if (backward && getChildAt(0).getTop() >= getScrollY() + getPaddingTop()) {
            return true;
        }
        // climb up to the direct child of this view
        ViewParent parent = next.getParent();
        // The target may be nested deep inside a card; walking up finds the card itself, whose
        // index computeScrollDelta needs.
        while (parent != null && (parent instanceof View) && parent != this) {
            next = (View) parent;
            parent = parent.getParent();
        }
        if (next != this) {
            smoothScrollBy(computeScrollDelta(next, backward));
        }
        return true;
    }

    public void shakeView(View view, int direction) {
        // Throttled to one shake per 500 ms across all instances, so held keys at the ends do not
        // restart the animation each frame.
        if (AnimationUtils.currentAnimationTimeMillis() - lastShakeTime <= 500) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sdk_templateview_shake_y));
        lastShakeTime = AnimationUtils.currentAnimationTimeMillis();
    }

    public void setScrollable(boolean scrollable) {
        if (this.scrollable != scrollable) {
            this.scrollable = scrollable;
            requestLayout();
        }
    }

    public boolean hasOverflow() {
        if (!this.scrollable) {
            return false;
        }
        View childAt = getChildAt(getChildCount() - 1);
        // With no children the right side is 0, so the result is false.
        return getHeight() < (childAt == null ? 0 : getPaddingBottom() + childAt.getBottom());
    }

    /**
     * The second argument of animateScrollBy is a distance, not a target position.
     */
    private void smoothScrollBy(int dy) {
        if (dy == 0) {
            return;
        }
        animateScrollBy(getScrollY(), dy);
    }

    /**
     * Forward: the target scrollY is the sum of the heights (plus bottom paddings) of the cards
     * before the target, less 10, plus the target's bottom padding; margins are not counted.
     * Example: cards 300 tall with no padding, scrollY 0, index 2: 300 + 300 - 0 - 10 = 590.
     * Backward: the first card scrolls back to 0; any other card scrolls up by its own height plus
     * bottom padding.
     */
    public int computeScrollDelta(View view, boolean backward) {
        int delta = 0;
        if (getChildCount() != 0 && view != null) {
            int scrollY = getScrollY();
            int index = indexOfChild(view);
            StringBuilder sb = new StringBuilder();
            sb.append("computeScrollDelta scrollY : ");
            sb.append(scrollY);
            sb.append(", index : ");
            sb.append(index);
            sb.append(", count : ");
            sb.append(getChildCount());
            Logger.debug("VerticalCardScrollView", sb.toString());
            if (!backward) {
                if (index > 0) {
                    int previousIndex = index - 1;
                    View childAt = getChildAt(previousIndex);
                    int heightAbove = 0;
                    for (int i = 0; i < previousIndex; i++) {
                        View child = getChildAt(i);
                        if (child != null) {
                            Logger.debug("VerticalCardScrollView", "getPaddingBottom == " + child.getPaddingBottom());
                            heightAbove += child.getHeight() + child.getPaddingBottom();
                        }
                    }
                    delta = (childAt.getHeight() + heightAbove) - scrollY - 10 + view.getPaddingBottom();
                }
            } else if (index <= 0) {
                delta = -scrollY;
            } else {
                delta = -view.getHeight() - view.getPaddingBottom();
            }
        }
        return delta;
    }

    public final void animateScrollBy(int startY, int dy) {
        if (getChildCount() == 0) {
            return;
        }
        // Speed is in pixels per 100 ms of travel, as used in the duration below.
        int speed = this.scrollSpeedBase;
        // scroll faster while a key is held down or a previous scroll is still running
        if (this.keyHandler.hasRepeatingKey()) {
            speed = (int) (this.scrollSpeedBase * 3.0f);
        } else if (this.scroller.hasPendingCallback()) {
            speed = (int) (this.scrollSpeedBase * 1.5f);
        }
        // Runs after the speed is chosen, because forceFinish clears the pending flag used above;
        // the cut-off scroll reports no finish, and the new one reports a start.
        if (this.scroller.hasPendingCallback()) {
            this.scroller.forceFinish();
        }
        // Duration in ms is |dy| / speed * 100 + 150. Example: dy 590 at speed 250 gives 236 + 150
        // = 386 ms; with a held key (speed 750) it gives 78 + 150 = 228 ms.
        this.scroller.startScroll(0, startY, 0, dy, ((int) ((float) Math.abs(dy) / speed * 100.0f)) + 150);
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        // Back is never consumed here; on key down it only dismisses a toast that is showing.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (this.toast != null) {
                    this.toast.cancel();
                    this.toast = null;
                }
            }
            return false;
        } else if (!hasOverflow()) {
            return false;
        } else {
            // A swallowed repeat is reported as handled, so neither this view nor the default
            // handling moves focus for it.
            if (this.keyHandler.handleKey(keyEvent)) {
                return true;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = keyEvent.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return moveFocus(View.FOCUS_UP);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return moveFocus(View.FOCUS_DOWN);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return moveFocus(View.FOCUS_LEFT);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return moveFocus(View.FOCUS_RIGHT);
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // When focus enters from outside and the card's top is above the viewport, the view jumps
        // without animation so that top sits at the top edge; listeners get a start and stop pair
        // around the jump.
        if (!hasFocus() && child.getTop() < getScrollY()) {
            notifyScrollState(true);
            setScrollY(child.getTop());
            notifyScrollState(false);
        }
        super.requestChildFocus(child, focused);
        bringChildToFront(child);
    }

    @Override
    public void reset() {
        if (getScrollY() != 0) {
            setScrollY(0);
            // A pending layout will run onLayout, which updates visibility, so it is not done
            // twice.
            if (isLayoutRequested()) {
                return;
            }
            updateChildVisibility();
        }
    }

    private void notifyScrollState(boolean scrolling) {
        if (this.scrollListeners.size() > 0) {
            if (!scrolling) {
                // Visibility is refreshed before the stop notice, so listeners already have the
                // final card states when they hear scrolling ended.
                updateChildVisibility();
            }
            for (CardVisibilityListener cardVisibilityListener : this.scrollListeners) {
                cardVisibilityListener.onScrollStateChanged(scrolling);
            }
        }
    }
}
