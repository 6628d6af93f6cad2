/*
 * Vertical layout manager that, while the fold animation is on (the default), replaces the base
 * class's layout, scrolling and scroll-to-position logic with its own; with it off, those calls go
 * to super. Filling works from an anchor: an updateAnchorInfo step sets the position next to which
 * filling starts, the pixel edge to fill from and the pixels to fill. onLayoutChunk then adds
 * items in the current direction until that space is used. A scroll fills the incoming side,
 * shifts every child and recycles those that left the screen. Each placement or shift reapplies a
 * collapse effect to items above the top edge. Focus moves go through FocusFinder, and a one-shot
 * flag suppresses the scroll for downward moves.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向 layoutManager
 */

public class VerticalLayoutManager extends VerticalRecyclerView.BaseVerticalLayoutManager {
  /**
   * Direction values are +1/-1 multipliers: positions and coordinates advance by the direction
   * times the step.
   */
  private static final int INVALID_COORDINATE = -1;
  private static final int NO_POSITION = -1;
  private static final int LAYOUT_START_TO_END = 1;
  private static final int LAYOUT_END_TO_START = -1;
  /**
   * Filling starts at mAnchorPos + mLayoutDirection, so the anchor itself is never re-added.
   */
  private int mAnchorPos; // 栈底的 position
  private int mAvailableSpace; // 插入到栈顶需要的重汇
  /**
   * The edge to fill from: the next child's top when filling downward, the previous child's bottom
   * when filling upward.
   */
  private int mCoordinate;
  private boolean mEnableFoldAnim = true; // 是否需要折叠动画
  private int mLayoutDirection = LAYOUT_START_TO_END;
  /**
   * Set by scrollToPositionWithOffset and consumed once, by the next onLayoutChildren.
   */
  private int mPendingScrollPosition = NO_POSITION;
  private int mPeddingOffset = INVALID_COORDINATE;
  /**
   * Raised only around the requestFocus call in handleFocusDown.
   */
  private boolean mEnableScroll;

  public VerticalLayoutManager(Context context) {
    super(context);
  }

  public VerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public VerticalLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean canScrollHorizontally() {
    return false;
  }

  @Override
  public boolean canScrollVertically() {
    return true;
  }

  /**
   * Only a child whose decorated top is above zero is moved and faded; any other child is reset.
   * The height uses the minimum height plus decorations, not the measured height. Example: height
   * 200 and top -50 give a translation of 40, so the item trails the scroll at 20% of its speed,
   * with alpha (200 - 50) / 200 = 0.75.
   */
  private void doCollapse(View child, int dy) {
    float decoratedTop = getDecoratedTop(child);
    float height = ViewCompat.getMinimumHeight(child) + getTopDecorationHeight(child) + getBottomDecorationHeight(child);
    float scale = (height - Math.abs(decoratedTop)) / height;
    if (decoratedTop < 0) {
      child.setTranslationY(Math.abs(decoratedTop) * 0.8f);
      child.setAlpha(scale);
    } else {
      child.setTranslationY(0);
      child.setAlpha(1);
    }
  }

  /**
   * When filling downward, returns the last attached child (the loop stops at the first non-null
   * one from the end); otherwise returns the first child.
   */
  private View getChildClosestToEnd() {
    if (mLayoutDirection == LAYOUT_START_TO_END) {
      View dstView = null;
      for (int i = getChildCount() - 1; dstView == null && i >= 0; i--) {
        dstView = getChildAt(i);
      }
      return dstView;
    } else {
      return getChildAt(0);
    }
  }

  private View getChildClosestToStart() {
    if (mLayoutDirection == LAYOUT_END_TO_START) {
      return getChildAt(getChildCount() - 1);
    } else {
      return getChildAt(0);
    }
  }

  /**
   * The flag makes the scroll request raised by this focus change return without scrolling, so a
   * downward focus move does not pull the new row into view.
   */
  private void handleFocusDown(View focusView) {
    if (focusView != null) {
      View nextView = FocusFinder.getInstance().findNextFocus((ViewGroup) focusView.getRootView(),
              focusView, View.FOCUS_DOWN);
      if (nextView != null) {
        mEnableScroll = true;
        nextView.requestFocus();
        mEnableScroll = false;
      }
    }
  }

  /**
   * After moving focus up, the row containing the new focus, if it is a BaseRowView, gets its
   * horizontal list's autoAdjustFocus called.
   */
  private void handleFocusUp(View focusView) {
    if (focusView != null) {
      View nextView = FocusFinder.getInstance().findNextFocus((ViewGroup) focusView.getRootView(), focusView, View.FOCUS_UP);
      if (nextView != null) {
        nextView.requestFocus();
        View view = findContainingItemView(nextView);
        if (view != null && view instanceof BaseRowView) {
          ((BaseRowView) view).getHorRecyclerView().autoAdjustFocus();
        }
      }
    }
  }

  /**
   * mAvailableSpace is reduced by each child, but mCoordinate is not updated here. Each child
   * advances the edge by consumeSpace (getFakerHeight plus decorations), not by its decorated
   * height. Example going downward from 100 with height 300 and consumeSpace 250: the child spans
   * 100..400 and the next starts at 350. Upward, the child's top is the edge minus consumeSpace.
   */
  private void onLayoutChunk(RecyclerView.Recycler recycler) {
    int dstPos = mAnchorPos + mLayoutDirection;
    int lastCoordinate = mCoordinate;
    while (mAvailableSpace > 0 && dstPos < getItemCount() && dstPos >= 0) {
      View child = recycler.getViewForPosition(dstPos);
      if (mLayoutDirection == LAYOUT_START_TO_END) {
        addView(child);
      } else {
        // Inserting at index 0 when filling upward keeps child indices in top-to-bottom order,
        // which the recycling and edge-child lookups depend on.
        addView(child, 0);
      }

      onPreHandlerView(child);
      measureChildWithMargins(child, 0, 0);
      int width = getDecoratedMeasuredWidth(child);
      int height = getDecoratedMeasuredHeight(child);
      int consumeSpace = getFakerHeight(child) + getBottomDecorationHeight(child) + getTopDecorationHeight(child);
      int top;
      int bottom;
      if (mLayoutDirection == LAYOUT_START_TO_END) {
        top = lastCoordinate;
        bottom = top + height;
      } else {
        bottom = lastCoordinate;
        top = bottom - consumeSpace;
        bottom = top + height;
      }
      layoutDecoratedWithMargins(child, 0, top, width, bottom);
      mAvailableSpace = mAvailableSpace - consumeSpace;

      lastCoordinate += mLayoutDirection * consumeSpace;
      dstPos = dstPos + mLayoutDirection;
    }
  }

  /**
   * Removes indices in [startPos, endPos) when endPos is greater, otherwise (endPos, startPos]. It
   * always goes from the high index down so that removals don't shift indices still to be visited.
   * For example, (0, 3) removes 2, 1, 0 and (5, 2) removes 5, 4, 3.
   */
  private void recycleChildren(RecyclerView.Recycler recycler, int startPos, int endPos) {
    if (startPos == endPos) {
      return;
    }

    if (endPos > startPos) {
      for (int i = endPos - 1; i >= startPos; i--) {
        removeAndRecycleViewAt(i, recycler);
      }
    } else {
      for (int i = startPos; i > endPos; i--) {
        removeAndRecycleViewAt(i, recycler);
      }
    }
  }

  /**
   * Scans inward from the edge the content moved away from. The first child that is still visible,
   * or that holds focus, stops the scan, and every child before it on that edge is recycled. A
   * focused child is therefore kept even when off screen.
   */
  private void removeAndRecyclerView(RecyclerView.Recycler recycler) {
    int childCount = getChildCount();
    if (mLayoutDirection == LAYOUT_START_TO_END) {
      // 删除顶部出屏的view
      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        if (getDecoratedTop(child) + ViewCompat.getMinimumHeight(child) + getTopDecorationHeight(child) + getBottomDecorationHeight(child) <= 0 && !child.hasFocus()) {
          continue;
        }
        recycleChildren(recycler, 0, i);
        break;
      }
    } else {
      //删除底部出屏的view
      int startPos = childCount - 1;
      for (int i = startPos; i > 0; i--) {
        View child = getChildAt(i);
        if (getDecoratedTop(child) >= getHeight() && !child.hasFocus()) {
          continue;
        }
        recycleChildren(recycler, startPos, i);
        break;
      }
    }
  }

  /**
   * 初始化栈底信息
   */
  private void updateAnchorInfoForLayout() {
    // Its only caller sets the downward direction first. A pending scroll starts at the target
    // position with its top at the stored offset. An empty layout fills the whole height from the
    // top padding. Otherwise the layout refills from the first child's current top. Example: top
    // -120, height 1080 gives space 1200. The space extends to the focused child's bottom if that
    // child starts below the screen.
    int consumize = 0;
    int realAvailable = getHeight();
    if (mPendingScrollPosition != NO_POSITION) {
      mAnchorPos = mPendingScrollPosition - 1;
      mCoordinate = mPeddingOffset;
      mPendingScrollPosition = NO_POSITION;
    } else if (getChildCount() == 0) {
      mAnchorPos = NO_POSITION;
      mAvailableSpace = getHeight();
      mCoordinate = getPaddingTop();
      return;
    } else {
      View focusView = getFocusedChild();
      View view = getChildClosestToStart();
      if (mLayoutDirection == LAYOUT_START_TO_END) {
        mCoordinate = getDecoratedTop(view);
        mAnchorPos = getPosition(view) - 1;
        consumize = mCoordinate;
        if (focusView != null && getDecoratedTop(focusView) > getHeight()) {
          realAvailable = getDecoratedBottom(focusView);
        }
      } else {
        mCoordinate = getDecoratedBottom(view);
        mAnchorPos = getPosition(view) + 1;
        consumize = getHeight() - mCoordinate;
        if (focusView != null && getDecoratedBottom(focusView) < 0) {
          realAvailable += Math.abs(getDecoratedTop(focusView));
        }
      }
    }
    mAvailableSpace = realAvailable - consumize;
  }

  /**
   * 初始化栈顶信息
   *
   * @param delta   // 滑动距离
   * @param syncPos // 是否需要同步 AnchorPos,Coordinate,AvailableSpace 这三个参数
   */
  private void updateAnchorInfoForScroll(int delta, boolean syncPos) {
    // An empty layout resets the anchor to start from the top padding, and mAvailableSpace is left
    // as it was.
    if (getChildCount() == 0) {
      mCoordinate = getPaddingTop();
      mAnchorPos = NO_POSITION;
      return;
    }

    View view = getChildClosestToEnd();
    if (view == null) {
      return;
    }

    int covered = 0;
    if (mLayoutDirection == LAYOUT_START_TO_END) {
      // Downward, the fill edge is the end child's top plus getFakerHeight and its bottom
      // decoration, matching the step that onLayoutChunk uses.
      mCoordinate = view.getTop() + getFakerHeight(view) + getBottomDecorationHeight(view);
      covered = Math.abs(mCoordinate - getHeight());
    } else {
      mCoordinate = getDecoratedTop(view);
      covered = Math.abs(mCoordinate);
    }
    mAnchorPos = getPosition(view);

    // With syncPos, only the part of delta beyond the already covered distance is filled: delta
    // 100 with covered 30 fills 70; covered 150 fills 0. Without it, the whole delta is filled.
    if (syncPos) {
      if (covered >= delta) {
        mAvailableSpace = 0;
      } else {
        mAvailableSpace = delta - covered;
      }
    } else {
      mAvailableSpace = delta;
    }
  }

  /**
   * Moves focus down unless the focused child is the last adapter item, in which case it moves
   * focus up.
   */
  public void handleFocus() {
    View focusView = getFocusedChild();
    if (focusView == null) {
      return;
    }

    if (getPosition(focusView) < getItemCount() - 1) {
      handleFocusDown(focusView);
    } else {
      handleFocusUp(focusView);
    }
  }

  @Override
  public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
    super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    if (mEnableFoldAnim) {
      // Applied on every placement, so a child laid out above the top edge is already shifted and
      // faded.
      doCollapse(child, Integer.MIN_VALUE);
    }
  }

  @Override
  public void offsetChildrenVertical(int dy) {
    if (!mEnableFoldAnim) {
      super.offsetChildrenVertical(dy);
      return;
    }
    // Children are offset one by one instead of through super, so the collapse and onChildMove run
    // on each child after it has moved.
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(i);
      view.offsetTopAndBottom(dy);
      doCollapse(view, dy);
      onChildMove(view, dy);
    }
  }

  @Override
  public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
      return null;
    }

    // Lays out an extra third of the height on the side being moved toward, without scrolling. It
    // then returns the attached view at the adapter position just before the focused item's, or
    // null if that view is not attached.
    mLayoutDirection = direction == View.FOCUS_DOWN ? LAYOUT_START_TO_END : LAYOUT_END_TO_START;
    updateAnchorInfoForScroll(getHeight() / 3, false);

    onLayoutChunk(recycler);
    View containView = findContainingItemView(focused);
    int pos = getPosition(containView);
    return findViewByPosition(pos - 1);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (!mEnableFoldAnim) {
      super.onLayoutChildren(recycler, state);
      return;
    }
    if (state.getItemCount() == 0) {
      removeAndRecycleAllViews(recycler);
      return;
    }
    // 确定方向为从始至终
    mLayoutDirection = LAYOUT_START_TO_END;
    updateAnchorInfoForLayout();
    // The anchor is computed before detaching because it reads the current children's positions;
    // onLayoutChunk then gets the scrapped views back from the recycler.
    detachAndScrapAttachedViews(recycler);
    onLayoutChunk(recycler);
  }

  @Override
  public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
    // One-shot: the request raised by handleFocusDown's focus move is consumed without scrolling.
    if (mEnableScroll) {
      mEnableScroll = false;
      return true;
    }
    return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
  }

  @Override
  public void scrollToPosition(int position) {
    if (!mEnableFoldAnim) {
      super.scrollToPosition(position);
    } else {
      scrollToPositionWithOffset(position, 0);
    }
  }

  @Override
  public void scrollToPositionWithOffset(int position, int offset) {
    if (!mEnableFoldAnim) {
      super.scrollToPositionWithOffset(position, offset);
      return;
    }
    // scrollToPosition passes offset 0, so the target's top lands at 0 rather than at the top
    // padding. For example, (7, 50) makes the next layout start at position 7 with its top at 50.
    mPendingScrollPosition = position;
    mPeddingOffset = offset;
    requestLayout();
  }

  @Override
  public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (!mEnableFoldAnim) {
      return super.scrollVerticallyBy(delta, recycler, state);
    }
    // Fill comes first so new views move with the others in the offset, and recycling comes last
    // so it sees post-scroll positions. The whole delta is always reported as consumed.
    mLayoutDirection = delta > 0 ? LAYOUT_START_TO_END : LAYOUT_END_TO_START;
    updateAnchorInfoForScroll(Math.abs(delta), true);
    onLayoutChunk(recycler);
    offsetChildrenVertical(-delta);
    removeAndRecyclerView(recycler);
    return delta;
  }

  /**
   * Turning this off makes the layout, scrolling and offset overrides fall back to the base class
   * and stops the collapse on layout.
   */
  void setEnableFoldAni(boolean enable) {
    mEnableFoldAnim = enable;
  }
}
