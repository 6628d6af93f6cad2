/*
 * Lays out the channel grid so that each child asked to be shown on screen ends up vertically
 * centred. Before it scrolls, it tells an optional listener which child was requested;
 * ChannelFragment uses this for its shadow. A jump scrolls at once; otherwise the scroll is
 * animated with a speed-based interpolator when the parent TvRecyclerView has smooth scrolling on,
 * or with an ease-out curve if not.
 */
package com.cyvenor.tv.channel.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

/**
 * GridLayoutManager for Channel Page.
 */
public class ChannelGridLayoutManager extends GridLayoutManager {

    private Interpolator easeOutInterpolator;
    private ScrollSpeedInterpolator scrollInterpolator;

    private OnChildFocusListener focusListener;
    /**
     * Reused on each request so that no Rect is allocated per focus change.
     */
    private Rect tempRect;

    public ChannelGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        tempRect = new Rect();
        easeOutInterpolator = new EaseOutQuinticInterpolator();
        scrollInterpolator = new ScrollSpeedInterpolator();
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        if (null == child) {
            return false;
        }

        if (null != focusListener) {
            focusListener.onChildRequested(child);
        }

        tempRect.setEmpty();
        // Starting from an empty rect, this yields the child's top-left position in the parent's
        // coordinates.
        parent.offsetDescendantRectToMyCoords(child, tempRect);
        // Scroll so that the child ends up vertically centered.
        int dy = tempRect.top - (getHeight() - child.getHeight()) / 2;
        if (dy != 0) {
            if (immediate) {
                parent.scrollBy(0, dy);
            } else {
                if (isSmoothScrollEnabled(parent)) {
                    scrollInterpolator.setScrollDistance(dy);
                    parent.smoothScrollBy(0, dy, scrollInterpolator);

                } else {
                    parent.smoothScrollBy(0, dy, easeOutInterpolator);
                }
            }
            parent.postInvalidate();
            return true;
        }

        parent.postInvalidate();
        return false;
    }

    /**
     * Parents that are not a TvRecyclerView always use the ease-out curve.
     */
    private boolean isSmoothScrollEnabled(RecyclerView parent) {
        if (parent instanceof TvRecyclerView) {
            return ((TvRecyclerView) parent).isSmoothScrollEnabled();
        }
        return false;
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        focusListener = listener;
    }

    /**
     * 回调接口，当RecyclerView其中的Child请求焦点时回调该接口(ChannelFragment中会用到)
     */
    public interface OnChildFocusListener {

        void onChildRequested(@NonNull View child);
    }

    public ChannelGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        tempRect = new Rect();
        easeOutInterpolator = new EaseOutQuinticInterpolator();
        scrollInterpolator = new ScrollSpeedInterpolator();
    }

    public ChannelGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        tempRect = new Rect();
        easeOutInterpolator = new EaseOutQuinticInterpolator();
        scrollInterpolator = new ScrollSpeedInterpolator();
    }

    /**
     * Linear interpolator whose speed grows with a scaled 1080 reference distance
     * relative to the scroll distance, capped at 1.
     */
    private static class ScrollSpeedInterpolator implements Interpolator {

        private int scrollDistance;
        private final int maxDistance = ScaleUtils.getInstance().scale(1080);

        void setScrollDistance(int distance) {
            scrollDistance = Math.abs(distance);
        }

        @Override
        public float getInterpolation(float input) {
            if (scrollDistance == 0) {
                return input;
            }

            // With maxDistance 1080 and a 540 px scroll, the output reaches 1 at input 0.25, so
            // short scrolls finish early in the animation.
            return Math.min(1f, maxDistance * input * 2f / scrollDistance);
        }
    }

    private static class EaseOutQuinticInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Returns 1 - (1 - t)^6; at t = 0.5 this is 1 - 1/64, about 0.984, so most of the
            // movement happens early.
            return (float) (1.0 - Math.pow(1.0f - input, 6));
        }
    }
}
