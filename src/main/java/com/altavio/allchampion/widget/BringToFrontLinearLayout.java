/*
 * Changes a LinearLayout's drawing order so the child holding focus is drawn last. Each focus
 * change records that child in a BringToFrontHelper, and getChildDrawingOrder asks the helper
 * which index to draw at each step.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that draws its focused child last, so a child scaled up on focus shows over its
 * neighbours.
 */
public class BringToFrontLinearLayout extends LinearLayout {
    /**
     * One helper per layout keeps the focused-child state between requestChildFocus and drawing.
     */
    private final BringToFrontHelper helper = new BringToFrontHelper();

    public BringToFrontLinearLayout(Context context) {
        super(context);
        // Without this, getChildDrawingOrder is never consulted, so each constructor turns it on.
        setChildrenDrawingOrderEnabled(true);
    }

    public BringToFrontLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public BringToFrontLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // child is the direct child that contains the focused view, which may be a deeper
        // descendant.
        helper.bringChildToFront(this, child);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return helper.getChildDrawingOrder(childCount, i);
    }
}
