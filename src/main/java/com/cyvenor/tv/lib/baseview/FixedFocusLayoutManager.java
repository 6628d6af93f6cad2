package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 固定Fous位置LayoutManger,通过setSelectedItemOffset(int mOffset)方法制定相对于HeadFootRecyclerView的居左(横向)居上（纵向）的焦点位置
 */
public class FixedFocusLayoutManager extends LinearLayoutManager {

    private int mOffset;

    /**
     * 覆写父类的requestChildRectangleOnScreen方法，到达修改定焦的目的
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child,
            Rect rect, boolean immediate, boolean focusedChildVisible) {
        // An offset of zero counts as unset, so the first item padding of a HeadFootRecyclerView
        // is used instead. Because of this, setSelectedItemOffset(0) never pins items to the very
        // edge.
        if (mOffset == 0 && parent instanceof HeadFootRecyclerView) {
            HeadFootRecyclerView headFootRecyclerView = (HeadFootRecyclerView) parent;
            mOffset = headFootRecyclerView.getFirstItemPadding();
        }
        Rect returnRect = new Rect();
        // Only whole item views are positioned; when the child lies outside any item, nothing
        // scrolls and false is returned.
        View focused = findContainingItemView(child);
        if (focused == null) {
            return false;
        } else {
            parent.offsetDescendantRectToMyCoords(focused, returnRect);
            int parentLeft = parent.getScrollX();
            int parentTop = parent.getScrollY();
            // Distance from the item's leading edge to the pinned spot, e.g. item left 500,
            // scrollX 0 and offset 100 give dx 400.
            int dx = returnRect.left - parentLeft;
            int dy = returnRect.top - parentTop;

            //if横向的RecyclerView
            if (getOrientation() == HORIZONTAL) {
                dx -= mOffset;
            } else {
                //如果是纵向的RecyclerView
                dy -= mOffset;
            }

            // Nothing scrolls when the caller reports the focused child visible or the item
            // already sits at the offset; true is returned only after a scroll is started.
            if (!focusedChildVisible && (dx != 0 || dy != 0)) {
                if (immediate) {
                    parent.scrollBy(dx, dy);
                } else {
                    parent.smoothScrollBy(dx, dy);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 设置RecyclewView 选中item的偏移位置
     */
    public void setSelectedItemOffset(int offset) {
        mOffset = offset;
    }

    /**
     * Instantiates a new fixed focus layout manager.
     *
     * @param context the context
     */
    public FixedFocusLayoutManager(Context context) {
        super(context);
    }

    /**
     * Instantiates a new fixed focus layout manager.
     *
     * @param context       the context
     * @param orientation   the orientation
     * @param reverseLayout the reverse layout
     */
    public FixedFocusLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Instantiates a new fixed focus layout manager.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    public FixedFocusLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
