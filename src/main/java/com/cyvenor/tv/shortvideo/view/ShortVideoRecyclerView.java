/*
 * TV recycler view that snaps items so that one item's start lines up with the list's padded
 * start, and that in touch mode reports which item it settled on. ItemSnapHelper keeps the first
 * visible item while at least half of it is on screen and otherwise picks the next one, then
 * computes the scroll that aligns it. The scroll listener turns scroll state changes into select
 * and unselect callbacks, and horizontal scrolling into first-visible-position updates, for the
 * listener set with setTouchModeItemSelectedListener.
 */
package com.cyvenor.tv.shortvideo.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

/**
 * function : recyclerview for short video content .
 */

public class ShortVideoRecyclerView extends TvRecyclerView {
    private ItemSnapHelper snapHelper;
    private TouchModeItemSelectedListener touchModeListener;
    /**
     * The item last reported as selected; it is passed to onItemUnselected when the next scroll
     * begins, and it is null until the first idle state.
     */
    private View lastSnapView;

    public void setTouchModeItemSelectedListener(TouchModeItemSelectedListener listener) {
        this.touchModeListener = listener;
    }

    public ShortVideoRecyclerView(Context context) {
        super(context);
        setup(context);
    }

    public ShortVideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ShortVideoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        snapHelper = new ItemSnapHelper();
        // Attaching installs the snap helper's fling and scroll-settle handling on this view.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isInTouchMode() && touchModeListener != null) {
                    View currentSnapView = null;
                    // At the start of the list the first laid-out child is the candidate; anywhere
                    // else it is the second laid-out child.
                    if (getFirstVisiblePosition() == 0) {
                        currentSnapView = getChildAt(0);
                    } else {
                        currentSnapView = getChildAt(1);
                    }

                    int position = getChildAdapterPosition(currentSnapView);

                    // The idle state means the snap has settled, so the candidate is reported as
                    // selected and remembered. Any other state reports the previously selected
                    // view as unselected, paired with the candidate's position rather than its
                    // own.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        touchModeListener.onItemSelected(currentSnapView, position);
                        lastSnapView = currentSnapView;
                    } else {
                        touchModeListener.onItemUnselected(lastSnapView, position);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only horizontal movement is reported; vertical scrolling never reaches this
                // callback.
                if (dx != 0 && isInTouchMode() && touchModeListener != null) {
                    touchModeListener.onScrollPositionChanged(getFirstVisiblePosition());
                }

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return true;
    }

    public static class ItemSnapHelper extends LinearSnapHelper {
        private OrientationHelper verticalHelper;

        private OrientationHelper horizontalHelper;

        private int distanceFromStart(View targetView, OrientationHelper helper) {
            // This is the offset of the view's decorated start from the padded start; for example,
            // a start of 120 with 40 padding gives 80, and scrolling 80 px brings the view to the
            // padded edge.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }

        private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
            // Each helper is created once and then cached for the life of this snap helper.
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper
                        .createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }

        private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper
                        .createVerticalHelper(layoutManager);
            }
            return verticalHelper;
        }

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            int[] out = new int[2];
            // An axis the layout manager cannot scroll gets 0, so only the scrolling axis moves.
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distanceFromStart(targetView,
                        getHorizontalHelper(layoutManager));
            } else {
                out[0] = 0;
            }

            if (layoutManager.canScrollVertically()) {
                out[1] = distanceFromStart(targetView,
                        getVerticalHelper(layoutManager));
            } else {
                out[1] = 0;
            }
            return out;
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            View snapView = null;
            // Non-linear layout managers fall back to LinearSnapHelper's own choice, the child
            // closest to the center.
            if (layoutManager instanceof LinearLayoutManager) {
                if (layoutManager.canScrollHorizontally()) {
                    snapView = findSnapViewByHelper(layoutManager,
                            getHorizontalHelper(layoutManager));
                } else {
                    snapView = findSnapViewByHelper(layoutManager,
                            getVerticalHelper(layoutManager));
                }
            } else {
                snapView = super.findSnapView(layoutManager);
            }
            return snapView;
        }

        private View findSnapViewByHelper(RecyclerView.LayoutManager layoutManager,
                                          OrientationHelper helper) {
            View snapView = null;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        layoutManager;
                int firstVisiblePosition = linearLayoutManager
                        .findFirstVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = linearLayoutManager
                        .findLastCompletelyVisibleItemPosition();
                boolean isLast = (layoutManager.getItemCount() - 1)
                        == lastCompletelyVisibleItemPosition;
                // When nothing is visible or the last item is already fully shown, there is no
                // snap target, and returning null leaves the list where it is.
                if (firstVisiblePosition == RecyclerView.NO_POSITION || isLast) {
                    return null;
                }

                View firstVisibleItem = layoutManager
                        .findViewByPosition(firstVisiblePosition);
                // The first item is kept if at least half of it is still visible: with a 400 px
                // item, an end edge at 250 keeps it, and an end edge at 150 moves on to the next
                // item.
                if ((helper.getDecoratedEnd(firstVisibleItem) >= helper
                        .getDecoratedMeasurement(firstVisibleItem) / 2)
                        & (helper.getDecoratedEnd(firstVisibleItem) > 0)) {
                    snapView = firstVisibleItem;
                } else {
                    if (linearLayoutManager
                            .findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1) {
                        snapView = null;
                    } else {
                        // This is the adapter position after the first visible one;
                        // findViewByPosition returns null if that item is not laid out.
                        snapView = layoutManager
                                .findViewByPosition(firstVisiblePosition + 1);
                    }
                }
            } else {
                snapView = super.findSnapView(layoutManager);
            }
            return snapView;
        }

    }

    /**
     * These callbacks fire only while the view is in touch mode.
     */
    public interface TouchModeItemSelectedListener {
        void onItemSelected(View view, int position);

        void onItemUnselected(View view, int position);

        void onScrollPositionChanged(int position);
    }
}
