/*
 * Grid layout manager that works out the next focus position itself for D-pad moves. It clamps
 * vertical moves to the first or last item and stops horizontal moves at the ends of the list.
 */
package com.cyvenor.tv.search.view.suggest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SuggestLayoutManager extends GridLayoutManager {

    public SuggestLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int nextPos = -1;
        if (focused.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            int childId = getPosition(focused);
            int count = getItemCount();
            // With span 4 and 10 items, down from 7 gives 11, which is clamped to 9; up from 2
            // gives -2, which is clamped to 0.
            switch (direction) {
                case View.FOCUS_DOWN:
                    int curPos = childId + getSpanCount();
                    nextPos = curPos < count ? curPos : count - 1;
                    break;
                case View.FOCUS_LEFT:
                    nextPos = childId - 1;
                    break;
                case View.FOCUS_UP:
                    int preLine = childId - getSpanCount();
                    nextPos = (preLine >= 0) ? preLine : 0;
                    break;
                case View.FOCUS_RIGHT:
                    nextPos = childId + 1;
                    break;
                default:
                    nextPos = childId;
                    break;
            }
            // Left from 0 or right from the last item falls out of range, so focus stays put. A
            // target past the last visible item is scrolled in first so the default search can
            // find its view.
            if (nextPos >= 0 && nextPos < count) {
                if (nextPos > findLastVisibleItemPosition()) {
                    scrollToPosition(nextPos);
                }
            } else {
                return focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
