/*
 * A RecyclerView for TV lists that keeps the focused item drawn on top, pads the first and last
 * items so the list can scroll them to a fixed offset, and slows scrolls to one second per page.
 * Focus changes update lastFocusedView, which dispatchDraw uses to build drawingOrder, which
 * getChildDrawingOrder then reads. init reads the padding attributes and swaps in a custom
 * OverScroller. Key events are swallowed while that scroller still has more than half a view to
 * travel.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HeadFootRecyclerView extends ScaleRecyclerView {
    /**
     * Quintic ease-out: t=0 gives 0 and t=1 gives 1, and t=0.5 gives (-0.5)^5+1 = 0.96875, so most
     * of the movement happens early.
     */
    public static final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.f;
            return t * t * t * t * t + 1.f;
        }
    };
    private int firstItemPadding;
    private int decorationLeft;
    private int decorationTop;
    private int decorationRight;
    private int decorationBottom;
    /**
     * The item view that held focus before the latest focus change, or null when focus came from
     * outside any item; it is drawn just below the focused item.
     */
    private View lastFocusedView;
    private List drawingOrder = new ArrayList();
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // findContainingItemView maps a focused descendant to its direct item child, so nested
            // focusables still resolve to the item.
            if (oldFocus == null || findContainingItemView(oldFocus) == null) {
                lastFocusedView = null;
            } else {
                lastFocusedView = findContainingItemView(oldFocus);
            }
        }
    };

    public HeadFootRecyclerView(Context context) {
        super(context);
    }

    public HeadFootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadFootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The order is rebuilt on every frame: identity first, then the previous item moved to the
        // end, then the focused item, so the focused item is drawn last. With 4 children, focused
        // 1 and previous 2, the order is [0, 3, 2, 1].
        drawingOrder.clear();
        for (int i = 0; i < getChildCount(); i++) {
            drawingOrder.add(i);
        }
        if (lastFocusedView != null) {
            int index = indexOfChild(lastFocusedView);
            if (index >= 0) {
                // Integer.valueOf makes this remove the matching value rather than the element at
                // that position.
                drawingOrder.remove(Integer.valueOf(index));
                drawingOrder.add(index);
            }
        }
        if (getFocusedChild() != null) {
            int index = indexOfChild(getFocusedChild());
            if (index >= 0) {
                drawingOrder.remove(Integer.valueOf(index));
                drawingOrder.add(index);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // If the child count changed since dispatchDraw built the list, the plain order is used so
        // no index goes out of range.
        if (drawingOrder.size() == childCount) {
            return (int) drawingOrder.get(i);
        }
        return i;
    }

    /**
     * FixedFocusLayoutManager reads this as its focus offset when its own offset is still 0.
     */
    public int getFirstItemPadding() {
        return firstItemPadding;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        // Without attrs every padding and decoration stays 0, but the scroller is still replaced.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadFootRecyclerView);
            int firstPadding = typedArray.getDimensionPixelOffset(R.styleable.HeadFootRecyclerView_first_padding, 0);
            int left = typedArray.getDimensionPixelOffset(R.styleable.HeadFootRecyclerView_decoration_left, 0);
            int top = typedArray.getDimensionPixelOffset(R.styleable.HeadFootRecyclerView_decoration_top, 0);
            int right = typedArray.getDimensionPixelOffset(R.styleable.HeadFootRecyclerView_decoration_right, 0);
            int bottom = typedArray.getDimensionPixelOffset(R.styleable.HeadFootRecyclerView_decoration_bottom, 0);
            ScreenAdapter instance = ScreenAdapter.getInstance();
            // All values are scaled through ScreenAdapter: left, right and the first padding
            // horizontally, top and bottom vertically.
            firstItemPadding = instance.scaleHorizontal(firstPadding);
            decorationLeft = instance.scaleHorizontal(left);
            decorationTop = instance.scaleVertical(top);
            decorationRight = instance.scaleHorizontal(right);
            decorationBottom = instance.scaleVertical(bottom);
            typedArray.recycle();
        }
        overrideScroller();
    }

    private OverScroller scroller;

    private void overrideScroller() {
        scroller = new OverScroller(getContext(), scrollInterpolator) {
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                final LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    // Duration is 1000 ms per started page along the main axis, either way: width
                    // 1920 and dx 2500 or -2500 give 2500/1920+1 = 2 pages, so 2000 ms. A view of
                    // zero size keeps the caller's duration.
                    int pageSize = ((LinearLayoutManager) lm).getOrientation() ==
                            LinearLayoutManager.HORIZONTAL ? getWidth() : getHeight();
                    if (pageSize > 0) {
                        int pageCount = Math.abs(((LinearLayoutManager) lm).getOrientation() ==
                                LinearLayoutManager.HORIZONTAL ? dx : dy) / pageSize + 1;
                        duration = 1000 * pageCount;
                    }
                }
                super.startScroll(startX, startY, dx, dy, duration);
            }
        };
        // Replace RecyclerView's internal fling scroller via reflection
        try {
            // If either field is not found, the exception is only printed and RecyclerView keeps
            // its own scroller.
            Field viewFlingerField = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlingerField.setAccessible(true);
            Object viewFlinger = viewFlingerField.get(this);

            if (viewFlinger != null) {
                Field scrollerField = viewFlinger.getClass().getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                scrollerField.set(viewFlinger, scroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This must be enabled for getChildDrawingOrder to be consulted at all.
        setChildrenDrawingOrderEnabled(true);
        // The listener is added on attach and removed on detach, so the pair must stay balanced.
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Each call with a LinearLayoutManager adds another decoration with the orientation at
        // that moment. RecyclerView sums the offsets of every decoration it holds.
        if (layout != null && layout instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layout).getOrientation();
            addItemDecoration(new HeaderOffsetDecoration(orientation));
        }
        super.setLayoutManager(layout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Consumed events never reach focus search, so focus cannot run ahead of a long scroll.
        if (isScrollBeyondHalfView(ev)) {
            return true;
        }
        return super.dispatchKeyEvent(ev);
    }

    /**
     * 是否需要消费掉本次事件
     */
    public boolean isScrollBeyondHalfView(KeyEvent event) {
        // This is the distance still left in the current scroll. With width 1920, finalX 3000 and
        // currX 1500, 1500 > 960, so the event is consumed.
        int scrollDistanceX = Math.abs(scroller.getFinalX() - scroller.getCurrX());
        int scrollDistanceY = Math.abs(scroller.getFinalY() - scroller.getCurrY());
        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;
        if (scrollDistanceX > halfWidth || scrollDistanceY > halfHeight) {
            return true;
        }
        return false;
    }

    class HeaderOffsetDecoration extends RecyclerView.ItemDecoration {
        private final int orientation;
        private final int screenWidth;
        private final int screenHeight;

        public HeaderOffsetDecoration(int orientation) {
            this.orientation = orientation;
            // The screen size is taken once, when the decoration is created.
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int left = decorationLeft;
            int top = decorationTop;
            int right = decorationRight;
            int bottom = decorationBottom;
            if (position == 0) {
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // The first item's leading edge uses firstItemPadding in place of the
                    // decoration value.
                    left = firstItemPadding;
                } else {
                    top = firstItemPadding;
                }
            }
            // A list with a single item takes both this branch and the first-item branch.
            if (position == parent.getLayoutManager().getItemCount() - 1) {
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // The trailing padding is large enough for the last item to scroll back to the
                    // firstItemPadding offset. With a 1920 screen, padding 100 and item width 300,
                    // right = 2120.
                    right = screenWidth - firstItemPadding + view.getWidth();
                } else {
                    bottom = screenHeight - firstItemPadding + view.getHeight();
                }
            }
            outRect.set(left, top, right, bottom);
        }
    }
}
