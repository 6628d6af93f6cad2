/*
 * Adds touch paging to the card list. onInterceptTouchEvent claims a gesture once it is mostly
 * vertical and past the touch slop. onTouchEvent then follows the finger with scrollTo and, on
 * release, snaps to a card chosen by fling velocity. currentIndex changes only in scrollToIndex.
 * touchDownX and touchDownY are shared by both handlers and move with each event. Snapping uses
 * the inherited scroller, so the scroll callbacks and visibility updates still fire.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class VerticalCardTouchScrollView extends VerticalCardScrollView {
    private int currentIndex;
    private float touchDownX;
    private float touchDownY;
    private int touchSlop;
    /**
     * 0 means idle and 1 means dragging; once set to 1, the rest of the gesture belongs to this
     * view.
     */
    private int touchState = 0;
    private VelocityTracker velocityTracker;

    public VerticalCardTouchScrollView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setClickable(false);
    }

    private int getCurrentIndex() {
        return this.currentIndex;
    }

    private boolean isValidIndex(int index) {
        return index >= 0 && index < getChildCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_MOVE && this.touchState != 0) {
            return true;
        }
        float y = motionEvent.getY();
        float x = motionEvent.getX();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int distanceY = (int) Math.abs(this.touchDownY - y);
                    // horizontal moves are left to the children
                    if ((int) Math.abs(this.touchDownX - x) > distanceY) {
                        return false;
                    }
                    // Past the slop, this MOVE is intercepted, and the children get a cancel.
                    if (distanceY > this.touchSlop) {
                        this.touchState = 1;
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    this.touchState = 0;
                }
            } else {
                this.touchState = 0;
            }
            return this.touchState != 0;
        }
        this.touchDownY = y;
        this.touchDownX = x;
        // A touch that lands while a snap is still animating is marked as dragging at once, so its
        // first move is intercepted without the slop check.
        this.touchState = this.scroller.isFinished() ? 0 : 1;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The result of the base call is ignored; every event is consumed so the gesture keeps
        // coming here.
        super.onTouchEvent(motionEvent);
        int units = 1000;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        float y = motionEvent.getY();
        float x = motionEvent.getX();
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_CANCEL) {
                        scrollToIndex(getCurrentIndex());
                        if (this.velocityTracker != null) {
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                        this.touchState = 0;
                    }
                } else {
                    int dy = (int) (y - this.touchDownY);
                    int scrollY = getScrollY() - dy;
                    // The range assumes each card is one view height tall. A move that would leave
                    // the range is dropped rather than clamped, but the touch point is still
                    // updated, so the lost distance is not applied later.
                    if (scrollY >= 0 && scrollY <= getHeight() * (getChildCount() - 1)) {
                        scrollTo(0, scrollY);
                    }
                    this.touchDownY = y;
                    this.touchDownX = x;
                }
            } else {
                // a fast fling moves to the neighbouring card, otherwise snap back to the current one
                this.velocityTracker.computeCurrentVelocity(units);
                float yVelocity = this.velocityTracker.getYVelocity();
                // Velocity is in pixels per second (units 1000); a positive value means the finger
                // moves down, which shows the earlier card. Example: 800 at index 2 goes to index
                // 1; at index 0 there is no earlier card, so it snaps back to 0.
                if (yVelocity > 600.0f && isValidIndex(getCurrentIndex() - 1)) {
                    scrollToIndex(getCurrentIndex() - 1);
                } else if (yVelocity < -600.0f && isValidIndex(getCurrentIndex() + 1)) {
                    scrollToIndex(getCurrentIndex() + 1);
                } else {
                    scrollToIndex(getCurrentIndex());
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                this.touchState = 0;
            }
        } else {
            if (!this.scroller.isFinished()) {
                // Aborting marks the base Scroller finished, so CallbackScroller posts its finish
                // callback on the next computeScrollOffset.
                this.scroller.abortAnimation();
            }
            this.touchDownY = y;
            this.touchDownX = x;
        }
        return true;
    }

    /**
     * Scrolls so child index starts at the top: with heights 400 and 500, index 2 targets 900. Invalid
     * indexes are ignored and currentIndex stays.
     */
    public void scrollToIndex(int index) {
        if (!isValidIndex(index)) {
            return;
        }
        int targetY = 0;
        for (int i = 0; i < index; i++) {
            targetY += getChildAt(i).getMeasuredHeight();
        }
        // The default Scroller duration is used, not the speed-based duration from
        // animateScrollBy.
        this.scroller.startScroll(getScrollX(), getScrollY(), 0, targetY - getScrollY());
        // The index changes as soon as the snap starts, so a fling during the animation steps on
        // from the target card.
        this.currentIndex = index;
        invalidate();
    }
}
