/*
 * Decides how a linear or grid list scrolls when a child asks to be shown, and how focus behaves
 * at the list's edges. scrollIntoView picks one of two offset calculations, item-based or
 * rect-based, then scrolls either at once or with an animation. focusOffset and extraOffset are
 * state shared by these calculations: setFocusOffsets sets them directly, while centre alignment
 * recomputes them from the item and list sizes on every scroll. interceptFocusSearch and the
 * scrollToPositionAndFocus methods scroll first and then post the focus request, so that the
 * target view exists after layout.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import log.Logger;

final class TvLayoutHelper {
    private LinearLayoutManager layoutManager;

    private final int startOffset = 0;
    private final int endOffset = 0;
    /**
     * Starts true and is read only by shouldScrollInstantly, where it combines with a long press
     * to make scrolls jump instead of animate.
     */
    private boolean smoothScroll;
    /**
     * When true, scrollIntoView overwrites both offsets before each scroll so that the focused
     * item lands in the middle.
     */
    private boolean centerFocus;
    /**
     * Selects computeItemOffsets, which uses the item's live position, over computeRectOffsets,
     * which uses the requested rect.
     */
    private boolean containerRelative;
    private boolean autoScroll = true;
    private boolean focusOut = true;
    private boolean keepFocus;
    private boolean circularFocus;

    /**
     * Gap kept before the focused item's start edge; the two-argument scrollToPositionAndFocus
     * also passes it as the scroll offset.
     */
    private int focusOffset = 0;
    /**
     * Gap kept past the list's end edge; only computeRectOffsets reads it.
     */
    private int extraOffset = 0;

    /**
     * Scratch rect reused by computeItemOffsets, so its contents are only valid until the next
     * call.
     */
    private Rect tempRect = new Rect();

    TvLayoutHelper(LinearLayoutManager llayoutManager) {

        smoothScroll = true;
        this.layoutManager = llayoutManager;
    }


    void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    boolean isAutoScroll() {
        return autoScroll;
    }

    void setFocusOut(boolean focusOut) {
        this.focusOut = focusOut;
    }

    void setKeepFocus(boolean keepFocus) {
        this.keepFocus = keepFocus;
    }

    void setCircularFocus(boolean circularFocus) {
        this.circularFocus = circularFocus;
    }

    /**
     * Runs before the list's own focus search. Returns the view that keeps focus, or null to let
     * the search go on. Only a move along the list that would take focus out of it is handled:
     * with keep focus an item ahead that is not laid out yet is scrolled to and focused, with
     * circular focus the first and last items wrap, and with focus out disabled focus stays at the
     * list's ends. Moves across the list are left alone.
     */
    View interceptFocusSearch(View focused, int direction) {
        // With the default modes (focus may leave, no keep, no wrap) there is nothing to change,
        // so the normal search runs.
        if (focusOut && !keepFocus && !circularFocus) {
            return null;
        }
        View item = layoutManager.findContainingItemView(focused);
        // Only focus that sits inside one of this list's items is handled, and FocusFinder needs a
        // ViewGroup root to search.
        if (item == null || !(focused.getRootView() instanceof ViewGroup)) {
            return null;
        }
        View next = FocusFinder.getInstance().findNextFocus((ViewGroup) focused.getRootView(), focused, direction);
        // If the normal search would land on another item of this list, the move stays inside it
        // and needs no help.
        if (next != null && layoutManager.findContainingItemView(next) != null) {
            return null;
        }
        int position = layoutManager.getPosition(item);
        int count = layoutManager.getItemCount();
        // A move counts as "along" when it follows the list's orientation; moves across the list
        // fall through to the final null.
        boolean along = isVertical() ? direction == View.FOCUS_UP || direction == View.FOCUS_DOWN
                : direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
        boolean forward = direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT;
        if (along) {
            // In a grid the item ahead is one row, a span count of items, away.
            int step = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            // Example: in a grid of 4 spans, position 10 moving down targets 14, and moving up
            // targets 6.
            int target = forward ? position + step : position - step;
            // Keep focus applies only when the target exists in the adapter but has no view yet;
            // returning focused consumes the search until the posted focus request runs.
            if (keepFocus && target >= 0 && target < count && layoutManager.findViewByPosition(target) == null) {
                scrollAndFocus(target, focused);
                return focused;
            }
            // Wraps when the target falls past either end; example: with count 10, position 9
            // moving forward targets 10, so position 0 is scrolled to. A single item is excluded.
            if (circularFocus && count > 1 && (target < 0 || target >= count)) {
                scrollAndFocus(forward ? 0 : count - 1, focused);
                return focused;
            }
            // Reached only when neither mode above applied; with focus out disabled, focus stays
            // on the current view.
            if (!focusOut) {
                return focused;
            }
        }
        return null;
    }

    /**
     * Scrolls the least distance that shows the position, then focuses its view after the layout.
     */
    private void scrollAndFocus(final int position, View poster) {
        layoutManager.scrollToPosition(position);
        // Posting defers the lookup until after the layout that scrollToPosition triggers; if the
        // view is still missing, focus is left unchanged.
        poster.post(new Runnable() {
            @Override
            public void run() {
                View target = layoutManager.findViewByPosition(position);
                if (target != null) {
                    target.requestFocus();
                }
            }
        });
    }

    /**
     * Space between neighbouring items along the list, none before the first.
     */
    static RecyclerView.ItemDecoration itemSpaceDecoration(final int space) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 and views with no adapter position (-1) get no space, and neither do
                // non-linear layout managers.
                if (parent.getChildAdapterPosition(view) <= 0
                        || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                    outRect.top = space;
                } else {
                    outRect.left = space;
                }
            }
        };
    }

    /**
     * 计算要滑动的值
     *
     * @return true, if the scroll is scrolled successfully
     */
    boolean scrollIntoView(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focused) {
        // Runs before either calculation so that both see the centred offsets.
        if (centerFocus) {
            updateCenterOffset(view, recyclerView);
        }

        int[] scrollValues;
        if (containerRelative) {
            scrollValues = computeItemOffsets(recyclerView, view);
        } else {
            scrollValues = computeRectOffsets(view, rect);
        }

        int dx = scrollValues[0];
        int dy = scrollValues[1];

        // Returns false to tell the caller nothing scrolled, but still invalidates so that the
        // focus drawing updates.
        if (dx == 0 && dy == 0) {//如果不需要滚动坐标，则直接刷新
            recyclerView.postInvalidate();
            return false;
        }

        // A caller-forced immediate scroll, or a long press while smoothScroll is set, jumps by
        // the whole distance at once.
        if (immediate || shouldScrollInstantly(recyclerView)) {
            recyclerView.scrollBy(dx, dy);//直接滚动 dx, dy
        } else {
            recyclerView.smoothScrollBy(dx, dy, new DecelerateInterpolator());//平滑滑动
        }

        recyclerView.postInvalidate();

        return true;
    }

    /**
     * 滚动到的位置和要聚焦的view
     *
     * @param adapterPosition
     * @param offset
     * @param targetView
     */
    void scrollToPositionAndFocus(final int adapterPosition, int offset, View targetView) {
        if (layoutManager == null) {
            return;
        }

        // Scrolls only when the position has no view, so an item already laid out is not moved.
        View oldRequestView = layoutManager.findViewByPosition(adapterPosition);
        if (oldRequestView == null) {
            layoutManager.scrollToPositionWithOffset(adapterPosition, offset);
        }

        // targetView serves only as the view that runs the posted task; the view to focus is
        // looked up again by position.
        if (targetView == null) {
            return;
        }

        targetView.post(new Runnable() {
            @Override
            public void run() {
                // Shadows the parameter: this is the view bound to the position after the layout.
                View targetView = layoutManager.findViewByPosition(adapterPosition);

                Logger.log("LayoutManagerCommonLogic", "targetView == null ? : " + (targetView == null));

                if (targetView != null) {
                    targetView.requestFocus();
                }
            }
        });
    }

    /**
     * 滚动到的位置和要聚焦的view
     *
     * @param adapterPosition
     * @param targetView
     */
    void scrollToPositionAndFocus(int adapterPosition, View targetView) {
        scrollToPositionAndFocus(adapterPosition, focusOffset, targetView);
    }

    /**
     * 设置中间对齐 滚动到对应的焦点
     *
     * @param centerAlignedX
     */
    void setCenterAligned(boolean centerAlignedX) {
        // One switch drives both flags, because centring relies on the item-based calculation.
        centerFocus = centerAlignedX;
        containerRelative = centerAlignedX;
    }

    void setFocusOffsets(int focusOffset, int extraOffset) {
        // Centring is turned off first; otherwise the next scroll would overwrite these values
        // through updateCenterOffset.
        setCenterAligned(false);
        this.focusOffset = focusOffset;
        this.extraOffset = extraOffset;
    }

    /**
     * 该方法转换的坐标为：Container坐标系 减去 View虚拟位置
     * 特殊说明: View 的虚拟位置：requestRect
     * View 的绘制位置：{@link RecyclerView.LayoutParams#leftMargin}
     *
     * @param container   请求焦点的子View
     * @param requestRect View requestFocus的时候的虚拟位置
     * @return Offset
     */
    private int[] computeRectOffsets(View container, Rect requestRect) {
        int[] scrolls = {0, 0};

        if (layoutManager == null) {//如果layoutManager 为空
            return scrolls;
        }

        int paddingLeft = layoutManager.getPaddingLeft();//paddingLeft
        int paddingTop = layoutManager.getPaddingTop();//paddingTop

        int limitX = layoutManager.getWidth() - layoutManager.getPaddingRight();//计算recyclerView右边界的坐标
        int limitY = layoutManager.getHeight() - layoutManager.getPaddingBottom();

        // Moves requestRect from the child's coordinates into the list's coordinates, adjusting
        // for the child's own scroll.
        int fromX = container.getLeft() + requestRect.left - container.getScrollX();//计算container左上角坐标
        int fromY = container.getTop() + requestRect.top - container.getScrollY();
        int toX = fromX + requestRect.width();//计算container右边界坐标
        int toY = fromY + requestRect.height();

        // Trace (vertical, top padding 0, height 1000, both offsets 50): top 980, height 100 gives
        // deltaY 980, minY 0, maxY 130, dy 130; top -20 gives minY -70, dy -70; top 300 gives dy
        // 0.
        int deltaX = fromX - paddingLeft;//计算与recyclerView的左边界的偏移
        int deltaY = fromY - paddingTop;

        //左边界点处理
        int minX = Math.min(0, deltaX - focusOffset);
        // minX and minY are negative only when the start edge sits within focusOffset of the start
        // padding or before it; maxX and maxY are positive only when the end edge passes the limit
        // minus extraOffset.
        int minY = Math.min(0, deltaY - focusOffset);

        //右边界点处理
        int maxX = Math.max(0, toX - limitX + extraOffset);
        int maxY = Math.max(0, toY - limitY + extraOffset);

        int dx, dy;

        if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {//RTL 布局
            // In RTL the end side is tried first; when maxX is 0, dx is the larger of minX and toX
            // - limitX, and it is 0 for an item that is fully inside.
            dx = maxX == 0 ? Math.max(minX, toX - limitX) : maxX;
        } else {
            // A negative minX wins. Otherwise the list scrolls forward by maxX, capped at deltaX,
            // so the item's start is never pushed before the start padding.
            dx = minX == 0 ? Math.min(deltaX, maxX) : minX;
        }
        // The vertical axis uses the same rule regardless of layout direction.
        dy = minY == 0 ? Math.min(deltaY, maxY) : minY;

        scrolls[0] = dx;//相对当前位置 滚动到那个坐标值
        scrolls[1] = dy;

        return scrolls;
    }

    /**
     * 该方法转换的坐标为：container坐标 减去 itemView实时位置
     *
     * @param container RecyclerView
     * @param itemView  View item 实时位置
     * @return offset
     */
    private int[] computeItemOffsets(RecyclerView container, View itemView) {
        int[] scrolls = {0, 0};

        View item = layoutManager.findContainingItemView(itemView);//找到itemView 真实位置
        if (item == null) {
            return scrolls;
        }

        tempRect.setEmpty();
        // An empty rect at 0,0 offset into the list's coordinates gives the item's top-left corner
        // within the list.
        container.offsetDescendantRectToMyCoords(item, tempRect);

        int scroll_x = container.getScrollX();
        int scroll_y = container.getScrollY();

        // Subtracting the list's scroll gives the distance that brings the item's corner to the
        // list's corner.
        int dx = tempRect.left - scroll_x;
        int dy = tempRect.top - scroll_y;

        // focusOffset is subtracted only on the scrolling axis. Example: list width 1920, item
        // 320, centred focusOffset 800, item left 1200, so dx = 400.
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            dx -= focusOffset;//计算dx
        } else {
            dy -= focusOffset;//计算dy
        }

        scrolls[0] = dx;
        scrolls[1] = dy;

        return scrolls;
    }

    /**
     * 判断是否应该立刻滑动
     */
    private boolean shouldScrollInstantly(RecyclerView container) {
        boolean isLongPressScrolling = false;

        // Only a TvRecyclerView reports a long press; for any other list this returns false.
        if (container instanceof TvRecyclerView) {
            isLongPressScrolling = ((TvRecyclerView) container).isLongPressing();
        }

        return isLongPressScrolling && smoothScroll;
    }

    private boolean isVertical() {
        if (layoutManager == null) {
            return false;
        }

        return LinearLayoutManager.VERTICAL == layoutManager.getOrientation();
    }

    private void updateCenterOffset(View focused, RecyclerView container) {
        if (focused == null || container == null) {
            return;
        }

        int containerEnd;
        int focusedEnd;

        if (!isVertical()) {
            containerEnd = container.getWidth();
            focusedEnd = focused.getWidth();
        } else {
            containerEnd = container.getHeight();
            focusedEnd = focused.getHeight();
        }

        // Half the spare length; example: height 1080 and item 200 give 440 for both offsets.
        // Integer division rounds down.
        extraOffset = focusOffset = (containerEnd - focusedEnd) / 2;
    }


}
