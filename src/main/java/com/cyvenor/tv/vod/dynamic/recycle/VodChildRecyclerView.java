/*
 * A scroll listener pauses image loading while the list moves and resumes it when idle, and on
 * idle asks the LoadMoreListener for more items near either end. A caller-owned FocusRecord
 * carries state across attach cycles. requestChildFocus writes the focused adapter position, and
 * addFocusables reads it to send incoming focus back to that item. onDetachedFromWindow stores the
 * first child's position and left offset, and onAttachedToWindow scrolls back to them. The layout
 * manager must be a LinearLayoutManager or a subclass, because the visible-position and restore
 * calls cast to it.
 */
package com.cyvenor.tv.vod.dynamic.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

import app.glide.ImageLoader;

import log.Logger;

import keyhold.BorderListener;

import java.util.ArrayList;

/**
 * RecyclerView that restores focus and scroll position,
 * and reports borders, load-more and visibility changes.
 */
public class VodChildRecyclerView extends ScaleRecyclerView {
    private LoadMoreListener loadMoreListener;
    private BorderListener borderListener;
    private FocusRecord focusRecorder;
    private VisibleChangeListener visibleChangeListener;
    private boolean revertPositionEnabled = true;
    /**
     * Distance from either end, in items, at which load requests fire.
     */
    private int loadOffset = 3;
    private boolean blockDispatchKeyEvent = false;
    private RecyclerView.OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger.debug("VodRecyclerView", "onScrollStateChanged,newState is :" + newState);
            checkLoadMore(newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ImageLoader.getInstance().resume(getContext());  //恢复滑动加载
            } else {
                ImageLoader.getInstance().pause(getContext());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Passes the current state, so this only loads when the list is already idle, as after
            // a layout pass that moved items.
            checkLoadMore(getScrollState());
        }
    };

    public VodChildRecyclerView(Context context) {
        super(context);
        initDefaults();
    }

    /**
     * Both checks can fire in one pass, and they fire again on every idle callback, so listeners
     * must tolerate repeats. With 20 items and loadOffset 3, a last visible position of 17 or more
     * requests the next page, and a first visible position of 3 or less requests the previous one.
     * An empty visible range reports -1 as the first position, which also counts.
     */
    private void checkLoadMore(int newState) {
        if (getAdapter() == null || loadMoreListener == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int itemCount = getAdapter().getItemCount();
            int lastVisiblePosition = getLastVisiblePosition();
            int allItemCount = getChildCount();
            if (lastVisiblePosition >= itemCount - loadOffset && allItemCount > 0) {  //加载更多
                loadMoreListener.onLoadNext(this);
            }
            if (getFirstVisiblePosition() <= loadOffset) {
                loadMoreListener.onLoadPrevious(this);
            }
        }

    }

    private void initDefaults() {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        // Needed for getChildDrawingOrder below to take effect.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Lets children draw outside their own bounds and over the padding.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setItemAnimator(null);

    }

    @Override
    public void addFocusables(ArrayList views, int direction, int focusableMode) {
        if (focusRecorder == null) {
            super.addFocusables(views, direction, focusableMode);
            return;
        }
        if (!hasFocus() && focusRecorder.focusedPosition >= 0) {
            View view = getLayoutManager().findViewByPosition(focusRecorder.focusedPosition);
            if (view != null) {
                if (view.isFocusable()) {
                    views.add(view);
                    return;
                }
                super.addFocusables(views, direction, focusableMode);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * Posts a focus request for the item at the given adapter position.
     *
     * @param position position
     */
    public void requestFocusAtPosition(final int position) {
        // Posted so the lookup runs after pending layout; if no holder is bound at that position
        // by then, nothing happens.
        this.post(new Runnable() {
            @Override
            public void run() {
                ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                if (viewHolder == null) {
                    return;
                }
                View view = viewHolder.itemView;
                if (view != null) {
                    view.requestFocus();
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While blocked, every key event is reported as handled and none reaches the children.
        return blockDispatchKeyEvent || super.dispatchKeyEvent(event);

    }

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

        // Only reached when the search found nothing, stayed on focused, or left the items. A
        // border listener returning true keeps focus on the current view; otherwise the raw result
        // is returned, and unlike VodRecyclerView the scroll state is not checked.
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

    @Override
    public int getChildAdapterPosition(View child) {
        int result;
        try {
            // Any ClassCastException here is logged and reported as -1, the value callers see for
            // an unknown position.
            result = super.getChildAdapterPosition(child);
        } catch (ClassCastException e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Swaps the focused child with the last drawing slot so it draws on top of its neighbors. With
     * 5 children and focus at index 1, slots 0 to 4 draw children 0, 4, 2, 3, 1.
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

    public int getFirstVisiblePosition() {
        return ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return ((LinearLayoutManager) this.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnScrollListener(scrollListener);
        // A fresh record has position 0 and offset 0, so the first attach scrolls to the start.
        if (revertPositionEnabled && focusRecorder != null) {
            // Revert the previous state
            LinearLayoutManager ll = (LinearLayoutManager) getLayoutManager();
            ll.scrollToPositionWithOffset(focusRecorder.position, focusRecorder.offset);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
        if (focusRecorder == null) {
            return;
        }
        // The offset is taken from the left edge, so it is a horizontal measure; -1 is stored if
        // the position lookup fails.
        View view = getLayoutManager().getChildAt(0);
        if (view != null) {
            focusRecorder.offset = view.getLeft() - this.getPaddingLeft();
            focusRecorder.position = getChildAdapterPosition(view);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibleChangeListener != null) {
            // VISIBLE reports true, INVISIBLE or GONE reports false, and any other value reports
            // nothing.
            if (visibility == VISIBLE) {
                visibleChangeListener.onVisibilityChanged(this, true);
            } else if (visibility == INVISIBLE || visibility == GONE) {
                visibleChangeListener.onVisibilityChanged(this, false);
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        View view = null;
        // While the list lacks focus, a request for the recorded item passes that item view itself
        // as the focused view. Any other request overwrites the record with the adapter position
        // of focused.
        if (!hasFocus() && focusRecorder != null) {
            view = getLayoutManager().findViewByPosition(focusRecorder.focusedPosition);
        }
        if (view != null && view == child) {
            focused = view;
        } else if (focusRecorder != null) {
            // Record the focused position
            focusRecorder.focusedPosition = getChildAdapterPosition(focused);
        }
        super.requestChildFocus(child, focused);
    }

    public void setBlockDispatchKeyEvent(boolean blockDispatchKeyEvent) {
        this.blockDispatchKeyEvent = blockDispatchKeyEvent;
    }

    public void setBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    public void setFocusRecorder(FocusRecord focusRecorder) {
        this.focusRecorder = focusRecorder;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadOffset(int offset) {
        loadOffset = offset;
    }

    public void setRevertPositionEnable(boolean revertPositionEnable) {
        this.revertPositionEnabled = revertPositionEnable;
    }

    public void setVisibleChangeListener(VisibleChangeListener visibleChangeListener) {
        this.visibleChangeListener = visibleChangeListener;
    }

    public VodChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public VodChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    public interface LoadMoreListener {
        void onLoadPrevious(VodChildRecyclerView recyclerView);

        void onLoadNext(VodChildRecyclerView recyclerView);
    }

    public interface VisibleChangeListener {
        void onVisibilityChanged(RecyclerView recyclerView, boolean visible);

    }

    /**
     * Owned by the caller and passed in through setFocusRecorder, so it can outlive this view; a
     * focusedPosition of -1 means nothing has been recorded yet.
     */
    public static class FocusRecord {
        public int offset;
        public int position;
        public int focusedPosition = -1;

    }


}
