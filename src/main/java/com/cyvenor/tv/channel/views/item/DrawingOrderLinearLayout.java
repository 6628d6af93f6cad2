/*
 * LinearLayout that draws its focused child last, so that child is painted over its siblings, and
 * redraws whenever focus lands inside it. Each constructor enables a custom drawing order, and
 * getChildDrawingOrder remaps positions around the focused child. A global focus listener, held
 * only while the layout is attached, calls the invalidate that applies each new order.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * LinearLayout类
 * <p>
 * 注意事项：使用此类时，获焦的子Item最后被绘制。
 */

public class DrawingOrderLinearLayout extends LinearLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public DrawingOrderLinearLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public DrawingOrderLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public DrawingOrderLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Walks up from child through ViewGroup parents and returns true on meeting parent. It returns
     * false when it reaches a parent that is not a ViewGroup, such as the view root, or when
     * either argument is null.
     */
    private boolean isDescendantOf(ViewGroup parent, View child) {
        if (null == parent || null == child) {
            return false;
        }
        ViewParent grandParent = child.getParent();
        if (grandParent instanceof ViewGroup) {
            ViewGroup grandGroup = (ViewGroup) grandParent;
            if (grandGroup == parent) {
                return true;
            }
            return isDescendantOf(parent, grandGroup);
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        View child = getFocusedChild();
        if (child != null) {
            int indexOfChild = indexOfChild(child);
            int p = drawingPosition;
            if (p == childCount - 1) {
                p = indexOfChild;
            } else if (p >= indexOfChild) {
                p += 1;
            }
            return p;
        } else {
            return drawingPosition;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so it is registered only while
        // this layout is in a window.
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Redraws only when the new focus is inside this layout; focus moving to an outside view
        // causes no invalidate here.
        if (isDescendantOf(this, newFocus)) {
            invalidate();
        }
    }
}
