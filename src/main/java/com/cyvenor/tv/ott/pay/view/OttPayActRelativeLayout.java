/*
 * Draws whichever direct child holds focus last, so it paints on top of its siblings, and redraws
 * when focus moves into its subtree. Every constructor turns on custom drawing order, and
 * getChildDrawingOrder swaps the focused child into the last drawing slot. While the layout is
 * attached, it listens for global focus changes and invalidates itself when the newly focused view
 * is nested inside it, so the swapped order is applied.
 */
package com.cyvenor.tv.ott.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;

public class OttPayActRelativeLayout extends ScaleRelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public OttPayActRelativeLayout(Context context) {
        super(context);
        initDrawingOrder();
    }

    public OttPayActRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawingOrder();
    }

    public OttPayActRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawingOrder();
    }

    private void initDrawingOrder() {
        // Without this flag the framework ignores getChildDrawingOrder and draws children in index
        // order.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 检查类祖先关系
     * 父窗 或者 祖父窗...
     */
    private boolean isDescendantOf(ViewGroup parentView, View subView) {
        if (null == parentView || null == subView) {
            return false;
        }

        // Walks up one parent per call until it meets parentView or reaches a parent that is not a
        // ViewGroup. A view compared with itself gives false.
        ViewParent viewParent = subView.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup subViewGroup = (ViewGroup) viewParent;

            if (subViewGroup == parentView) {
                return true;
            }

            return isDescendantOf(parentView, subViewGroup);
        }


        return false;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // indexOfChild gives -1 when no direct child has focus, and the order is then left as it
        // is. Example with 4 children and child 1 focused: slots 0, 1, 2, 3 draw children 0, 3, 2,
        // 1.
        int focusedIndex = indexOfChild(getFocusedChild());
        if (focusedIndex == -1) {
            return drawingPosition;
        } else if (focusedIndex == drawingPosition) {
            return childCount - 1;
        } else if (drawingPosition == childCount - 1) {
            return focusedIndex;
        } else {
            return drawingPosition;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so it is tied to this window's
        // tree observer.
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (isDescendantOf(this, newFocus)) {
            invalidate();
        }
    }
}
