/*
 * Turns raw touch events on a view into player touch events. Every tap dispatches a click, plus a
 * double-click when two taps come within 300 ms. Scrolls are locked to one axis per gesture:
 * horizontal ones become scroll left/right, vertical ones become up/down tagged by where the
 * gesture started across the width (left, center, right). onTouch forwards each event to a
 * GestureDetector created in setEventListener, so that call must come before touches arrive, and
 * it clears the axis lock on ACTION_UP.
 */
package player.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.touch.TouchEventType;

public class TouchGestureListener implements View.OnTouchListener, View.OnClickListener, GestureDetector.OnGestureListener {

    private EventListener eventListener;
    private GestureDetector gestureDetector;
    /**
     * A pixel threshold; since dX is an int, dX > 0.5 means at least one pixel.
     */
    private final float SCROLL_LENGTH = 0.5f;
    private final float VERTICAL_MOVE_LENGTH = 0.5f;
    /**
     * Fractions of the scaled width splitting it into right (> 0.65), center (> 0.45) and left.
     */
    private final float RIGHT_SIDE = 0.65f;
    private final float MIDDLE_SIDE = 0.45f;
    private final long DOUBLE_CLICK_DRUATION = 300L;
    private final int SCROLL_AXIS_X = 1;
    private final int SCROLL_AXIS_Y = 2;
    /**
     * 0 means no first tap is waiting for a double-click.
     */
    private long lastClickTime = 0L;
    /**
     * 0 means no axis chosen yet for the current gesture; otherwise SCROLL_AXIS_X or
     * SCROLL_AXIS_Y.
     */
    private int scrollAxis = 0;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
        // The detector is recreated each time a listener is set.
        gestureDetector = new GestureDetector(this);
    }

    private void dispatchEvent(EventType eventType, Object... values) {
        if (eventListener != null) {
            eventListener.onEvent(eventType, values);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * e1 is the down event, so dX/dY are totals for the gesture, while distanceX/Y are the last
     * step as previous minus current. x is the start position as a fraction of the width
     * ScreenAdapter gives for 1920: at 1920 wide, a start at 1400 gives 0.73 (right), 1000 gives
     * 0.52 (center), 500 gives 0.26 (left).
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }

        ScreenAdapter adapter = ScreenAdapter.getInstance();
        int width = adapter.scaleHorizontal(1920);
        float x = e1.getX() / width;

        int dX = (int) Math.abs(e1.getX() - e2.getX());
        int dY = (int) Math.abs(e1.getY() - e2.getY());
        // The axis is fixed by the larger total displacement on the first scroll; a tie goes to Y.
        if (scrollAxis == 0) {
            if (dX > dY) {
                scrollAxis = SCROLL_AXIS_X;
            } else {
                scrollAxis = SCROLL_AXIS_Y;
            }
        }
        // 水平方向的滑动
        if (scrollAxis == SCROLL_AXIS_X) {
            // Steps dominated by the other axis are dropped without dispatch.
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                return false;
            }
            // Every callback past the threshold dispatches, so one drag yields many events;
            // positive distanceX means the finger moved left.
            if (dX > SCROLL_LENGTH && Math.abs(distanceX) > SCROLL_LENGTH) {
                if (distanceX > 0) {
                    dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                            TouchEventType.EVENT_SCROLL_LEFT);
                } else {
                    dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                            TouchEventType.EVENT_SCROLL_RIGHT);
                }
            }
        } else {
            // 垂直方向的滑动
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return false;
            }
            // Positive distanceY means the finger moved up the screen.
            if (distanceY > 0 && Math.abs(distanceY) > SCROLL_LENGTH) {
                if (x > RIGHT_SIDE) {
                    dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                            TouchEventType.EVENT_RIGHT_SCROLL_UP);
                } else {
                    if (x > MIDDLE_SIDE) {
                        dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                                TouchEventType.EVENT_CENTER_SCROLL_UP);
                    } else {
                        dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                                TouchEventType.EVENT_LEFT_SCROLL_UP);
                    }
                }
            } else if (Math.abs(distanceY) > SCROLL_LENGTH) {

                if (x > RIGHT_SIDE) {
                    dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                            TouchEventType.EVENT_RIGHT_SCROLL_DOWN);
                } else {
                    if (x > MIDDLE_SIDE) {
                        dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                                TouchEventType.EVENT_CENTER_SCROLL_DOWN);
                    } else {
                        dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT,
                                TouchEventType.EVENT_LEFT_SCROLL_DOWN);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * The click is dispatched even for the second tap of a double. After a double, lastClickTime
     * resets to 0, so a third quick tap starts a new pair: taps at 1000 and 1250 ms make a double,
     * and one at 1400 does not.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT, TouchEventType.EVENT_CLICK);
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastClickTime;
        if (duration < DOUBLE_CLICK_DRUATION) {
            dispatchEvent(EventType.EVENT_TYPE_TOUCH_EVENT, TouchEventType.EVENT_DOUBLE_CLICK);
            lastClickTime = 0L;
        } else {
            lastClickTime = currentTime;
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Clearing the lock on lift lets the next gesture choose its axis afresh.
        if (e != null && e.getAction() == MotionEvent.ACTION_UP) {
            scrollAxis = 0;
        }
        // Returning false leaves the event for the view's own handling.
        return false;
    }
}
