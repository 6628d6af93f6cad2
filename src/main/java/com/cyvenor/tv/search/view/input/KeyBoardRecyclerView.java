/*
 * Grid RecyclerView for keyboard keys that consumes D-pad presses which would move focus out of
 * the grid from the left column or the top row.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

/**
 * keyboard grid that keeps focus from escaping at the left and top edges
 */
public class KeyBoardRecyclerView extends ScaleRecyclerView {

    public KeyBoardRecyclerView(Context context) {
        super(context);
    }

    public KeyBoardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stays 3 until a GridLayoutManager is set, then follows its span count.
     */
    private int spanCount = 3;//列数，默认为3

    /**
     * 处理焦点逃逸
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //解决方向键往左，焦点消失
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                View view = getFocusedChild();
                // Uses the child index among attached views: with 5 columns, the child at index 5
                // is in the left column since 5 % 5 is 0, so LEFT is consumed.
                if (view != null && indexOfChild(view) % spanCount == 0) {
                    return true;
                }
            }
            //解决按上键，焦点逃逸
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View view = getFocusedChild();
                // getNextFocusUpId returns View.NO_ID, which is -1, unless an upward target was
                // set, so the top row only passes UP on when one is configured.
                if (view != null && indexOfChild(view) < spanCount && view.getNextFocusUpId() < 0) {
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout != null && layout instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        }
    }
}
