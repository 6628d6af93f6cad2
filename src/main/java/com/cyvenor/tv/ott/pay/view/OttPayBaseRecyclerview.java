/*
 * Gives a D-pad driven RecyclerView a remembered item position, the last focused item view and an
 * item count. When focus enters the list from outside, addFocusables offers only the view at
 * currentPos, so focus returns to that item instead of the nearest one. requestFocusAtPosition
 * moves focus to an item explicitly. Subclasses read and update the protected fields, and they use
 * keyHandled in their key handling.
 */
package com.cyvenor.tv.ott.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

import java.util.ArrayList;

public class OttPayBaseRecyclerview extends ScaleRecyclerView {
    /**
     * Set by updateCurView only when hasFocus is true, or directly through setCurView. Losing
     * focus keeps the old value.
     */
    protected View curView = null;
    protected int allCount;
    protected int currentPos;
    protected boolean keyHandled = false;

    public OttPayBaseRecyclerview(Context context) {
        super(context);
    }

    public OttPayBaseRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OttPayBaseRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateCurView(View curView, boolean hasFocus) {
        if (hasFocus) {
            this.curView = curView;
        }
    }

    /**
     * 保证在可获取焦点的情况下，保证自己的getView能够成功
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (getLayoutManager() == null) {
            super.addFocusables(views, direction, focusableMode);
            return;
        }
        // The item is found only if it is laid out right now. Otherwise v is null and the default
        // focus search runs. A negative currentPos, such as -1 when nothing was visible, also
        // falls back to the default.
        View v = getLayoutManager().findViewByPosition(currentPos);
        if (!hasFocus() && currentPos >= 0 && v != null) {
            if (v.isFocusable()) {
                views.add(v);
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * 让指定位置View获取焦点
     */
    public boolean requestFocusAtPosition(int pos) {
        if (getLayoutManager() == null) {
            return false;
        }
        View v = getLayoutManager().findViewByPosition(pos);
        if (v == null) {
            // If pos is not laid out, falls back to the first attached child, so focus still lands
            // inside the list.
            v = getChildAt(0);
        }
        if (v != null) {
            return v.requestFocus();
        }
        return false;
    }

    public int getAllCount() {
        return allCount;
    }

    public View getCurView() {
        return curView;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (null != adapter) {
            // The count is a snapshot taken here. Later data changes reach allCount only through
            // setAllCount.
            this.allCount = adapter.getItemCount();
        }
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setCurView(View curView) {
        this.curView = curView;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }
}
