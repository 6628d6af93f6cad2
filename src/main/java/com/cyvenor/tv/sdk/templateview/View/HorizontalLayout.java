/*
 * Places the visible children of an overlay group in one row, left to right, each sized to the
 * group's full measured height. onMeasure offers each child the width still free after the
 * children before it and their horizontal margins. onLayout then places them from the left padding
 * in the same order. Both passes must skip GONE children in the same way, or positions and
 * measured sizes drift apart.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.view.View;
import android.view.ViewGroup;

class HorizontalLayout extends ViewOverlay.OverlayViewGroup {
    public HorizontalLayout(View view) {
        super(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from the base measure; children are measured afterwards
        // against that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // measureChild and measureChildWithMargins take padding, and margins where present, off
        // this height.
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        int childCount = getChildCount();
        int usedWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                // Example: group width 600, first child 200 wide with margins 10 and 10, so
                // usedWidth becomes 220 and the next child is offered exactly 380; the max keeps
                // the offer at 0 once the row is full.
                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidth - usedWidth), View.MeasureSpec.EXACTLY);
                boolean hasMargins = layoutParams instanceof ViewGroup.MarginLayoutParams;
                if (hasMargins) {
                    measureChildWithMargins(childAt, childWidthSpec, 0, childHeightSpec, 0);
                } else {
                    measureChild(childAt, childWidthSpec, childHeightSpec);
                }
                int childEnd = childAt.getMeasuredWidth() + usedWidth;
                if (hasMargins) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    childEnd = childEnd + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
                // The max keeps usedWidth from moving back when a negative margin would give a
                // smaller end.
                usedWidth = Math.max(usedWidth, childEnd);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // lays the visible children out in a row from left to right
        int paddingTop = getPaddingTop();
        int nextLeft = getPaddingLeft();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                if (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                    // Margins move the child but do not change its size; the right margin only
                    // pushes the next child along.
                    int childTop = paddingTop + marginLayoutParams.topMargin;
                    int childLeft = nextLeft + marginLayoutParams.leftMargin;
                    childAt.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
                    // Example: nextLeft 0, left margin 10, width 200, right margin 10: the child
                    // spans 10 to 210 and the next one starts at 220, which matches usedWidth from
                    // onMeasure when left padding is 0.
                    nextLeft = childLeft + measuredWidth + marginLayoutParams.rightMargin;
                } else {
                    int childRight = measuredWidth + nextLeft;
                    childAt.layout(nextLeft, paddingTop, childRight, measuredHeight + paddingTop);
                    nextLeft = childRight;
                }
            }
        }
    }
}
