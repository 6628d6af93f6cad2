/*
 * Horizontal tab row driven by a TV remote's D-pad. dispatchKeyEvent handles left and right
 * itself: it moves focus one adapter item, scrolls the row when focus nears an edge and consumes
 * the key. Up and down go to a KeyNavigationListener and return false. Down also saves the focused
 * position and blocks child focus so the list itself can hold focus; when the list gets focus
 * back, its focus listener unblocks the children and restores the saved item. Adapter positions
 * are turned into child indices using the first visible position from the LinearLayoutManager,
 * which setLayoutManager enforces.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import log.Logger;

public class HistoryTabRecyclerView extends ScaleRecyclerView {
    /**
     * Starting scroll step; it is replaced by the width of real items as they are found.
     */
    private static final int DEFAULT_ITEM_WIDTH = ScreenAdapter.getInstance().scaleHorizontal(180);

    private int itemWidth = DEFAULT_ITEM_WIDTH;
    /**
     * The last item moved to or set by these methods; getCheckedIndex exposes it.
     */
    private int checkedIndex;
    private KeyNavigationListener keyListener;
    private int savedFocusPos;
    /**
     * Runs when the list itself gains focus after a down key, handing focus back to the item saved
     * in savedFocusPos.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                setFocusedItem(savedFocusPos);
            }
        }
    };

    public HistoryTabRecyclerView(Context context) {
        super(context);
        initListeners();
    }

    public HistoryTabRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public HistoryTabRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void notifyDownKey() {
        if (keyListener != null) {
            keyListener.onDownKey();
        }
    }

    private void moveFocusLeft() {
        int firstChildAdapterPos = getFirstVisibleChildIndex();
        int curFocusAdapterPos = getCurFocusPos();
        // Nothing left of the first item, so the key does nothing.
        if (curFocusAdapterPos <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        View nextFocusedView = layoutManager.findViewByPosition(curFocusAdapterPos - 1);
        // When the left neighbour is not laid out, focus stays put and the row scrolls by one item
        // width, using the width of the child one index past the focused one if it exists, so a
        // later press can find it.
        if (nextFocusedView == null) {
            Logger.error("HistoryTabRecyclerView", "dealKeyLeft nextFocusedView is null!!!");
            int childIndex = curFocusAdapterPos - firstChildAdapterPos + 1;
            if (getChildAt(childIndex) != null) {
                itemWidth = getChildAt(childIndex).getWidth();
            }
            scrollBy(0 - itemWidth, getScrollY());
            return;
        }
        this.itemWidth = nextFocusedView.getWidth();
        nextFocusedView.requestFocus();
        checkedIndex = curFocusAdapterPos - 1;
        int childPosition = curFocusAdapterPos - firstChildAdapterPos;
        // childPosition is the old focus's slot among the visible children; slots 0 to 3 scroll
        // the row left, e.g. first visible 5 with focus on 8 gives 3.
        if (childPosition <= 3) {
            smoothScrollBy(0 - itemWidth, getScrollY());
        }
    }

    private void moveFocusRight() {
        int firstChildAdapterPos = getFirstVisibleChildIndex();
        int adapterItemCount = getAllCount();
        int childCount = getChildCount();
        int curFocusAdapterPos = getCurFocusPos();
        // Nothing right of the last adapter item.
        if (curFocusAdapterPos >= adapterItemCount - 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        View nextFocusedView = layoutManager.findViewByPosition(curFocusAdapterPos + 1);
        if (nextFocusedView == null) {
            Logger.error("HistoryTabRecyclerView", "nextFocusedView is null!!!");
            int childIndex = curFocusAdapterPos - firstChildAdapterPos + 1;
            if (getChildAt(childIndex) != null) {
                itemWidth = getChildAt(childIndex).getWidth();
            }
            smoothScrollBy(itemWidth, getScrollY());
            return;
        }
        this.itemWidth = nextFocusedView.getWidth();
        nextFocusedView.requestFocus();
        checkedIndex = curFocusAdapterPos + 1;
        int childPosition = curFocusAdapterPos - firstChildAdapterPos;
        // Scrolls when the old focus is in the last two slots; e.g. 6 children, first visible 10,
        // focus 14 gives 4, which is at least 4.
        if (childPosition >= childCount - 2) {
            smoothScrollBy(itemWidth, getScrollY());
        }
    }

    private void notifyUpKey() {
        if (keyListener != null) {
            keyListener.onUpKey();
        }
    }

    private void initListeners() {
        setClipChildren(false);
        setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        notifyUpKey();
                        // Up and down return false right away, without the default dispatch, after
                        // telling the listener.
                        return false;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        savedFocusPos = getCurFocusPos();
                        // Blocking child focus and making the list focusable lets focus land on
                        // the list itself, which later fires focusChangeListener.
                        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                        setFocusable(true);
                        notifyDownKey();
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Child focus is unblocked first, since a down key may have blocked it.
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                        moveFocusLeft();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                        moveFocusRight();
                        return true;
                }
                break;
            }
        }
        // Key releases and all other keys get the default handling.
        return super.dispatchKeyEvent(event);
    }


    protected int getAllCount() {
        return getAdapter().getItemCount();
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * Scans children from last to first for the one holding focus and returns first visible
     * position plus its index; returns 0 when no child has focus, the same as the first item.
     */
    protected int getCurFocusPos() {
        int firstChildAdapterPos = getFirstVisibleChildIndex();
        int childCount = getChildCount();
        int index = 0;
        for (int i = childCount - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view.hasFocus()) {
                index = firstChildAdapterPos + i;
                break;
            }
        }
        return index;
    }

    //获取可见列表第一个子View实际的index
    protected int getFirstVisibleChildIndex() {
        // The cast relies on setLayoutManager accepting only a LinearLayoutManager;
        // RecyclerView.NO_POSITION (-1) comes back when nothing is visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition();
    }

    //获取可见列表最后一个子View实际的index
    protected int getLastVisibleChildIndex() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        return layoutManager.findLastVisibleItemPosition();
    }

    public void setFocusedItem(int position) {
        checkedIndex = position;
        // Turns the adapter position into a child index; an off-screen item gives no child, so
        // only an error is logged, though checkedIndex is still updated.
        int childIndex = position - getFirstVisibleChildIndex();
        View focusedView = getChildAt(childIndex);
        if (focusedView == null) {
            Logger.error("HistoryTabRecyclerView", "focusedView is null");
            return;
        }
        focusedView.requestFocus();
    }

    public void setKeyListener(KeyNavigationListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void setLayoutManager(LayoutManager manager) {
        // Rejects any other manager, since the position helpers cast to LinearLayoutManager.
        if (!(manager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("the LayoutManager must be LinearLayoutManager!");
        }

        super.setLayoutManager(manager);
    }

    /**
     * Called on the key-down of D-pad up and down, before the row returns false.
     */
    public interface KeyNavigationListener {
        void onUpKey();

        void onDownKey();
    }
}
