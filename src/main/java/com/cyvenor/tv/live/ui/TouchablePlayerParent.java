/*
 * Turns touches on the player container into popup-request reports. The container is its own touch
 * listener and passes every event to a GestureDetector it owns, which calls back the double-tap
 * and fling handlers. Those report the category list, playbill or channel info event only when the
 * container's measured width matches the scaled 1920 design width. Every gesture callback returns
 * false, and onTouch returns whatever the detector reports.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.data.model.eventModel.PopupViewToShowEvent;
import com.cyvenor.tv.live.util.LiveLogReporter;

/**
 * 可以响应点击事件的播放器父容器
 */
public class TouchablePlayerParent extends ScaleFrameLayout implements
    GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, View.OnTouchListener {

    /**
     * Built in init() from whichever constructor runs, and used by onTouch for every event.
     */
    private GestureDetector gestureDetector;
    /**
     * Vertical travel in pixels needed for a fling to count: 300 design pixels times the height
     * scale, truncated, so a height scale of 0.5 gives 150 px.
     */
    private final int flingDistance = (int) (300F * ScaleUtils.getInstance().getScaleHeight());

    public TouchablePlayerParent(Context context) {
        super(context);
        init(context);
    }

    public TouchablePlayerParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchablePlayerParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOnTouchListener(this);
        // Because onDown returns false, a non-clickable view would not consume ACTION_DOWN and
        // would get no later MOVE or UP events, so flings and second taps would never reach the
        // detector.
        setClickable(true);
        gestureDetector = new GestureDetector(context, this);
        // Without this the detector never calls onDoubleTap, so the category-list report could not
        // fire.
        gestureDetector.setOnDoubleTapListener(this);
    }

    private boolean isFullWidth() {
        // Needs exact equality between the integer measured width and the float product, so with a
        // width scale of 0.5 the container must measure exactly 960 px.
        return getMeasuredWidth() == ScaleUtils.getInstance().getScaleWidth() * 1920.0F;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (isFullWidth()) {
            LiveLogReporter.report(PopupViewToShowEvent.EventType.TYPE_FETCH_SHOW_CATEGORY_LIST);
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Start Y minus end Y is upward travel: from y=800 to y=400 with a 300 px threshold gives
        // 400 and reports the playbill, and the reverse direction reports channel info. Flings
        // shorter than the threshold and horizontal flings report nothing.
        if (event1.getY() - event2.getY() >= flingDistance) {
            if (isFullWidth()) {
                LiveLogReporter.report(PopupViewToShowEvent.EventType.TYPE_FETCH_SHOW_PLAYBILL);
            }
        } else if (event2.getY() - event1.getY() >= flingDistance) {
            if (isFullWidth()) {
                LiveLogReporter.report(PopupViewToShowEvent.EventType.TYPE_FETCH_SHOW_CHANNEL_INFO);
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is what the view system sees as this listener's answer, and with
        // every callback here returning false that is normally false, so the view's own clickable
        // touch handling still runs.
        return gestureDetector.onTouchEvent(event);
    }
}
