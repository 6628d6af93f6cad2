/*
 * A horizontal TV list that takes focus itself instead of its children, then hands focus to the
 * item at the remembered position. Child focus is blocked after construction, on any visibility
 * change and at the left or right border. It is opened on an unhandled move and just before the
 * remembered item is focused. requestChildFocus keeps selectedPosition up to date with each focus
 * change inside the list, so coming back lands on the last focused item.
 */
package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

/**
 * filter设置方式标签的RecyclerView
 *
 */
public class ConfigTagRecyclerView extends TvRecyclerView {

    private int selectedPosition;

    public ConfigTagRecyclerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setFocusable(true);

        // With descendants blocked, a focus search stops at the list itself, and onFocusChanged
        // then chooses which item gets focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Reopens child focus so that a move the children could not handle can still reach an item
        // of this list.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        return super.dispatchUnhandledMove(focused, direction);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setBorderListener(borderListener);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            if (getLayoutManager() != null) {
                // The remembered item is looked up among the laid-out children. If it is not laid
                // out, the view is null and focus stays on the list with children still blocked.
                View view = getLayoutManager().findViewByPosition(selectedPosition);
                if (view != null) {
                    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        View view = findContainingItemView(focused);
        // Records the adapter position of the item holding the newly focused view, which is the
        // item onFocusChanged returns to later.
        selectedPosition = getChildAdapterPosition(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Left and right borders block child focus again, so the next entry goes through
     * onFocusChanged. Top and bottom return true, and left and right return false.
     */
    private BorderListener borderListener = new BorderListener() {
        @Override
        public boolean onLeftBorder() {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            return false;
        }

        @Override
        public boolean onRightBorder() {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            return false;
        }

        @Override
        public boolean onTopBorder() {
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            return true;
        }
    };

    public ConfigTagRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfigTagRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
