/*
 * RecyclerView that draws the focused item last so it paints over its neighbours, with the
 * previously focused item drawn just beneath it. A global focus listener, added on attach and
 * removed on detach, records the item view that lost focus. dispatchDraw rebuilds mChildOrderList
 * from that view and the focused child before each draw, and getChildDrawingOrder reads the list.
 * Like the other Scale views, it calls ScreenAdapter.scaleChildren after inflation, and scaleView
 * on the first attach when selfScale is set.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScaleRecyclerView extends RecyclerView {
    private boolean mSelfScale = false;
    /**
     * Item view that held focus before the latest focus change, or null when the old focus was
     * outside every item.
     */
    private View mLastFocusView;
    /**
     * Child indices in the order they are drawn, rebuilt on every dispatchDraw.
     */
    private List<Integer> mChildOrderList = new ArrayList<>();

    public ScaleRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public ScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Starts from the natural order 0..n-1, then moves the last-focused item and then the
        // focused item to the end. For example, 4 children with last focus at 1 and focus at 2
        // give [0, 3, 1, 2].
        mChildOrderList.clear();
        for (int i = 0; i < getChildCount(); i++) {
            mChildOrderList.add(i);
        }

        if (mLastFocusView != null) {
            int focusIndex = indexOfChild(mLastFocusView);
            if (focusIndex >= 0) {
                // Removes by value through Integer.valueOf; remove(int) would instead drop the
                // entry at that position.
                mChildOrderList.remove(Integer.valueOf(focusIndex));
                mChildOrderList.add(focusIndex);
            }
        }

        if (getFocusedChild() != null) {
            int focusIndex = indexOfChild(getFocusedChild());
            if (focusIndex >= 0) {
                mChildOrderList.remove(Integer.valueOf(focusIndex));
                mChildOrderList.add(focusIndex);
            }
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Falls back to the natural order when the list size does not match the child count passed
        // in.
        return mChildOrderList.size() == childCount ? mChildOrderList.get(i) : i;

    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleRecyclerView);
            mSelfScale = ta.getBoolean(R.styleable.ScaleRecyclerView_selfScale, false);
            ta.recycle();
        }
        // Without this, the framework never consults getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSelfScale) {
            mSelfScale = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
        getViewTreeObserver().addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // findContainingItemView maps a focused descendant to the item view directly under
            // this RecyclerView, which is what indexOfChild in dispatchDraw needs.
            if (oldFocus != null && findContainingItemView(oldFocus) != null) {
                mLastFocusView = findContainingItemView(oldFocus);
            } else {
                mLastFocusView = null;
            }
        }
    };

}
