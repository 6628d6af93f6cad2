/*
 * A GridLayout base for TV grids that keeps the focused child visually on top. Each constructor
 * calls the overridable initView, which turns off child and padding clipping and enables custom
 * drawing order; subclasses add their cells there. While attached, it listens to every focus
 * change in the window. On Lollipop and later it raises the newly focused view's Z and resets the
 * old one's. On older versions it invalidates so that getChildDrawingOrder, which moves the
 * focused child, runs again. releaseChildren resets SimpleView children and clears their loaded
 * images.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;

import app.glide.ImageLoader;

import com.cyvenor.tv.sdk.templateview.item.SimpleView;

public class BaseGridLayout extends GridLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Set in initView; subclasses may read it in their own initView after calling super.
     */
    protected Context context;

    public BaseGridLayout(Context context) {
        super(context);
        initView(context);
    }

    public BaseGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Walks up the parent chain one level per call and returns true on reaching parent. It returns
     * false for a null argument or once the chain reaches a parent that is not a ViewGroup, such
     * as the window root.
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

    /**
     * Subclasses override this; the base grid returns 0.
     */
    protected int getRowEndChildIndex() {
        return 0;
    }

    /**
     * Copies the child's existing layout params when present, keeping its width and height.
     * UNDEFINED start positions let GridLayout place the child in the next free cell with the
     * given spans.
     */
    protected LayoutParams createLayoutParams(View child, int rowSpan, int columnSpan, int left, int right, int top, int bottom) {
        ViewGroup.LayoutParams originParams = child.getLayoutParams();
        LayoutParams params = (originParams != null) ? new LayoutParams(originParams) : new LayoutParams();
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, columnSpan);
        params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, rowSpan);
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        return params;
    }

    public void releaseChildren() {
        int childCount = this.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (childView instanceof SimpleView) {
                ((SimpleView) childView).resetElements();
                // Caught inside the loop, so one child that fails to clear does not stop the
                // remaining children from being released.
                try {
                    ImageLoader.getInstance().clearView(context, childView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from every constructor, so a subclass override runs before that subclass's own field
     * initializers. Disabling clipping lets children draw beyond their cells.
     */
    protected void initView(Context context) {
        this.context = context;
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            //有焦点View
            int focusedIndex = indexOfChild(focusedChild);
            // Swaps the focused index with position 0, then reverses. E.g. with 4 children and
            // child 1 focused, positions 0 to 3 draw children 2, 3, 1, 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (drawingPosition == focusedIndex) {
                    drawingPosition = 0;
                } else if (drawingPosition == 0) {
                    drawingPosition = focusedIndex;
                }
                drawingPosition = childCount - drawingPosition - 1;
            } else {
                // Swaps the focused child with the last one so it draws last; e.g. with 4 children
                // and child 1 focused, positions 0 to 3 draw children 0, 3, 2, 1.
                if (drawingPosition == focusedIndex) {
                    //焦点View放在最后，所以绘制最后
                    drawingPosition = childCount - 1;
                } else if (drawingPosition == childCount - 1) {
                    //焦点View所在绘制
                    drawingPosition = focusedIndex;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Without focus on N and later, the order is simply reversed: 4 children draw as
                // 3, 2, 1, 0.
                drawingPosition = childCount - drawingPosition - 1;
            }
        }
        return drawingPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Removed again on detach so the tree observer does not keep calling this view after it
        // leaves the window.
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
        // Receives focus changes anywhere in the window, so only an old focus inside this grid is
        // recorded.
        if (isDescendantOf(this, oldFocus)) {
            lastFocusedView = oldFocus;
        }
        // The Z change applies to any views gaining or losing focus, including ones outside this
        // grid. Older versions cannot use Z, so they redraw and rely on the drawing order instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (newFocus != null) {
                newFocus.setZ(20); //最上层
            }
            if (oldFocus != null) {
                oldFocus.setZ(0);
            }
        } else {
            if (isDescendantOf(this, newFocus)) {
                invalidate();
            }
        }
    }

    /**
     * 最近一次在本容器内失去焦点的子view
     */
    private View lastFocusedView;
}
