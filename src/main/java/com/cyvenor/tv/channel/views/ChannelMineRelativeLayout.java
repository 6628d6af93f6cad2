/*
 * Paints the child that holds focus after all its siblings, so it lands on top of them.
 * Construction turns on custom drawing order, and while attached the layout listens to global
 * focus changes on its view tree. When focus lands inside it, invalidate() makes the next draw ask
 * getChildDrawingOrder again with the new focused child. The listener is added on attach and
 * removed on detach, so it is registered only while the view is in a window.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;

public class ChannelMineRelativeLayout extends ScaleRelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public ChannelMineRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public ChannelMineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChannelMineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Climbs the parent chain one level per recursive call and returns true as soon as parent
     * appears. Null input, or reaching a parent that is not a ViewGroup at the top of the tree,
     * gives false. It checks ancestry at any depth, while getFocusedChild() below yields only the
     * direct child.
     */
    private boolean isDescendantOf(final ViewGroup parent, final View child) {
        if (parent == null || child == null) {
            return false;
        }

        ViewParent cParent = child.getParent();
        if (cParent instanceof ViewGroup) {
            ViewGroup vgParent = (ViewGroup) cParent;
            if (vgParent == parent) {
                return true;
            } else {
                return isDescendantOf(parent, vgParent);
            }
        }

        return false;
    }

    private void initView() {
        int sdk = Build.VERSION.SDK_INT;
        // A hardware layer is set only for API levels from JELLY_BEAN up to, but not including,
        // KITKAT.
        if (sdk < Build.VERSION_CODES.KITKAT && sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        // 让获得焦点的子View最后绘制
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // With no focused child the index is -1 and the drawing order stays as laid out.
        int focusIndex = indexOfChild(getFocusedChild());
        if (focusIndex == -1) {
            return drawingPosition;
        }
        // Swaps the focused child with the last drawing slot. E.g. with 4 children and focus at
        // index 1, positions 0,1,2,3 map to children 0,3,2,1, so every child is still drawn once
        // and the focused one is drawn last.
        if (focusIndex == drawingPosition) {
            return childCount - 1;
        }
        if (drawingPosition == childCount - 1) {
            return focusIndex;
        }

        return drawingPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 绑定
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 解绑
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus moving from this layout to somewhere outside it triggers no redraw here.
        if (isDescendantOf(this, newFocus)) {
            invalidate();
        }
    }
}
