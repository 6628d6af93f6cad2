/*
 * A LinearLayout whose focused child is drawn after its siblings so it stays on top.
 * getChildDrawingOrder moves the focused child's index to the last drawing position and shifts the
 * children after it forward by one. A window-wide focus listener, registered on attach and removed
 * on detach, handles focus changes. On Lollipop and later it raises the new focus's Z and resets
 * the old one's. On earlier versions it invalidates when focus lands inside this layout, so the
 * order is recomputed.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class DrawingOrderLinearLayout extends LinearLayout implements ViewTreeObserver.OnGlobalFocusChangeListener{
    public DrawingOrderLinearLayout(Context context) {
        super(context);
        // Enable custom drawing order so getChildDrawingOrder is used.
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

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Climbs the parent chain one level per call, returning true on reaching parent and false once
     * a parent is not a ViewGroup or an argument is null.
     */
    private boolean isDescendantOf(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return false;
        }
        ViewParent viewParent = child.getParent();
        if (!(viewParent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) viewParent;
        if (group == parent) {
            return true;
        } else {
            return isDescendantOf(parent, group); //递归查询
        }
    }


    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // getFocusedChild gives the direct child that holds or contains focus, or null, in which
        // case the order is unchanged.
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            //有焦点View
            int focusedIndex = indexOfChild(focusedChild);
            // E.g. 4 children with child 1 focused: positions 0 to 3 draw children 0, 2, 3, 1. If
            // the last child is focused, every position maps to itself.
            if (drawingPosition == childCount - 1) {
                //焦点View放在最后，所以绘制最后
                drawingPosition = focusedIndex;
            } else if (drawingPosition >= focusedIndex) {
                //在焦点之前的view绘制顺序保持不变
                //位于焦点View和最后View中间的绘制顺序都像前面提一位
                drawingPosition += 1;
            }

        }
        return drawingPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Applies to any views in the window that gain or lose focus, not only children of this
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (newFocus != null) {
                newFocus.setZ(20); //最上层
            }
            if (oldFocus != null) {
                oldFocus.setZ(0);
            }
        } else {
            // Only focus landing inside this layout triggers a redraw.
            if (isDescendantOf(this, newFocus)) {
                invalidate();
            }
        }
    }

}
