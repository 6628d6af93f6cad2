/*
 * A focus-aware RecyclerView that pauses image loading while scrolling and resumes it when idle.
 * It keeps the focused child drawn on top and lets a BorderListener hold focus in place at the
 * list's edges. The scroll listener is added on attach and removed on detach, so it only runs
 * while the view is attached.
 */
package com.cyvenor.tv.vod.dynamic.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

import app.glide.ImageLoader;

import log.Logger;

import keyhold.BorderListener;

public class VodRecyclerView extends ScaleRecyclerView {
    private BorderListener borderListener;
    private RecyclerView.OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger.debug("VodRecyclerView", "onScrollStateChanged,newState is :" + newState);
            // Loading is paused for any non-idle state, whether dragging or settling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ImageLoader.getInstance().resume(getContext());  //恢复滑动加载
            } else {
                ImageLoader.getInstance().pause(getContext());
            }
        }
    };

    public VodRecyclerView(Context context) {
        super(context);
        initDefaults();
    }

    private void initDefaults() {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        // Needed for getChildDrawingOrder to take effect.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // No item animations run on adapter changes.
        setItemAnimator(null);
    }

    /**
     * A result inside one of this list's items that differs from focused is returned at once.
     * Otherwise, while a scroll is still running, the raw result is returned without consulting
     * the border listener. Only when the list is idle can a listener returning true for the
     * direction keep focus on the current view.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocus = super.focusSearch(focused, direction);
        if (focused == null) {
            return nextFocus;
        }

        // There may be no next focus(nextFocus=focused), we do the same in this case.
        View findFocus = nextFocus == null ? null : findContainingItemView(nextFocus);
        if (findFocus != null && nextFocus != focused) {
            return nextFocus;
        }

        if (getScrollState() != SCROLL_STATE_IDLE) { // still scrolling
            return nextFocus;
        }

        switch (direction) {
            case FOCUS_UP:
                if (borderListener != null && borderListener.onTopBorder()) {
                    return focused;
                }
                break;
            case FOCUS_DOWN:
                if (borderListener != null && borderListener.onBottomBorder()) {
                    return focused;
                }
                break;
            case FOCUS_RIGHT:
                if (borderListener != null && borderListener.onRightBorder()) {
                    return focused;
                }
                break;
            case FOCUS_LEFT:
                if (borderListener != null && borderListener.onLeftBorder()) {
                    return focused;
                }
                break;
        }
        return nextFocus;
    }

    /**
     * Swaps the focused child with the last drawing slot so it is drawn last, on top. For 4
     * children with focus at index 0, slots 0 to 3 draw children 3, 1, 2, 0.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        View focusView = getFocusedChild();
        if (focusView == null) {
            return drawingPosition;
        }

        int focusPosition = indexOfChild(focusView);
        if (focusPosition < 0) {
            return drawingPosition;
        }

        if (drawingPosition == childCount - 1) {
            return focusPosition;
        }

        if (drawingPosition == focusPosition) {
            return childCount - 1;
        }
        return drawingPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so each attach adds the listener once.
        addOnScrollListener(scrollListener);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
    }

    public void setBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }


    public VodRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public VodRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }



}
