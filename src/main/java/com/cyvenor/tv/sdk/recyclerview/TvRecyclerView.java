/*
 * RecyclerView for D-pad TV use that runs its own directional focus search on key down, reports
 * edge hits to a BorderListener and records the last focused adapter position. dispatchKeyEvent
 * passes every key to a KeyLongPressHelper, then for arrow keys tries moveFocusTo, swallows the
 * key while scrolling, and otherwise reports a border. The scroll listener asks a LoadMoreListener
 * for data near either end and pauses image loading while scrolling. The list also draws its
 * focused child last, keeps a chosen position marked selected as views are rebound, and can send
 * focus back to the last focused item when focus enters from outside.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.ImageLoader;

import com.bumptech.glide.Glide;
import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

import keyhold.BorderListener;
import keyhold.KeyLongPressHelper;

import templateview.ViewHelper;
import log.Logger;

import java.util.ArrayList;

public class TvRecyclerView extends ScaleRecyclerView {

	/** 按偏移查找焦点时,焦点区域右、下边缘的内缩距离 */
	private static final int focusInset = ViewHelper.scaleHeight(10);

	private BorderListener borderListener;

	private LoadMoreListener loadMoreListener;

	/** 控制焦点移动时是否有声音 */
	private boolean soundEnable = true;
	/** 记录可能被移走的view */
	private View translatedView;
	private boolean translateChildren = false;

	private boolean translateCenter = false;

	private boolean focusChanging = false;
	/** 设置是否筛选可获取焦点的项,默认为false */
	private boolean recordFocusable = false;

	/**
	 * 世否支持边沿获焦的检测,橫向, 竖向<br/>
	 * 当该检测被开启,点击盖住的view存在的时候,将不能获取焦点进行了</br>
	 * 默认都为关闭状态
	 */
	private boolean borderHorizontalCheck = false;
	private boolean borderVerticalCheck = false;

	private Rect searchRect;
	private Rect sourceRect;
	private Rect targetRect;

	/**
	 * Adapter position of the item holding focus, updated in requestChildFocus; addFocusables and
	 * TvLinearLayoutManager's auto focus read it.
	 */
	private int lastFocusPosition = 0;

	/** 通过selectPosition选中的位置 */
	private int selectedPosition = NO_POSITION;

	/** 滚动状态发生变化 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			Logger.d("TvRecyclerView", "onScrollStateChanged,newState is :"+newState);
			// Called on every state change and from onScrolled, but loadMoreIfNeeded acts only
			// when the state passed in is idle.
			loadMoreIfNeeded(newState);

			// 暂停加载图片优化滚动;滚动停止后需要加载；
			if (pauseWhenScroll) {
				if (newState == SCROLL_STATE_IDLE) {
					ImageLoader.getInstance().resume(getContext());
				} else {
					ImageLoader.getInstance().pause(getContext());
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Passes the current state, so this triggers only for a scroll that happens while
			// idle, such as after scrollToPosition.
			loadMoreIfNeeded(getScrollState());

			// 暂停加载图片优化滚动
			if (pauseWhenScroll && isLongPressing() && !Glide.with(getContext()).isPaused()) {
				// While a key is held, images pause before the scroll state changes; the key-up in
				// dispatchKeyEvent resumes them.
				ImageLoader.getInstance().pause(getContext());
			}

		}

		private void loadMoreIfNeeded(int newState) {
			if (getAdapter() == null || loadMoreListener == null) {
				return;
			}
			if (newState == SCROLL_STATE_IDLE) {
				int itemCount = getAdapter().getItemCount();
				int lastPos = getLastVisiblePosition();
				int childCount = getChildCount();
				// With 50 items and loadOffset 3, onLoadMore fires once the last visible position
				// reaches 47. onReachTop fires whenever the first visible position is 3 or less.
				// Both fire again on each idle state that meets them, so a short list can trigger
				// both.
				if (lastPos >= itemCount - loadOffset && childCount > 0) {
					loadMoreListener.onLoadMore();
				}
				if (getFirstVisiblePosition() <= loadOffset) {
					loadMoreListener.onReachTop();
				}
			}
		}
	};
	/** 焦点偏移测量 */
	private boolean focusSearchOffsetEnable;

	private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
		@Override
		public void onGlobalFocusChanged(View oldFocus, View newFocus) {
			// Acts only once focus has left every child: it unregisters itself, to be registered
			// again by the next requestChildFocus, and resets the translation of the recorded
			// view.
			if (getFocusedChild() == null) {
				getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
				focusChanging = false;
				if (translatedView != null) {
					if (translateChildren) {
						resetChildrenTranslation(translatedView);
					}
					if (translateCenter) {
						translateView(translatedView, false);
					}
				}
			}
		}
	};

	private int loadOffset = 3;

	// 设置是否在长按快进时进行暂停加载图片以提高性能
	private boolean pauseWhenScroll = true;

	// 设置一个长按相应的helper
	private KeyLongPressHelper longPressHandler = new KeyLongPressHelper();

	public TvRecyclerView(Context context) {
		super(context);
		initView();
	}

	public TvRecyclerView(Context context,@Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TvRecyclerView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs,defStyleAttr);
		initView();
	}


	private int getFreeHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private int getFreeWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * Reached only after moveFocusTo fails on an idle list. It reports the key's direction as a
	 * border hit and plays that direction's sound when the listener claims it.
	 */
	private boolean handleBorderFocus(Integer direction) {
		if (direction != null && borderListener != null) {
			// 焦点移动检测只在滚动停止的时候进行
			if (getScrollState() == SCROLL_STATE_IDLE && getChildCount() > 0) {
				// Needs at least one child, so an empty list never reports a border.
				boolean isHandled = false;
				switch (direction) {
				case FOCUS_UP:
					isHandled = borderListener.onTopBorder();
					break;
				case FOCUS_DOWN:
					isHandled = borderListener.onBottomBorder();
					break;
				case FOCUS_LEFT:
					isHandled = borderListener.onLeftBorder();
					break;
				case FOCUS_RIGHT:
					isHandled = borderListener.onRightBorder();
					break;
				default:
					break;
				}
				if (isHandled && soundEnable) {
					playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
				}

				return isHandled;
			}
		}
		return false;
	}

	/**
	 * 将方向按键的按键码转成焦点移动方向<br/>
	 * 当不是方向按键时返回{@code null}
	 */
	private Integer keyCodeToDirection(KeyEvent event) {
		Integer direction = null;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			direction = FOCUS_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			direction = FOCUS_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			direction = FOCUS_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direction = FOCUS_RIGHT;
			break;
		default:
			break;
		}
		return direction;
	}

	private boolean moveFocusForKey(Integer direction) {
		// Null means a non-arrow key, which goes on to the normal key handling.
		return direction != null ? moveFocusTo(direction) : false;
	}

	private void initView() {
		// Children get focus first; the list itself takes it only when no child can.
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		setHasFixedSize(true);
		setWillNotDraw(true);
		// Turns on getChildDrawingOrder, which draws the focused child last so it paints over its
		// neighbours.
		setChildrenDrawingOrderEnabled(true);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Children may draw outside their own bounds and into the padding.
		setClipChildren(false);
		setClipToPadding(false);
		setClickable(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// No item animator, so data changes are applied without animation.
		setItemAnimator(null);

		// Also added in onAttachedToWindow, which removes it first, so it is never registered
		// twice.
		addOnScrollListener(scrollListener);

		sourceRect = new Rect();
		targetRect = new Rect();

		searchRect = new Rect();

	}

	private boolean hasNoTranslatedView() {
		return translatedView == null;
	}

	/**
	 * 检测控件是否能获取焦点的边沿条信息<br>
	 *
	 * @return {@code true} 允许焦点移动 {@code false} 不允许焦点移动
	 */
	private boolean isFocusAllowed(View currentFocus, View nextFocus, int direction) {
		// With both checks off, every move is allowed; otherwise a null target is refused and a
		// missing source is allowed.
		if (!borderHorizontalCheck && !borderVerticalCheck) {
			return true;
		}
		if (nextFocus == null) {
			return false;
		}
		if (currentFocus == null) {
			return true;
		}
		// The rects start empty, so after offsetting they hold only each view's top-left corner in
		// list coordinates, and the measured sizes supply the extents.
		sourceRect.setEmpty();
		targetRect.setEmpty();

		offsetDescendantRectToMyCoords(currentFocus, sourceRect);
		offsetDescendantRectToMyCoords(nextFocus, targetRect);
		switch (direction) {
		case FOCUS_LEFT:
		case FOCUS_RIGHT:
			if (borderHorizontalCheck) {
				// A left or right move is refused when the target's vertical span misses the
				// source's: a source at top 300 and a target at top 100 with height 150 gives 300
				// > 250, so the move is blocked.
				if (sourceRect.top > targetRect.top + nextFocus.getMeasuredHeight()
						|| sourceRect.top + currentFocus.getMeasuredHeight() < targetRect.top) {
					return false;
				}
			}

			break;
		case FOCUS_UP:
		case FOCUS_DOWN:
			if (borderVerticalCheck) {
				if (sourceRect.left > targetRect.left + nextFocus.getMeasuredWidth()
						|| sourceRect.left + currentFocus.getMeasuredWidth() < targetRect.left) {
					return false;
				}
			}
			break;
		default:
			// Once a check is on, any other direction, such as FOCUS_FORWARD, is refused.
			return false;
		}
		return true;
	}

	private void resetChildrenTranslation(View translated) {
		if (translated == null) {
			return;
		}
		int decorChildCount = getChildCount();
		int index = indexOfChild(translated);//当前focus的索引
		// Animates translationX back to 0 for the given view and for every child after it in child
		// order, stopping at the first missing child.
		for (int i = index; i < decorChildCount; i++) {
			View child = getChildAt(i);
			if (child == null) {
				return;
			}
			child.animate().translationX(0).setDuration(200).start();
		}
	}


	private void translateView(View translated, boolean zoomIn) {
		if (translated == null) {
			return;
		}
		int translatedY = 0;
		float translatedPercent = 0f;

		if (zoomIn) {
			translatedPercent = 0.100000024f;
		} else {
			translatedPercent = 0f;
		}

		// Half of the measured height times the factor, truncated to int; with zoomIn false this
		// is 0.
		translatedY = (int) (translated.getMeasuredHeight() * translatedPercent) / 2;

		// Jumps straight there when no view is recorded, and otherwise animates over 200 ms.
		if (hasNoTranslatedView()) {
			setTranslationY(translatedY);
		} else {
			animate().translationY(translatedY).setDuration(200).start();
		}

	}

	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		// With recordFocusable on and focus coming in from outside, only the last focused item is
		// offered, so focus returns to it; if that item is not laid out, all focusables are
		// offered as usual.
		if (recordFocusable && getLayoutManager() != null) {
			if (getFocusedChild() != null) {
				super.addFocusables(views, direction, focusableMode);
			} else {
				View view = getLayoutManager().findViewByPosition(lastFocusPosition);
				if (view == null) {
					super.addFocusables(views, direction, focusableMode);

				} else {
					views.add(view);
				}
			}

		} else {
			super.addFocusables(views, direction, focusableMode);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (isLongPressing()) {
			// A key-up ends the long press and resumes image loading paused by the scroll
			// listener.
			if (KeyEvent.ACTION_UP == event.getAction()) {
				ImageLoader.getInstance().resume(getContext());
				if(longPressHandler != null){
					longPressHandler.setLongPress(false);
				}
			}
		}
		Logger.d("TvRecyclerView", "dispatchKeyEvent" + event);
		// Every key, down or up, reaches the long-press helper before any other handling.
		longPressHandler.onKeyEvent(event); // notify event to counter
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			Integer direction = keyCodeToDirection(event);
			// Order matters. A successful custom move consumes the key. A failed move while
			// scrolling is swallowed, so the stock focus search never runs mid-scroll. Only on an
			// idle list is the edge reported, and otherwise stock dispatch runs.
			if (moveFocusForKey(direction) || getScrollState() != SCROLL_STATE_IDLE || handleBorderFocus(direction)) {
				return true;
			}

		}

		if (!super.dispatchKeyEvent(event)) {
			return false;
		}

		return true;
	}
	@Override
	public int getChildAdapterPosition(View child) {
		// A ClassCastException from the superclass becomes NO_POSITION.
		try {
			return super.getChildAdapterPosition(child);
		} catch (ClassCastException cce) {
			cce.printStackTrace();
			return RecyclerView.NO_POSITION;
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int drawingPosition) {
		View focusedChild = getFocusedChild();
		if (focusedChild == null)
			return drawingPosition;
		int focusedIndex = indexOfChild(focusedChild);
		if (focusedIndex == -1)
			return drawingPosition;

		// Swaps the focused child with the last drawing slot: with 5 children and focus at index
		// 1, slot 4 draws child 1 and slot 1 draws child 4.
		if (drawingPosition == childCount - 1) {
			return focusedIndex;
		}
		return drawingPosition == focusedIndex ? childCount - 1 : drawingPosition;
	}

	/**
	 * Both visible-position getters cast the layout manager, so it must be a LinearLayoutManager
	 * or a subclass such as GridLayoutManager.
	 */
	public int getFirstVisiblePosition() {
		return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
	}

	public int getLastFocusPosition() {
		return lastFocusPosition;
	}

	public int getLastVisiblePosition() {
		return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
	}

	public KeyLongPressHelper getLongPressHandler(){ return longPressHandler; };

	@Override
	public boolean isInTouchMode() {
		// On API 19 the view reports touch mode whenever it lacks focus.
		if (Build.VERSION.SDK_INT == 19) { // note: 4.4
			return !hasFocus() || super.isInTouchMode();
		}
		return super.isInTouchMode();
	}

	/**
	 * While a key is held, the list scrolls smoothly at a steady, distance-paced speed that keeps
	 * up with the key repeats.
	 */
	public boolean isSmoothScrollEnabled() {
		return isLongPressing();
	}

	/**
	 * Whether the position lies in the first row (the first column of a horizontal list).
	 */
	public boolean isTopBorderPosition(int position) {
		return getAdapter() != null && position >= 0 && getRowIndex(position) == 0;
	}

	/**
	 * Whether the position lies in the last row (the last column of a horizontal list).
	 */
	public boolean isBottomBorderPosition(int position) {
		if (getAdapter() == null || position < 0) {
			return false;
		}
		int lastPosition = getAdapter().getItemCount() - 1;
		// With 3 spans of size 1 and 8 items, the last position 7 is in row 2, so 6 and 7 are
		// bottom-border positions and 5 is not.
		return position <= lastPosition && getRowIndex(position) == getRowIndex(lastPosition);
	}

	private int getRowIndex(int position) {
		if (getLayoutManager() instanceof GridLayoutManager) {
			GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
			// The span group index is the row the lookup places the position in; any other layout
			// manager treats each position as its own row.
			return grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount());
		}
		return position;
	}

	/**
	 * Scrolls so that the item shows with up to itemsBefore items ahead of it, and marks its view
	 * selected, also when it is laid out later.
	 */
	public void selectPosition(int position, boolean smooth, int itemsBefore) {
		if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
			return;
		}
		selectedPosition = position;
		// Position 10 with itemsBefore 2 scrolls to 8 at the start; near the top, the target
		// clamps to 0.
		int first = Math.max(0, position - itemsBefore);
		if (smooth && getLayoutManager() != null) {
			// SNAP_TO_START lines the target up with the start edge, matching the offset-0 jump
			// used when not smooth.
			LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
				@Override
				protected int getVerticalSnapPreference() {
					return SNAP_TO_START;
				}

				@Override
				protected int getHorizontalSnapPreference() {
					return SNAP_TO_START;
				}
			};
			scroller.setTargetPosition(first);
			getLayoutManager().startSmoothScroll(scroller);
		} else if (getLayoutManager() instanceof LinearLayoutManager) {
			((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(first, 0);
		} else {
			scrollToPosition(first);
		}
		// Clears the selection on every laid-out child except the target; onChildAttachedToWindow
		// marks the target if it is laid out later, for example after a smooth scroll.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (getChildAdapterPosition(child) != position) {
				child.setSelected(false);
			}
		}
		View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
		if (view != null) {
			view.setSelected(true);
		}
	}

	@Override
	public void onChildAttachedToWindow(View child) {
		super.onChildAttachedToWindow(child);
		// A recycled view may come back bound to another position, so every attached view is set.
		if (selectedPosition != NO_POSITION) {
			child.setSelected(getChildAdapterPosition(child) == selectedPosition);
		}
	}

	/**
	 * Focuses the item at the position; one that is not laid out is scrolled to first and focused
	 * after that layout.
	 */
	public void requestFocusAt(final int position) {
		if (getLayoutManager() == null || position < 0) {
			return;
		}
		View view = getLayoutManager().findViewByPosition(position);
		if (view != null) {
			view.requestFocus();
			return;
		}
		// The view is looked up again in a posted task; if it is still not laid out by then,
		// nothing gets focus.
		scrollToPosition(position);
		post(new Runnable() {
			@Override
			public void run() {
				View target = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
				if (target != null) {
					target.requestFocus();
				}
			}
		});
	}

	public void resetLastFocusPosition() {
		lastFocusPosition = 0;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps a single registration across repeated attaches and alongside the
		// one added in initView.
		removeOnScrollListener(scrollListener);
		addOnScrollListener(scrollListener);
	}

	/**
	 * 取消滚动时设置的缓存回调
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Both listeners are dropped on detach, so callers must set them again after the view is
		// reattached.
		borderListener = null;
		loadMoreListener = null;

		removeOnScrollListener(scrollListener);

		getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
	}

	/**
	 * 查询按键是否被长按
	 */
	public boolean isLongPressing() {
		return longPressHandler != null && longPressHandler.isLongPress();
	}


	/**
	 * 从当前的焦点位置移动到方向移动到另一个View<br/>
	 *
	 * @param direction
	 *            移动的方向
	 * @return 是否成功截取
	 */
	public boolean moveFocusTo(int direction) {
		View focusedView = findFocus();
		View nextFocus = null;
		searchRect.setEmpty();
		View nextFocusItemView = null;
		// With offset search, the focused view's bounds, shrunk by focusInset on the right and
		// bottom, are the search source. If that search returns the focused view itself, the
		// normal search from the view is used. Without a focused view, the empty rect at the
		// origin is the source.
		if (focusSearchOffsetEnable) {

			if (focusedView != null) {
				offsetDescendantRectToMyCoords(focusedView, searchRect);
				searchRect.right = searchRect.left + focusedView.getMeasuredWidth();
				searchRect.bottom = searchRect.top + focusedView.getMeasuredHeight();
				// Only an edge larger than the inset is pulled in; an edge at or below it stays
				// where it is.
				searchRect.right = searchRect.right > focusInset ? searchRect.right - focusInset : searchRect.right;
				searchRect.bottom = searchRect.bottom > focusInset ? searchRect.bottom - focusInset : searchRect.bottom;
			}

			nextFocus = FocusFinder.getInstance().findNextFocusFromRect(this, searchRect, direction);
			nextFocus = nextFocus == focusedView ? FocusFinder.getInstance().findNextFocus(this, focusedView, direction) : nextFocus;
		} else {
			nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedView, direction);
		}
		if (nextFocus != null) {
			// Only a target inside an item view gets focus; any other result returns false, and
			// the key goes on to border handling.
			nextFocusItemView = findContainingItemView(nextFocus);
		}


		Logger.d("TvRecyclerView", "nextFocusItemView" + nextFocusItemView);

		boolean isAllowFocus = isFocusAllowed(focusedView, nextFocus,  direction);
		if (!isAllowFocus) {
			return false;
		}

		if (null != nextFocusItemView) {
			boolean isSuccess = focusView(nextFocus);
			if (isSuccess && soundEnable) {
				playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
			}
			return isSuccess;
		}


		return false;
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		// Records the adapter position of the item that now holds focus, then registers the global
		// focus listener again, removing it first so it is registered only once.
		lastFocusPosition = getChildAdapterPosition(findContainingItemView(focused));
		getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
		getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
	}

	/**
	 * 更新焦点View
	 *
	 * @param view
	 *            新的焦点View
	 * @return
	 */
	protected boolean focusView(View view) {
		if (view == null) {
			return false;
		}
		return  view.requestFocus();
	}

	/**
	 * 设置焦点事件反馈
	 *
	 * @param listener
	 */
	public void setBorderListener(BorderListener listener) {
		// Sets the listener with both border checks off.
		setBorderListenerWithFlag(listener, false);
	}

	/**
	 * 设置是否按偏移后的焦点区域查找下一个焦点
	 *
	 * @param enable
	 */
	public void setFocusSearchOffsetEnable(boolean enable) {
		focusSearchOffsetEnable = enable;
	}

	public void setLastFocusPosition(int lastFocusPosition) {
		this.lastFocusPosition = lastFocusPosition;
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setLoadOffset(int loadOffset) {
		this.loadOffset = loadOffset;
	}

	public void setPauseWhenScroll(boolean pauseWhenScroll) {
		this.pauseWhenScroll = pauseWhenScroll;
	}

	public void setRecordFocusable(boolean recordFocusable) {
		this.recordFocusable = recordFocusable;
	}

	/**
	 * 设置焦点移动的声音效果
	 *
	 */
	public void setSoundEnable(boolean enable) {
		soundEnable = enable;
	}

	/**
	 * boolean 为true的时候值为双向焦点检测,false为关闭焦点检测
	 *
	 * @param listener
	 * @param borderCheck
	 *            焦点检测
	 */
	public void setBorderListenerWithFlag(BorderListener listener, boolean borderCheck) {
		// One flag sets both the horizontal and the vertical check.
		setBorderListenerWithChecks(listener, borderCheck, borderCheck);
	}

	/**
	 * 设置焦点转移的边界检测监听
	 *
	 * @param listener
	 * @param borderHorizontalCheck
	 *            橫向焦点检测
	 * @param borderVerticalCheck
	 *            竖向焦点检测
	 */
	public void setBorderListenerWithChecks(BorderListener listener, boolean borderHorizontalCheck, boolean borderVerticalCheck) {
		this.borderListener = listener;
		this.borderHorizontalCheck = borderHorizontalCheck;
		this.borderVerticalCheck = borderVerticalCheck;
	}

	public interface LoadMoreListener {
		public void onLoadMore();

		public void onReachTop();
	}
}
