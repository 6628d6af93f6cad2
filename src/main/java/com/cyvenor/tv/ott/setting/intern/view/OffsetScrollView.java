/*
 * Scroll view for focus-driven layouts that scrolls the focused rectangle to a fixed margin from
 * the top or bottom edge instead of just bringing it into view, and lets an optional
 * BorderListener keep focus in place when a move would leave this view's content. The scroll-delta
 * override does the positioning; focusSearch lets the superclass pick a candidate, then uses
 * isDescendantOf and isOverlapInDirection to decide whether the move crosses an edge. Call
 * setOffset before scrolling happens, because the margin is read on every delta computation.
 */
package com.cyvenor.tv.ott.setting.intern.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cyvenor.tv.lib.baseview.ScaleScrollView;

import keyhold.BorderListener;

public class OffsetScrollView extends ScaleScrollView {
	/**
	 * Null means edge moves are never intercepted; it is only consulted inside focusSearch.
	 */
	private BorderListener borderListener;
	/**
	 * Scratch rectangles reused by isOverlapInDirection so that no Rect is allocated per focus
	 * search; they are reset on every use.
	 */
	private Rect childRect = new Rect();
	private Rect focusRect = new Rect();
	/**
	 * Margin in pixels between the focused rect and the viewport edge; zero or negative selects
	 * the centering formula instead.
	 */
	private int offset;
	public OffsetScrollView(Context context) {
		super(context);
	}
	/**
	 * Walks up the parent chain recursively, so only strict descendants match; the walk stops with
	 * false at the first parent that is not a ViewGroup.
	 */
	private boolean isDescendantOf(ViewGroup parent,View view){
		if(parent == null || view == null){
			return false;
		}
		ViewParent parentView = view.getParent();
		if(parentView instanceof ViewGroup){
			ViewGroup group = (ViewGroup)parentView;
			if(group == parent){
				return true;
			}
			return isDescendantOf(parent, group);
		}
		return false;
	}
	/**
	 * Compares the two views' spans on the axis perpendicular to the move: vertical spans for
	 * left/right, horizontal spans for up/down. For example, child top 100 with height 50 against
	 * focus top 140 with height 40 gives 100 <= 180 and 150 >= 140, so they overlap.
	 */
	private boolean isOverlapInDirection(View view,View focusedView,int direction){
		if(focusedView == null || !isDescendantOf(this, focusedView)){
			return false;
		}
		if(view == null || !isDescendantOf(this, view)){
			return true;
		}
		// Emptied so that offsetDescendantRectToMyCoords yields only each view's origin in this
		// view's coordinates; the sizes come from the measured dimensions instead.
		childRect.setEmpty();
		focusRect.setEmpty();
		offsetDescendantRectToMyCoords(view, childRect);
		offsetDescendantRectToMyCoords(focusedView, focusRect);
		switch (direction) {
			case View.FOCUS_LEFT:
			case View.FOCUS_RIGHT:
				return childRect.top <= focusRect.top + focusedView.getMeasuredHeight() 
						&& childRect.top + view.getMeasuredHeight() >=focusRect.top;
			case View.FOCUS_UP:
			case View.FOCUS_DOWN:
				return childRect.left <= focusRect.left+ focusedView.getMeasuredWidth() 
						&& childRect.left + view.getMeasuredWidth() >=focusRect.left;
			default:
				break;
		}
		// Directions other than the four arrows count as not overlapping.
		return false;
	}
	/**
	 * Margin sepA is offset, or else half the space left after the rect and top padding: height
	 * 720, rect 200, padding 20 gives 250. With scrollY 0 and a rect at 500..700, 700 passes the
	 * base of 470, so the delta is 700-720+250=230, leaving the rect bottom 250px above the
	 * viewport bottom. Scrolling up from scrollY 1000 with the rect top at 1100 gives
	 * -(1000+20-1100+250)=-170.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// With no content or no rect there is nothing to scroll toward.
		if(getChildCount() == 0 || rect == null){
			return 0;
		}
		int height = getHeight();
		int screenTop = getScrollY();
		int screenBottom = screenTop + height;
		int sepA = offset <= 0 ? (height - rect.height() - getPaddingTop()) / 2 : offset;
		int screenBase = screenBottom - sepA;
		if (rect.bottom > screenBase && rect.top > screenTop) {
			//Child view down scroll
			int newDelta = 0;
			final int top = 0;
			// Index 0 is the single content child; its bottom caps downward scrolling so the view
			// never scrolls past the end of the content.
			int bottom = getChildAt(top).getBottom();
			if(rect.height() > height){
				//Focus height > screen height
				newDelta = rect.top - screenTop + sepA;
			}else{
				//Focus height < screen height
				newDelta = rect.bottom - screenBottom + sepA;
			}
			int maxScrollBottom = bottom - screenBottom;
			return Math.min(newDelta, maxScrollBottom);
		} 
		if (rect.top <= screenTop + sepA + getPaddingTop() && rect.bottom <= screenBottom) {
			//Child view up scroll
			int newDelta = 0;
			if (rect.height() > height) {
				// Focus height > screen height
				newDelta = screenBottom - rect.bottom;
			} else {
				// Focus height < screen height
				newDelta = screenTop + getPaddingTop() - rect.top + sepA;
			}
			int maxScrollTop = getScrollY();
			// Negated because scrolling up is negative; the floor of -scrollY stops the view from
			// scrolling above the top of the content.
			return Math.max(-newDelta, -maxScrollTop);
		}
		// A rect already inside both margins needs no scroll.
		return 0;
	}
	/**
	 * If the candidate is null, outside this view, or not lined up with the current focus, the
	 * move is treated as an edge. A listener that returns true for that direction keeps focus on
	 * currentFocused; otherwise the superclass result is returned unchanged.
	 */
	@Override
	public View focusSearch(View currentFocused, int direction) {
		View view = super.focusSearch(currentFocused, direction);
		// Without a current focus there is nothing to compare against.
		if(currentFocused == null){
			return view;
		}
		//There are 4 boundary situations
		if((view != null && !isDescendantOf(this, view)) || !isOverlapInDirection(currentFocused, view, direction)){
			switch (direction) {
				case View.FOCUS_LEFT:
					if(borderListener != null && borderListener.onLeftBorder()){
						return currentFocused;
					}
					break;
				case View.FOCUS_UP:
					if(borderListener != null && borderListener.onTopBorder()){
						return currentFocused;
					}
					break;
				case View.FOCUS_RIGHT:
					if(borderListener != null && borderListener.onRightBorder()){
						return currentFocused;
					}
					break;
				case View.FOCUS_DOWN:
					if(borderListener != null && borderListener.onBottomBorder()){
						return currentFocused;
					}
					break;
				default:
					break;
			}
		}
		return view;
	}
	public void setBorderListener(BorderListener borderListener) {
		this.borderListener = borderListener;
	}
	/**
	 * The value is compared directly with pixel coordinates and takes effect on the next scroll
	 * computation.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public OffsetScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public OffsetScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
