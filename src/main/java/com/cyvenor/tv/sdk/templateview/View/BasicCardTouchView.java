/*
 * Adds horizontal drag and fling paging to a card row. onInterceptTouchEvent takes the gesture
 * from the children once the finger has moved past the touch slop, or at once if a scroll is still
 * running. onTouchEvent then moves the content with the finger and, on release, uses the fling
 * speed to page one child left or right through scrollToChild. Both handlers share lastTouchX and
 * dragState, so intercept must see the DOWN before onTouchEvent gets the moves.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class BasicCardTouchView extends BasicCardView {

    /**
     * 0 means no drag is in progress; any other value means this view owns the current gesture.
     */
    private int dragState = 0;
    private float lastTouchX;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * Fetched once when the object is built; its isFinished state decides whether a new DOWN
     * interrupts a running scroll.
     */
    private Scroller scroller = getScroller();

    public BasicCardTouchView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private boolean isValidChildIndex(int index) {
        return index >= 0 && index < getChildCount();
    }

    /**
     * Returns the index of the first child whose right edge lies past scrollX, or 0 if none does;
     * e.g. children 300 wide with scrollX 450 give 1, since child 0 ends at 300.
     */
    private int getFirstVisibleChildPosition() {
        int currentX = getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child.getX() + child.getWidth()) > (float) currentX) {
                return i;
            }
        }
        return 0;
    }

    public void scrollToChild(int position) {
        if (!isValidChildIndex(position)) {
            return;
        }

        // Target offset is the sum of the measured widths before position, with padding ignored;
        // e.g. position 2 with 300-wide children gives 600.
        int targetScrollX = 0;
        for (int i = 0; i < position; i++) {
            targetScrollX += getChildAt(i).getMeasuredWidth();
        }

        // startScroll takes a delta, so the current offset is subtracted; an invalid position
        // returns early and leaves any running scroll as it is.
        scroller.startScroll(getScrollX(), getScrollY(),
                (targetScrollX - getScrollX()), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // Once a drag is owned, every later move is intercepted without re-checking the slop.
        if (action == MotionEvent.ACTION_MOVE && dragState != 0) {
            return true;
        }

        float x = e.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = x;
                // A DOWN during a running scroll is intercepted at once so the finger can catch
                // the moving content.
                this.dragState = scroller.isFinished() ? 0 : 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchX is not updated on moves here, so the slop is measured from the DOWN
                // point.
                if (((int) Math.abs(lastTouchX - x)) > touchSlop) {
                    this.dragState = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragState = 0;
                break;
        }
        return this.dragState != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's result is ignored; returning true keeps the rest of the gesture coming
        // here.
        super.onTouchEvent(event);

        // Obtained on the first event of a gesture and released on UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any running paging animation where it is.
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                this.lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving right gives a positive delta, which lowers scrollX.
                int deltaX = (int) (x - lastTouchX);
                int targetScrollX = getScrollX() - deltaX;
                int currentChildWidth =
                        getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
                // Assumes every child is as wide as the first; e.g. 5 children 300 wide, no
                // padding, view 1000 wide give 500. A move that would leave [0, max] is dropped
                // rather than clamped, but lastTouchX still advances.
                int maxScrollX = currentChildWidth * getChildCount()
                        + getPaddingLeft() + getPaddingRight() - getWidth();
                if (targetScrollX >= 0
                        && targetScrollX <= maxScrollX) {
                    scrollTo(targetScrollX, 0);
                }
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_UP:
                // 1000 gives pixels per second, so the 600 threshold is 600 px/s; a positive speed
                // (finger moving right) pages to the previous child, and a slower release leaves
                // the row where the drag stopped.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                if (velocityX > 600 && isValidChildIndex(getFirstVisibleChildPosition() - 1)) {
                    scrollToChild(getFirstVisibleChildPosition() - 1);
                } else if (velocityX < -600
                        && isValidChildIndex(getFirstVisibleChildPosition() + 1)) {
                    scrollToChild(getFirstVisibleChildPosition() + 1);
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                this.dragState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.dragState = 0;
                break;

        }
        return true;
    }

}
