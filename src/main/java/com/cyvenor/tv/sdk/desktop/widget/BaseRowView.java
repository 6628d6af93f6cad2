/*
 * Builds one row of the desktop from a head container above a HorizontalRecyclerView, both found
 * by id through setContentView. That call must come before any height, data or animation method,
 * because all of them use these two views. The row's id and data come from the FocusStatus bound
 * to its horizontal list. As the vertical list scrolls, onChildMove turns the row's top into a
 * fraction from 0 to 1. onAnimationChange then scales the nearest focused item by that fraction,
 * shifts the list down by half the extra height, and reports the change in height to the parent
 * VerticalRecyclerView. onProcessAnimator fades the head and shrinks the space above the list.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.sdk.desktop.view.ItemElementView;

public class BaseRowView extends ScaleFrameLayout {
    private static final String TAG = "BaseRowView";
    private HorizontalRecyclerView mRecyclerView;
    /**
     * Last fraction applied, kept so that each call reports only the change in extra height since
     * the previous call.
     */
    private float mOldValue = 0f;
    private OnFocusChildAnimListener mAnimListener;
    private ViewGroup mHeadContainer;

    public BaseRowView(Context context) {
        this(context, null);
    }

    /**
     * The list's shift is half the extra height of the scaled item, so doubling it adds the full
     * extra, e.g. minimum 300 and shift 12 gives 324.
     */
    int getFakerHeight() {
        int bottom = getMinimumHeight();
        if (mRecyclerView != null) {
            float translationY = getHorRecyclerView().getTranslationY();
            bottom += (int) (translationY * 2);
        }
        return bottom;
    }

    public HorizontalRecyclerView getHorRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Built from the list's top margin and minimum height rather than from measured sizes, so the
     * result is available before the first layout.
     */
    @Override
    public int getMinimumHeight() {
        //如果子View还没有layout
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        return ((FrameLayout.LayoutParams) params).topMargin + ViewCompat.getMinimumHeight(mRecyclerView);
    }

    public String getRowUniqueId() {
        return mRecyclerView.mFocusStatus.moduleData.getUniqueId();
    }

    public BaseRowBean getRowViewData() {
        return mRecyclerView.mFocusStatus.moduleData;
    }

    void onAnimationChange(float value, float cur) {
        int extraHeight = 0;
        // Only an ItemElementView reports an extra scaled height; any other child leaves the extra
        // at 0.
        if (mRecyclerView.findNearestFocusChild() instanceof ItemElementView) {
            ItemElementView nearestFocusChild = (ItemElementView) mRecyclerView.findNearestFocusChild();
            if (nearestFocusChild == null) {
                return;
            }
            extraHeight = nearestFocusChild.getExtraScaledHeight();
        }
        if (mRecyclerView.getFocusedChild() != null && mAnimListener != null) {
            mAnimListener.onFocusAfterChange(mRecyclerView.getFocusedChild());
        }
        // A negative top means the row starts above the parent, so the item is kept at full scale
        // instead of following the fraction.
        if (cur < 0) {
            // 滑出屏幕了
            mRecyclerView.requestChildChange(1.f);
            int yValue = extraHeight / 2;
            mRecyclerView.setTranslationY(yValue);
        } else {
            mRecyclerView.requestChildChange(value);
            // The list moves down by half of the current extra height, e.g. extra 40 at fraction
            // 0.5 gives a shift of 10.
            float desitance = extraHeight * value / 2;
            mRecyclerView.setTranslationY(desitance);
        }

        // Each product is truncated on its own before subtracting, e.g. extra 40 going from 0.25
        // to 0.5 reports 20 - 10 = 10.
        int deta = (int) (extraHeight * value) - (int) (extraHeight * mOldValue);
        if (getParent() != null && (getParent() instanceof VerticalRecyclerView)) {
            ((VerticalRecyclerView) getParent()).onDescendantChange(this, deta);
        }
        mOldValue = value;
    }

    void onChildMove(int speed, int top, int bottom) {
        float fullHeight = getMeasuredHeight() + top + bottom;
        float minimumHeight = getMinimumHeight();
        float childTop = getTop();
        // Rows lying more than their minimum height above the top are left untouched.
        if (childTop < -minimumHeight) {
            return;
        }
        float percent = 0;
        if (childTop < 0) {
            // For a row cut off at the top, the fraction is the visible share of its minimum
            // height, e.g. minimum 300 and top -60 gives 0.8.
            percent = (minimumHeight - Math.abs(childTop)) / minimumHeight;
        } else if (childTop >= fullHeight) {
            percent = 0;
        } else {
            // For a row on screen, the fraction falls as the top moves down, e.g. full height 500
            // and top 100 gives 0.8.
            percent = (fullHeight - childTop) / fullHeight;
        }

        onAnimationChange(percent, childTop);
    }

    /**
     * A value of 0 hides the head and removes the space above the list, and 1 restores both;
     * partly visible items fade with the value only for layout actions.
     */
    void onProcessAnimator(float value, boolean isLayoutAction) {
        mHeadContainer.setAlpha(value);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        mRecyclerView.setPartlyVisibleItemAlpha(isLayoutAction ? value : 1.f);

        int minimumHeight = ViewCompat.getMinimumHeight(mHeadContainer);
        int topMargin = (int) (minimumHeight * value);
        params.topMargin = topMargin;

        // The top margin was changed directly on the params object, so a layout pass is needed to
        // apply it.
        requestLayout();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    /**
     * Puts the list's shift, the item's scale and the stored fraction back to zero, but only when
     * a nearest focused item exists.
     */
    void reset() {
        View focusChild = mRecyclerView.findNearestFocusChild();
        if (focusChild == null) {
            return;
        }
        mRecyclerView.setTranslationY(0);
        focusChild.setScaleX(1.f);
        focusChild.setScaleY(1.f);
        mOldValue = 0;
    }

    /**
     * Must be called after inflation, since every other method reads these two views.
     */
    public void setContentView(int headContainerId, int horRecyclerViewId) {
        mHeadContainer = findViewById(headContainerId);
        mRecyclerView = findViewById(horRecyclerViewId);
    }

    public void setOnFocusChildAnimListener(OnFocusChildAnimListener listener) {
        mAnimListener = listener;
    }

    public interface OnFocusChildAnimListener {
        /**
         * 焦点变化后动画播放前
         *
         * @param focus 当前焦点
         */
        void onFocusAfterChange(View focus);
    }

    public BaseRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LayoutTransition animates layout changes of this frame's children, and setFocusable lets
        // the row itself take focus.
        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);
        setFocusable(true);
    }
}
