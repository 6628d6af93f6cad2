/*
 * A GridLayout base for TV item grids that lets children draw outside its bounds and remaps the
 * order in which children are drawn around the focused child. While attached, the view listens for
 * global focus changes. When focus lands anywhere inside it, it invalidates so that
 * getChildDrawingOrder runs again with the new focused child. Subclasses build child params with
 * createLayoutParams and release images of SimpleView children with recycleChildImages.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

public class BaseGridLayout extends GridLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {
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
     * 初始化布局的通用属性
     *
     * @param context 上下文
     */
    protected void initView(Context context) {
        this.context = context;
        // Clipping is turned off for both children and padding so that scaled or animated children
        // can draw past their cells and past the padding.
        setClipChildren(false);
        setClipToPadding(false);
        // The grid itself is not focusable, so focus stays with its children.
        setFocusable(false);
        // Without this flag the framework never calls getChildDrawingOrder and draws children in
        // plain index order.
        setChildrenDrawingOrderEnabled(true);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            /**
             * android 4.1 ~ 4.3 上使用硬件层。
             */
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Below API 24 the focused slot and the last slot swap. For example, with 4 children and
        // focus at index 1, slots 0 to 3 draw children 0, 3, 2, 1, so the focused child is drawn
        // last. From API 24 the focused index and 0 swap first, and the resulting index is then
        // mirrored with childCount - index - 1.
        if (getFocusedChild() != null) {
            int focusIndex = indexOfChild(getFocusedChild());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int resultIndex = (drawingPosition == focusIndex) ? 0 : ((drawingPosition == 0)) ? focusIndex : drawingPosition;
                resultIndex = childCount - resultIndex - 1;
                return resultIndex;
            } else {
                return (drawingPosition == childCount - 1) ? focusIndex : ((drawingPosition != focusIndex) ? drawingPosition : childCount - 1);
            }
        }
        // With no focused child, API 24 and above draw in reverse index order, while older
        // versions draw in index order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return childCount - drawingPosition - 1;
        } else {
            return drawingPosition;
        }
    }

    /**
     * When the view is attached, register the global focus change listener.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added here and removed in onDetachedFromWindow, so the tree observer
        // holds this view only while it is attached.
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    /**
     * When the view is detached, unregister the global focus change listener.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, final View newFocus) {
        // re-call onDraw when the focus item is the descendant of BaseGridLayout
        if (isDescendantOf(this, newFocus)) {
            // Invalidating makes the next draw call getChildDrawingOrder again with the new
            // focused child.
            invalidate();
        }
    }

    /**
     * Recursively walks up from child's parent. It returns true when parent is reached, and false
     * on null input or when a parent that is not a ViewGroup (the top of the hierarchy) is met. A
     * view never counts as its own descendant.
     */
    private boolean isDescendantOf(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return false;
        }
        ViewParent viewParent = child.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewParent;
            if (vg == parent) {
                return true;
            } else {
                return isDescendantOf(parent, vg);
            }
        }
        return false;
    }

    @Override
    public void requestChildFocus(final View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    /**
     * Width and height are copied from any params the view already has. Note that row and col are
     * passed as the size argument of GridLayout.spec, so they set how many cells the child spans,
     * and the start stays UNDEFINED for GridLayout to assign. For example, row 2 and col 1 give a
     * child two rows tall and one column wide.
     */
    protected LayoutParams createLayoutParams(@NonNull View view, int row, int col, int leftMargin, int rightMargin, int topMargin,
                                              int bottomMargin) {
        LayoutParams lp;
        ViewGroup.LayoutParams tempParams = view.getLayoutParams();
        if (tempParams == null) {
            lp = new GridLayout.LayoutParams();
        } else {
            lp = new GridLayout.LayoutParams(tempParams);
        }
        lp.columnSpec = GridLayout.spec(UNDEFINED, col);
        lp.rowSpec = GridLayout.spec(UNDEFINED, row);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        lp.topMargin = topMargin;
        lp.bottomMargin = bottomMargin;
        return lp;
    }


    public void recycleChildImages() {
        int count = this.getChildCount();
        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            // Only SimpleView children are reset and cleared; all other children are skipped.
            if (view instanceof SimpleView) {
                SimpleView imgView = (SimpleView) view;
                imgView.resetElements();
                // A failure here is only logged, so the loop still clears the remaining children.
                try {
                    ImageLoader.getInstance().clearView(context, view);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
