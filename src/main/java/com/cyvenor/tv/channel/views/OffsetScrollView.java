/*
 * Scrolls a vertical container so the focused child lands either a fixed distance from the edge or
 * at the center, and lets a BorderListener hold focus in place when a directional move would leave
 * the container. The scroll view calls computeScrollDeltaToGetChildRectOnScreen when a child asks
 * to be shown, and that method reads the offset set through setOffset. focusSearch runs the normal
 * search, then tests the result with isInSearchDirection and isDescendantOf. When the result is
 * outside the container or off-axis, the listener for that direction decides whether focus stays
 * put.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cyvenor.tv.lib.baseview.ScaleScrollView;
import keyhold.BorderListener;

public class OffsetScrollView  extends ScaleScrollView {

    /**
     * Scratch rects, reset and refilled on every isInSearchDirection call.
     */
    private Rect focusedRect = new Rect();
    private Rect candidateRect = new Rect();

    /**
     * Pixel gap kept between the focused rect and the view edge when scrolling; zero or less means
     * center the rect.
     */
    private int offset ;
    private BorderListener borderListener;

    public OffsetScrollView(Context context) {
        super(context);
    }

    public OffsetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OffsetScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up destView's parent chain and is true only if parent is reached. destView equal to
     * parent gives false, and so does a chain that ends at a parent that is not a ViewGroup, such
     * as the view root.
     */
    private boolean isDescendantOf(ViewGroup parent, View destView) {
        if (parent == null || destView == null) {
            return false;
        } else {
            ViewParent viewGroup = destView.getParent();
            if (!(viewGroup instanceof ViewGroup)) {
                return false;
            } else if (viewGroup == parent) {
                return true;
            } else {
                return this.isDescendantOf(parent, (ViewGroup)viewGroup);
            }
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int verticalScrollDelta = 0;
        if (getChildCount() != 0 && rect != null) {
            final int height = getHeight();
            final int screenTop = getScrollY();
            final int screenBottom = screenTop + height;

            // without a fixed offset the rect is scrolled to the vertical center
            int padding = this.offset > 0 ? this.offset : (height - rect.height() - getPaddingTop()) / 2;

            // Example: with height 1000, rect height 200, no top padding and no offset, padding is
            // 400. A rect at 900..1100 with scrollY 0 gives 100 + 400 = 500, which leaves the rect
            // at 400..600 on screen.
            if (rect.bottom > screenBottom - padding && rect.top > screenTop) {
                // A rect taller than the view aligns its top instead of its bottom.
                int scrollDelta = rect.height() > height ? rect.top - screenTop : rect.bottom - screenBottom;
                // Capped at the distance left to the content's bottom, so scrolling never passes
                // the end.
                verticalScrollDelta = Math.min(scrollDelta + padding, getChildAt(0).getBottom() - screenBottom);
            } else if (rect.top <= getPaddingTop() + screenTop + padding && rect.bottom <= screenBottom) {
                int scrollDelta = rect.height() > height ? -(screenBottom - rect.bottom)
                        : -(screenTop + getPaddingTop() - rect.top + padding);
                // Cannot scroll above the top of the content.
                verticalScrollDelta = Math.max(scrollDelta, -getScrollY());
            }
        }

        return verticalScrollDelta;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocus = super.focusSearch(focused, direction);
        if(focused == null){
            return nextFocus;
        }

        // Also taken when nextFocus is null, since isInSearchDirection rejects null.
        if ((nextFocus != null && !isDescendantOf(this, nextFocus)) ||
                !isInSearchDirection(focused, nextFocus, direction)) {
            //搜索的控件内部需要过滤掉,否则焦点会达到其他层级
            switch (direction){
                case View.FOCUS_UP:
                    if (borderListener != null && borderListener.onTopBorder()) {
                        // A listener returning true keeps focus where it is; otherwise the
                        // framework's choice is returned, even if it lies outside or is null.
                        nextFocus = focused;
                    }
                    break;
                case View.FOCUS_DOWN:
                    if (borderListener != null && borderListener.onBottomBorder()) {
                        nextFocus = focused;
                    }
                    break;
                case View.FOCUS_LEFT:
                    if (borderListener != null && borderListener.onLeftBorder()) {
                        nextFocus = focused;
                    }
                    break;
                case View.FOCUS_RIGHT:
                    if (borderListener != null && borderListener.onRightBorder()) {
                        nextFocus = focused;
                    }
                    break;
            }
        }
        return nextFocus;
    }

    //判断下一个焦点是否满足搜索方向
    private boolean isInSearchDirection(View focused, View nextFocus,
            int direction) {
        //下一个焦点需要是该容器的子孙节点
        if (nextFocus == null || !isDescendantOf(this, nextFocus)) {
            return false;
        }

        //当前焦点需要是该容器的子孙节点
        if (focused == null || !isDescendantOf(this, focused)) {
            // A focus coming from outside the container is accepted without the overlap test.
            return true;
        }

        boolean result = false;
        switch (direction) {
        case View.FOCUS_LEFT:
        case View.FOCUS_RIGHT: {
            focusedRect.setEmpty();
            candidateRect.setEmpty();
            // The rects are empty, so only their top-left corners are translated into this view's
            // coordinates; the sizes come from the measured width and height.
            offsetDescendantRectToMyCoords(focused, focusedRect);
            offsetDescendantRectToMyCoords(nextFocus, candidateRect);
            // Horizontal moves need the two vertical spans to overlap, edges included: focused
            // 100..150 and candidate 150..190 meet at 150 and pass.
            result = (focusedRect.top <= candidateRect.top + nextFocus
                    .getMeasuredHeight())
                    && (focusedRect.top + focused.getMeasuredHeight() >= candidateRect.top);
            break;
        }
        case View.FOCUS_UP:
        case View.FOCUS_DOWN: {
            focusedRect.setEmpty();
            candidateRect.setEmpty();
            offsetDescendantRectToMyCoords(focused, focusedRect);
            offsetDescendantRectToMyCoords(nextFocus, candidateRect);

            result = (focusedRect.left <= candidateRect.left + nextFocus
                    .getMeasuredWidth())
                    && (focusedRect.left + focused.getMeasuredWidth() >= candidateRect.left);
            break;
        }
        }
        // Directions other than the four arrows leave result false.
        return result;
    }

    public void setBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
