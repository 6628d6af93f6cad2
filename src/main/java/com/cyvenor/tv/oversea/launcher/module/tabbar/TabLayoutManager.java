/*
 * Layout manager for the tab strip. When a child asks to be shown, it scrolls the list so that the
 * item's leading edge rests at an offset from the list start, rather than just bringing the item
 * into view. The offset comes from setSelectedItemOffset, or, when the parent is a
 * HeadFootRecyclerView, it is recomputed on each request from the item's position.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.FixedFocusLayoutManager;
import com.cyvenor.tv.lib.baseview.HeadFootRecyclerView;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.common.BaseModuleHolder;

public class TabLayoutManager extends FixedFocusLayoutManager {
    private int selectedItemOffset;

    public TabLayoutManager(Context context, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TabLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof HeadFootRecyclerView) {
            int childPos = parent.getChildLayoutPosition(child);
            // Position 0 uses the holder focus offset, and every other position uses the list's
            // first-item padding. Either value overwrites whatever setSelectedItemOffset stored.
            if (childPos == 0) {
                selectedItemOffset = BaseModuleHolder.ITEM_FOCUS_OFFSET;
            } else {
                selectedItemOffset = ((HeadFootRecyclerView) parent).getFirstItemPadding();
            }
        }
        // Offsetting an empty rect into parent coordinates gives the containing item's top-left
        // corner within the list.
        Rect parentRect = new Rect();
        View parentView = findContainingItemView(child);
        if (null == parentView) {
            return false;
        }
        parent.offsetDescendantRectToMyCoords(parentView, parentRect);
        // Make sure this item is in the screen
        int parentLeft = parentRect.left - parent.getScrollX();
        int parentTop = parentRect.top - parent.getScrollY();
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            parentLeft -= selectedItemOffset;
        } else {
            parentTop -= selectedItemOffset;
        }
        // The delta is how far to scroll so that the item's start lands at the offset. For
        // example, in a horizontal list with the item at left 300 and an offset of 40, scrollBy
        // gets 260 and the item ends at 40. Nothing scrolls when focusedChildVisible is true or
        // the delta is zero, and true means a scroll was issued.
        if (!focusedChildVisible && (parentLeft != 0 || parentTop != 0)) {
            if (immediate) {
                parent.scrollBy(parentLeft, parentTop);
            } else {
                parent.smoothScrollBy(parentLeft, parentTop);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedItemOffset(int offset) {
        selectedItemOffset = offset;
    }
}
