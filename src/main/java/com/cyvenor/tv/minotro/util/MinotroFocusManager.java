package com.cyvenor.tv.minotro.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves focus on the category and ranking pages: onto the selected tag of the left menu, and into
 * the filter pop-up while it is shown. Only one page uses it at a time; release() forgets the page.
 */
public class MinotroFocusManager {

    private static MinotroFocusManager instance;

    private View lockedView;
    private LinearLayoutManager tagLayoutManager;
    private RecyclerView tagList;
    private int selectedPosition = -1;

    public static synchronized MinotroFocusManager getInstance() {
        if (instance == null) {
            instance = new MinotroFocusManager();
        }
        return instance;
    }

    /**
     * Scrolls the tag menu to the selected tag and focuses it once the menu has laid it out.
     */
    public void attachTagList(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        tagLayoutManager = layoutManager;
        tagList = recyclerView;
        selectedPosition = position;
        if (layoutManager == null || recyclerView == null || position < 0) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(position, 0);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (tagLayoutManager == null || lockedView != null) {
                    return;
                }
                View view = tagLayoutManager.findViewByPosition(selectedPosition);
                if (view != null) {
                    view.requestFocus();
                }
            }
        });
    }

    /**
     * Focus goes to the given view and stays there until release(): restoreFocus is ignored while
     * a view is locked.
     */
    public void lockFocus(View view) {
        lockedView = view;
        if (view != null) {
            view.requestFocus();
        }
    }

    /**
     * Gives focus back to the selected tag's view. When that view is not laid out, the menu is
     * scrolled to the selected tag first.
     */
    public void restoreFocus(View view) {
        if (lockedView != null) {
            return;
        }
        if (view != null) {
            view.requestFocus();
        } else if (tagLayoutManager != null && tagList != null && selectedPosition >= 0) {
            attachTagList(tagLayoutManager, tagList, selectedPosition);
        }
    }

    /**
     * Marks the selected tag's view as selected and focuses it.
     */
    public void markSelected(View view) {
        if (view == null) {
            return;
        }
        view.setSelected(true);
        view.requestFocus();
    }

    public void release() {
        lockedView = null;
        tagLayoutManager = null;
        tagList = null;
        selectedPosition = -1;
    }
}
