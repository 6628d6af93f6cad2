/*
 * A horizontal row of focusable cards for D-pad navigation that scrolls to keep the focused card
 * centred and remembers which card had focus. A left or right key that no child consumes goes
 * through dispatchKeyEvent, handleKeyEvent and moveFocus, which focuses a neighbour.
 * requestChildFocus then records lastFocusedView and scales the card, and computeScrollDeltaToView
 * feeds smoothScrollBy, whose scroller is stepped by computeScroll. Scroller callbacks reach
 * dispatchScrollState, which pauses image loading and reports scroll state and per-child
 * visibility to the registered listeners. centerX and overflowsRight come from onLayout, so
 * centring only works after a layout pass.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.sdk.templateview.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.glide.ImageLoader;
import log.Logger;

/**
 * 可横向滚动的线性布局。在使用时需要注意addView相关的方法，在调用时需要使用该类中提供的方法。
 *
 */
public class HorizontalCardScrollView extends ScaleLinearLayout implements focus.FocusSearchHost, View.OnFocusChangeListener, ViewGroup.OnHierarchyChangeListener {
    private static final String TAG = "HorizonCardScrollView";
    private static final int DEFAULT_SCROLL_UNIT = 300;
    private static final int HALF_DIVISOR = 2;
    private static final int SCROLL_DURATION = 200;
    private static final int MIN_SCROLL_DURATION = 30;
    private static final float BASE_WIDTH_FHD = 1920f;
    /**
     * Horizontal centre of the content area, cached in onLayout only when the bounds change;
     * computeScrollDeltaToView aims each card's centre at it.
     */
    private int centerX;

    /**
     * Scroll distance covered in SCROLL_DURATION ms; initView rescales it by screen width, so on a
     * 1280 px wide screen it becomes 300 * 1280 / 1920 = 200.
     */
    private int scrollDistanceUnit = DEFAULT_SCROLL_UNIT;
    private int childIntersectionLeftRight;
    private boolean leadingMarginEnabled = false;
    /**
     * Set in onLayout from isContentOverflowing; moveFocus only scrolls when it is true.
     */
    private boolean overflowsRight = false;
    /**
     * Set whenever a child is added or removed so the next onLayout rebuilds childVisibility
     * instead of only updating it.
     */
    private boolean layoutDirty = true;
    private List scrollListeners = new ArrayList(1);
    /**
     * One Boolean per child index, holding the last visibility reported to listeners, so
     * notifyChildVisibility fires only on changes.
     */
    private List childVisibility = new ArrayList(20);

    private CallbackScroller scroller;
    /**
     * Child that last held focus; focus re-entering the row is steered back to it, and onLayout
     * clears it once it is no longer a child.
     */
    private View lastFocusedView;
    private FractionAnimator scaleAnimator;
    private KeyPressFilter keyFilter = new KeyPressFilter(3L);
    /**
     * Child whose requestFocus is deferred by a post in requestChildFocus; the runnable clears it
     * after use.
     */
    private View pendingFocusView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so the 500 ms shake throttle is shared by every instance in the process.
     */
    private static long lastShakeTime;
    private CallbackScroller.ScrollCallback scrollAnimationListener = new CallbackScroller.ScrollCallback() {
        @Override
        public void onScrollFinished() {
            Logger.log(TAG, "onAnimationEnd()---do dispatchScrollState");
            dispatchScrollState(false);
        }

        @Override
        public void onScrollCancelled() {
            Logger.log(TAG, "onAnimationCancel()---do canceled");
        }

        @Override
        public void onScrollStarted() {
            Logger.log(TAG, "onAnimationStart()");
            dispatchScrollState(true);
        }
    };

    public HorizontalCardScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCardScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public HorizontalCardScrollView(Context context) {
        super(context);
        initView(context);
    }

    private int getCenterX() {
        return ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2) + getPaddingLeft();
    }

    /**
     * Image loading is paused while scrolling and resumed 500 ms after scrolling stops. Removing
     * all pending callbacks first drops an earlier resume that has not run yet, so a new scroll
     * that starts within 500 ms stays paused. When scrolling stops, visibility is recomputed
     * before listeners hear the state change, so they see the new visible set.
     */
    private void dispatchScrollState(boolean scrolling) {
        Logger.log(TAG, "dispatchScrollState : " + scrolling);
        mainHandler.removeCallbacksAndMessages(null);
        if (scrolling) {
            ImageLoader.getInstance().pause(getContext());
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().resume(getContext());
                }
            }, 500);
        }
        if (scrollListeners.size() > 0) {
            if (!scrolling) {
                notifyChildVisibility();
            }
            for (Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); ((focus.CardVisibilityListener) iterator.next()).onScrollStateChanged(scrolling)) {
            }
        }
    }

    private void scrollByIfNonZero(int delta) {
        if (delta != 0) {
            smoothScrollBy(delta);
        }
    }

    /**
     * Child centre in on-screen coordinates: layout position minus the current scroll offset.
     */
    private int getViewCenterX(View target) {
        return target.getLeft() + target.getWidth() / HALF_DIVISOR - getScrollX();
    }

    private void initView(Context context) {
        // Ratio of the real screen width to a 1920 px baseline; it scales the scroll unit so
        // scroll speed matches the screen's size.
        float ratio = context.getResources().getDisplayMetrics().widthPixels / BASE_WIDTH_FHD;
        scrollDistanceUnit = (int) (scrollDistanceUnit * ratio);
        scaleAnimator = new FractionAnimator(0f, 1f);
        scaleAnimator.setDuration(30L);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scroller = new CallbackScroller(context, new LinearInterpolator());
        scroller.setCallback(scrollAnimationListener);
        setOrientation(LinearLayout.HORIZONTAL);
        // Drawing order is enabled so getChildDrawingOrder can paint the focused card last, and
        // clipping is turned off so a scaled card can draw past its own bounds and the padding.
        setChildrenDrawingOrderEnabled(true);
        setOnHierarchyChangeListener(this);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Rebuilds childVisibility with every entry false, so notifyChildVisibility then reports each
     * visible child as changed. It counts the run of visible children starting at index 0.
     * Listeners get that count only when the first child is visible; otherwise the method returns
     * after the per-child reports.
     */
    private void notifyVisibleChildCount() {
        childVisibility.clear();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) childVisibility.add(Boolean.valueOf(false));

        notifyChildVisibility();
        int visibleCount = 0;
        int index = 0;
        for (; index < childCount && ((Boolean) childVisibility.get(index)) == true; index++) {
            visibleCount++;
        }
        // the first child is not visible
        if (index == 0 && index < childCount) {
            return;
        }

        for (Iterator it = scrollListeners.iterator(); it.hasNext(); ((focus.CardVisibilityListener) it.next()).onVisibleCountChanged(visibleCount)) { }

    }

    private void animateFocusScale(View target) {
        if (target == null || scaleAnimator == null) {
            return;
        }
        scaleAnimator.cancel();
        // The animator gets a listener scaling the target from 1.0 to 1.1 on both axes; while
        // keyFilter reports a repeating key, completeNow is called in place of start.
        scaleAnimator.addListener(new ViewScaleAnimation(target, 1.0F, 1.1F, 1.0F, 1.1F));
        if (keyFilter.hasRepeatingKey()) {
            scaleAnimator.completeNow();
        } else {
            scaleAnimator.start();
        }
    }

    /**
     * Duration scales with distance: with deltaX 300, a 450 px scroll takes 450 / 300 * 200 = 300
     * ms, but during key repeat deltaX is 900 and the same scroll takes 100 ms. If a scroll is
     * still pending, deltaX is 450 and that scroll is force-finished before the new one starts
     * from the current offset. The result never drops below 30 ms.
     */
    public final void smoothScrollBy(int distance) {
        if (getChildCount() == 0) {
            return;
        }
        int deltaX = scrollDistanceUnit;
        if (keyFilter.hasRepeatingKey()) {
            deltaX *= 3;
        } else if (scroller.hasPendingCallback()) {
            deltaX *= 1.5f;
        }
        if (scroller.hasPendingCallback()) {
            scroller.forceFinish();
        }
        int duration = (int) ((float) Math.abs(distance) / deltaX * SCROLL_DURATION);
        if (duration < MIN_SCROLL_DURATION) {
            duration = MIN_SCROLL_DURATION;
        }
        int startX = getScrollX();
        scroller.startScroll(startX, 0, distance, 0, duration);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // neighbouring children overlap by childIntersectionLeftRight
        if ((params instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            if ((getChildCount() == 0) && (!leadingMarginEnabled)) {
                marginLayoutParams.rightMargin -= childIntersectionLeftRight;
            } else {
                marginLayoutParams.leftMargin -= childIntersectionLeftRight;
                marginLayoutParams.rightMargin -= childIntersectionLeftRight;
            }
        }
        super.addView(child, params);
    }

    /**
     * Same margin adjustment as addView, but it appends with addViewInLayout and so does not
     * request a layout by itself; a child that already has a parent is rejected with
     * IllegalStateException.
     */
    public boolean addViewInLayoutWithMargins(View child, ViewGroup.LayoutParams params) {
        if (child.getParent() != null) {
            throw new IllegalStateException("The specified child already has a parent. You must call removeView() on the child's parent first.");
        }
        if ((params instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            if ((getChildCount() == 0) && (!leadingMarginEnabled)) {
                marginLayoutParams.rightMargin -= childIntersectionLeftRight;
            } else {
                marginLayoutParams.leftMargin -= childIntersectionLeftRight;
                marginLayoutParams.rightMargin -= childIntersectionLeftRight;
            }
        }
        return super.addViewInLayout(child, -1, params);
    }

    /**
     * Children are never reordered; the invalidate lets getChildDrawingOrder put the focused child
     * on top in the next draw.
     */
    @Override
    public void bringChildToFront(View child) {
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Standard Scroller loop: while the scroller reports progress, jump to its current
        // position and invalidate, which leads to another computeScroll on the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = nextFocus(focused, direction);
        // A null from nextFocus, at either end of the row or for up and down, lets the normal
        // search leave this view.
        return result != null ? result : super.focusSearch(focused, direction);
    }

    @Override
    public View nextFocus(View focused, int direction) {
        Logger.log(TAG, "focusSearchInDescendants focused : " + focused.getId() + " ,indexOfChild(focused):" + indexOfChild(focused) + ". direction = " + direction);
        // When no child has focus, focus arrives from outside and goes to the remembered child,
        // else to the first child.
        View searchedFocusView = getFocusedChild();
        if (searchedFocusView == null) {
            if (lastFocusedView != null) {
                return lastFocusedView;
            }
            return getChildAt(0);
        }
        if ((direction == View.FOCUS_LEFT) || (direction == View.FOCUS_RIGHT)) {
            int childIndex = indexOfChild(searchedFocusView);
            // getChildAt returns null past either end, so focus passes to the parent's search
            // there.
            return getChildAt(direction == View.FOCUS_RIGHT ? childIndex + 1 : childIndex - 1);
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children get the key first; row navigation runs only on keys they do not consume.
        return super.dispatchKeyEvent(event) || handleKeyEvent(event);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int offset = getScrollX();
        // A child is drawn only when it overlaps the visible window from scrollX to scrollX +
        // width.
        return (child.getRight() - offset >= 0) && (child.getLeft() - offset <= getWidth()) && super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void addScrollListener(focus.CardVisibilityListener listener) {
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    @Override
    public void removeScrollListener(focus.CardVisibilityListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // draw the focused child last so it stays on top
        if ((hasFocus()) && (!isFocused())) {
            int focusedChildIndex = indexOfChild(getFocusedChild());
            if (drawingPosition == childCount - 1) {
                return focusedChildIndex;
            }
            if (drawingPosition >= focusedChildIndex) {
                return drawingPosition + 1;
            }
        }
        return drawingPosition;
    }

    public int getChildIntersectionLeftRight() {
        return childIntersectionLeftRight;
    }

    protected Scroller getScroller() {
        return scroller;
    }

    /**
     * Returns true when the key is consumed, including the edge shake when there is no neighbour;
     * false lets other handlers move focus. A focused view nested below a child has index -1, so
     * FocusFinder searches inside this layout instead of stepping by index.
     */
    public boolean moveFocus(int direction) {
        View currentFocused = findFocus();
        if (currentFocused == this) {
            return false;
        }
        if ((direction == View.FOCUS_UP) || (direction == View.FOCUS_DOWN)) {
            return false;
        }
        int index = indexOfChild(currentFocused);
        View nextFocused = null;
        if (index < 0) {
            nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        } else {
            nextFocused = getChildAt(direction == View.FOCUS_LEFT ? index - 1 : index + 1);
        }
        if (nextFocused == null) {
            playEdgeShake(currentFocused, direction);
            return true;
        }
        if (!nextFocused.requestFocus(direction)) {
            return false;
        }
        // No scroll is needed once the last child (moving right) or the first child (moving left)
        // is fully inside the viewport.
        if ((direction == View.FOCUS_RIGHT) && (getChildAt(getChildCount() - 1).getRight() <= getScrollX() + getWidth())) {
            return true;
        }
        if ((direction == View.FOCUS_LEFT) && (getChildAt(0).getLeft() >= getScrollX())) {
            return true;
        }
        if (overflowsRight) {
            View target = nextFocused;
            // Climbs from the focused view to the direct child of this layout, because
            // computeScrollDeltaToView measures positions in this layout's coordinates.
            for (ViewParent parent = target.getParent(); ((parent != null) && ((parent instanceof View)) && (parent != this)); parent = parent.getParent()) {
                target = (View) parent;
            }
            scrollByIfNonZero(computeScrollDeltaToView(target));
        }
        return true;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Children with MATCH_PARENT or WRAP_CONTENT width get an UNSPECIFIED width spec so they
        // can be wider than the row; height stays bound by the parent spec minus padding.
        if ((getOrientation() != LinearLayout.VERTICAL) && (lp.width < 0)) {
            int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        if ((getOrientation() != LinearLayout.VERTICAL) && (lp.width < 0)) {
            int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
            int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, View.MeasureSpec.UNSPECIFIED);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    /**
     * Needs at least one child, because it reads the last child; onLayout only calls it when
     * children exist. True when the last child's right edge plus the right padding passes the view
     * width.
     */
    public boolean isContentOverflowing() {
        View rightmostChild = getChildAt(getChildCount() - 1);
        int right = rightmostChild.getRight() + getPaddingRight();
        return getWidth() < right;
    }

    /**
     * Moves the child's centre onto centerX, limited so the scroll never goes past the content end
     * or before 0. Example with width 1000, no padding, centerX 500 and scrollX 0: a child at left
     * 1200 and width 200 has centre 1300 and a raw delta of 800. If the last child ends at 1600,
     * maxDelta is 600 and the result is 600.
     */
    public int computeScrollDeltaToView(View child) {
        if ((getChildCount() == 0) || (child == null)) {
            return 0;
        }
        View rightmostChild = getChildAt(getChildCount() - 1);
        int maxDelta = rightmostChild.getRight() - getScrollX() - getWidth() + getPaddingRight();
        int deltaX = getViewCenterX(child) - centerX;
        deltaX = Math.min(deltaX, maxDelta);
        return Math.max(deltaX, -getScrollX());
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        layoutDirty = true;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        layoutDirty = true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
       Logger.log(TAG, "onFocusChange()---hasFocus = " + hasFocus);
        // Only focus changes on the remembered child reach the onFocusStateChanged hook; this
        // listener is never registered on any view here.
        if (view != lastFocusedView) {
            Logger.log(TAG, "onFocusChange()---return because of v != mLastFocus");
            return;
        }
        onFocusStateChanged(view, hasFocus);
    }

    protected void onFocusStateChanged(View v, boolean hasFocus) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            centerX = getCenterX();
        }
        if (getChildCount() > 0) {
            overflowsRight = isContentOverflowing();
            // When the remembered child has been removed, focus memory is dropped and the row
            // returns to the start.
            if ((lastFocusedView != null) && (indexOfChild(lastFocusedView) < 0)) {
                lastFocusedView = null;
                if (getScrollX() != 0) {
                    setScrollX(0);
                }
            }
            // After an add or remove, the visibility list is rebuilt and the visible count is
            // reported again; otherwise only changed flags are reported.
            if (layoutDirty) {
                notifyVisibleChildCount();
            } else {
                notifyChildVisibility();
            }
        }
        layoutDirty = false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (lastFocusedView != null) {
            return lastFocusedView.requestFocus(direction);
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void notifyChildVisibility() {
        // Bounded by the list size, so children added since the last rebuild are not checked until
        // layoutDirty triggers one. Edges are inclusive: a child whose right edge equals scrollX
        // still counts as visible.
        int childCount = Math.min(getChildCount(), childVisibility.size());
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean visible = (child.getRight() >= getScrollX()) && (child.getLeft() <= getWidth() + getScrollX());
            if (visible != (Boolean) childVisibility.get(i)) {
                childVisibility.set(i, Boolean.valueOf(visible));
                for (Iterator it = scrollListeners.iterator(); it.hasNext(); ((focus.CardVisibilityListener) it.next()).onVisibilityChanged(child, visible)) {
                }
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        Logger.log(TAG, "requestChildFocus child : " + child + ", focused : " + focused.getId() + ", indexOfChild(child) : " + indexOfChild(child) + " ,indexOfChild(focused):" + indexOfChild(focused));
        // The previous card is set back to unscaled before the new one is scaled up.
        if (lastFocusedView != null) {
            lastFocusedView.setScaleX(1.0f);
            lastFocusedView.setScaleY(1.0f);
        }
        // No focused child means focus is entering the row from outside.
        if (getFocusedChild() == null) {
            // First entry on a card other than the first one: focus is granted now and also
            // re-requested on that card in a posted runnable.
            if ((lastFocusedView == null) && (indexOfChild(child) != 0)) {
                pendingFocusView = getChildAt(indexOfChild(child));
            } else if ((lastFocusedView == null) || (child == lastFocusedView)) {
                super.requestChildFocus(child, focused);
                lastFocusedView = child;
                bringChildToFront(child);
                animateFocusScale(focused);
                return;
            } else {
                // Entry on a card other than the remembered one: the posted runnable moves focus
                // back to the remembered card, so returning to the row resumes where the user
                // left.
                pendingFocusView = lastFocusedView;
            }

            pendingFocusView.post(new Runnable() {
                @Override
                public void run() {
                    if (pendingFocusView != null) {
                        pendingFocusView.requestFocus();
                        pendingFocusView = null;
                    }
                }
            });
            super.requestChildFocus(child, focused);
        } else {
            super.requestChildFocus(child, focused);
            lastFocusedView = child;
            bringChildToFront(child);
        }
        animateFocusScale(focused);
    }

    @Override
    public void reset() {
        if (getScrollX() != 0) {
            setScrollX(0);
            notifyChildVisibility();
        }
        if ((hasFocus()) && (getChildCount() > 0)) {
            getChildAt(0).requestFocus();
        } else {
            lastFocusedView = null;
        }
    }

    public void setLastFocus(View child) {
        this.lastFocusedView = child;
    }

    public void setLeadingMarginEnabled(boolean enable) {
        this.leadingMarginEnabled = enable;
    }

    public void setChildIntersectionLeftRight(int paddingLeftRight) {
        this.childIntersectionLeftRight = paddingLeftRight;
    }

    public boolean handleKeyEvent(KeyEvent e) {
        // Keys consumed by keyFilter stop here and never move focus.
        if (keyFilter.handleKey(e)) {
            return true;
        }
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return moveFocus(View.FOCUS_LEFT);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return moveFocus(View.FOCUS_RIGHT);
                default:
                    break;
            }
        }
        return false;
    }

    public void playEdgeShake(View view, int direction) {
        // Shakes at most once per 500 ms across all instances, using the animation clock for both
        // the check and the stored time.
        if (AnimationUtils.currentAnimationTimeMillis() - lastShakeTime > 500L) {
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sdk_templateview_shake);
            view.startAnimation(shakeAnim);
            lastShakeTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }
}
