package com.cyvenor.tv.sdk.templateview.View;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row layout: children sit left to right with their margins.
 */
class HorizontalLayout extends ViewOverlay.OverlayViewGroup {
    public HorizontalLayout(View view) {
        super(view);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // The group's own size comes from the superclass; children are then measured to fit it.
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        // Every child gets this group's measured height as an EXACTLY parent spec.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), 1073741824);
        int childCount = getChildCount();
        int i3 = 0;
        for (int i4 = 0; i4 < childCount; i4++) {
            View childAt = getChildAt(i4);
            if (childAt.getVisibility() != 8) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                // Each child is offered the width not yet used: in a 1000 px group, a 300 px child
                // with 10 px side margins leaves 680 for the next.
                int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidth - i3), 1073741824);
                boolean z = layoutParams instanceof ViewGroup.MarginLayoutParams;
                if (z) {
                    measureChildWithMargins(childAt, makeMeasureSpec2, 0, makeMeasureSpec, 0);
                } else {
                    measureChild(childAt, makeMeasureSpec2, makeMeasureSpec);
                }
                int measuredWidth2 = childAt.getMeasuredWidth() + i3;
                if (z) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    measuredWidth2 = measuredWidth2 + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
                i3 = Math.max(i3, measuredWidth2);
            }
        }
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // lays the visible children out in a row from left to right
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int childCount = getChildCount();
        for (int i5 = 0; i5 < childCount; i5++) {
            View childAt = getChildAt(i5);
            if (childAt.getVisibility() != 8) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                if (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                    // Top is top padding plus top margin, with no gravity; nothing keeps the row
                    // inside the right edge.
                    int i7 = paddingTop + marginLayoutParams.topMargin;
                    int i8 = paddingLeft + marginLayoutParams.leftMargin;
                    childAt.layout(i8, i7, i8 + measuredWidth, i7 + measuredHeight);
                    paddingLeft = i8 + measuredWidth + marginLayoutParams.rightMargin;
                } else {
                    int i9 = measuredWidth + paddingLeft;
                    childAt.layout(paddingLeft, paddingTop, i9, measuredHeight + paddingTop);
                    paddingLeft = i9;
                }
            }
        }
    }
}
