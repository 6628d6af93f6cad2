package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid for a list that is only drawn: it never scrolls to bring a child on screen by itself, it is
 * moved by scrollBy from the list it follows.
 */
public class DrawGridLayoutManager extends GridLayoutManager {

    public DrawGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
            boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
